package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

/**
 * The list is null if "PTList" is absent, so check it before iterating.
 */
public class PropertyTypeList {

    @a_2
    @c_2(a = "PTList")
    private List<PropertyTypeListItems> pTList = null;

    public List<PropertyTypeListItems> getPTList() {
        return pTList;
    }

    public void setPTList(List<PropertyTypeListItems> pTList) {
        this.pTList = pTList;
    }
}
