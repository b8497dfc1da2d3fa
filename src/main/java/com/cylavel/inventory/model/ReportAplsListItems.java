/*
 * Pairs an aId with an aName, filled by Gson from the "aId" and "aName" keys or built directly
 * with the two-argument constructor.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportAplsListItems {

    public ReportAplsListItems(Integer aId, String aName) {
        this.aId = aId;
        this.aName = aName;
    }

    @SerializedName("aId")
    @Expose
    private Integer aId;

    @SerializedName("aName")
    @Expose
    private String aName;


    public Integer getaId() {
        return aId;
    }

    public void setaId(Integer aId) {
        this.aId = aId;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    private boolean ischBoxChecked;

    public boolean isIschBoxChecked() {
        return ischBoxChecked;
    }

    public void setIschBoxChecked(boolean ischBoxChecked) {
        this.ischBoxChecked = ischBoxChecked;
    }

}
