package com.bribeno.morpheusmobile.ui.train.customview

import android.content.Context
import android.util.AttributeSet

/**
 * The page dots of the onboarding tutorial's ViewPager2, drawn by the circle indicator library.
 */
class CircleIndicator3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    me.relex.circleindicator.CircleIndicator3(context, attrs)
