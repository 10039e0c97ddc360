/*
 * Converts body-weight and height strings between imperial and metric units and returns each
 * result as a BigDecimal string rounded half-up to 0 or 2 decimals. It also hex-encodes bytes,
 * reads a single bit and scales meters to miles. Every method is static and stateless. Some
 * methods catch NumberFormatException and return "", while others let it propagate. The
 * one-argument weightToLbs and heightToIn delegate to their two-argument forms with round=true.
 */
package com.bribeno.morpheusmobile.util;

import java.math.BigDecimal;

public class UnitsConverter {
    /**
     * Exact pound-to-kilogram factor: weight methods multiply by it to get kilograms and divide by
     * it to get pounds.
     */
    static private final double lbsToKg = 0.45359237;
    static private final double feetToCm = 30.48;
    static private final double inchToCm = 2.54;
    /**
     * Rounded factor, so 1000 meters gives about 0.62 miles within float precision.
     */
    private final static float METERS_TO_MILES_MULTIPLIER = 0.00062f;
    /**
     * Lowercase hex digits, indexed by a nibble value from 0 to 15 in encodeHexStr.
     */
    private final static char[] DIGITS_LOWER =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    public static String weightToKg(String weightLbs){
        try {
            // Example: "150" gives 150 × 0.45359237 = 68.0388555, rounded half-up to "68.04". An
            // input of "NaN" also ends in the catch, because BigDecimal rejects NaN and infinity.
            BigDecimal num = new BigDecimal(Double.parseDouble(weightLbs) * lbsToKg).setScale(2, BigDecimal.ROUND_HALF_UP);
            return num.toString();
        }catch (NumberFormatException e){
            return "";
        }

    }
    public static String weightToKgToDisplay(String weightLbs){
        try {
            BigDecimal num = new BigDecimal(Double.parseDouble(weightLbs) * lbsToKg).setScale(0, BigDecimal.ROUND_HALF_UP);
            return num.toString();
        }catch (NumberFormatException e){
            return "";
        }

    }
    public static String weightToLbs(String weightKg){
        try {
            // Delegates with round=true, so the result has no decimals. This wrapper is where a
            // NumberFormatException from the two-argument form becomes an empty string.
            return weightToLbs(weightKg, true);
        }catch (NumberFormatException e){
            return "";
        }
    }

    /**
     * Throws NumberFormatException on unparsable input instead of returning "". Example: "70"
     * gives 70 / 0.45359237 ≈ 154.32, so the result is "154" when rounding and "154.32" otherwise.
     */
    public static String weightToLbs(String weightKg, boolean round){
        if(round){
            return new BigDecimal(Double.parseDouble(weightKg) / lbsToKg).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        }else {
            return new BigDecimal(Double.parseDouble(weightKg) / lbsToKg).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
    }
    public static String weightToLbsToDisplay(String weightKg){
        return new BigDecimal(Double.parseDouble(weightKg) / lbsToKg).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }


    public static String heightToCm(String heightFt, String heightIn){
        // Both parts must parse, and neither failure is caught. Example: "5" and "10" give 152.4 +
        // 25.4, returned as "177.80".
        return new BigDecimal(Double.parseDouble(heightFt) * feetToCm + Double.parseDouble(heightIn) * inchToCm).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
    public static String heightToCm(String heightIn){
        try {
            return new BigDecimal(Double.parseDouble(heightIn) * inchToCm).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }catch (NumberFormatException e){
            return "";
        }
    }
    public static String heightToCmToDisplay(String heightIn){
        try {
            return new BigDecimal(Double.parseDouble(heightIn) * inchToCm).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        }catch (NumberFormatException e){
            return "";
        }
    }

    public static String[] heightToFtIn(String heightCm){
        double cm = Double.parseDouble(heightCm);
        // Truncation toward zero gives whole feet, and the remaining centimeters become inches
        // below. Example: "180" gives 5 ft ("5.00") and (180 − 152.4) / 2.54 ≈ "10.87" in.
        int ft = (int)(cm/feetToCm);
        String heightFt = new BigDecimal(ft).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        double ost = cm - (double)ft*feetToCm;
        String heightIn = new BigDecimal((double)ost/inchToCm).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        return new String[]{heightFt, heightIn};
    }

    public static String heightToFt(String heightFt){
        double ft = Double.parseDouble(heightFt);
        // Divides the parsed value by the foot-to-centimeter factor and rounds to two decimals.
        return new BigDecimal(ft/feetToCm).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String heightToIn(String heightIn){
        try {
            return heightToIn(heightIn, true);
        }catch (NumberFormatException e){
            return "";
        }
    }

    public static String heightToIn(String heightIn, boolean round){
        // Divides the parsed value by the inch-to-centimeter factor. Parse failures propagate to
        // the caller.
        double inch = Double.parseDouble(heightIn);
        if(round){
            return new BigDecimal((double) inch / inchToCm).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        }else {
            return new BigDecimal((double) inch / inchToCm).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }

    }
    public static String heightToInToDisplay(String heightIn){
        double inch = Double.parseDouble(heightIn);
        return new BigDecimal((double)inch/inchToCm).setScale(0, BigDecimal.ROUND_HALF_UP).toString();

    }

    public static String encodeHexStr(byte[] bytes) {
        if (bytes == null)
            return new String(new char[] {});

        final int l = bytes.length;
        // Each byte becomes two characters, so the output is twice the input length.
        final char[] out = new char[l << 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking before the unsigned shift keeps negative bytes in range: byte -1 gives 0xF0
            // >>> 4 = 15 and 0x0F = 15, so "ff".
            out[j++] = DIGITS_LOWER[(0xF0 & bytes[i]) >>> 4];
            out[j++] = DIGITS_LOWER[0x0F & bytes[i]];
        }
        return new String(out);
    }
    public static int getBitAtPosition(byte b, int n) {
        // Shifts then masks, so n counts from 0 at the lowest bit. For example, b = 5 and n = 2
        // gives 1.
        return (b >> n) & 1;
    }

    public static float metersToMiles(float meters) {
        return meters * METERS_TO_MILES_MULTIPLIER;
    }

}
