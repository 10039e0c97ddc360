/*
 * Gson type token that parses the stored firmware array into a LinkedList of FirmwareWrapper
 * before flags are copied.
 */
package com.bribeno.morpheusmobile.data.preferences

import com.google.gson.reflect.TypeToken
import com.bribeno.morpheusmobile.data.models.wrapper.FirmwareWrapper
import java.util.LinkedList

class UpdateCurrentDeviceFirmwareListType : TypeToken<LinkedList<FirmwareWrapper>>()
