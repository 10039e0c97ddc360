package com.bribeno.morpheusmobile.ui.viewmodels.support

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SupportViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds no value until a click or clear, so observers receive nothing before then.
     */
    private val _selectedFragmentPosition = MutableLiveData<Int>()
    /**
     * @return An instance of [MutableLiveData] denoting the current
     * position of the item selected from the navigation menu.
     */
    val selectedItemPosition: LiveData<Int>
        get() = _selectedFragmentPosition

    /**
     * This function is invoked whenever an item from the settings menu is
     * clicked. It will set the new selected item position.
     *
     * @param position The position of the selected menu item.
     */
    fun settingsMenuItemClicked(position: Int) {
        // Assigning value requires the main thread; use postValue from background threads.
        _selectedFragmentPosition.value = position
    }

    /**
     * Observers must handle -1 as well as real menu positions.
     */
    fun clearSelectedItemPosition() {
        // -1 marks that no item is selected
        _selectedFragmentPosition.value = -1
    }
}
