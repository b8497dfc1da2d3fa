/*
 * Holds one property-type record that Gson reads from JSON, with each field bound to the key named
 * in its @SerializedName. The record can also be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in lockstep: both handle the
 * seven fields in one fixed order. They use writeValue/readValue for the Integer fields so that
 * null survives the round trip, and writeString/readString for the Strings.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PropertyTypeListItems implements Parcelable {

    @SerializedName("ptId")
    @Expose
    private Integer ptId;
    @SerializedName("ptName")
    @Expose
    private String ptName;
    @SerializedName("ptStatus")
    @Expose
    private Integer ptStatus;
    @SerializedName("ptCreatedBy")
    @Expose
    private Integer ptCreatedBy;
    @SerializedName("ptCreatedRole")
    @Expose
    private Integer ptCreatedRole;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an empty typed array of the
     * requested length.
     */
    public static final Parcelable.Creator<PropertyTypeListItems> CREATOR = new Parcelable.Creator<PropertyTypeListItems>() {

        public PropertyTypeListItems createFromParcel(Parcel in) {
            return new PropertyTypeListItems(in);
        }

        public PropertyTypeListItems[] newArray(int size) {
            return (new PropertyTypeListItems[size]);
        }

    };

    protected PropertyTypeListItems(Parcel in) {
        // readValue reads the type tag that writeValue stored, so a null ptId comes back as null
        // rather than 0. The reads here must follow exactly the order of writeToParcel, or every
        // later field takes the wrong value.
        this.ptId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.ptName = in.readString();
        this.ptStatus = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.ptCreatedBy = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.ptCreatedRole = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
    }

    /**
     * Used by Gson and by callers who build an item with the setters; every field starts as null.
     */
    public PropertyTypeListItems() {
    }

    public Integer getPtId() {
        return ptId;
    }

    public void setPtId(Integer ptId) {
        this.ptId = ptId;
    }

    public String getPtName() {
        return ptName;
    }

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    public Integer getPtStatus() {
        return ptStatus;
    }

    public void setPtStatus(Integer ptStatus) {
        this.ptStatus = ptStatus;
    }

    public Integer getPtCreatedBy() {
        return ptCreatedBy;
    }

    public void setPtCreatedBy(Integer ptCreatedBy) {
        this.ptCreatedBy = ptCreatedBy;
    }

    public Integer getPtCreatedRole() {
        return ptCreatedRole;
    }

    public void setPtCreatedRole(Integer ptCreatedRole) {
        this.ptCreatedRole = ptCreatedRole;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ptId);
        dest.writeString(ptName);
        dest.writeValue(ptStatus);
        dest.writeValue(ptCreatedBy);
        dest.writeValue(ptCreatedRole);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }
}
