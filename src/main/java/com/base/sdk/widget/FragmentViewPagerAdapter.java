/*
 * Supplies a ViewPager with fragments and titles held in two parallel lists, where index i of each
 * list belongs to the same page. The mutators change the lists and then call notifyDataSetChanged.
 * Because getItemPosition answers POSITION_NONE, each such call makes the pager re-place every
 * page. destroyItem works with delItem through the destoryFragment field, so the state adapter
 * tears down only fragments that moved or were removed.
 */
package com.base.sdk.widget;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Parallel to mTitles; both lists must stay the same length or getItem and getPageTitle can go
     * out of range.
     */
    List<Fragment> fragments;
    List<String> mTitles;
    /**
     * Set by delItem and cleared by destroyItem once that fragment has been torn down.
     */
    private Fragment destoryFragment;

    public FragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList();
        mTitles = new ArrayList();
        destoryFragment = null;
    }

    public void addItem(Fragment fragment, String strTitle) {
        fragments.add(fragment);
        mTitles.add(strTitle);
        notifyDataSetChanged();
    }

    public void delItem(Fragment item) {
        int i = -1;
        int j;
        // The loop does not stop at a match, so i ends at the last index equal to item; -1 means
        // not found and nothing changes.
        for (j = 0; j < fragments.size(); j++) {
            if (fragments.get(j).equals(item))
                i = j;
        }
        if (i < 0) {
            return;
        }

        destoryFragment = item;
        if (mTitles.size() > i) {
            mTitles.remove(i);
        }
        if (fragments.size() > i) {
            fragments.remove(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Skipping super leaves a fragment that still sits at its own index alive. Example: after
        // swapItems(0, 1), fragment A is at index 1, so destroyItem(container, 0, A) sees indexOf
        // 1 != 0 and A is destroyed.
        if (fragments.indexOf(object) != position || null != destoryFragment && destoryFragment.equals(object)) {
            super.destroyItem(container, position, object);
            destoryFragment = null;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public void modifyTitle(int position, String title) {
        mTitles.set(position, title);
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's lists themselves, so later edits to those lists reach this adapter
     * without any notifyDataSetChanged call.
     */
    public void setItems(List<Fragment> list, ArrayList<String> strTitles) {
        fragments = list;
        mTitles = strTitles;
        notifyDataSetChanged();
    }

    public void setItems(List<Fragment> list, List<String> strTitles) {
        fragments = list;
        mTitles = strTitles;
        notifyDataSetChanged();
    }

    /**
     * Both lists are swapped with the same indices to keep them parallel; an index outside either
     * list throws.
     */
    public void swapItems(int fromPosition, int toPosition) {
        Collections.swap(mTitles, fromPosition, toPosition);
        Collections.swap(fragments, fromPosition, toPosition);
        notifyDataSetChanged();
    }
}
