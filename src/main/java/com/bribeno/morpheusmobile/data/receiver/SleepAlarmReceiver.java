/*
 * Reacts to the sleep alarm broadcast by logging the time and taking a wake lock through
 * WakeLocker. It then tells the SleepActivity it is registered on to show the alarm screen and
 * launches SleepActivity again from the application context.
 */
package com.bribeno.morpheusmobile.data.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.bribeno.morpheusmobile.ui.common.WakeLocker;
import com.bribeno.morpheusmobile.ui.sleep.SleepActivity;
import com.bribeno.morpheusmobile.util.TimeUtils;

public class SleepAlarmReceiver extends WakefulBroadcastReceiver
{

		public static final String SLEEP_ALARM_RECEIVER = "sleep_alarm_receiver";

		public void onReceive(Context context, Intent intent)
		{
				final String action = intent.getAction();
				if (action.equals(SLEEP_ALARM_RECEIVER))
				{
						System.out.println("SleepAlarmReceiver alarm received at:"+ TimeUtils.convertToDateAndTime(System.currentTimeMillis()));
						try {
								// The wake lock is taken before the cast and launch. Any exception
								// in this block, including a ClassCastException when the receiving
								// context is not a SleepActivity, is only printed.
								WakeLocker.acquire(context.getApplicationContext());
								((SleepActivity) context).setShowAlarmScreen(true);
								Intent activityIntent = new Intent(context.getApplicationContext(), SleepActivity.class);
								activityIntent.setAction("android.intent.action.SCREEN_ON");
								// A new-task flag is required when an activity is started from the
								// application context rather than from an activity.
								activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.getApplicationContext().startActivity(activityIntent);
						} catch (Exception e) {
								System.out.println("SleepAlarmReceiver alarm exception:" + e.getMessage());
								e.printStackTrace();
						}

				}
		}
}
