package com.bribeno.morpheusmobile.data.models

import androidx.annotation.DrawableRes

data class OnboardingTutorial(
        val title: String,
        val subtitle: String,
        @DrawableRes val image: Int,
        val buttonText: String,
        val showNext: Boolean,
        var doneButtonAction: (() -> String?)? = null,
        val secondSubtitle: String? = null) {

    private var nextButtonAction : (() -> String?)? = null

    /**
     * Not a constructor parameter, so data class copy() drops it.
     */
    fun setNextButtonAction(customButtonText: () -> String?) {
        nextButtonAction = customButtonText
    }

    /**
     * Falls back to buttonText when no action is set or it returns null.
     */
    fun getNextButtonAction() : String {
        return nextButtonAction?.invoke() ?: buttonText
    }

    /**
     * Falls back to "Done" when no action is set or it returns null.
     */
    fun getDoneButtonAction() : String {
        return doneButtonAction?.invoke() ?: "Done"
    }

    // doneButtonAction is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingTutorial) return false
        // nextButtonAction is ignored too, so equal text and image make equal tutorials.
        return title == other.title && subtitle == other.subtitle && image == other.image &&
                buttonText == other.buttonText && showNext == other.showNext &&
                secondSubtitle == other.secondSubtitle
    }

    override fun hashCode(): Int {
        var result = 0
        // Same six fields as equals, keeping equal tutorials' hashes equal.
        for (value in listOf(title, subtitle, image, buttonText, showNext, secondSubtitle)) {
            result = result * 31 + (value?.hashCode() ?: 0)
        }
        return result
    }
}
