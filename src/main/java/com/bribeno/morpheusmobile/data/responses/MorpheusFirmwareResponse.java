/*
 * Firmware list envelope from the v2 call; the counts are primitive ints, so missing keys read as
 * zero rather than null.
 */
package com.bribeno.morpheusmobile.data.responses;

import com.bribeno.morpheusmobile.data.models.Firmware;

import java.util.List;

@SuppressWarnings({"Unused", "WeakerAccess"})
public class MorpheusFirmwareResponse {

    public int count;
    public int returned;
    public int per_page;

    public List<Firmware> results;
}
