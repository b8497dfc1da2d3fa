/*
 * Holds one room-type entry that Gson reads from the rtId, rtName, rtStatus, rtCreatedBy and
 * rtCreatedRole keys. The class offers only getters, so it does not change its own values after
 * parsing. Each field is a boxed or reference type and stays null when its key is missing.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomTypesItem {


    @SerializedName("rtId")
    @Expose
    private Integer rtId;
    @SerializedName("rtName")
    @Expose
    private String rtName;

    @SerializedName("rtStatus")
    @Expose
    private Integer rtStatus;

    @SerializedName("rtCreatedBy")
    @Expose
    private Integer rtCreatedBy;

    @SerializedName("rtCreatedRole")
    @Expose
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
