/*
 * Shows installed apps in a RecyclerView as rows of name, icon and checkbox, and keeps each row's
 * checkbox state in the matching list item. onBindViewHolder copies an item's fields into the row.
 * The listener set once in each holder's init writes checkbox changes back to isSelected on the
 * item at the holder's current position. The caller's list therefore holds the selection state.
 */
package com.brirovio.share.wearable.impact.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.share.databinding.InstalledAppsItemBinding
import com.brirovio.share.wearable.impact.model.InstalledAppsData

/**
 * Stores the caller's list itself, not a copy, so isSelected changes made here show up in it.
 */
class InstalledAppsAdapter(val installedAppsList: ArrayList<InstalledAppsData>): RecyclerView.Adapter<InstalledAppsAdapter.InstalledAppsViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InstalledAppsViewHolder {
        val viewBinding = InstalledAppsItemBinding.inflate(LayoutInflater.from(parent.context), parent,  false)
        return InstalledAppsViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: InstalledAppsViewHolder, position: Int) {
        val installedAppData = installedAppsList[position]
        holder.binding.tvAppName.text = installedAppData.appName
        holder.binding.ivAppIcon.setImageDrawable(installedAppData.iconDrawable)
        // Assigning isChecked can fire the listener set in init, which stores the value it
        // receives; here that value is this item's own isSelected.
        holder.binding.cbSelected.isChecked = installedAppData.isSelected
    }

    override fun getItemCount(): Int {
        return installedAppsList.size
    }

    inner class InstalledAppsViewHolder(val binding: InstalledAppsItemBinding): RecyclerView.ViewHolder(binding.root){

        /**
         * The listener is attached once per holder rather than on every bind, so it looks up its
         * item by position when the box changes.
         */
        init {
            binding.cbSelected.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // NO_POSITION means the holder has no current item, for example while its row
                    // is being removed, and indexing the list with it would throw.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION){
                        installedAppsList[bindingAdapterPosition].isSelected = isChecked
                    }
                }

            })
        }
    }
}
