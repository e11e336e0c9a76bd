/*
 * Supplies a ViewPager2 with the fragments in a list the caller passes in, where each page
 * position is the index into that list.
 */
package com.dralenix.zxg.xhsy.ui.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class HomeVp2FragmentAdapter extends FragmentStateAdapter {

    private List<Fragment> fgLists;

    public HomeVp2FragmentAdapter(FragmentActivity fragmentActivity,List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fgLists=fragmentList;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the caller's existing fragment at this index instead of building a new one.
        return fgLists.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages.
        return fgLists==null?0:fgLists.size();
    }
}
