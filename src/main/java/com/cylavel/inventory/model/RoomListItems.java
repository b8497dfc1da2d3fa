/*
 * Describes one room as Gson reads it from JSON, including a Double rmSquareFeet, an Integer
 * itemCount and a list of imageUrl strings, and lets it pass through a Parcel, either alone or
 * inside RoomList. The Parcel constructor reads the eight fields in the exact order writeToParcel
 * writes them. It uses readValue for the boxed numbers, readString for the Strings, and a
 * string-list read for imageUrl.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomListItems implements Parcelable
{


    @SerializedName("rmId")
    @Expose
    private Integer rmId;
    @SerializedName("rmPsId")
    @Expose
    private Integer rmPsId;
    @SerializedName("rmName")
    @Expose
    private String rmName;
    @SerializedName("rmSquareFeet")
    @Expose
    private Double rmSquareFeet;
    @SerializedName("rtName")
    @Expose
    private String rtName;
    @SerializedName("rmDesc")
    @Expose
    private String rmDesc;
    @SerializedName("itemCount")
    @Expose
    private Integer itemCount;
    @SerializedName("imageUrl")
    @Expose
    private List<String> imageUrl = null;


    public Integer getRmId() {
        return rmId;
    }

    public Integer getRmPsId() {
        return rmPsId;
    }

    public String getRmName() {
        return rmName;
    }

    public Double getRmSquareFeet() {
        return rmSquareFeet;
    }

    public String getRtName() {
        return rtName;
    }

    public String getRmDesc() {
        return rmDesc;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    /**
     * RoomList passes this CREATOR to createTypedArrayList, so each list element is rebuilt
     * through the Parcel constructor below.
     */
    public final static Parcelable.Creator<RoomListItems> CREATOR = new Creator<RoomListItems>() {

        public RoomListItems createFromParcel(Parcel in) {
            return new RoomListItems(in);
        }

        public RoomListItems[] newArray(int size) {
            return (new RoomListItems[size]);
        }

    }
            ;

    protected RoomListItems(Parcel in) {
        this.rmId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.rmPsId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.rmName = in.readString();
        // Reading with the Double class loader matches writeValue on a Double, so a null
        // rmSquareFeet stays null and a value such as 12.5 comes back unchanged.
        this.rmSquareFeet = ((Double) in.readValue((Double.class.getClassLoader())));
        this.rtName = in.readString();
        this.rmDesc = in.readString();
        this.itemCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // createStringArrayList pairs with writeStringList: a null imageUrl is written as a null
        // marker and read back as null, while an empty list comes back empty.
        this.imageUrl = in.createStringArrayList();
    }

    public RoomListItems() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rmId);
        dest.writeValue(rmPsId);
        dest.writeString(rmName);
        dest.writeValue(rmSquareFeet);
        dest.writeString(rtName);
        dest.writeString(rmDesc);
        dest.writeValue(itemCount);
        dest.writeStringList(imageUrl);
    }
}
