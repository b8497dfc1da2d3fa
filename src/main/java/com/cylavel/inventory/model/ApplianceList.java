/*
 * Gson-mapped list of ApplianceListItems with a Boolean status, also Parcelable so the whole list
 * can be passed between Android components. writeToParcel writes status and then roomItems, and
 * the Parcel constructor reads them back in that order.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApplianceList implements Parcelable {

    @Expose
    @SerializedName("roomItems")
    private List<ApplianceListItems> roomItems = null;

    @Expose
    @SerializedName("status")
    private Boolean status;

    public ApplianceList() {
    }

    protected ApplianceList(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // A fresh list is created before readList fills it. A roomItems written as null therefore
        // comes back as an empty list, not null.
        roomItems = new ArrayList<ApplianceListItems>();
        // readList reads each element by its written type, using the ApplianceListItems class
        // loader to locate that class and its CREATOR.
        in.readList(roomItems, ApplianceListItems.class.getClassLoader());
    }

    public static final Creator<ApplianceList> CREATOR = new Creator<ApplianceList>() {
        @Override
        public ApplianceList createFromParcel(Parcel in) {
            return new ApplianceList(in);
        }

        @Override
        public ApplianceList[] newArray(int size) {
            return new ApplianceList[size];
        }
    };

    public List<ApplianceListItems> getRoomItems() {
        return roomItems;
    }

    public Boolean getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(status);
        parcel.writeList(roomItems);
    }
}
