/*
 * Represents one property from JSON. It holds the name, address parts, city, zip code, status,
 * year built, unit style, type name, value, lot size, square feet, description, room count and
 * image URLs. It is Parcelable, both alone and element by element inside PropertyList.
 * writeToParcel and the Parcel constructor walk the fields in the same fixed order, which differs
 * from the declaration order, so any added field must go in the same position in both.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyListItems implements Parcelable {

    @Expose
    @SerializedName("psYearBuilt")
    private Integer psYearBuilt;
    @Expose
    @SerializedName("psName")
    private String psName;
    @Expose
    @SerializedName("psCity")
    private String psCity;
    @Expose
    @SerializedName("psStName")
    private String psStName;
    @Expose
    @SerializedName("psDesc")
    private String psDesc;
    @Expose
    @SerializedName("psSquareFeet")
    private Integer psSquareFeet;
    @Expose
    @SerializedName("ptName")
    private String ptName;
    /**
     * Held as a String, so a zip such as 01234 sent as a JSON string keeps its leading zero.
     */
    @Expose
    @SerializedName("psZipCode")
    private String psZipCode;
    @Expose
    @SerializedName("psValue")
    private Integer psValue;
    @Expose
    @SerializedName("psLotSize")
    private Integer psLotSize;
    @Expose
    @SerializedName("psId")
    private Integer psId;
    @Expose
    @SerializedName("psUnitStyle")
    private Integer psUnitStyle;
    @Expose
    @SerializedName("psAddress2")
    private String psAddress2;
    @Expose
    @SerializedName("psStatus")
    private Integer psStatus;
    @Expose
    @SerializedName("psAddress1")
    private String psAddress1;
    @Expose
    @SerializedName("rmCnt")
    private Integer rmCnt;
    @Expose
    @SerializedName("imageUrl")
    private List<String> imageUrl = null;
    /**
     * PropertyList's createTypedArrayList uses this CREATOR for each list element, and the
     * framework uses it for single instances.
     */
    public final static Parcelable.Creator<PropertyListItems> CREATOR = new Creator<PropertyListItems>() {


        @Override
        public PropertyListItems createFromParcel(Parcel in) {
            return new PropertyListItems(in);
        }

        @Override
        public PropertyListItems[] newArray(int size) {
            return (new PropertyListItems[size]);
        }

    };

    /**
     * The read order is psId, psName, psAddress1, psAddress2, psCity, psStName, psZipCode,
     * psStatus, psYearBuilt, psUnitStyle, ptName, psValue, psLotSize, psSquareFeet, psDesc, rmCnt,
     * imageUrl. For example, swapping psStatus and psYearBuilt here alone would turn a written
     * status 1 and year 1998 into status 1998 and year 1.
     */
    protected PropertyListItems(Parcel in) {
        this.psId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.psName = in.readString();
        this.psAddress1 = in.readString();
        this.psAddress2 = in.readString();
        this.psCity = in.readString();
        this.psStName = in.readString();
        this.psZipCode = in.readString();
        this.psStatus = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.psYearBuilt = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.psUnitStyle = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.ptName = in.readString();
        this.psValue = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.psLotSize = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.psSquareFeet = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.psDesc = in.readString();
        this.rmCnt = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.imageUrl = in.createStringArrayList();
    }

    public PropertyListItems() {
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getPsAddress1() {
        return psAddress1;
    }

    public String getPsAddress2() {
        return psAddress2;
    }

    public String getPsCity() {
        return psCity;
    }

    public String getPsDesc() {
        return psDesc;
    }

    public Integer getPsId() {
        return psId;
    }

    public Integer getPsLotSize() {
        return psLotSize;
    }

    public String getPsName() {
        return psName;
    }

    public Integer getPsSquareFeet() {
        return psSquareFeet;
    }

    public String getPsStName() {
        return psStName;
    }

    public Integer getPsStatus() {
        return psStatus;
    }

    /**
     * Returns the Integer psUnitStyle typed as Object, so callers must cast it or call toString to
     * use it.
     */
    public Object getPsUnitStyle() {
        return psUnitStyle;
    }

    public Integer getPsValue() {
        return psValue;
    }

    public Integer getPsYearBuilt() {
        return psYearBuilt;
    }

    public String getPsZipCode() {
        return psZipCode;
    }

    public String getPtName() {
        return ptName;
    }

    public Integer getRmCnt() {
        return rmCnt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each numeric field goes through writeValue rather than writeInt, so a null Integer is
     * written and read back as null instead of throwing on unboxing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(psId);
        dest.writeString(psName);
        dest.writeString(psAddress1);
        dest.writeString(psAddress2);
        dest.writeString(psCity);
        dest.writeString(psStName);
        dest.writeString(psZipCode);
        dest.writeValue(psStatus);
        dest.writeValue(psYearBuilt);
        dest.writeValue(psUnitStyle);
        dest.writeString(ptName);
        dest.writeValue(psValue);
        dest.writeValue(psLotSize);
        dest.writeValue(psSquareFeet);
        dest.writeString(psDesc);
        dest.writeValue(rmCnt);
        dest.writeStringList(imageUrl);
    }
}
