/*
 * Profile block nested in MorpheusAuthMe, with most values read as raw strings that callers must
 * parse themselves.
 */
package com.bribeno.morpheusmobile.data.responses;

@SuppressWarnings({"Unused", "WeakerAccess"})
public class MorpheusAuthMeProfile {

    public String timezone;
    public String goal;
    public String experience;
    public String body_weight;
    public String zone_1;
    public String zone_2;
    public String zone_3;
    public String zone_4;
    public String zone_5;
    public String sport;
    public String birthday;
    public String sex;
    public String mugshot;
    public String height;
    // A primitive boolean, so it reads false when the key is missing.
    public boolean has_band;
    // Gson builds through the implicit no-arg constructor, so this empty default survives when the
    // key is absent but becomes null for an explicit JSON null.
    public String units = "";
    public Integer fitness;
    public String frequency;
    // Defaults to 0 on the same terms as units.
    public Integer anaerobic = 0;
    public Integer height_unit;
    public Integer weight_unit;
    public String max_hr;

}
