/*
 * Generic reply with status, messages and detail, also usable as an error value built in code.
 */
package com.bribeno.morpheusmobile.data.responses;

@SuppressWarnings({"Unused", "WeakerAccess"})
public class MorpheusResponse {

    public MorpheusResponse() {}

    public MorpheusResponse(int status, String[] messages) {
        this.status = status;
        this.messages = messages;
    }

    // A single shared static instance with public fields, so changing its fields changes it for
    // every holder.
    public static MorpheusResponse STATUS_500 = new MorpheusResponse(500, new String[] { "Internal Server Error" });

    public int status;
    public String[] messages;
    public String detail;
}
