/*
 * Holds a blank row layout in the post list, with no data binding or click handling of its own.
 */
package com.brirovio.share.teams.adapter.postListViewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.databinding.RvBlankViewBinding;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(RvBlankViewBinding binding) {
        super(binding.getRoot());
    }
}
