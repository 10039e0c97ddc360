/*
 * Gson-mapped FitBit error body holding a list of FitBitError entries.
 */
package com.bribeno.morpheusmobile.data.responses;

import com.bribeno.morpheusmobile.data.models.fitbit.FitBitError;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "Unused"})
public class FitBitErrorResponse {

    public List<FitBitError> errors;

    @SuppressWarnings("Convert2Diamond")
    public FitBitErrorResponse() {
        // Gson calls this constructor, so errors is an empty list rather than null unless the JSON
        // sets the key.
        errors = new ArrayList<FitBitError>();
    }
}
