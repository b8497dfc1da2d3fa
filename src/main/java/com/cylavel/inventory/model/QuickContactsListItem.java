package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Contact record parsed from JSON and parcelled field by field, with nullable boxed numbers
 * throughout.
 */
public class QuickContactsListItem implements Parcelable {

    @c_2(a = "cccId")
    @a_2
    private Integer cccId;
    @c_2(a = "cccUId")
    @a_2
    private Integer cccUId;
    @c_2(a = "cccPsId")
    @a_2
    private Integer cccPsId;
    @c_2(a = "cccAId")
    @a_2
    private Integer cccAId;
    @c_2(a = "cccName")
    @a_2
    private String cccName;
    @c_2(a = "cccServiceType")
    @a_2
    private String cccServiceType;
    @c_2(a = "cccContactType")
    @a_2
    private String cccContactType;
    @c_2(a = "cccCompanyName")
    @a_2
    private String cccCompanyName;
    @c_2(a = "cccWebsite")
    @a_2
    private String cccWebsite;
    @c_2(a = "cccPhone1")
    @a_2
    private String cccPhone1;
    @c_2(a = "cccPhone2")
    @a_2
    private String cccPhone2;
    @c_2(a = "cccEmail1")
    @a_2
    private String cccEmail1;
    @c_2(a = "cccEmail2")
    @a_2
    private String cccEmail2;
    @c_2(a = "cccFax")
    @a_2
    private String cccFax;
    @c_2(a = "cccAccountNo")
    @a_2
    private String cccAccountNo;
    @c_2(a = "cccOther")
    @a_2
    private String cccOther;
    @c_2(a = "cccNotes")
    @a_2
    private String cccNotes;
    @c_2(a = "cccAddress1")
    @a_2
    private String cccAddress1;
    @c_2(a = "cccAddress2")
    @a_2
    private String cccAddress2;
    @c_2(a = "cccCity")
    @a_2
    private String cccCity;
    @c_2(a = "cccState")
    @a_2
    private String cccState;
    @c_2(a = "cccZipcode")
    @a_2
    private String cccZipcode;
    @c_2(a = "cccCountry")
    @a_2
    private String cccCountry;
    @c_2(a = "cccStatus")
    @a_2
    private Integer cccStatus;
    @c_2(a = "cccCreatedBy")
    @a_2
    private Integer cccCreatedBy;
    @c_2(a = "cccCreatedRole")
    @a_2
    private Integer cccCreatedRole;
    @c_2(a = "created_at")
    @a_2
    private String createdAt;
    @c_2(a = "updated_at")
    @a_2
    private String updatedAt;
    @c_2(a = "ps1Name")
    @a_2
    private String ps1Name;
    @c_2(a = "ps2Name")
    @a_2
    private String ps2Name;
    /**
     * Lookup name CREATOR is fixed by the Parcelable contract; renaming it breaks unparcelling.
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
     * Read order must mirror writeToParcel exactly: four Integers, nineteen Strings, three
     * Integers, then four Strings. A single mismatch shifts every later field and can throw
     * ClassCastException on the Integer casts.
     */
    protected QuickContactsListItem(Parcel in) {



        // readValue is used for Integers so that a null written by writeValue comes back as null,
        // not zero.
        this.cccId = ((Integer) in.readValue((Integer.class.getClassLoader())));

        this.cccUId = ((Integer) in.readValue((Integer.class.getClassLoader())));

        this.cccPsId = ((Integer) in.readValue((Integer.class.getClassLoader())));

        this.cccAId = ((Integer) in.readValue((Integer.class.getClassLoader())));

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

        // These three Integers follow the last String; keeping them here matches lines 490 to 492.
        this.cccStatus = ((Integer) in.readValue((Integer.class.getClassLoader())));

        this.cccCreatedBy = ((Integer) in.readValue((Integer.class.getClassLoader())));

        this.cccCreatedRole = ((Integer) in.readValue((Integer.class.getClassLoader())));

        this.createdAt = in.readString();

        this.updatedAt = in.readString();

        // ps1Name and ps2Name come last on both sides; a new field must be appended in the same
        // position in both methods.
        this.ps1Name = in.readString();

        this.ps2Name = in.readString();
    }

    public QuickContactsListItem() {
    }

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
        return 0;
    }

    /**
     * Write order is the wire format read back by the Parcel constructor; change both together.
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
