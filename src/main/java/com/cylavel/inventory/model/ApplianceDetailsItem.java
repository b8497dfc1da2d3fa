/*
 * Appliance record that Gson fills from the JSON keys named in @SerializedName, and that Android
 * can pass between components as a Parcelable. writeToParcel writes all twenty-seven fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. Adding, removing or
 * reordering a field must change both places together, or every later field is misread. The class
 * has no setters; within it, fields are assigned only in the Parcel constructor, and the getters
 * return them as stored.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplianceDetailsItem implements Parcelable {

    @Expose
    @SerializedName("aId")
    private Integer aId;
    @Expose
    @SerializedName("aQuantity")
    private Integer aQuantity;
    @Expose
    @SerializedName("aUnitVal")
    private Double aUnitVal;
    @Expose
    @SerializedName("aTotalVal")
    private Double aTotalVal;
    @Expose
    @SerializedName("aName")
    private String aName;
    @Expose
    @SerializedName("aModel")
    private String aModel;
    @Expose
    @SerializedName("aSerialNo")
    private String aSerialNo;
    @Expose
    @SerializedName("aSize")
    private String aSize;
    @Expose
    @SerializedName("aPurchDate")
    private String aPurchDate;
    @Expose
    @SerializedName("aPurchLoc")
    private String aPurchLoc;
    @Expose
    @SerializedName("abnId")
    private Integer abnId;
    @Expose
    @SerializedName("abnName")
    private String abnName;
    @Expose
    @SerializedName("acyId")
    private Integer acyId;
    @Expose
    @SerializedName("acyName")
    private String acyName;
    @Expose
    @SerializedName("atyName")
    private String atyName;
    @Expose
    @SerializedName("atyId")
    private Integer atyId;
    @Expose
    @SerializedName("itemCount")
    private Integer itemCount;
    @Expose
    @SerializedName("itemSum")
    private Integer itemSum;
    @Expose
    @SerializedName("aPurchFrom")
    private String aPurchFrom;
    @Expose
    @SerializedName("aNotes")
    private String aNotes;
    @Expose
    @SerializedName("imageUrl")
    private List<String> imageUrl = null;
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("updated")
    private String updated;
    @Expose
    @SerializedName("aAcnId")
    private Integer aAcnId;
    @Expose
    @SerializedName("acnName")
    private String acnName;
    @Expose
    @SerializedName("aWarrDate")
    private String aWarrDate;
    @Expose
    @SerializedName("aWarrPeriod")
    private String aWarrPeriod;

    /**
     * Empty constructor for building an instance outside the parcel path. Every field keeps its
     * default of null until assigned.
     */
    public ApplianceDetailsItem() {
    }

    /**
     * Rebuilds an item from a parcel written by writeToParcel. A Parcel carries no field names,
     * only a position that each read advances, so the reads must follow the write order exactly.
     */
    protected ApplianceDetailsItem(Parcel in) {
        // readValue pairs with writeValue, which stores a type tag before the value, so a null
        // Integer or Double comes back as null. If the data at that position is of another type,
        // as happens after a reordering, the cast throws ClassCastException.
        aId = (Integer) in.readValue(Integer.class.getClassLoader());
        aQuantity = (Integer) in.readValue(Integer.class.getClassLoader());
        aUnitVal = (Double) in.readValue(Double.class.getClassLoader());
        aTotalVal = (Double) in.readValue(Double.class.getClassLoader());
        // readString returns null for a string written as null, so nullable text fields need no
        // extra presence flag.
        aName = in.readString();
        aModel = in.readString();
        aSerialNo = in.readString();
        aSize = in.readString();
        aPurchDate = in.readString();
        aPurchLoc = in.readString();
        abnId = (Integer) in.readValue(Integer.class.getClassLoader());
        abnName = in.readString();
        acyId = (Integer) in.readValue(Integer.class.getClassLoader());
        acyName = in.readString();
        atyName = in.readString();
        atyId = (Integer) in.readValue(Integer.class.getClassLoader());
        itemCount = (Integer) in.readValue(Integer.class.getClassLoader());
        itemSum = (Integer) in.readValue(Integer.class.getClassLoader());
        aPurchFrom = in.readString();
        aNotes = in.readString();
        // Pairs with writeStringList. A list written as null comes back null; otherwise it comes
        // back as a new ArrayList with the same strings in the same order.
        imageUrl = in.createStringArrayList();
        created = in.readString();
        updated = in.readString();
        aAcnId = (Integer) in.readValue(Integer.class.getClassLoader());
        acnName = in.readString();
        aWarrDate = in.readString();
        aWarrPeriod = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor relies on: aId comes first and
        // aWarrPeriod last.
        dest.writeValue(aId);
        dest.writeValue(aQuantity);
        dest.writeValue(aUnitVal);
        dest.writeValue(aTotalVal);
        dest.writeString(aName);
        dest.writeString(aModel);
        dest.writeString(aSerialNo);
        dest.writeString(aSize);
        dest.writeString(aPurchDate);
        dest.writeString(aPurchLoc);
        dest.writeValue(abnId);
        dest.writeString(abnName);
        dest.writeValue(acyId);
        dest.writeString(acyName);
        dest.writeString(atyName);
        dest.writeValue(atyId);
        dest.writeValue(itemCount);
        dest.writeValue(itemSum);
        dest.writeString(aPurchFrom);
        dest.writeString(aNotes);
        dest.writeStringList(imageUrl);
        dest.writeString(created);
        dest.writeString(updated);
        dest.writeValue(aAcnId);
        dest.writeString(acnName);
        dest.writeString(aWarrDate);
        dest.writeString(aWarrPeriod);
    }

    /**
     * Android looks up this public static CREATOR by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<ApplianceDetailsItem> CREATOR = new Parcelable.Creator<ApplianceDetailsItem>() {
        @Override
        public ApplianceDetailsItem createFromParcel(Parcel source) {
            return new ApplianceDetailsItem(source);
        }

        @Override
        public ApplianceDetailsItem[] newArray(int size) {
            return new ApplianceDetailsItem[size];
        }
    };

    public Integer getAbnId() {
        return abnId;
    }

    public String getAbnName() {
        return abnName;
    }

    public String getAcnName() {
        return acnName;
    }

    public Integer getAcyId() {
        return acyId;
    }

    public String getAcyName() {
        return acyName;
    }

    public Integer getAtyId() {
        return atyId;
    }

    public String getAtyName() {
        return atyName;
    }

    public String getCreated() {
        return created;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is seen by this item.
     */
    public List<String> getImageUrl() {
        return imageUrl;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public Integer getItemSum() {
        return itemSum;
    }

    public String getUpdated() {
        return updated;
    }

    public Integer getaAcnId() {
        return aAcnId;
    }

    public Integer getaId() {
        return aId;
    }

    public String getaModel() {
        return aModel;
    }

    public String getaName() {
        return aName;
    }

    public String getaNotes() {
        return aNotes;
    }

    public String getaPurchDate() {
        return aPurchDate;
    }

    public String getaPurchFrom() {
        return aPurchFrom;
    }

    public String getaPurchLoc() {
        return aPurchLoc;
    }

    public Integer getaQuantity() {
        return aQuantity;
    }

    public String getaSerialNo() {
        return aSerialNo;
    }

    public String getaSize() {
        return aSize;
    }

    /**
     * A boxed Double that is null when the JSON omitted it, so unboxing it without a check throws
     * NullPointerException.
     */
    public Double getaTotalVal() {
        return aTotalVal;
    }

    public Double getaUnitVal() {
        return aUnitVal;
    }

    public String getaWarrDate() {
        return aWarrDate;
    }

    public String getaWarrPeriod() {
        return aWarrPeriod;
    }
}
