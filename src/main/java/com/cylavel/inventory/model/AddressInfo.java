package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Flat address record with every field boxed or a String, so a key missing from the payload stays
 * null rather than defaulting to zero.
 */
public class AddressInfo {

    /**
     * Each annotation value names the serialized key; it must keep the exact spelling and case of
     * the payload key, independent of the Java field name.
     */
    @a_2
    @c_2(a = "uaCity")
    private String uaCity;
    @a_2
    @c_2(a = "uaCountry")
    private String uaCountry;
    @a_2
    @c_2(a = "uaCreatedBy")
    private Integer uaCreatedBy;
    @a_2
    @c_2(a = "uaCreatedRole")
    private Integer uaCreatedRole;
    /**
     * Latitude and longitude are kept as strings, so callers must parse them before doing any
     * numeric work and must handle null or unparsable text.
     */
    @a_2
    @c_2(a = "uaLat")
    private String uaLat;
    @a_2
    @c_2(a = "uaLine1")
    private String uaLine1;
    @a_2
    @c_2(a = "uaLine2")
    private String uaLine2;
    @a_2
    @c_2(a = "uaLng")
    private String uaLng;
    @a_2
    @c_2(a = "uaName")
    private String uaName;
    /**
     * The id fields are Integer, not int, so unboxing one that was absent throws a
     * NullPointerException.
     */
    @a_2
    @c_2(a = "uaPsId")
    private Integer uaPsId;
    @a_2
    @c_2(a = "uaPtId")
    private Integer uaPtId;
    @a_2
    @c_2(a = "uaState")
    private String uaState;
    @a_2
    @c_2(a = "uaStatus")
    private Integer uaStatus;
    @a_2
    @c_2(a = "uaType")
    private Integer uaType;
    @a_2
    @c_2(a = "uaUId")
    private Integer uaUId;
    @a_2
    @c_2(a = "uaZipCode")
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
