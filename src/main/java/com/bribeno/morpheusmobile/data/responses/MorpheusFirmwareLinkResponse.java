/*
 * Download reply for one firmware: the url and its expires_at value, read as a long.
 */
package com.bribeno.morpheusmobile.data.responses;

@SuppressWarnings({"Unused", "WeakerAccess"})
public class MorpheusFirmwareLinkResponse {

    public String url;
    public long expires_at;

}
