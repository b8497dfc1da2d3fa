/*
 * Maps one brand option from the abnId and abnName JSON keys to a mutable id and name pair. A
 * missing key leaves its field null.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemBrand {

    @Expose
    @SerializedName("abnName")
    private String abnName;
    @Expose
    @SerializedName("abnId")
    private Integer abnId;

    public Integer getAbnId() {
        return abnId;
    }

    public String getAbnName() {
        return abnName;
    }

    public void setAbnId(Integer abnId) {
        this.abnId = abnId;
    }

    public void setAbnName(String abnName) {
        this.abnName = abnName;
    }
}
