package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Property id and name pair used in report selection lists.
 */
public class ReportPropertyListItems {

    @c_2(a = "psId")
    @a_2
    private Integer psId;
    @c_2(a = "psName")
    @a_2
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
