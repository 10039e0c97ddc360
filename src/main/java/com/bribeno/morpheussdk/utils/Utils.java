/*
 * Static helpers with no shared state apart from two cached date formatters. They convert between
 * Dates and "yyyy-MM-dd" strings in the default zone or in UTC, and between bytes and lowercase
 * hex. They also compare dotted version strings, test network connectivity, read single bits and
 * convert meters to miles. The UTC methods build a new formatter from the cached pattern, so the
 * cached instances keep the default zone.
 */
package com.bribeno.morpheussdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class Utils {
    private final static String TAG = Utils.class.getSimpleName();
    /**
     * Each product fits in int: 3,600,000 here, 86,400,000 for a day, and 31,536,000 seconds for a
     * 365-day year.
     */
    public static final int HOURS_IN_MILLISECONDS = 60 * 60 * 1000;
    public static final long DAYS_IN_MILLISECONDS = 3600000 * 24;
    public static final long YEAR_IN_SECONDS = 60 * 60 * 24 * 365;
    private static SimpleDateFormat timeDateAndTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat mainDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final static float METERS_TO_MILES_MULTIPLIER = 0.00062F;

    public static String convertToDateAndTime(long date) {
        return timeDateAndTimeFormat.format(date);
    }

    public static Date getDateFromMainDateFormat(String dateString) {
        try {
            // Any failure, a null string included, comes back as null rather than as an exception.
            return mainDateFormat.parse(dateString);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMainDateFormatString(Date date) {
        return mainDateFormat.format(date);
    }

    /** Parse utc full date to utc date without hour */
    public static Date getDateFromMainDateFormatUTC(String dateString) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(mainDateFormat.toPattern());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.parse(dateString);
        } catch (Exception e) {
            return null;
        }
    }

    /** Format date(time set to 00:00:00) to string in UTC  */
    public static String getMainDateFormatStringUTC(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(mainDateFormat.toPattern());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /** Shifts the date by the local zone offset and formats it in UTC */
    public static String getMainDateFormatStringUtcWithoutZone(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(mainDateFormat.toPattern());
        String result;

        Log.d(TAG, "Change date format from GMT to UTC");
        Log.d(TAG, " Time input in miliseconds: " + date.getTime());
        // The offset is taken at the input date, so dates in another DST period use their own
        // offset.
        Long current = date.getTime();
        TimeZone tz = TimeZone.getDefault();
        Log.d(TAG, " Offset: " + tz.getOffset(current));
        // Adding the local offset makes the UTC format print the local calendar day. For example,
        // local 00:30 in a UTC+2 zone is 22:30 UTC on the previous day; adding 7,200,000 ms moves
        // it to 00:30 UTC, so the local date is printed.
        Long timeWithoutOffset = date.getTime() + tz.getOffset(current);
        Log.d(TAG, " Time without offset in miliseconds: " + timeWithoutOffset);
        Date dateWithoutOROffset = new Date(timeWithoutOffset);
        Log.d(TAG, " data without zone: " + dateWithoutOROffset);

        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        result = sdf.format(dateWithoutOROffset);

        Log.d(TAG," new date " + result);

        return result;
    }

    private final static char[] DIGITS_LOWER =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Each byte becomes two lowercase hex characters, high nibble first, so the output is twice
     * the input length. A null array gives an empty string.
     */
    public static String encodeHexStr(byte[] byte_arr) {
        if (byte_arr == null)
            return new String("");

        char[] chars=new char[byte_arr.length<<1];

        for(int i=0,j=0;i<byte_arr.length;i++){
            // Masking before the unsigned shift keeps the index within 0..15 for negative bytes:
            // -1 (0xFF) gives 'f' twice.
            chars[j++]=DIGITS_LOWER[(0xF0&byte_arr[i])>>>4];
            chars[j++]=DIGITS_LOWER[0x0F&byte_arr[i]];
        }

        return new String(chars);
    }

    public static byte[] hexStringToByteArray(String s) {
        int len = s.length() / 2;
        byte[] data = new byte[len];

        // a trailing odd character is ignored
        for (int i = 0; i < len; i++) {
            int start = i * 2;
            // Two hex characters become 0..255 and are narrowed to a byte, so "ff" becomes -1. A
            // non-hex pair throws NumberFormatException.
            data[i] = (byte) Integer.parseInt(s.substring(start, start + 2), 16);
        }
        return data;
    }

    //compare versions
    public static boolean isNewerVersion(String currentVersion, String remoteVersion) {
        //string have format like 1.2.3.4, version length should be the same
        String[] currentVersionSplitted = currentVersion.split("\\.");
        String[] remoteVersionSplitted = remoteVersion.split("\\."); //for example: 01.02.03.04
        // Version strings with different numbers of parts are never treated as newer.
        if (currentVersionSplitted.length != remoteVersionSplitted.length) {
            Log.e(TAG, "Current and remote version has different number format, aborted!!!");
            return false;
        }
        for (int i = 0; i < currentVersionSplitted.length; i++) {
            if (Integer.parseInt(remoteVersionSplitted[i])
                    > Integer.parseInt(currentVersionSplitted[i]))
                return true;//update firmware
            if (Integer.parseInt(remoteVersionSplitted[i])
                        < Integer.parseInt(currentVersionSplitted[i]))  //older than current firmware
                return false;//no update needed
        }
        return false;
    }

    public static boolean checkInternetStatus(Context ctx) {
        boolean result = false;
        ConnectivityManager cm =
                (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected. No active network gives null and
        // so false.
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            result = true; //connected to the internet
        }
        Log.d(Utils.class.getSimpleName(), "Internet connected status: " + result);
        return result;
    }

    public static int getBitAtPosition(byte flag, int pos) {
        // Because the byte is sign-extended, pos 0..7 reads its bits, for example 0b101 gives 1 at
        // pos 2 and 0 at pos 1. For higher pos, a negative flag gives 1.
        return (flag >> pos) & 1;
    }

    public static float metersToMiles(float meters) {
        // The multiplier is approximate: 1000 m gives 0.62 miles.
        return meters * METERS_TO_MILES_MULTIPLIER;
    }

}
