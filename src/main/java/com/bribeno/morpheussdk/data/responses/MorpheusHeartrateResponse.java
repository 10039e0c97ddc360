/*
 * Holds a single nullable Integer state and nothing else.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusHeartrateResponse {

    public Integer state;

}
