package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Read-only type entry. atyId may be null.
 */
public class ItemType {

    @a_2
    @c_2(a = "atyName")
    private String atyName;
    @a_2
    @c_2(a = "atyId")
    private Integer atyId;

    public Integer getAtyId() {
        return atyId;
    }

    public String getAtyName() {
        return atyName;
    }
}
