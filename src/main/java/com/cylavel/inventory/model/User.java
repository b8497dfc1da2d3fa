/*
 * Holds one user's record as it arrives in JSON, along with nested address and card lists, and
 * lets Android components pass it around as a Parcelable. Gson fills the fields using the key in
 * each SerializedName annotation, and the getters and setters read and replace them one at a time.
 * writeToParcel and the Parcel constructor are a matched pair: both handle the same fields in the
 * same order, and reading a parcel back depends entirely on that order.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields use boxed Integer and String, so a key missing from the JSON, or a null written to a
 * parcel, stays null instead of turning into 0.
 */
public class User implements Parcelable {

    /**
     * Stays null when the JSON has no addressInfo key. After unparcelling it is always a list,
     * possibly empty, because the Parcel constructor creates the list before reading into it.
     */
    @Expose
    @SerializedName("addressInfo")
    private List<AddressInfo> addressInfo = null;
    /**
     * Unlike addressInfo, this list can come back from a parcel as null: writeTypedList writes a
     * null list as a negative count, and createTypedArrayList returns null for that count.
     */
    @Expose
    @SerializedName("cardInfo")
    private List<CardInfo> cardInfo = null;
    @Expose
    @SerializedName("uId")
    private Integer uId;
    @Expose
    @SerializedName("uiParentUId")
    private Integer uiParentUId;
    @Expose
    @SerializedName("uSalutation")
    private String uSalutation;
    @Expose
    @SerializedName("uFirstName")
    private String uFirstName;
    @Expose
    @SerializedName("uMiddleName")
    private String uMiddleName;
    @Expose
    @SerializedName("uLastName")
    private String uLastName;
    @Expose
    @SerializedName("uProviderName")
    private String uProviderName;
    @Expose
    @SerializedName("uGender")
    private String uGender;
    @Expose
    @SerializedName("uDateOfBirth")
    private String uDateOfBirth;
    @Expose
    @SerializedName("uEmail")
    private String uEmail;
    @Expose
    @SerializedName("uPrimaryEmail")
    private String uPrimaryEmail;
    @Expose
    @SerializedName("uSecondaryEmail")
    private String uSecondaryEmail;
    @Expose
    @SerializedName("uPhoneNumber")
    private String uPhoneNumber;
    @Expose
    @SerializedName("uSecondaryPhone")
    private String uSecondaryPhone;
    @Expose
    @SerializedName("uFaxNumber")
    private String uFaxNumber;
    @Expose
    @SerializedName("uWebSite")
    private String uWebSite;
    @Expose
    @SerializedName("uChatPassword")
    private String uChatPassword;
    @Expose
    @SerializedName("uReferralId")
    private String uReferralId;
    @Expose
    @SerializedName("uReferredBy")
    private String uReferredBy;
    @Expose
    @SerializedName("uRole")
    private Integer uRole;
    @Expose
    @SerializedName("uAddedFrom")
    private Integer uAddedFrom;
    @Expose
    @SerializedName("uStatus")
    private Integer uStatus;
    @Expose
    @SerializedName("uCreatedBy")
    private Integer uCreatedBy;
    @Expose
    @SerializedName("uCreatedRole")
    private Integer uCreatedRole;
    /**
     * These two keys are snake_case, while the rest match the camel-case field names. Renaming a
     * Java field does not change its JSON key; only editing the annotation does.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("uCompanyName")
    private String uCompanyName;
    /**
     * The JSON key is spelled exactly as in this annotation, so any name change must keep that
     * spelling or the value will no longer be filled.
     */
    @Expose
    @SerializedName("uOrginalPassword")
    private String uOrginalPassword;
    @Expose
    @SerializedName("uiEmailStatus")
    private Integer uiEmailStatus;
    @Expose
    @SerializedName("uiSmsStatus")
    private Integer uiSmsStatus;
    @Expose
    @SerializedName("uiPushNStatus")
    private Integer uiPushNStatus;
    @Expose
    @SerializedName("profileImage")
    private String profileImage;

    /**
     * No-argument constructor, which Gson uses when building a User from JSON. Every field starts
     * null until Gson or a setter assigns it.
     */
    public User() {
    }

    /**
     * Rebuilds a User from a parcel produced by writeToParcel. Each read takes the next value in
     * the stream, so this sequence must mirror writeToParcel exactly. Adding, removing or swapping
     * a single line shifts every later field and can make an Integer cast fail or put one string
     * into another field.
     */
    protected User(Parcel parcel) {
        super();
        // readValue pairs with writeValue, which stores a type tag before the value, so a null
        // Integer comes back as null rather than 0.
        this.uId = ((Integer) parcel.readValue((Integer.class
                .getClassLoader())));
        this.uiParentUId = ((Integer) parcel.readValue((Integer.class
                .getClassLoader())));
        // readString returns null for a string written as null, so unset text fields stay unset
        // after the round trip.
        this.uSalutation = parcel.readString();
        this.uFirstName = parcel.readString();
        this.uMiddleName = parcel.readString();
        this.uLastName = parcel.readString();
        this.uProviderName = parcel.readString();
        this.uGender = parcel.readString();
        this.uDateOfBirth = parcel.readString();
        this.uEmail = parcel.readString();
        this.uPrimaryEmail = parcel.readString();
        this.uSecondaryEmail = parcel.readString();
        this.uPhoneNumber = parcel.readString();
        this.uSecondaryPhone = parcel.readString();
        this.uFaxNumber = parcel.readString();
        this.uWebSite = parcel.readString();
        this.uChatPassword = parcel.readString();
        this.uReferralId = parcel.readString();
        this.uReferredBy = parcel.readString();
        this.uRole = ((Integer) parcel.readValue((Integer.class
                .getClassLoader())));
        this.uAddedFrom = ((Integer) parcel.readValue((Integer.class
                .getClassLoader())));
        this.uStatus = ((Integer) parcel.readValue((Integer.class
                .getClassLoader())));
        this.uCreatedBy = ((Integer) parcel.readValue((Integer.class
                .getClassLoader())));
        this.uCreatedRole = ((Integer) parcel.readValue((Integer.class
                .getClassLoader())));
        this.createdAt = parcel.readString();
        this.updatedAt = parcel.readString();
        this.uCompanyName = parcel.readString();

        // In the stream the lists come after uCompanyName, not where they are declared, and both
        // sides must keep them there. The list is created first because readList fills an existing
        // list rather than returning a new one.
        this.addressInfo = new ArrayList<>();
        // writeList stored each element through writeValue with its own type marker, so
        // AddressInfo's class loader is passed to let that class be found when the elements are
        // read back.
        parcel.readList(this.addressInfo, AddressInfo.class
                .getClassLoader());
        // Reads each element with CardInfo.CREATOR, matching writeTypedList, which writes no
        // per-element class name. The count written first decides the list size.
        this.cardInfo = parcel.createTypedArrayList(CardInfo.CREATOR);

        // The password and the three notification status values follow the two lists, again in the
        // same order writeToParcel uses.
        this.uOrginalPassword = parcel.readString();

        this.uiEmailStatus = ((Integer) parcel.readValue((Integer.class
                .getClassLoader())));
        this.uiSmsStatus = ((Integer) parcel.readValue((Integer.class
                .getClassLoader())));
        this.uiPushNStatus = ((Integer) parcel.readValue((Integer.class
                .getClassLoader())));
        this.profileImage = parcel.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel a User, including when it
     * is nested inside another Parcelable or a Bundle. newArray lets typed arrays of User be
     * created.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel parcel) {
            return new User(parcel);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Returns the stored list itself, so any change the caller makes to it also changes this User.
     */
    public List<AddressInfo> getAddressInfo() {
        return addressInfo;
    }

    public List<CardInfo> getCardInfo() {
        return cardInfo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public Integer getUAddedFrom() {
        return uAddedFrom;
    }

    public String getUChatPassword() {
        return uChatPassword;
    }

    public Integer getUCreatedBy() {
        return uCreatedBy;
    }

    public Integer getUCreatedRole() {
        return uCreatedRole;
    }

    public Object getUDateOfBirth() {
        return uDateOfBirth;
    }

    public String getUEmail() {
        return uEmail;
    }

    public String getUFaxNumber() {
        return uFaxNumber;
    }

    public String getUFirstName() {
        return uFirstName;
    }

    public String getUGender() {
        return uGender;
    }

    public Integer getUId() {
        return uId;
    }

    public String getULastName() {
        return uLastName;
    }

    public String getUMiddleName() {
        return uMiddleName;
    }

    public String getUPhoneNumber() {
        return uPhoneNumber;
    }

    public String getUPrimaryEmail() {
        return uPrimaryEmail;
    }

    public String getUProviderName() {
        return uProviderName;
    }

    public String getUReferralId() {
        return uReferralId;
    }

    public String getUReferredBy() {
        return uReferredBy;
    }

    public Integer getURole() {
        return uRole;
    }

    public String getUSalutation() {
        return uSalutation;
    }

    public String getUSecondaryEmail() {
        return uSecondaryEmail;
    }

    public String getUSecondaryPhone() {
        return uSecondaryPhone;
    }

    public Integer getUStatus() {
        return uStatus;
    }

    public String getUWebSite() {
        return uWebSite;
    }

    public Integer getUiEmailStatus() {
        return uiEmailStatus;
    }

    public Integer getUiParentUId() {
        return uiParentUId;
    }

    public Integer getUiPushNStatus() {
        return uiPushNStatus;
    }

    public Integer getUiSmsStatus() {
        return uiSmsStatus;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getuCompanyName() {
        return uCompanyName;
    }

    public String getuOrginalPassword() {
        return uOrginalPassword;
    }

    /**
     * Keeps the caller's list by reference. Later edits to that list change this User and what
     * writeToParcel writes.
     */
    public void setAddressInfo(List<AddressInfo> addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setCardInfo(List<CardInfo> cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setUAddedFrom(Integer uAddedFrom) {
        this.uAddedFrom = uAddedFrom;
    }

    public void setUChatPassword(String uChatPassword) {
        this.uChatPassword = uChatPassword;
    }

    public void setUCreatedBy(Integer uCreatedBy) {
        this.uCreatedBy = uCreatedBy;
    }

    public void setUCreatedRole(Integer uCreatedRole) {
        this.uCreatedRole = uCreatedRole;
    }

    public void setUDateOfBirth(String uDateOfBirth) {
        this.uDateOfBirth = uDateOfBirth;
    }

    public void setUEmail(String uEmail) {
        this.uEmail = uEmail;
    }

    public void setUFaxNumber(String uFaxNumber) {
        this.uFaxNumber = uFaxNumber;
    }

    public void setUFirstName(String uFirstName) {
        this.uFirstName = uFirstName;
    }

    public void setUGender(String uGender) {
        this.uGender = uGender;
    }

    public void setUId(Integer uId) {
        this.uId = uId;
    }

    public void setULastName(String uLastName) {
        this.uLastName = uLastName;
    }

    public void setUMiddleName(String uMiddleName) {
        this.uMiddleName = uMiddleName;
    }

    public void setUPhoneNumber(String uPhoneNumber) {
        this.uPhoneNumber = uPhoneNumber;
    }

    public void setUPrimaryEmail(String uPrimaryEmail) {
        this.uPrimaryEmail = uPrimaryEmail;
    }

    public void setUProviderName(String uProviderName) {
        this.uProviderName = uProviderName;
    }

    public void setUReferralId(String uReferralId) {
        this.uReferralId = uReferralId;
    }

    public void setUReferredBy(String uReferredBy) {
        this.uReferredBy = uReferredBy;
    }

    public void setURole(Integer uRole) {
        this.uRole = uRole;
    }

    public void setUSalutation(String uSalutation) {
        this.uSalutation = uSalutation;
    }

    public void setUSecondaryEmail(String uSecondaryEmail) {
        this.uSecondaryEmail = uSecondaryEmail;
    }

    public void setUSecondaryPhone(String uSecondaryPhone) {
        this.uSecondaryPhone = uSecondaryPhone;
    }

    public void setUStatus(Integer uStatus) {
        this.uStatus = uStatus;
    }

    public void setUWebSite(String uWebSite) {
        this.uWebSite = uWebSite;
    }

    public void setUiEmailStatus(Integer uiEmailStatus) {
        this.uiEmailStatus = uiEmailStatus;
    }

    public void setUiParentUId(Integer uiParentUId) {
        this.uiParentUId = uiParentUId;
    }

    public void setUiPushNStatus(Integer uiPushNStatus) {
        this.uiPushNStatus = uiPushNStatus;
    }

    public void setUiSmsStatus(Integer uiSmsStatus) {
        this.uiSmsStatus = uiSmsStatus;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setuOrginalPassword(String uOrginalPassword) {
        this.uOrginalPassword = uOrginalPassword;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them; flags is not used.
     * The Integer fields go through writeValue so that null is kept, while writeString handles
     * null strings on its own.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(uId);
        parcel.writeValue(uiParentUId);
        parcel.writeString(uSalutation);
        parcel.writeString(uFirstName);
        parcel.writeString(uMiddleName);
        parcel.writeString(uLastName);
        parcel.writeString(uProviderName);
        parcel.writeString(uGender);
        parcel.writeString(uDateOfBirth);
        parcel.writeString(uEmail);
        parcel.writeString(uPrimaryEmail);
        parcel.writeString(uSecondaryEmail);
        parcel.writeString(uPhoneNumber);
        parcel.writeString(uSecondaryPhone);
        parcel.writeString(uFaxNumber);
        parcel.writeString(uWebSite);
        parcel.writeString(uChatPassword);
        parcel.writeString(uReferralId);
        parcel.writeString(uReferredBy);
        parcel.writeValue(uRole);
        parcel.writeValue(uAddedFrom);
        parcel.writeValue(uStatus);
        parcel.writeValue(uCreatedBy);
        parcel.writeValue(uCreatedRole);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeString(uCompanyName);

        // writeList writes a count (-1 for null) followed by each element through writeValue, so
        // it must be read with readList. writeTypedList writes each element through its own
        // writeToParcel, so CardInfo has to be read with its CREATOR, as the constructor does.
        parcel.writeList(addressInfo);
        parcel.writeTypedList(cardInfo);

        parcel.writeString(uOrginalPassword);
        parcel.writeValue(uiEmailStatus);
        parcel.writeValue(uiSmsStatus);
        parcel.writeValue(uiPushNStatus);
        parcel.writeString(profileImage);
    }

}
