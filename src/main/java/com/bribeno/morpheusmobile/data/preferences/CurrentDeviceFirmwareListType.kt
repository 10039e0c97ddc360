/*
 * Gson type token for parsing the stored firmware JSON array into a LinkedList of FirmwareWrapper.
 */
package com.bribeno.morpheusmobile.data.preferences

import com.google.gson.reflect.TypeToken
import com.bribeno.morpheusmobile.data.models.wrapper.FirmwareWrapper
import java.util.LinkedList

class CurrentDeviceFirmwareListType : TypeToken<LinkedList<FirmwareWrapper>>()
