/*
 * Holds a Fitbit error body. errors starts as an empty list and success starts as false.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.fitbit.FitBitError;

import java.util.ArrayList;
import java.util.List;

public class FitBitErrorResponse {

    public List<FitBitError> errors = new ArrayList<>();
    public boolean success = false;

}
