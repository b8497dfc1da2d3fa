/*
 * Holds the property type list read from the PTList JSON key. It stays null if the key is missing
 * and can be replaced through setPTList.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyTypeList {

    @Expose
    @SerializedName("PTList")
    private List<PropertyTypeListItems> pTList = null;

    public List<PropertyTypeListItems> getPTList() {
        return pTList;
    }

    public void setPTList(List<PropertyTypeListItems> pTList) {
        this.pTList = pTList;
    }
}
