/*
 * Gson-mapped address record whose sixteen fields each bind to the JSON key named in
 * @SerializedName, read and written through plain getters and setters with no checks. Every field
 * is a boxed type or a String, so a key missing from the JSON leaves that field null. @Expose
 * matters only when the Gson instance excludes fields without it, and every field here carries it,
 * so none is dropped in that mode.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressInfo {

    @Expose
    @SerializedName("uaCity")
    private String uaCity;
    @Expose
    @SerializedName("uaCountry")
    private String uaCountry;
    /**
     * The Integer fields are boxed, so unboxing an absent one throws NullPointerException: for
     * example, int x = getUaCreatedBy() fails when the key "uaCreatedBy" was missing.
     */
    @Expose
    @SerializedName("uaCreatedBy")
    private Integer uaCreatedBy;
    @Expose
    @SerializedName("uaCreatedRole")
    private Integer uaCreatedRole;
    /**
     * Held as a String rather than a number, so a caller needing arithmetic must parse it and
     * handle a null or malformed value itself.
     */
    @Expose
    @SerializedName("uaLat")
    private String uaLat;
    @Expose
    @SerializedName("uaLine1")
    private String uaLine1;
    @Expose
    @SerializedName("uaLine2")
    private String uaLine2;
    /**
     * Stored as a String like uaLat, so the two are parsed the same way before any numeric use.
     */
    @Expose
    @SerializedName("uaLng")
    private String uaLng;
    @Expose
    @SerializedName("uaName")
    private String uaName;
    @Expose
    @SerializedName("uaPsId")
    private Integer uaPsId;
    @Expose
    @SerializedName("uaPtId")
    private Integer uaPtId;
    @Expose
    @SerializedName("uaState")
    private String uaState;
    @Expose
    @SerializedName("uaStatus")
    private Integer uaStatus;
    @Expose
    @SerializedName("uaType")
    private Integer uaType;
    @Expose
    @SerializedName("uaUId")
    private Integer uaUId;
    /**
     * Kept as a String, so a value such as "01234" keeps its leading zero.
     */
    @Expose
    @SerializedName("uaZipCode")
    private String uaZipCode;

    public String getUaCity() {
        return uaCity;
    }

    public String getUaCountry() {
        return uaCountry;
    }

    public Integer getUaCreatedBy() {
        return uaCreatedBy;
    }

    public Integer getUaCreatedRole() {
        return uaCreatedRole;
    }

    public String getUaLat() {
        return uaLat;
    }

    public String getUaLine1() {
        return uaLine1;
    }

    public String getUaLine2() {
        return uaLine2;
    }

    public String getUaLng() {
        return uaLng;
    }

    public String getUaName() {
        return uaName;
    }

    public Integer getUaPsId() {
        return uaPsId;
    }

    public Integer getUaPtId() {
        return uaPtId;
    }

    public String getUaState() {
        return uaState;
    }

    public Integer getUaStatus() {
        return uaStatus;
    }

    public Integer getUaType() {
        return uaType;
    }

    public Integer getUaUId() {
        return uaUId;
    }

    public String getUaZipCode() {
        return uaZipCode;
    }

    /**
     * Each setter stores its argument as given, including null, with no validation or trimming.
     */
    public void setUaCity(String uaCity) {
        this.uaCity = uaCity;
    }

    public void setUaCountry(String uaCountry) {
        this.uaCountry = uaCountry;
    }

    public void setUaCreatedBy(Integer uaCreatedBy) {
        this.uaCreatedBy = uaCreatedBy;
    }

    public void setUaCreatedRole(Integer uaCreatedRole) {
        this.uaCreatedRole = uaCreatedRole;
    }

    public void setUaLat(String uaLat) {
        this.uaLat = uaLat;
    }

    public void setUaLine1(String uaLine1) {
        this.uaLine1 = uaLine1;
    }

    public void setUaLine2(String uaLine2) {
        this.uaLine2 = uaLine2;
    }

    public void setUaLng(String uaLng) {
        this.uaLng = uaLng;
    }

    public void setUaName(String uaName) {
        this.uaName = uaName;
    }

    public void setUaPsId(Integer uaPsId) {
        this.uaPsId = uaPsId;
    }

    public void setUaPtId(Integer uaPtId) {
        this.uaPtId = uaPtId;
    }

    public void setUaState(String uaState) {
        this.uaState = uaState;
    }

    public void setUaStatus(Integer uaStatus) {
        this.uaStatus = uaStatus;
    }

    public void setUaType(Integer uaType) {
        this.uaType = uaType;
    }

    public void setUaUId(Integer uaUId) {
        this.uaUId = uaUId;
    }

    public void setUaZipCode(String uaZipCode) {
        this.uaZipCode = uaZipCode;
    }
}
