/*
 * Provides stateless helpers for comparing firmware and app version strings, turning sleep
 * durations in milliseconds into hour strings, converting clock and date strings to numbers,
 * checking whether days fall inside date ranges, matching device names, measuring the screen and
 * navigation bar, checking email addresses and subtracting hour-minute-second times. Each method
 * builds its own pattern or SimpleDateFormat per call, so no state is shared between calls. The
 * date range checks parse in the device's default time zone, while the date-to-milliseconds and
 * duration-formatting methods use UTC. Both difference routines use the same borrow scheme and
 * change the fields of the stop argument they are given.
 */
package com.bribeno.morpheusmobile.util

import android.content.Context
import android.graphics.Point
import android.util.Log
import android.util.Patterns
import android.view.WindowManager
import com.bernaferrari.emojislider.TimerContent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern

object Utils {
    private const val TAG = "Utils"

    /**
     * Compares two dot separated version strings
     * @return true if target is newer than source
     */
    fun isNewerFirmwareVersion(source: String, target: String): Boolean {
        // Splitting and then dropping trailing empty parts makes "1.2." compare the same as "1.2".
        val sourceList: List<String> = source.split(".")
        var temp = listOf<String>()
        if (sourceList.isNotEmpty()) {
            temp = sourceList.dropLastWhile { it.isEmpty() }.toTypedArray().toMutableList()
        }
        val sourceArr = temp.toTypedArray()

        val targetList: List<String> = target.split(".")
        var temp2 = listOf<String>()
        if (targetList.isNotEmpty()) {
            temp2 = targetList.dropLastWhile { it.isEmpty() }.toTypedArray().toMutableList()
        }
        val targetArr = temp2.toTypedArray()
        // Versions with different segment counts are never newer; "1.2" against "1.2.1" gives
        // false.
        if (sourceArr.size != targetArr.size) {
            Log.e(TAG, "Current and remote version has different number format, aborted!!!")
            return false
        }

        // Segments are compared as integers from left to right, and the first one that differs
        // decides. For example, source "1.9.9" against target "1.10.0" stops at index 1 because 10
        // > 9, so the result is true. A non-numeric segment makes toInt throw, and that exception
        // is not caught here.
        for (i in sourceArr.indices) {
            if (targetArr[i].toInt() > sourceArr[i].toInt()) {
                return true
            } else if (targetArr[i].toInt() < sourceArr[i].toInt()) {
                return false
            }
        }
        // Every segment was equal, so equal versions count as not newer.
        return false
    }

    fun isNewerAppVersion(appVersion: Int, appVersionSrv: String): Boolean {
        val matches: ArrayList<String> = ArrayList()
        // The lazy group captures the text inside the first pair of parentheses, for example
        // "2.3.1 (145)" gives "145". Only that first match is used. With appVersion 140 the result
        // is true.
        val pattern = Pattern.compile("\\((.*?)\\)")
        val matcher = pattern.matcher(appVersionSrv)
        while (matcher.find())
            matches.add(matcher.group(1))
        val buildVersionSrv: Int
        val buildVersionStringSrv = matches.firstOrNull()
        if (null != buildVersionStringSrv) {
            try {
                buildVersionSrv = buildVersionStringSrv.toInt()
                Log.d(TAG, "Build number: $buildVersionSrv")
                return buildVersionSrv > appVersion
            } catch (e: Exception) {
                Log.d(TAG, "Number format exception, $buildVersionStringSrv")
            }
        } else Log.d(TAG, "Build number is  null")
        // A missing or non-integer build number always ends here as false.
        return false
    }

    /**
     * Change millisecond to time string format
     * @param sleepInMillis sleep time in millisecond
     */
    fun changeSleepToHhDotMmForm(sleepInMillis: String?): String {
        var sleep = "0.0"
        if (null != sleepInMillis) {
            // Integer division by 3,600,000 gives whole hours, and the remainder divided by 60,000
            // gives whole minutes. For example, 5,400,000 ms is 1 h 30 min, which gives "1.5".
            // 5,340,000 ms is 1 h 29 min, which gives "1.0". Text that is not an int makes toInt
            // throw.
            val hr = sleepInMillis.toInt() / (60 * 60 * 1000)
            val mn = (sleepInMillis.toInt() - (hr * 60 * 60 * 1000)) / (60 * 1000)

            sleep = hr.toString() +
                if (mn < 30) {
                    ".0"
                } else {
                    ".5"
                }
        }

        return sleep
    }

    /**
     * Change millisecond to time string format
     * @param sleepInMillis sleep time in millisecond
     */
    fun changeSleepToHhColonMmForm(sleepInMillis: String?): String {
        var sleep = "0:0"
        if (null != sleepInMillis) {
            val hr = sleepInMillis.toInt() / (60 * 60 * 1000)
            val mn = (sleepInMillis.toInt() - (hr * 60 * 60 * 1000)) / (60 * 1000)

            // Minutes below 10 get a leading zero. For example, 3,900,000 ms is 1 h 5 min, which
            // gives "1:05". A null input keeps the "0:0" default.
            sleep = hr.toString() +
                if (mn < 10) {
                    ":0"
                } else {
                    ":"
                } +
                mn

        }
        return sleep
    }

    /**
     * Change millisecond to time string format
     * @param sleepInMillis sleep time in millisecond
     */
    fun changeSleepToHhDotMmRoundForm(sleepInMillis: String?): String {
        var sleep = "0.0"
        // This uses the same half-hour rounding as changeSleepToHhDotMmForm, but a parse failure
        // is swallowed and the result falls back to "0.0".
        try {
            if (null != sleepInMillis) {
                val hr = sleepInMillis.toInt() / (60 * 60 * 1000)
                val mn = (sleepInMillis.toInt() - (hr * 60 * 60 * 1000)) / (60 * 1000)

                sleep = hr.toString() +
                    if (mn < 30) {
                        ".0"
                    } else {
                        ".5"
                    }
            }
        } catch (e: Exception) {
        }

        return sleep
    }

    /**
     * Hours, minutes and seconds of a time
     */
    data class Time(var hours: Int, var minutes: Int, var seconds: Int) {

        companion object {
            @JvmStatic
            fun main(args: Array<String>) {
                val start = Time(8, 12, 15)
                val stop = Time(12, 34, 55)
                // difference() adjusts stop, so it is computed once before printing
                val diff = difference(start, stop)
                System.out.printf(
                    "TIME DIFFERENCE: %d:%d:%d - ",
                    start.hours,
                    start.minutes,
                    start.seconds
                )
                System.out.printf(
                    "%d:%d:%d ",
                    stop.hours,
                    stop.minutes,
                    stop.seconds
                )
                System.out.printf(
                    "= %d:%d:%d\n",
                    diff.hours,
                    diff.minutes,
                    diff.seconds
                )
            }
            /**
             * If start has more seconds than stop, one minute is borrowed from stop, and minutes
             * borrow from hours the same way. Stop is changed in place. For example, 8:50:40 to
             * 10:20:10 first makes stop 10:19:70 and then 9:79:70, which gives 1:29:30. No wrap
             * past midnight is applied, so a stop earlier than start gives negative hours.
             */
            fun difference(start: Time, stop: Time): Time {
                val diff = Time(0, 0, 0)

                if (start.seconds > stop.seconds) {
                    --stop.minutes
                    stop.minutes
                    stop.seconds += 60
                }
                diff.seconds = stop.seconds - start.seconds

                if (start.minutes > stop.minutes) {
                    --stop.hours
                    stop.hours
                    stop.minutes += 60
                }
                diff.minutes = stop.minutes - start.minutes
                diff.hours = stop.hours - start.hours

                return diff
            }
        }
    }

    /**
     * @param sleepStringColon : HH:MM format of sleep time
     * @return sleep time in minute
     */
    fun changeSleepDataFromStringToMinute(sleepStringColon: String): Int {
        val milliS: List<String> = sleepStringColon.split(":")

        // Minutes are hours times 60 plus minutes, so "07:45" gives 465. Input without a colon
        // throws on index 1.
        return milliS[0].toInt() * 60 + milliS[1].toInt()
    }

    /**
     * @param sleepInSecond : sleep time in millisecond format
     * @return sleep time in HH:MM:SS format string
     */
    fun changeSleepDataFromLongToStringFormat(sleepInSecond: Long): String {
        // The value is handed to Date as milliseconds since the epoch and printed in UTC, so no
        // local offset shifts it. Values of 24 h or more wrap around, so 90,000,000 ms (25 h)
        // prints "01:00:00".
        val timeZoneUTC = TimeZone.getTimeZone("UTC")

        // Create a new SimpleDateFormat using the timezone, and the desired format
        val formatter = SimpleDateFormat("HH:mm:ss")
        formatter.timeZone = timeZoneUTC
        return formatter.format(Date(sleepInSecond))
    }

    /**
     * @param time in HH:MM:SS format
     * @return time in second of a day
     */
    fun changeTimeFormatToSeconds(time: String): Int {
        val milliS: List<String> = time.split(":")

        // "01:02:03" gives (1*60+2)*60+3 = 3723. Any string that does not have exactly three parts
        // gives 0.
        return if (milliS.size == 3) {
            (milliS[0].toInt() * 60 + milliS[1].toInt()) * 60 + milliS[2].toInt()
        } else 0
    }

    fun isDataInRange(startDate: Date, endDate: Date, date: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val startDateFormat: Date
        val endDateFormat: Date

        // Formatting the bounds and parsing them back drops their time of day. The range check
        // then runs on day starts in the default time zone with both ends inclusive. An unparsable
        // date string throws ParseException.
        val startDateString = sdf.format(startDate)
        val endDateString = sdf.format(endDate)

        val required = sdf.parse(date)

        startDateFormat = sdf.parse(startDateString)
        endDateFormat = sdf.parse(endDateString)

        if (required != null)
            if (required in startDateFormat..endDateFormat) return true

        return false
    }

    fun isDateInDateRange(startDate: String, endDate: String, date: Date): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val startDateFormat: Date
        val endDateFormat: Date

        startDateFormat = sdf.parse(startDate)
        endDateFormat = sdf.parse(endDate)
        // Only the day of date counts, so any time on the end day is in range; both bounds are
        // inclusive.
        val day = sdf.parse(sdf.format(date))

        if (day.before(endDateFormat) && day.after(startDateFormat)
            || day == endDateFormat
            || day == startDateFormat
        ) return true

        return false
    }

    /**
     * @param date in yyyy-MM-dd format
     * @return Date in mili second format (Long)
     */
    fun changeDateFormatToMilliSeconds(date: String): Long {
        // The date is parsed as UTC midnight, so "1970-01-02" gives 86,400,000.
        var dateInLong: Long = 0
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val selectedDate: Date
        selectedDate = sdf.parse(date)
        dateInLong = selectedDate.time

        return dateInLong
    }

    /**
     * @param deviceName : device name
     * @return true if the name is "m5-" followed by at least five digits, e.g. m5-10123
     */
    fun isM5Device(deviceName: String): Boolean {
        val pattern = Pattern.compile("m5-\\d{5,}")
        // Lowercasing first lets "M5-12345" match. matches() needs the whole string to fit, so
        // "m5-12345a" fails.
        val matcher = pattern.matcher(deviceName.toLowerCase())

        return matcher.matches()
    }

    /**
     * @param deviceName : device name
     * @return true if the name is "m9-" followed by at least five digits, e.g. m9-10123
     */
    fun isM9Device(deviceName: String): Boolean {
        val pattern = Pattern.compile("m9-\\d{5,}")
        // This check follows the same whole-string, case-insensitive rule as isM5Device, but with
        // the "m9-" prefix.
        val matcher = pattern.matcher(deviceName.toLowerCase())

        return matcher.matches()
    }

    // Calculate Navigation bar size
    fun getNavigationBarSize(context: Context): Point {
        // The bar is taken as the gap between the usable display size and the real display size,
        // and width is checked before height. For example, usable 1080x2220 against real 1080x2340
        // gives Point(1080, 120). A Point(0, 0) means there is no gap.
        val appUsableSize = getAppUsableScreenSize(context)
        val realScreenSize = getRealScreenSize(context)

        // navigation bar on the right
        if (appUsableSize.x < realScreenSize.x) {
            return Point(realScreenSize.x - appUsableSize.x, appUsableSize.y)
        }

        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
            return Point(appUsableSize.x, realScreenSize.y - appUsableSize.y)
        }

        // navigation bar is not present
        return Point()
    }


    fun getAppUsableScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        // getSize reports the area available to the app and leaves out system decoration such as
        // the navigation bar. getRealSize in getRealScreenSize includes it.
        display.getSize(size)
        return size
    }

    fun getRealScreenSize(context: Context): Point {
        Log.e(
            "Usable Screen Size----", getAppUsableScreenSize(context).y.toString() + ""
        )

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()

        display.getRealSize(size)

        Log.e("Usable Screen Size1----", "" + size)
        return size
    }

    /**
     * check email address validation
     */
    fun checkValidEmail(email:String?): Boolean {
        // A null email gives false without running the pattern.
        email?.let {
            return Patterns.EMAIL_ADDRESS.matcher(it).matches()
        } ?: run {
            return false
        }
    }

    /**
     * @param started : started time
     * @param finished : finished time
     * @return time difference
     */

    fun timeDifferenceOfSyncWorkouts(started: String, finished: String): String {
        val startedTimeList = started.split(":")
        val finishedTimeList = finished.split(":")

        // Missing parts default to 0, so "5:30" is read as 5:30:00. A non-numeric part throws
        // NumberFormatException.
        val startedHour = if (startedTimeList.isNotEmpty()) startedTimeList[0].toInt() else 0
        val finishedHour = if (finishedTimeList.isNotEmpty()) finishedTimeList[0].toInt() else 0
        val startedMinute = if (startedTimeList.size > 1) startedTimeList[1].toInt() else 0
        val finishedMinute = if (finishedTimeList.size > 1) finishedTimeList[1].toInt() else 0
        val startedSecond = if (startedTimeList.size > 2) startedTimeList[2].toInt() else 0
        val finishedSecond = if (finishedTimeList.size > 2) finishedTimeList[2].toInt() else 0

        val startTime = TimerContent(startedHour, startedMinute, startedSecond)
        val stopTime = TimerContent(finishedHour, finishedMinute, finishedSecond)
        return difference(startTime, stopTime)
    }

    /**
     * This uses the same borrow steps as Time.difference and also changes the fields of stop. The
     * hours part is left out unless it is above zero, and parts are not zero-padded. For example,
     * 10:00:50 to 10:02:10 borrows to 10:01:70, which gives 0 h 1 min 20 s and the text "1:20".
     */
    fun difference(start: TimerContent, stop: TimerContent): String {
        val diff = TimerContent(0,0,0)

        if (start.seconds > stop.seconds) {
            --stop.minutes
            stop.minutes
            stop.seconds += 60
        }
        diff.seconds = stop.seconds - start.seconds

        if (start.minutes > stop.minutes) {
            --stop.hours
            stop.hours
            stop.minutes += 60
        }
        diff.minutes = stop.minutes - start.minutes
        diff.hours = stop.hours - start.hours

        return if (diff.hours > 0) {
            "${diff.hours}:${diff.minutes}:${diff.seconds}"
        } else "${diff.minutes}:${diff.seconds}"
    }

}
