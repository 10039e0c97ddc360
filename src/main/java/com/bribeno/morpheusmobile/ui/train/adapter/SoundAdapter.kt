/*
 * Lists alert sounds, each with a radio-button image that shows whether its model is selected, and
 * reports taps through the onItemClick callback. The caller changes the selection by passing a new
 * list to updateItems, which redraws every row.
 */
package com.bribeno.morpheusmobile.ui.train.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.ItemAlertSoundBinding
import com.bribeno.morpheusmobile.ui.train.SoundModel

/**
 * dataSet is replaced as a whole by updateItems, never edited here.
 */
class SoundAdapter(private var dataSet: ArrayList<SoundModel>) :RecyclerView.Adapter<SoundAdapter.ViewHolder>() {
    var onItemClick : ((SoundModel) -> Unit) ?= null
    inner class ViewHolder(val binding: ItemAlertSoundBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder and reads dataSet at adapterPosition only at tap
            // time, so it follows rebinding and list replacement.
            binding.mCustomView.setOnClickListener {
                onItemClick?.invoke(dataSet[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemAlertSoundBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val model = dataSet[position]
        viewHolder.binding.tvSoundName.text = model.title
        if (model.selected) {
            viewHolder.binding.btnPlay.setImageResource(R.drawable.selected_radio_button)
        } else {
            viewHolder.binding.btnPlay.setImageResource(R.drawable.regular_radio_button)
        }
    }

    override fun getItemCount() = dataSet.size

    /**
     * Keeps the given list by reference and redraws everything, since rows cannot be matched
     * between the old and new lists.
     */
    fun updateItems(alSoundName : ArrayList<SoundModel>) {
        dataSet = alSoundName
        notifyDataSetChanged()
    }
}
