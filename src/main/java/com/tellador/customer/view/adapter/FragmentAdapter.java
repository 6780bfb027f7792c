package com.tellador.customer.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    @Override
    public int getCount() {
        // fragments is never assigned in this class, so getCount needs it set first or it throws.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    protected FragmentAdapter() {
        // The superclass is given a null FragmentManager.
        super(null);
    }
}
