/*
 * Shows a battery percentage as text next to an icon, inflating its layout into itself at
 * construction; setBatteryLevel writes the text and picks the icon and a red or white tint by the
 * level's range.
 */
package com.bribeno.morpheusmobile.ui.train.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.BatteryLevelBinding

class BatteryLevelComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * RelativeLayout.
     */
    private val binding: BatteryLevelBinding =
        BatteryLevelBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBatteryLevel(level: Int) {
        binding.batteryLevelText.text = "$level%"
        // Branches are tried top to bottom, so 10 falls in the 49..10 branch and the last branch
        // only takes 0 to 9; a level above 100 or below 0 matches none and only the text changes,
        // leaving the icon and colours as they were.
        when (level) {
            in 100 downTo 76 -> {
                binding.ivBattery.setImageDrawable(resources.getDrawable(R.drawable.battery_full_alt))
                binding.ivBattery.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
                binding.batteryLevelText.setTextColor(resources.getColor(R.color.white))
            }

            in 75 downTo 50 -> {
                binding.ivBattery.setImageDrawable(resources.getDrawable(R.drawable.battery_horiz_075))
                binding.ivBattery.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
                binding.batteryLevelText.setTextColor(resources.getColor(R.color.white))
            }

            in 49 downTo 10 -> {
                binding.ivBattery.setImageDrawable(resources.getDrawable(R.drawable.battery_horiz_050))
                binding.ivBattery.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
                binding.batteryLevelText.setTextColor(resources.getColor(R.color.white))
            }

            in 10 downTo 0 -> {
                // Only this low band tints the icon and the text red.
                binding.ivBattery.setImageDrawable(resources.getDrawable(R.drawable.battery_low))
                binding.ivBattery.backgroundTintList = ContextCompat.getColorStateList(context, R.color.red)
                binding.batteryLevelText.setTextColor(resources.getColor(R.color.red))
            }

        }
    }
}
