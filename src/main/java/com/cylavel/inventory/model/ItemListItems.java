/*
 * Represents one item row from a JSON list: id, name, type name, unit value, quantity, total value
 * and image URLs. It is Parcelable so it can be passed between Android components. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, because a Parcel carries no
 * field names.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemListItems implements Parcelable {

    @Expose
    @SerializedName("imageUrl")
    private List<String> imageUrl = null;
    @Expose
    @SerializedName("aId")
    private Integer aId;
    @Expose
    @SerializedName("aName")
    private String aName;
    @Expose
    @SerializedName("atyName")
    private String atyName;
    @Expose
    @SerializedName("aUnitVal")
    private Double aUnitVal;
    @Expose
    @SerializedName("aQuantity")
    private Integer aQuantity;
    @Expose
    @SerializedName("aTotalVal")
    private Double aTotalVal;

    /**
     * Android looks up CREATOR by reflection to rebuild instances from a Parcel, so it must stay
     * public static and keep this name. newArray returns an array of nulls.
     */
    public final static Parcelable.Creator<ItemListItems> CREATOR = new Creator<ItemListItems>() {


        @Override
        public ItemListItems createFromParcel(Parcel in) {
            return new ItemListItems(in);
        }

        @Override
        public ItemListItems[] newArray(int size) {
            return (new ItemListItems[size]);
        }

    };

    /**
     * Reads in the exact order writeToParcel writes: aId, aName, atyName, aUnitVal, aQuantity,
     * aTotalVal, imageUrl. readValue is used for the boxed numbers, so a null written by
     * writeValue comes back as null.
     */
    protected ItemListItems(Parcel in) {
        this.aId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.aName = in.readString();
        this.atyName = in.readString();
        this.aUnitVal = ((Double) in.readValue((Double.class.getClassLoader())));
        this.aQuantity = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.aTotalVal = ((Double) in.readValue((Double.class.getClassLoader())));
        // Returns null when a null list was written, so an absent imageUrl stays absent after the
        // round trip.
        this.imageUrl = in.createStringArrayList();
    }

    public ItemListItems() {
    }

    public String getAtyName() {
        return atyName;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public Integer getaId() {
        return aId;
    }

    public String getaName() {
        return aName;
    }

    public Integer getaQuantity() {
        return aQuantity;
    }

    public Double getaTotalVal() {
        return aTotalVal;
    }

    public Double getaUnitVal() {
        return aUnitVal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(aId);
        dest.writeString(aName);
        dest.writeString(atyName);
        dest.writeValue(aUnitVal);
        dest.writeValue(aQuantity);
        dest.writeValue(aTotalVal);
        dest.writeStringList(imageUrl);
    }
}
