/*
 * Supplies the top-level pager pages, properties at position 0 and reports at position 1, each as
 * a fresh fragment, with the page count set by the caller.
 */
package com.cylavel.inventory.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cylavel.inventory.fragment.PropertiesFragment;
import com.cylavel.inventory.fragment.ReportsFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private int pageCount;

    public MainPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 produce a fragment; any other position gets null.
        switch (position) {
            case 0:
                return new PropertiesFragment();
            case 1:
                return new ReportsFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every position other than 0 is titled Reports.
        return position == 0 ? "Properties" : "Reports";
    }
}
