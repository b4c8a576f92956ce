/*
 * A Fragment that keeps a stack of child pages in mFragments and shows them in a FrameLayout it
 * creates. build replaces the stack with one new instance of the given class, and onCreateView
 * adds that root to the child fragment manager if it is not added yet. goForword hides the top
 * page and adds a new one. goBack removes the top page and shows the one below. firstLoadData and
 * closePageFragment reach only the top page, and only when it is a BaseFirstFragment.
 */
package com.base.sdk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the float menu's pager: a stack of child pages, the root made by {@link #build},
 * more pushed by {@link #goForword} and popped by {@link #goBack}.
 */
public abstract class BaseHViewPagerFragment extends Fragment {

    public List<Fragment> mFragments = new ArrayList<>();
    private int mContainerId = View.NO_ID;

    /** Called by the host before the fragment is attached: build the root page here. */
    public abstract void initFragment();

    protected void build(Class<? extends Fragment> cls, Bundle args) {
        try {
            Fragment fragment = cls.newInstance();
            fragment.setArguments(args);
            mFragments.clear();
            mFragments.add(fragment);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The id is generated once and kept, so a recreated view gets the same container id that
        // the pages already added refer to.
        if (mContainerId == View.NO_ID) {
            mContainerId = View.generateViewId();
        }
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(mContainerId);
        if (!mFragments.isEmpty() && !mFragments.get(0).isAdded()) {
            getChildFragmentManager().beginTransaction().add(mContainerId, mFragments.get(0)).commit();
        }
        return layout;
    }

    public void goForword(Fragment fragment) {
        Fragment top = mFragments.get(mFragments.size() - 1);
        mFragments.add(fragment);
        // The top page is read before the new one is added. This needs a non-empty stack (build
        // must have run) and a created view so mContainerId is set. On an empty stack, get(-1)
        // throws.
        getChildFragmentManager().beginTransaction().hide(top).add(mContainerId, fragment).commitNow();
        fragment.setUserVisibleHint(true); // pages that load on becoming visible
    }

    public void goBack() {
        // The root page is never popped: with one page or none, goBack does nothing.
        if (mFragments.size() < 2) {
            return;
        }
        Fragment top = mFragments.remove(mFragments.size() - 1);
        Fragment below = mFragments.get(mFragments.size() - 1);
        getChildFragmentManager().beginTransaction().remove(top).show(below).commitNow();
        below.setUserVisibleHint(true);
    }

    public void firstLoadData() {
        Fragment top = mFragments.isEmpty() ? null : mFragments.get(mFragments.size() - 1);
        if (top instanceof BaseFirstFragment) {
            ((BaseFirstFragment) top).firstLoadData();
        }
    }

    public void closePageFragment() {
        Fragment top = mFragments.isEmpty() ? null : mFragments.get(mFragments.size() - 1);
        if (top instanceof BaseFirstFragment) {
            ((BaseFirstFragment) top).closePageFragment();
        }
    }
}
