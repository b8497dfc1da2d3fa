/*
 * Carries one quick-contact record that Gson fills from the key named on each field, and can
 * travel inside an Intent or Bundle as a Parcelable. Callers get only getters, so values are set
 * by Gson or by the Parcel constructor. Parcel support rests on writeToParcel and the Parcel
 * constructor handling the same thirty fields in the same order: four Integer ids, nineteen
 * Strings, three Integers, then four more Strings. Any field that is added or moved must change in
 * both places at the same position.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuickContactsListItem implements Parcelable {

    @SerializedName("cccId")
    @Expose
    private Integer cccId;
    @SerializedName("cccUId")
    @Expose
    private Integer cccUId;
    @SerializedName("cccPsId")
    @Expose
    private Integer cccPsId;
    @SerializedName("cccAId")
    @Expose
    private Integer cccAId;
    @SerializedName("cccName")
    @Expose
    private String cccName;
    @SerializedName("cccServiceType")
    @Expose
    private String cccServiceType;
    @SerializedName("cccContactType")
    @Expose
    private String cccContactType;
    @SerializedName("cccCompanyName")
    @Expose
    private String cccCompanyName;
    @SerializedName("cccWebsite")
    @Expose
    private String cccWebsite;
    @SerializedName("cccPhone1")
    @Expose
    private String cccPhone1;
    @SerializedName("cccPhone2")
    @Expose
    private String cccPhone2;
    @SerializedName("cccEmail1")
    @Expose
    private String cccEmail1;
    @SerializedName("cccEmail2")
    @Expose
    private String cccEmail2;
    @SerializedName("cccFax")
    @Expose
    private String cccFax;
    @SerializedName("cccAccountNo")
    @Expose
    private String cccAccountNo;
    @SerializedName("cccOther")
    @Expose
    private String cccOther;
    @SerializedName("cccNotes")
    @Expose
    private String cccNotes;
    @SerializedName("cccAddress1")
    @Expose
    private String cccAddress1;
    @SerializedName("cccAddress2")
    @Expose
    private String cccAddress2;
    @SerializedName("cccCity")
    @Expose
    private String cccCity;
    @SerializedName("cccState")
    @Expose
    private String cccState;
    @SerializedName("cccZipcode")
    @Expose
    private String cccZipcode;
    @SerializedName("cccCountry")
    @Expose
    private String cccCountry;
    @SerializedName("cccStatus")
    @Expose
    private Integer cccStatus;
    @SerializedName("cccCreatedBy")
    @Expose
    private Integer cccCreatedBy;
    @SerializedName("cccCreatedRole")
    @Expose
    private Integer cccCreatedRole;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("ps1Name")
    @Expose
    private String ps1Name;
    @SerializedName("ps2Name")
    @Expose
    private String ps2Name;
    /**
     * Android finds this field by name when unparcelling. createFromParcel delegates to the
     * protected constructor, and newArray only allocates an empty array of the given size for
     * typed-array reads.
     */
    public final static Parcelable.Creator<QuickContactsListItem> CREATOR = new Creator<QuickContactsListItem>() {

        public QuickContactsListItem createFromParcel(Parcel in) {


            return new QuickContactsListItem(in);


        }

        public QuickContactsListItem[] newArray(int size) {


            return (new QuickContactsListItem[size]);


        }

    };

    /**
     * Rebuilds an item from a Parcel written by writeToParcel. A Parcel keeps no field names, only
     * a sequence of values, so each read takes whatever the matching write put at that position.
     * For example, swapping the cccName and cccServiceType reads would silently exchange those two
     * strings on every item that crosses a Parcel.
     */
    protected QuickContactsListItem(Parcel in) {



        // readValue with the Integer class loader restores the boxed number, or null, because
        // writeValue records a type tag before the value.
        this.cccId = ((Integer) in.readValue((Integer.class.getClassLoader())));

        this.cccUId = ((Integer) in.readValue((Integer.class.getClassLoader())));

        this.cccPsId = ((Integer) in.readValue((Integer.class.getClassLoader())));

        this.cccAId = ((Integer) in.readValue((Integer.class.getClassLoader())));

        // readString returns null when writeString was given null, so blank contact fields stay
        // null instead of becoming empty strings.
        this.cccName = in.readString();

        this.cccServiceType = in.readString();

        this.cccContactType = in.readString();

        this.cccCompanyName = in.readString();

        this.cccWebsite = in.readString();

        this.cccPhone1 = in.readString();

        this.cccPhone2 = in.readString();

        this.cccEmail1 = in.readString();

        this.cccEmail2 = in.readString();

        this.cccFax = in.readString();

        this.cccAccountNo = in.readString();


        this.cccOther = in.readString();

        this.cccNotes = in.readString();

        this.cccAddress1 = in.readString();

        this.cccAddress2 = in.readString();

        this.cccCity = in.readString();


        this.cccState = in.readString();

        this.cccZipcode = in.readString();

        this.cccCountry = in.readString();

        // These three Integers follow the last String, as in writeToParcel.
        this.cccStatus = ((Integer) in.readValue((Integer.class.getClassLoader())));

        this.cccCreatedBy = ((Integer) in.readValue((Integer.class.getClassLoader())));

        this.cccCreatedRole = ((Integer) in.readValue((Integer.class.getClassLoader())));

        // The four trailing Strings are read last because writeToParcel writes them last, after
        // the three Integers.
        this.createdAt = in.readString();

        this.updatedAt = in.readString();

        this.ps1Name = in.readString();

        this.ps2Name = in.readString();
    }

    /**
     * Leaves every field null; Gson fills the fields after construction.
     */
    public QuickContactsListItem() {
    }

    /**
     * Getters return the stored objects as they are; any of them is null when the JSON lacked that
     * key.
     */
    public Integer getCccAId() {
        return cccAId;
    }

    public String getCccAccountNo() {
        return cccAccountNo;
    }

    public String getCccAddress1() {
        return cccAddress1;
    }

    public String getCccAddress2() {
        return cccAddress2;
    }

    public String getCccCity() {
        return cccCity;
    }

    public String getCccCompanyName() {
        return cccCompanyName;
    }

    public String getCccContactType() {
        return cccContactType;
    }

    public String getCccCountry() {
        return cccCountry;
    }

    public Integer getCccCreatedBy() {
        return cccCreatedBy;
    }

    public Integer getCccCreatedRole() {
        return cccCreatedRole;
    }

    public String getCccEmail1() {
        return cccEmail1;
    }

    public String getCccEmail2() {
        return cccEmail2;
    }

    public String getCccFax() {
        return cccFax;
    }

    public Integer getCccId() {
        return cccId;
    }

    public String getCccName() {
        return cccName;
    }

    public String getCccNotes() {
        return cccNotes;
    }

    public String getCccOther() {
        return cccOther;
    }

    public String getCccPhone1() {
        return cccPhone1;
    }

    public String getCccPhone2() {
        return cccPhone2;
    }

    public Integer getCccPsId() {
        return cccPsId;
    }

    public String getCccServiceType() {
        return cccServiceType;
    }

    public String getCccState() {
        return cccState;
    }

    public Integer getCccStatus() {
        return cccStatus;
    }

    public Integer getCccUId() {
        return cccUId;
    }

    public String getCccWebsite() {
        return cccWebsite;
    }

    public String getCccZipcode() {
        return cccZipcode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPs1Name() {
        return ps1Name;
    }

    public String getPs2Name() {
        return ps2Name;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened data holds no file descriptors.
        return 0;
    }

    /**
     * Flattens the thirty fields in the order the Parcel constructor reads them back. writeValue
     * is used for the Integer fields so a null id or status stays null, and writeString handles
     * null Strings itself. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cccId);
        dest.writeValue(cccUId);
        dest.writeValue(cccPsId);
        dest.writeValue(cccAId);
        dest.writeString(cccName);
        dest.writeString(cccServiceType);
        dest.writeString(cccContactType);
        dest.writeString(cccCompanyName);
        dest.writeString(cccWebsite);
        dest.writeString(cccPhone1);
        dest.writeString(cccPhone2);
        dest.writeString(cccEmail1);
        dest.writeString(cccEmail2);
        dest.writeString(cccFax);
        dest.writeString(cccAccountNo);
        dest.writeString(cccOther);
        dest.writeString(cccNotes);
        dest.writeString(cccAddress1);
        dest.writeString(cccAddress2);
        dest.writeString(cccCity);
        dest.writeString(cccState);
        dest.writeString(cccZipcode);
        dest.writeString(cccCountry);
        dest.writeValue(cccStatus);
        dest.writeValue(cccCreatedBy);
        dest.writeValue(cccCreatedRole);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(ps1Name);
        dest.writeString(ps2Name);
    }
}
