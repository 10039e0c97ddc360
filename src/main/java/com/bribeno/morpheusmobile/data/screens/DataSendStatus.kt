/*
 * Outcome of sending data: it succeeded, it failed, or there was no internet connection.
 */
package com.bribeno.morpheusmobile.data.screens

enum class DataSendStatus {
    SUCCESS,
    FAILED,
    NO_INTERNET
}
