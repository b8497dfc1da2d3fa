/*
 * Read-only mapping of one item type from its atyId and atyName JSON keys. There are no setters,
 * so the values are set by deserialization rather than by callers.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemType {

    @Expose
    @SerializedName("atyName")
    private String atyName;
    @Expose
    @SerializedName("atyId")
    private Integer atyId;

    public Integer getAtyId() {
        return atyId;
    }

    public String getAtyName() {
        return atyName;
    }
}
