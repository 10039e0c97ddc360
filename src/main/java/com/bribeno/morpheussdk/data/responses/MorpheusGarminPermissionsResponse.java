/*
 * Extends the paging base with one Boolean, which stays null if it is never set.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusGarminPermissionsResponse extends MorpheusDataResponse {

    public Boolean activityExportPermission;

}
