/*
 * Document entry that Gson maps from JSON and that is Parcelable for passing between Android
 * components. The Parcel constructor reads its eight fields in the order writeToParcel writes
 * them, so the two must change together. Unlike the appliance models, imageUrl here is a single
 * String rather than a list. Every field has a getter, but only dId has a setter.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentListItems  implements Parcelable{

    @Expose
    @SerializedName("dId")
    private Integer dId;
    @Expose
    @SerializedName("dName")
    private String dName;
    @Expose
    @SerializedName("dFileName")
    private String dFileName;
    @Expose
    @SerializedName("dPrivacy")
    private Integer dPrivacy;
    @Expose
    @SerializedName("dtyName")
    private String dtyName;
    @Expose
    @SerializedName("aName")
    private String aName;
    @Expose
    @SerializedName("rmName")
    private String rmName;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    public DocumentListItems() {
    }

    /**
     * Integer fields are read with readValue to match writeValue, which keeps null. String fields
     * use readString, which also returns null for a string written as null.
     */
    protected DocumentListItems(Parcel in) {
        dId = (Integer) in.readValue(Integer.class.getClassLoader());
        dName = in.readString();
        dFileName = in.readString();
        dPrivacy = (Integer) in.readValue(Integer.class.getClassLoader());
        dtyName = in.readString();
        aName = in.readString();
        rmName = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(dId);
        dest.writeString(dName);
        dest.writeString(dFileName);
        dest.writeValue(dPrivacy);
        dest.writeString(dtyName);
        dest.writeString(aName);
        dest.writeString(rmName);
        dest.writeString(imageUrl);
    }

    /**
     * Android uses this public static CREATOR to recreate instances. createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<DocumentListItems> CREATOR = new Parcelable.Creator<DocumentListItems>() {
        @Override
        public DocumentListItems createFromParcel(Parcel source) {
            return new DocumentListItems(source);
        }

        @Override
        public DocumentListItems[] newArray(int size) {
            return new DocumentListItems[size];
        }
    };

    public String getDtyName() {
        return dtyName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRmName() {
        return rmName;
    }

    public String getaName() {
        return aName;
    }

    public String getdFileName() {
        return dFileName;
    }

    public Integer getdId() {
        return dId;
    }

    public String getdName() {
        return dName;
    }

    public Integer getdPrivacy() {
        return dPrivacy;
    }

    /**
     * Replaces dId with no check, and a later writeToParcel writes the new value.
     */
    public void setdId(Integer dId) {
        this.dId = dId;
    }
}
