/*
 * Gson type token used by getList to parse the stored firmware array into a LinkedList.
 */
package com.bribeno.morpheusmobile.data.preferences

import com.google.gson.reflect.TypeToken
import com.bribeno.morpheusmobile.data.models.wrapper.FirmwareWrapper
import java.util.LinkedList

class FirmwareListType : TypeToken<LinkedList<FirmwareWrapper>>()
