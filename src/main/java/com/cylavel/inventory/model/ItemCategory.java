/*
 * Read-only mapping of one category entry from its acyId and acyName JSON keys. There are no
 * setters, so the values are set by deserialization rather than by callers.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemCategory {

    @Expose
    @SerializedName("acyName")
    private String acyName;
    @Expose
    @SerializedName("acyId")
    private Integer acyId;

    public Integer getAcyId() {
        return acyId;
    }

    public String getAcyName() {
        return acyName;
    }
}
