package com.bribeno.morpheusmobile.data.models;

import com.google.gson.annotations.SerializedName;

public class PreferencesSection {

    /**
     * Constant identifier strings, kept with the class so callers share one spelling.
     */
    public static final String ID_API_SLEEP = "api__sleep";
    public static final String ID_API_CALORIES = "api__calories" ;
    public static final String ID_API_ACTIVITY = "api__activity" ;

    /**
     * Identifier of Preference
     */
    public String identifier;

    /**
     * value of Preference
     */
    public String value;

    /**
     * default_value of Preference
     */
    @SerializedName("defaultValue")
    public String default_value;

    /**
     * name of Preference
     */
    public String name;

    /**
     * section of Preference
     */
    public String section;

}
