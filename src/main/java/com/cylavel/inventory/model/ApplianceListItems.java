/*
 * Summary row holding aName, atyName, aUnitVal and imageUrl. Gson maps it from JSON, and it is
 * Parcelable, so ApplianceList can parcel it element by element. The Parcel constructor reads the
 * four fields in the same order writeToParcel writes them, so the two must change together.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplianceListItems implements Parcelable{

    @Expose
    @SerializedName("aName")
    private String aName;
    @Expose
    @SerializedName("atyName")
    private String atyName;
    /**
     * aUnitVal is an Integer in this class, so it is written with writeValue and read back with an
     * Integer cast. A null value comes back as null.
     */
    @Expose
    @SerializedName("aUnitVal")
    private Integer aUnitVal;
    @Expose
    @SerializedName("imageUrl")
    private List<String> imageUrl = null;

    public ApplianceListItems() {
    }

    protected ApplianceListItems(Parcel in) {
        aName = in.readString();
        atyName = in.readString();
        aUnitVal = (Integer) in.readValue(Integer.class.getClassLoader());
        // Pairs with writeStringList in writeToParcel, so a null imageUrl is still null after
        // unparcelling.
        imageUrl = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ApplianceListItems> CREATOR = new Parcelable.Creator<ApplianceListItems>() {
        @Override
        public ApplianceListItems createFromParcel(Parcel source) {
            return new ApplianceListItems(source);
        }

        @Override
        public ApplianceListItems[] newArray(int size) {
            return new ApplianceListItems[size];
        }
    };

    public String getAtyName() {
        return atyName;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getaName() {
        return aName;
    }

    public Integer getaUnitVal() {
        return aUnitVal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aName);
        dest.writeString(atyName);
        dest.writeValue(aUnitVal);
        dest.writeStringList(imageUrl);
    }
}
