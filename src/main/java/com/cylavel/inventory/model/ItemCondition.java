package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Read-only condition entry. acnId is boxed and may be null.
 */
public class ItemCondition {

    @a_2
    @c_2(a = "acnName")
    private String acnName;
    @a_2
    @c_2(a = "acnId")
    private Integer acnId;

    public Integer getAcnId() {
        return acnId;
    }

    public String getAcnName() {
        return acnName;
    }
}
