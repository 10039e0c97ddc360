/*
 * Fragments a ShowFragmentSignal can ask the screen to display: training or RPE.
 */
package com.bribeno.morpheusmobile.data.screens

enum class FragmentToShow {
    TRAIN_FRAGMENT,
    RPE_FRAGMENT
}
