/*
 * Single-field reply whose state code is a boxed Integer, null when the key is missing.
 */
package com.bribeno.morpheusmobile.data.responses;

@SuppressWarnings({"WeakerAccess", "Unused"})
public class MorpheusHeartrateResponse {

    public Integer state;

}
