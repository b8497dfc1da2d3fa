/*
 * Holds one document search result as read from JSON. Each field is bound to a JSON key by its
 * SerializedName, and there are no setters, so callers only read the values through the getters. A
 * key missing from the payload leaves its field null.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentSearchItems {

    @Expose
    @SerializedName("pdAModel")
    private String pdAModel;
    @Expose
    @SerializedName("pdAName")
    private String pdAName;
    @Expose
    @SerializedName("pdASerialNo")
    private String pdASerialNo;
    /**
     * The numeric fields are boxed Integers, so an absent or JSON-null value stays null rather
     * than becoming 0. Callers must null-check before unboxing.
     */
    @Expose
    @SerializedName("pdCreatedBy")
    private Integer pdCreatedBy;
    @Expose
    @SerializedName("pdCreatedRole")
    private Integer pdCreatedRole;
    @Expose
    @SerializedName("pdDtyId")
    private Integer pdDtyId;
    @Expose
    @SerializedName("pdFileName")
    private String pdFileName;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("pdId")
    private Integer pdId;
    @Expose
    @SerializedName("pdName")
    private String pdName;

    public String getPdAModel() {
        return pdAModel;
    }

    public String getPdAName() {
        return pdAName;
    }

    public String getPdASerialNo() {
        return pdASerialNo;
    }

    public Integer getPdCreatedBy() {
        return pdCreatedBy;
    }

    public Integer getPdCreatedRole() {
        return pdCreatedRole;
    }

    public Integer getPdDtyId() {
        return pdDtyId;
    }

    public String getPdFileName() {
        return pdFileName;
    }

    public Integer getPdId() {
        return pdId;
    }

    public String getPdName() {
        return pdName;
    }

}
