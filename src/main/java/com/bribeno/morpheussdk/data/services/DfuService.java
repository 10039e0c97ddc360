/*
 * Subclass of the library's DfuBaseService that supplies only two settings: the activity its
 * notification targets, and debug mode kept off.
 */
package com.bribeno.morpheussdk.data.services;

import android.app.Activity;

import com.bribeno.morpheussdk.DfuNotificationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
  @Override
  protected Class<? extends Activity> getNotificationTarget() {
    // Activity opened when the DFU notification is tapped
    return DfuNotificationActivity.class;
  }

  @Override
  protected boolean isDebug() {
    return false;
  }
}
