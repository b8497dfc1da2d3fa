/*
 * Represents one maintenance entry from JSON: ids, cost, name, start text, item id and name, and
 * an image URL. It is Parcelable so it can be passed between Android components. Fields go to and
 * from a Parcel in an order that differs from their declaration order, starting with wouId, so the
 * two Parcel methods must be changed together.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaintenanceListItems implements Parcelable {

    @Expose
    @SerializedName("wouWoId")
    private Integer wouWoId;
    @Expose
    @SerializedName("woCost")
    private Integer woCost;
    @Expose
    @SerializedName("woSName")
    private String woSName;
    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @Expose
    @SerializedName("woSStart")
    private String woSStart;
    @Expose
    @SerializedName("aId")
    private Integer aId;
    @Expose
    @SerializedName("aName")
    private String aName;
    @Expose
    @SerializedName("wouId")
    private Integer wouId;
    @Expose
    @SerializedName("sId")
    private Integer sId;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Android requires a public static CREATOR to unparcel this type. newArray returns an array of
     * nulls for the framework to fill.
     */
    public final static Parcelable.Creator<MaintenanceListItems> CREATOR = new Creator<MaintenanceListItems>() {


        @Override
        public MaintenanceListItems createFromParcel(Parcel in) {
            return new MaintenanceListItems(in);
        }

        @Override
        public MaintenanceListItems[] newArray(int size) {
            return (new MaintenanceListItems[size]);
        }

    };

    /**
     * Reads wouId, wouWoId, woCost, woSName, woSStart, aId, aName, sId and imageUrl in that order,
     * matching writeToParcel. Reading any field out of turn would shift every later value into the
     * wrong field or fail the cast.
     */
    protected MaintenanceListItems(Parcel in) {

        this.wouId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.wouWoId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.woCost = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.woSName = in.readString();
        this.woSStart = in.readString();
        this.aId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.aName = in.readString();
        this.sId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.imageUrl = in.readString();
    }

    public MaintenanceListItems() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getWoCost() {
        return woCost;
    }

    public String getWoSName() {
        return woSName;
    }

    public String getWoSStart() {
        return woSStart;
    }

    public Integer getWouId() {
        return wouId;
    }

    public Integer getWouWoId() {
        return wouWoId;
    }

    public Integer getaId() {
        return aId;
    }

    public String getaName() {
        return aName;
    }

    public Integer getsId() {
        return sId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each boxed number with its type and allows null, and writeString also
     * accepts null, so entries with missing JSON fields still round-trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(wouId);
        dest.writeValue(wouWoId);
        dest.writeValue(woCost);
        dest.writeString(woSName);
        dest.writeString(woSStart);
        dest.writeValue(aId);
        dest.writeString(aName);
        dest.writeValue(sId);
        dest.writeString(imageUrl);
    }
}
