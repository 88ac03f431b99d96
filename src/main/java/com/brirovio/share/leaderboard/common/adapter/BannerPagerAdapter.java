/*
 * Leaves view creation to subclasses and takes its item count from getNumPages. The base
 * onBindViewHolder stores the page index in the holder's position field, so a subclass that calls
 * super can read that index while it fills the page.
 */
package com.brirovio.share.leaderboard.common.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages of the banner over a leaderboard: a subclass says how many pages there are and makes and
 * fills each page's holder.
 */
public abstract class BannerPagerAdapter extends RecyclerView.Adapter<BannerPagerAdapter.BannerViewHolder> {

    public abstract int getNumPages();

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return getNumPages();
    }

    /** One page of the banner. */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        protected int position;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
