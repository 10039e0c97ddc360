/*
 * Represents a generic reply carrying a status code, an array of messages and a detail string.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusResponse {

    /**
     * This single static instance is shared, so mutating its fields changes it for every caller
     * that uses it.
     */
    public static MorpheusResponse STATUS_500 = new MorpheusResponse(500, new String[] {
            "Internal Server Error"
    });

    public int status;
    public String[] messages;
    public String detail;

    public MorpheusResponse() {
        // empty
    }

    public MorpheusResponse(int status, String[] messages) {
        this.status = status;
        this.messages = messages;
    }

}
