/*
 * Gson type token that parses the stored offline array into a LinkedList of OfflineDataModel
 * before an entry is appended.
 */
package com.bribeno.morpheusmobile.data.preferences

import com.google.gson.reflect.TypeToken
import com.bribeno.morpheusmobile.data.screens.OfflineDataModel
import java.util.LinkedList

class OfflineDataAddListType : TypeToken<LinkedList<OfflineDataModel>>()
