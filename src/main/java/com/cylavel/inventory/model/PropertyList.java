/*
 * Wraps the property list response: the PropertyListItems under the lists key, a status flag, and
 * the isForceUpdate and appVersion values. It is Parcelable and writes the three scalars first and
 * the list last, so the whole response can be handed between Android components.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyList implements Parcelable {

    /**
     * The Java name differs from the JSON key lists. Renaming the field does not change the
     * binding; only SerializedName does.
     */
    @Expose
    @SerializedName("lists")
    private List<PropertyListItems> list = null;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("isForceUpdate")
    private Boolean isForceUpdate;
    @Expose
    @SerializedName("appVersion")
    private Integer appVersion;
    public final static Parcelable.Creator<PropertyList> CREATOR = new Creator<PropertyList>() {


        @Override
        public PropertyList createFromParcel(Parcel in) {
            return new PropertyList(in);
        }

        @Override
        public PropertyList[] newArray(int size) {
            return (new PropertyList[size]);
        }

    };

    protected PropertyList(Parcel in) {
        this.status = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isForceUpdate = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.appVersion = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // Rebuilds each element through PropertyListItems.CREATOR, so that class's read and write
        // orders must also agree. A null list written by writeTypedList comes back as null.
        this.list = in.createTypedArrayList(PropertyListItems.CREATOR);
    }

    public PropertyList() {
    }

    public Integer getAppVersion() {
        return appVersion;
    }

    public Boolean getForceUpdate() {
        return isForceUpdate;
    }

    public List<PropertyListItems> getList() {
        return list;
    }

    public Boolean getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(isForceUpdate);
        dest.writeValue(appVersion);
        dest.writeTypedList(list);
    }
}
