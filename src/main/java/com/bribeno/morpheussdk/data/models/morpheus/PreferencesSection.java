/*
 * Represents one preference entry with identifier, section, value, name and default value, all as
 * strings.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import com.google.gson.annotations.SerializedName;

public class PreferencesSection {

    /**
     * These are known identifier values, meant to be compared against the identifier field.
     */
    public static final String ID_API_ACTIVITY = "api__activity";
    public static final String ID_API_SLEEP = "api__sleep";
    public static final String ID_API_CALORIES = "api__calories";

    public String identifier;
    public String section;
    public String value;
    public String name;
    /**
     * Gson reads and writes this field under the key defaultValue instead of its Java name.
     */
    @SerializedName("defaultValue")
    public String default_value;

}
