/*
 * Feeds a ViewPager2 with one fragment per CauseData, choosing the fragment type from the cause
 * id. setData replaces the whole list and hands out fresh ids, which getItemId and containsItem
 * report to FragmentStateAdapter.
 */
package com.brirovio.share.home.homescreen;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brirovio.share.core.cause.model.CauseData;
import com.brirovio.share.home.homescreen.superCardFragment.SuperCardFragment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CausePageAdapter extends FragmentStateAdapter {
  private ArrayList<CauseData> mData = new ArrayList<>();
  /**
   * Kept parallel to mData, so mItemIds.get(i) is the id of mData.get(i). Ids are never reused
   * because mNextItemId only grows.
   */
  private final ArrayList<Long> mItemIds = new ArrayList<>();
  private long mNextItemId = 0L;

  public CausePageAdapter(FragmentManager fm, Lifecycle lifecycle) {
    super(fm, lifecycle);
  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    Timber.v("getItem #%d", position);
    CauseData causeItem = mData.get(position);
    long causeId = causeItem.getId();
    Fragment fragment;
    // Id -1 marks the SMC card, id -2 marks the super card
    if (causeId == -1L) {
      fragment = SMCSwipeFragment.getInstance();
    } else if (causeId == -2L) {
      fragment = SuperCardFragment.newInstance(causeItem.getCategoryId());
    } else {
      fragment = CauseSwipeFragment.getInstance(causeItem, position);
    }
    return fragment;
  }

  public void setData(List<CauseData> causeData) {
    Timber.v("setData");
    mData.clear();
    mData.addAll(causeData);
    // Every call issues new ids, even for unchanged causes. For example, two calls with three
    // items give ids 0–2 and then 3–5, so containsItem(0) becomes false and fragments are rebuilt
    // rather than matched by position.
    mItemIds.clear();
    for (int i = 0; i < mData.size(); i++) {
      mItemIds.add(mNextItemId++);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  @Override
  public long getItemId(int position) {
    return mItemIds.get(position);
  }

  @Override
  public boolean containsItem(long itemId) {
    return mItemIds.contains(itemId);
  }
}
