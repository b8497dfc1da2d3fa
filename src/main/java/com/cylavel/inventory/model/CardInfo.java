/*
 * Card record mapped by Gson, in which the JSON keys created_at and updated_at bind to the
 * camelCase fields createdAt and updatedAt. It is Parcelable, so it can be passed between Android
 * components. Each field has a plain getter, and a setter that stores any value, including null,
 * without checks. writeToParcel and the Parcel constructor handle the ten fields in one fixed
 * order, and both must keep that order.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardInfo implements Parcelable {

    @Expose
    @SerializedName("ccId")
    private Integer ccId;
    @Expose
    @SerializedName("cardUserId")
    private Integer cardUserId;
    @Expose
    @SerializedName("cardName")
    private String cardName;
    /**
     * ccNumber, ccMonth and ccYear are Strings, so the JSON value is kept exactly as sent, leading
     * zeros included: a month of "07" stays "07".
     */
    @Expose
    @SerializedName("ccNumber")
    private String ccNumber;
    @Expose
    @SerializedName("ccMonth")
    private String ccMonth;
    @Expose
    @SerializedName("ccYear")
    private String ccYear;
    @Expose
    @SerializedName("ccType")
    private String ccType;
    @Expose
    @SerializedName("cardStatus")
    private Integer cardStatus;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public CardInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Integer fields use readValue,
     * so a null written by writeValue comes back null; Strings use readString, which also
     * preserves null.
     */
    protected CardInfo(Parcel in) {
        ccId = (Integer) in.readValue(Integer.class.getClassLoader());
        cardUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        cardName = in.readString();
        ccNumber = in.readString();
        ccMonth = in.readString();
        ccYear = in.readString();
        ccType = in.readString();
        cardStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ccId);
        dest.writeValue(cardUserId);
        dest.writeString(cardName);
        dest.writeString(ccNumber);
        dest.writeString(ccMonth);
        dest.writeString(ccYear);
        dest.writeString(ccType);
        dest.writeValue(cardStatus);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }

    /**
     * Public static CREATOR that Android looks up to rebuild CardInfo objects. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel source) {
            return new CardInfo(source);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };

    public String getCardName() {
        return cardName;
    }

    public Integer getCardStatus() {
        return cardStatus;
    }

    public Integer getCardUserId() {
        return cardUserId;
    }

    public Integer getCcId() {
        return ccId;
    }

    public String getCcMonth() {
        return ccMonth;
    }

    public String getCcNumber() {
        return ccNumber;
    }

    public String getCcType() {
        return ccType;
    }

    public String getCcYear() {
        return ccYear;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Each setter overwrites its field with no validation. A change made after the object was
     * parcelled does not reach copies already rebuilt from that parcel.
     */
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardStatus(Integer cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardUserId(Integer cardUserId) {
        this.cardUserId = cardUserId;
    }

    public void setCcId(Integer ccId) {
        this.ccId = ccId;
    }

    public void setCcMonth(String ccMonth) {
        this.ccMonth = ccMonth;
    }

    public void setCcNumber(String ccNumber) {
        this.ccNumber = ccNumber;
    }

    public void setCcType(String ccType) {
        this.ccType = ccType;
    }

    public void setCcYear(String ccYear) {
        this.ccYear = ccYear;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
