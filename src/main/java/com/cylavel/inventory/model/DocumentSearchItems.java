package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Every field stays null until it is filled from outside; there are no setters, and a key missing
 * from the input leaves its field null.
 */
public class DocumentSearchItems {

    @a_2
    @c_2(a = "pdAModel")
    private String pdAModel;
    @a_2
    @c_2(a = "pdAName")
    private String pdAName;
    @a_2
    @c_2(a = "pdASerialNo")
    private String pdASerialNo;
    @a_2
    @c_2(a = "pdCreatedBy")
    private Integer pdCreatedBy;
    @a_2
    @c_2(a = "pdCreatedRole")
    private Integer pdCreatedRole;
    @a_2
    @c_2(a = "pdDtyId")
    private Integer pdDtyId;
    @a_2
    @c_2(a = "pdFileName")
    private String pdFileName;
    /**
     * createdAt and updatedAt have no getters, so they are held here but not readable through this
     * class.
     */
    @a_2
    @c_2(a = "created_at")
    private String createdAt;
    @a_2
    @c_2(a = "updated_at")
    private String updatedAt;
    @a_2
    @c_2(a = "pdId")
    private Integer pdId;
    @a_2
    @c_2(a = "pdName")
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

    /**
     * The Integer getters may return null, so unboxing them to int without a check can throw.
     */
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
