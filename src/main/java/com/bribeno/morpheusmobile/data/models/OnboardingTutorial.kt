/*
 * Describes one onboarding page and works out its button labels. The labels come from optional
 * callbacks that run each time a label is asked for.
 */
package com.bribeno.morpheusmobile.data.models

import androidx.annotation.DrawableRes

data class OnboardingTutorial(
        val heading: String,
        val text: String,
        @DrawableRes val imageId: Int,
        val cta: String,
        val isFirstItem: Boolean,
        var onActionClick: (() -> String?)? = null,
        val extraText: String? = null) {

    /**
     * This field is not a constructor parameter, so copy() leaves it unset and equals ignores it.
     */
    private var nextButtonAction : (() -> String?)? = null

    fun setNextButtonAction(customButtonText: () -> String?) {
        nextButtonAction = customButtonText
    }

    /**
     * Falls back to cta when no action is set or it returns null.
     */
    fun getNextButtonAction() : String {
        return nextButtonAction?.invoke() ?: cta
    }

    /**
     * The label is "Done" when onActionClick is unset or returns null.
     */
    fun getDoneButtonAction() : String {
        return onActionClick?.invoke() ?: "Done"
    }

    // onActionClick is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        // Two tutorials that differ only in their callbacks compare equal.
        if (this === other) return true
        if (other !is OnboardingTutorial) return false
        return heading == other.heading && text == other.text && imageId == other.imageId &&
                cta == other.cta && isFirstItem == other.isFirstItem &&
                extraText == other.extraText
    }

    override fun hashCode(): Int {
        // Each field folds in as result * 31 + hash, and a null extraText adds 0, so equal
        // tutorials get equal hashes.
        var result = 0
        for (value in listOf(heading, text, imageId, cta, isFirstItem, extraText)) {
            result = result * 31 + (value?.hashCode() ?: 0)
        }
        return result
    }
}
