/*
 * Gson type token that deserializes a JSON array into a LinkedList of FirmwareWrapper records.
 */
package com.bribeno.morpheusmobile.data.preferences

import com.google.gson.reflect.TypeToken
import com.bribeno.morpheusmobile.data.models.wrapper.FirmwareWrapper
import java.util.LinkedList

class AddOrSetDeviceFirmwareListType : TypeToken<LinkedList<FirmwareWrapper>>()
