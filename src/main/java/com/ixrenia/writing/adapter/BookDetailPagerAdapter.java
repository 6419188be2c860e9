/*
 * Gives a FragmentPagerAdapter a list of fragments built by the caller, and the pager shows as
 * many pages as that list holds. getItem maps positions 0 and 1 to the first two list entries and
 * returns null for any other position.
 */
package com.ixrenia.writing.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixrenia.common.fragment.BaseFragment;

import java.util.List;

public class BookDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * Only the reference is kept, so getCount always reports the caller's list size at the moment
     * it is asked.
     */
    private List<BaseFragment> fragments;

    public BookDetailPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return fragments.get(0);
            case 1:
                return fragments.get(1);
            default:
                break;
        }

        return null;
    }


}
