/*
 * Static helpers that convert between durations in seconds or milliseconds, epoch timestamps, Date
 * and Calendar values, and display strings. Most formatting uses shared SimpleDateFormat instances
 * in the device's default zone and locale. UTC and locale-specific variants copy a shared pattern
 * into a fresh formatter, leaving the shared zone alone, except getRecoveryFormat. Failed parses
 * end differently by method: null, the current time, an empty string or 0.
 */
package com.bribeno.morpheusmobile.util;

import android.util.Log;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public static final long FIVE_MINUTES_IN_MILLI_SECONDS = 5 * 60 * 1000;
    /**
     * Uses 365 days and ignores leap years, giving 31,536,000 seconds.
     */
    public static final long YEAR_IN_SECONDS = 365 * 24 * 60 * 60;
    /**
     * 86,400,000 still fits in int arithmetic before widening to long.
     */
    public static final long DAY_IN_MILI_SECONDS = 24 * 60 * 60 * 1000;

    /**
     * These shared formatters keep internal state between calls, so each must be used from one
     * thread at a time. The zone set on recoveryTimeFormat in getRecoveryFormat persists for
     * later callers.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    private static SimpleDateFormat time24Format = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat timeDateAndTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat recoveryTimeFormat = new SimpleDateFormat("m:ss:SS");
    private static SimpleDateFormat mainDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd-yy");
    private static SimpleDateFormat chartDateFormat = new SimpleDateFormat("MM/dd");
    private static SimpleDateFormat birthDateFormat = new SimpleDateFormat("MM-dd-yyyy");
    private static SimpleDateFormat fullDateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy");
    private static SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMMM yyyy");
    private static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private static SimpleDateFormat timestampFormatWithMilliseconds = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS");
    private static SimpleDateFormat slashDateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private static SimpleDateFormat lessonDataFormat = new SimpleDateFormat("MMM dd, yyyy");
    private static SimpleDateFormat monthFormatter = new SimpleDateFormat("MM");

    private static SimpleDateFormat standardDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    private static SimpleDateFormat standardDateFormatNew = new SimpleDateFormat("dd/MM/yyyy");
    private static SimpleDateFormat standardDateFormatWithSlash = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

    /**
     * Null yields an empty string; otherwise durations under an hour use the mm:ss form.
     */
    public static String convertSecondsToTimeString(Integer time) {
        if (time == null) return "";
        return convertSecondsToTimeString(time, true);
    }

    public static String convertSecondsToTimeString(Integer time, boolean mmss) {
        if (time == null) return "";
        return convertSecondsToTimeString(time, mmss, false);
    }

    /**
     * Time is unboxed, so a null here throws NullPointerException. For example, 3725 gives 1 h, 2
     * min, 5 s, which prints "01:02:05", or "1:02:05" with shortHour; 125 with mmss prints
     * "02:05".
     */
    public static String convertSecondsToTimeString(Integer time, boolean mmss, boolean shortHour) {
        int hours = time / 3600;
        int minutes = (time % 3600) / 60;
        int seconds = time % 60;

        if (mmss && hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        } else if (shortHour && hours > 0) {
            return String.format("%1d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * Hours are computed but dropped, so minutes wrap at the hour: 3725 prints " 2:05", padded
     * with a space by %2d.
     */
    public static String convertSecondsToMMSSFormat(Integer time) {
        int hours = time / 3600;
        int minutes = (time % 3600) / 60;
        int seconds = time % 60;

        return String.format("%2d:%02d", minutes, seconds);
    }

    public static String convertSecondsToMMFormat(Integer time) {
        // Total minutes, not wrapped: 3725 prints "62".
        int minutes = time / 60;
        return String.format("%2d", minutes);
    }

    /**
     * Seconds are dropped: 3725 prints " 1:02".
     */
    public static String convertSecondsToHHMMFormat(Integer time) {
        int hours = time / 3600;
        int minutes = (time % 3600) / 60;
        int seconds = time % 60;

        return String.format("%2d:%02d", hours, minutes);
    }

    /**
     * Rounds minutes to the nearest quarter hour, with a remainder of 8 or more rounding up. For
     * example, 52 minutes has a remainder of 7 and becomes 45, while 53 has a remainder of 8 and
     * becomes 60, which then carries into the hour. Seconds always print as 00.
     */
    public static String convertSecondsToHHMMSpecificToReportPage(Integer time, boolean hideSeconds) {
        int hours = time / 3600;
        int minutes = (time % 3600) / 60;
        int seconds = 0;

        int rest = minutes % 15;
        if (rest >= 8) {
            minutes += 15 - rest;
        } else {
            minutes -= rest;
        }

        if (minutes == 60) {
            hours++;
            minutes = 0;
        }

        if(hideSeconds)
            return String.format("%2d:%02d", hours, minutes);
        return String.format("%2d:%02d:%02d", hours, minutes, seconds);
    }

    public static String convertLongSecondsToTimeString(long time) {
        // The cast keeps only the low 32 bits, so values beyond int range wrap.
        return convertSecondsToTimeString((int)time);
    }

    public static String convertToAmPm(long time) {
        // The long is read as epoch milliseconds and formatted as 12-hour time in the default
        // zone.
        return timeFormat.format(time);
    }

    public static String convertToDateAndTime(long time) {
        return timeDateAndTimeFormat.format(time);
    }

    public static String extractDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    public static String extractDateFromString(String dateWithTime) {
        // Keeps the leading yyyy-MM-dd part; input shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        return dateWithTime.substring(0, 10);
    }

    public static String convertToAmPm(String time) {
        // Parses a 24-hour "HH:mm" string and reformats it as 12-hour time, so "14:30" becomes
        // "02:30 PM" in an English locale; a parse failure returns "".
        try {
            Date date24 = time24Format.parse(time);
            return timeFormat.format(date24);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Formats in UTC, so the result depends only on the value: 13 × 3,600,000 ms prints "01:00 PM"
     * in any device zone.
     */
    public static String convertToAmPmWithoutTimeZone(long time){
        SimpleDateFormat utcFormat = new SimpleDateFormat(timeFormat.toPattern());
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utcFormat.format(time);
    }

    public static int convertMonthToInt(Date date){
        // Gives the month number 1 to 12 as seen in the default zone.
        return Integer.parseInt(new SimpleDateFormat(monthFormatter.toPattern()).format(date));
    }


    /**
     * On a parse failure this returns the current time instead of null, so callers cannot tell a
     * bad string from a valid one.
     */
    public static Date getDateFromAmPmString(String strTime) {
        Date date = null;
        try {
            date = timeFormat.parse(strTime);
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

    public static Date getDateFromString(String strTime) {
        Date date = null;
        try {
            date = time24Format.parse(strTime);
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

    /**
     * Builds "DD HH:MM:SS" by subtracting the larger units: 90061 s has 1 day and 25 total hours,
     * so 1 hour; 1501 total minutes minus 1500 leaves 1; 90061 minus 90060 leaves 1 second. The
     * result is "01 01:01:01". Days of 100 or more print three digits.
     */
    public static String convertSecondsToDaysAndTime(long time) {
        String result = "";

        int days = (int) TimeUnit.SECONDS.toDays(time);
        if (days < 10)
            result += "0" + days;
        else
            result += days;
        result += " ";

        long hours = TimeUnit.SECONDS.toHours(time) - (days * 24);
        if (hours < 10)
            result += "0" + hours;
        else
            result += hours;
        result += ":";

        long minutes = TimeUnit.SECONDS.toMinutes(time) - (TimeUnit.SECONDS.toHours(time) * 60);
        if (minutes < 10)
            result += "0" + minutes;
        else
            result += minutes;
        result += ":";

        long seconds = TimeUnit.SECONDS.toSeconds(time) - (TimeUnit.SECONDS.toMinutes(time) * 60);
        if (seconds < 10)
            result += "0" + seconds;
        else
            result += seconds;

        return result;
    }

    /**
     * Formats milliseconds as a UTC time of day, so hours above zero are lost: 65,043 ms prints
     * "1:05:43", and 3,605,000 ms prints "0:05:00". SS shows all the millisecond digits, so 430 ms
     * prints as 430.
     */
    public static String getRecoveryFormat(long time) {
        recoveryTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return recoveryTimeFormat.format(new Date(time));
    }

    public static String getMainDateFormatString(Date date) {
        return mainDateFormat.format(date);
    }

    public static String getStandardDateFormatString(Date date) {
        return standardDateFormat.format(date);
    }

    public static String getStandardDateFormatNewString(Date date) {
        return standardDateFormatNew.format(date);
    }

    public static String getStandardDateFormatWithSlashString(Date date) {
        return standardDateFormatWithSlash.format(date);
    }

    public static String getShortDateFormatString(Date date) {
        return shortDateFormat.format(date);
    }

    /**
     * Returns null on failure. SimpleDateFormat is lenient by default, so out-of-range fields roll
     * over instead of failing.
     */
    public static Date getDateFromMainDateFormat(String strDate) {
        Date date = null;
        try {
            date = mainDateFormat.parse(strDate);
        } catch (Exception e) {
            date = null;
        }
        return date;
    }

    /**
     * Parses the T-separated timestamp pattern in the default zone; a failure gives null.
     */
    public static Date getDateTimeFromMainDateFormat(String strDate) {
        Date date = null;
        try {
            date = timestampFormat.parse(strDate);
        } catch (Exception e) {
            date = null;
        }
        return date;
    }

    public static Date getDateFromSlashStringFormat(String strDate) {
        Date date = null;
        try {
            date = slashDateFormat.parse(strDate);
        } catch (Exception e) {
            date = null;
        }
        return date;
    }

    public static String getStringFromSlashDateFormat(Date date) {
        String strDate = null;
        try {
            // A failed format, for example on a null date, is caught and yields null.
            strDate = slashDateFormat.format(date);
        } catch (Exception e) {
            strDate = null;
        }
        return strDate;
    }

    public static String getStringTimeFromMainDateFormat(Date date) {
        String strTime = null;
        try {
            // Gives the 24-hour time of day in the default zone, or null on failure.
            strTime = time24Format.format(date);
        } catch (Exception e) {
            strTime = null;
        }
        return strTime;
    }

    /**
     * The result is midnight UTC of the parsed day, whereas getDateFromMainDateFormat gives local
     * midnight.
     */
    public static Date getDateFromMainDateFormatUTC(String strDate) {
        Date date = null;
        try {
            SimpleDateFormat utcDateFormat = new SimpleDateFormat(mainDateFormat.toPattern());
            utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = utcDateFormat.parse(strDate);
        } catch (Exception e) {
            date = null;
        }
        return date;
    }
    public static Date getDateFromMainDateFormatDefault(String strDate) {
        Date date = null;
        try {
            SimpleDateFormat utcDateFormat = new SimpleDateFormat(mainDateFormat.toPattern(), Locale.getDefault());
            // Parses in the default zone and locale; despite the variable name, no UTC zone is
            // set.
            date = utcDateFormat.parse(strDate);
        } catch (Exception e) {
            date = null;
        }
        return date;
    }
    public static String getMainDateFormatStringUTC(Date date) {
        // Formats the calendar day in UTC, which can differ by one from the local day near
        // midnight.
        SimpleDateFormat utcDateFormat = new SimpleDateFormat(mainDateFormat.toPattern());
        utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utcDateFormat.format(date);
    }

    public static String getMainDateFormatStringUserTimezone(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(mainDateFormat.toPattern());
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(date);
    }

    public static String getChartDateFormat(Date date) {
        return chartDateFormat.format(date);
    }

    /**
     * Parses the "MM/dd" chart form in UTC; the pattern has no year, so the year takes the
     * parser's default.
     */
    public static Date getDateFromChar(String strDate) {
        Date date = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(TimeUtils.chartDateFormat.toPattern());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = dateFormat.parse(strDate);
        } catch (Exception e) {
            date = null;
        }
        return date;
    }

    public static String getYearMonthString(String date) {
        try {
            // Takes the first seven characters, the year and month, and removes the hyphen, giving
            // "yyyyMM"; input that is too short or null returns "".
            return date.substring(0, 7).replace("-","");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBirthDateFormatString(Date date) {
        return birthDateFormat.format(date);
    }

    public static String convertMainDateToBirthDateFormat(String date) {
        try {
            // An unparseable date yields null from the parser, so formatting throws; the catch
            // turns that into "".
            return getBirthDateFormatString(getDateFromMainDateFormat(date));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getFullDateFormat(Date date) {
        return fullDateFormat.format(date);
    }

    public static String apiCallForWeeklyHRTrainZone(String date) {
        try {
            // Reverses getFullDateFormat into yyyy-MM-dd; day and month names must match the
            // default locale, or the result is "".
            Date newDate = fullDateFormat.parse(date);
            return getMainDateFormatString(newDate);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getMonthDateFormat(Date date) {
        return monthDateFormat.format(date);
    }

    public static String timestampToTimeZoneString(long timestamp) {
        // A fresh UTC formatter leaves the shared timestampFormat's zone untouched.
        SimpleDateFormat utcFormat = new SimpleDateFormat(timestampFormat.toPattern());
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utcFormat.format(new Date(timestamp));
    }

    public static long timezoneStringToTimestamp(String timestamp) {
        try {
            timestampFormatWithMilliseconds.setTimeZone(TimeZone.getTimeZone("UTC"));

            // Parses an ISO local date-time with optional fractional seconds and treats it as UTC.
            // With a ParsePosition, trailing text need not be consumed. Any failure is logged and
            // yields 0.
            return LocalDateTime.from(DateTimeFormatter.ISO_LOCAL_DATE_TIME.parse(timestamp, new ParsePosition(0)))
                    .toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (Exception e) {
            Log.e("Parse---------","Exception");
        }
        return 0;
    }

    public static Long changeDateFormatToMilliSeconds(String date){
        // Returns midnight UTC of the given day in epoch milliseconds, or 0 when the text does not
        // parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long millis = 0;
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            millis = sdf.parse(date).getTime();
        } catch (ParseException e) {
            millis = 0;
        }
        return millis;

    }
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null)
            return false;

        // Each calendar's fields are read in its own zone, so the same instant in two zones can
        // compare as different days.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public static Calendar dateToCalendar(Date date) {
        // The calendar uses the default zone and locale.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public static Date calendarToDate(Calendar calendar) {
        return calendar.getTime();
    }

    /**
     * "01:02:03" becomes (1 × 60 + 2) × 60 + 3 = 3723 s, returned as "3723000". Any count other
     * than three colon parts returns "0", and a non-numeric part throws NumberFormatException. The
     * int product stays exact only below 2,147,484 seconds, roughly 596 hours.
     */
    public static String changeTimeFormatToMilliseconds(String timeStr) {
        String milliSec = "0";
        String[] value = timeStr.split(":");
        if (value.length == 3) {
            int hours = 0;
            hours = Integer.parseInt(value[0]);
            int min = Integer.parseInt(value[1]);
            int sec = Integer.parseInt(value[2]);
            int milli = (hours * 60 + min) * 60 + sec;
            milliSec = String.valueOf(milli * 1000);
        }
        return milliSec;

    }

    public static String changeDate(String data){
        // Reformats yyyy-MM-dd as an abbreviated "MMM dd, yyyy"; an unparseable input gives a null
        // date, and formatting it throws.
        SimpleDateFormat postFormater = new SimpleDateFormat(lessonDataFormat.toPattern());
        return postFormater.format(getDateFromMainDateFormat(data));
    }

    public static Date setToMidnight(Date date) {
        // Clears the time fields in the default zone, giving local midnight of the same day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static String displayTimeDuration(long startTime, long endTime) {//startTime and endTime are in seconds
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        // The inputs are seconds, so they are multiplied by 1000 before formatting.
        String startTimeDuration = formatter.format(new Date(startTime * 1000));
        String endTimeDuration = formatter.format(new Date(endTime * 1000));

        // Drops the leading zero from each hour, so "09:15 AM" shows as "9:15 AM".
        startTimeDuration = checkForLeadingZero(startTimeDuration);
        endTimeDuration = checkForLeadingZero(endTimeDuration);

        return startTimeDuration + " - " + endTimeDuration;
    }

    private static String checkForLeadingZero(String startTimeDuration) {
        String timeDuration = "";
        // The hh:mm a pattern has one colon, so the split gives the hour and "mm a". Hours of 10
        // and above, and strings with no colon, pass through unchanged.
        if (startTimeDuration.contains(":")) {
            String[] parseStartTime = startTimeDuration.split(":");
            int hour = Integer.parseInt(parseStartTime[0]);
            if (hour < 10) {
                timeDuration = hour + ":" + parseStartTime[1];
            } else {
                timeDuration = startTimeDuration;
            }
        } else {
            timeDuration = startTimeDuration;
        }
        return timeDuration;
    }

    public static String displayTimeDurationWithoutSuffix(long startTime, long endTime) {//startTime and endTime are in seconds
        // Unlike displayTimeDuration, this keeps the leading zero and has no AM/PM marker.
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm", Locale.getDefault());
        String startTimeDuration = formatter.format(new Date(startTime * 1000));
        String endTimeDuration = formatter.format(new Date(endTime * 1000));
        return startTimeDuration + " - " + endTimeDuration;
    }

    public static String displayStartTimeDuration(long startTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        return formatter.format(new Date(startTime * 1000));
    }

    public static String timeDifferenceOfInterval(long startInSeconds, long endInSeconds){
        Date d1 = new Date(startInSeconds * 1000);
        Date d2 = new Date(endInSeconds * 1000);

        //in milliseconds
        long diff = d2.getTime() - d1.getTime();
        // Minutes are not zero-padded: a gap of 5400 s prints "1:30" and one of 3900 s prints
        // "1:5". A negative gap gives negative parts.
        int diffHours = (int) (diff / (60 * 60 * 1000));
        int diffMinutes = (int) (diff / (60 * 1000) % 60);

        return diffHours + ":" + diffMinutes;
    }

    public static boolean timeDifferenceMoreThan10Minutes(long milli){
        // Integer division truncates, so 599,999 ms counts as 9 minutes and returns false.
        if(milli / 1000 / 60 >= 10)
            return true;
        return false;
    }

    public static String timeDifferenceOfIntervalForSteadyStates(long startInSeconds, long endInSeconds){
        Date d1 = new Date(startInSeconds * 1000);
        Date d2 = new Date(endInSeconds * 1000);

        //in milliseconds
        long diff = d2.getTime() - d1.getTime();
        // The absolute value makes the order of the arguments irrelevant. Hours are dropped, so a
        // gap of 3725 s prints "2:05".
        diff = Math.abs(diff);
        int diffMinutes = (int) (diff / (60 * 1000) % 60);
        long diffSeconds = diff / 1000 % 60;
        String seconds = "";
        if(diffSeconds > 9)
            seconds = seconds + diffSeconds;
        else
            seconds = "0" + diffSeconds;
        return diffMinutes + ":" + seconds;
    }

    /**
     * Uses the hour form only when at least one full hour is present: 3,725,000 ms prints
     * "01:02:05", and 125,000 ms prints "02:05".
     */
    public static String timeDifferenceOfInterval(long endInMilli){
        if (TimeUnit.MILLISECONDS.toHours(endInMilli) > 0) {
            return String.format(
                    "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(endInMilli),
                    TimeUnit.MILLISECONDS.toMinutes(endInMilli) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(endInMilli) % TimeUnit.MINUTES.toSeconds(1));
        }
        return String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(endInMilli) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(endInMilli) % TimeUnit.MINUTES.toSeconds(1));
    }

    public static long convertSecondsToMillisInUserTimezone(long secondsFromEmpower) {
        // Converting to a zoned date-time and back keeps the same instant, so the result equals
        // the input seconds times 1000 in every zone.
        ZoneId userZoneId = ZoneId.systemDefault();
        Instant instant = Instant.ofEpochSecond(secondsFromEmpower);
        ZonedDateTime dateTime = ZonedDateTime.ofInstant(instant, userZoneId);
        return dateTime.toInstant().toEpochMilli();
    }
}
