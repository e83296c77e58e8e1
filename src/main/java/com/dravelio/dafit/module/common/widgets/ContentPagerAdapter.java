/*
 * Pager adapter over a replaceable list of fragments: setFragments swaps the list and notifies the
 * pager, and position i returns the i-th fragment.
 */
package com.dravelio.dafit.module.common.widgets;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the given fragments, in order.
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public ContentPagerAdapter(FragmentManager fragmentManager) {
        // Only the visible page is resumed; the other pages are held at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<Fragment> fragments) {
        // The list is kept by reference, so later changes the caller makes to it are seen by
        // getItem and getCount.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
