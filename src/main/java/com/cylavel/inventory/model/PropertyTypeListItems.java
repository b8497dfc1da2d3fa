package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Model for one property-type entry, parsed from JSON and passed between Android components as a
 * Parcelable.
 */
public class PropertyTypeListItems implements Parcelable {

    /**
     * Each field maps to the JSON key named in the annotation; renaming the Java field does not
     * change the key.
     */
    @c_2(a = "ptId")
    @a_2
    private Integer ptId;
    @c_2(a = "ptName")
    @a_2
    private String ptName;
    @c_2(a = "ptStatus")
    @a_2
    private Integer ptStatus;
    @c_2(a = "ptCreatedBy")
    @a_2
    private Integer ptCreatedBy;
    @c_2(a = "ptCreatedRole")
    @a_2
    private Integer ptCreatedRole;
    @c_2(a = "created_at")
    @a_2
    private String createdAt;
    @c_2(a = "updated_at")
    @a_2
    private String updatedAt;

    /**
     * Required by Parcelable; the platform finds it by the exact name CREATOR through reflection.
     */
    public static final Parcelable.Creator<PropertyTypeListItems> CREATOR = new Parcelable.Creator<PropertyTypeListItems>() {

        public PropertyTypeListItems createFromParcel(Parcel in) {
            return new PropertyTypeListItems(in);
        }

        public PropertyTypeListItems[] newArray(int size) {
            return (new PropertyTypeListItems[size]);
        }

    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; any reorder or added field must
     * change both methods together.
     */
    protected PropertyTypeListItems(Parcel in) {
        // readValue restores a null Integer as null, whereas readInt could not represent a missing
        // id.
        this.ptId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.ptName = in.readString();
        this.ptStatus = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.ptCreatedBy = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.ptCreatedRole = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
    }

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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nullable Integers intact, including null; the matching readValue in the
        // Parcel constructor depends on this.
        dest.writeValue(ptId);
        dest.writeString(ptName);
        dest.writeValue(ptStatus);
        dest.writeValue(ptCreatedBy);
        dest.writeValue(ptCreatedRole);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }
}
