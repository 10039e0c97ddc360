/*
 * User account record with a nested profile and a list of preference sections. setApi and getApi
 * write and read the tracking option stored for one preference identifier, creating the list and
 * the section on demand.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import java.util.ArrayList;
import java.util.List;

public class MorpheusAuthMe {

    public int pk;
    public String email;
    public String username;
    public String password;
    public MorpheusAuthMeProfile profile = new MorpheusAuthMeProfile();
    public List<PreferencesSection> preferences;
    public String first_name;
    public String last_name;

    /**
     * Resets credentials, profile and preferences, but keeps pk, first_name and last_name; profile
     * becomes a fresh empty object rather than null.
     */
    public void clean() {
        username = null;
        password = null;
        email = null;
        profile = new MorpheusAuthMeProfile();
        preferences = null;
    }

    public enum TrackingOption {
        fitbit, googlefit, alarm, none, healthkit, garmin
    }

    /**
     * Overwrites the value of the first section whose identifier equals apiName, else appends a
     * new api section. For example, setApi("api__sleep", garmin) on an empty list adds one section
     * named sleep with value garmin.
     */
    public void setApi(final String apiName, final TrackingOption apiValue) {

        if (preferences == null) {
            preferences = new ArrayList<>();
        }

        boolean found = false;

        if (preferences.size() > 0) {
            for (PreferencesSection prefSection : preferences) {
                // Matching is case-sensitive and stops at the first hit, so later sections with
                // the same identifier keep their old values.
                if (prefSection.identifier.equals(apiName)) {
                    prefSection.value = apiValue.toString();
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            //section was not found, create a new one
            PreferencesSection newSection = new PreferencesSection();
            newSection.section = "api";
            if (apiName.equals("api__sleep")){
                newSection.name = "sleep";
            }
            else if (apiName.equals("api__activity")){
                newSection.name = "activity";
            }
            else if (apiName.equals("api__calories")){
                newSection.name = "calories";
            }
            else {
                newSection.name = "unknown";
            }
            
            newSection.identifier = apiName;
            newSection.value = apiValue.toString();
            preferences.add(newSection);
        }

    }

    /**
     * Returns none when preferences is null or empty, when nothing matches, or when value and
     * default_value are both null or empty; a non-empty value takes priority over default_value.
     */
    public TrackingOption getApi(final String apiName) {
        TrackingOption result = TrackingOption.none;

        if (preferences != null) {
            if (preferences.size() > 0) {
                for (PreferencesSection prefSection : preferences) {
                    if (prefSection.identifier.equals(apiName)) {
                        if (prefSection.value == null || prefSection.value.isEmpty()) {
                            if (prefSection.default_value != null && !prefSection.default_value.isEmpty())
                                result = TrackingOption.valueOf(prefSection.default_value);
                        } else {
                            // valueOf throws IllegalArgumentException unless the stored text
                            // exactly matches a constant name; the text written by setApi always
                            // does.
                            result = TrackingOption.valueOf(prefSection.value);
                        }
                        break;
                    }
                }
            }
        }

        return result;
    }

}
