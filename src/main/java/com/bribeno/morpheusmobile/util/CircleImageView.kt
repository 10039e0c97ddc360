package com.bribeno.morpheusmobile.util

import android.content.Context
import android.util.AttributeSet

/**
 * The round avatar of the menu and of the challenge leaderboard. The round drawing is the one of
 * de.hdodenhof's CircleImageView.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : de.hdodenhof.circleimageview.CircleImageView(context, attrs, defStyle)
