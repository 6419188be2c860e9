/*
 * Builds the main screen's pager pages. The constructor creates IndexFragment, ToolsFragment and
 * PersonFragment in that order, and getCount reports the list size, 3. getItem returns the
 * fragment stored at the requested position, and null for positions outside the switch.
 */
package com.ixrenia.writing.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixrenia.common.fragment.BaseFragment;
import com.ixrenia.writing.fragment.IndexFragment;
import com.ixrenia.writing.fragment.PersonFragment;
import com.ixrenia.writing.fragment.ToolsFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments = new ArrayList<>();

    /**
     * The fragments are created once, here, and getItem hands back these same instances. Their
     * order here sets the page order: 0 index, 1 tools, 2 person.
     */
    public MainFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
        this.fragments.add(new IndexFragment());
        this.fragments.add(new ToolsFragment());
        this.fragments.add(new PersonFragment());
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return this.fragments.get(0);
            case 1:
                return this.fragments.get(1);
            case 2:
                return this.fragments.get(2);
            case 3:
                return this.fragments.get(3);
            default:
                break;
        }
        return null;
    }


}
