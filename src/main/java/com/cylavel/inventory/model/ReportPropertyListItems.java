/*
 * Holds one property's psId and psName as Gson reads them from JSON; both are reference types and
 * stay null when their key is absent.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportPropertyListItems {

    @SerializedName("psId")
    @Expose
    private Integer psId;
    @SerializedName("psName")
    @Expose
    private String psName;

    public Integer getPsId() {
        return psId;
    }

    public void setPsId(Integer psId) {
        this.psId = psId;
    }

    public String getPsName() {
        return psName;
    }

    public void setPsName(String psName) {
        this.psName = psName;
    }

}
