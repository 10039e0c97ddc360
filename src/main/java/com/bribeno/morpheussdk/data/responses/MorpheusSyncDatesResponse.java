/*
 * Holds the first and last sync dates, both as unparsed strings.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusSyncDatesResponse {

    public String firstsyncdate;
    public String lastsyncdate;

}
