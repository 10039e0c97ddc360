/*
 * Plain record of an app identifier, platform, uuid and published version.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusAppVersion {
    public String app_identifier;
    public String platform;
    public String uuid;
    public String published_version;
}
