package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Report selection entry; ischBoxChecked has no JSON annotation, so it is local UI state only and
 * always starts false after parsing.
 */
public class ReportAplsListItems {

    public ReportAplsListItems(Integer aId, String aName) {
        this.aId = aId;
        this.aName = aName;
    }

    @c_2(a = "aId")
    @a_2
    private Integer aId;

    @c_2(a = "aName")
    @a_2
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
