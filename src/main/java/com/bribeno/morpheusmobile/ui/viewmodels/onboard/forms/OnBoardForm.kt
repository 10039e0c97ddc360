package com.bribeno.morpheusmobile.ui.viewmodels.onboard.forms

import androidx.lifecycle.MutableLiveData

// Used as the base class of all specific forms
open class OnBoardForm{

    /**
     * Default accepts any form and never posts to errorListener.
     */
    open fun checkValidation(errorListener: MutableLiveData<String>): Boolean{
        return true
    }
}
