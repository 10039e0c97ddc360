/*
 * Holds a firmware url string and its expires_at value as a long.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusFirmwareLinkResponse {

    public String url;
    public long expires_at;

}
