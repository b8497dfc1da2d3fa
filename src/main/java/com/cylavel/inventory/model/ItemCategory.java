package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Read-only category entry. Both fields may be null, including acyId.
 */
public class ItemCategory {

    @a_2
    @c_2(a = "acyName")
    private String acyName;
    @a_2
    @c_2(a = "acyId")
    private Integer acyId;

    public Integer getAcyId() {
        return acyId;
    }

    public String getAcyName() {
        return acyName;
    }
}
