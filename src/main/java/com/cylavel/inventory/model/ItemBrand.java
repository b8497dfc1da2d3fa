package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Both fields may be null until set. abnId is an Integer, so unbox it with care.
 */
public class ItemBrand {

    @a_2
    @c_2(a = "abnName")
    private String abnName;
    @a_2
    @c_2(a = "abnId")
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
