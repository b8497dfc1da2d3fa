/*
 * Supplies the pages for a single property: rooms, documents, maintenance and reports at positions
 * 0 to 3. Every page fragment is created fresh and gets the same property object in its arguments
 * under one shared key, so each fragment reads it back from there. The page count comes from the
 * caller, while titles come from a fixed four-entry array.
 */
package com.cylavel.inventory.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cylavel.inventory.fragment.DocumentFragment;
import com.cylavel.inventory.fragment.MaintenanceFragment;
import com.cylavel.inventory.fragment.PropertyReportFragment;
import com.cylavel.inventory.fragment.RoomsFragment;
import com.cylavel.inventory.model.PropertyListItems;

public class PropertyPagerAdapter extends FragmentStatePagerAdapter {
    private int pageCount;
    private PropertyListItems property;

    /**
     * Titles are indexed by position and must stay in the same order as the cases in getItem.
     */
    private String[] titles = new String[]{"Rooms", "Documents", "Maintenance", "Reports"};

    public PropertyPagerAdapter(FragmentManager fm, int pageCount, PropertyListItems property) {
        super(fm);
        // getCount reports pageCount as given, whatever the number of cases and titles.
        this.pageCount = pageCount;
        this.property = property;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                RoomsFragment mRoomsFragment = new RoomsFragment();
                Bundle mRoomsBundle = new Bundle();
                // Each case builds its own Bundle, but the key is the same for all four fragments.
                mRoomsBundle.putParcelable("EXTRA_PROPERTY_ITEM", property);
                mRoomsFragment.setArguments(mRoomsBundle);
                return mRoomsFragment;
            case 1:
                DocumentFragment mDocsFragment = new DocumentFragment();
                Bundle mDocsBundle = new Bundle();
                mDocsBundle.putParcelable("EXTRA_PROPERTY_ITEM", property);
                mDocsFragment.setArguments(mDocsBundle);
                return mDocsFragment;
            case 2:
                MaintenanceFragment mMaintenanceFragment = new MaintenanceFragment();
                Bundle mMaintenanceBundle = new Bundle();
                mMaintenanceBundle.putParcelable("EXTRA_PROPERTY_ITEM", property);
                mMaintenanceFragment.setArguments(mMaintenanceBundle);
                return mMaintenanceFragment;
            case 3:
                PropertyReportFragment mReportFragment = new PropertyReportFragment();
                Bundle mReportBundle = new Bundle();
                mReportBundle.putParcelable("EXTRA_PROPERTY_ITEM", property);
                mReportFragment.setArguments(mReportBundle);
                return mReportFragment;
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
        // Indexing the array directly means a position of 4 or more throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
