/*
 * Declares two callbacks, one for continuing and one for ending.
 */
package com.bribeno.morpheusmobile.ui.train

interface IntervalCompleteCallBack {
    fun callBackContinue()
    fun callBackEnd()
}
