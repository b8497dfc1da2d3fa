package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Room type entry; fields are populated only from JSON since there are no setters.
 */
public class RoomTypesItem {


    @c_2(a = "rtId")
    @a_2
    private Integer rtId;
    @c_2(a = "rtName")
    @a_2
    private String rtName;

    @c_2(a = "rtStatus")
    @a_2
    private Integer rtStatus;

    @c_2(a = "rtCreatedBy")
    @a_2
    private Integer rtCreatedBy;

    @c_2(a = "rtCreatedRole")
    @a_2
    private Integer rtCreatedRole;

    public Integer getRtId() {
        return rtId;
    }


    public String getRtName() {
        return rtName;
    }


    public Integer getRtStatus() {
        return rtStatus;
    }



    public Integer getRtCreatedBy() {
        return rtCreatedBy;
    }



    public Integer getRtCreatedRole() {
        return rtCreatedRole;
    }
}
