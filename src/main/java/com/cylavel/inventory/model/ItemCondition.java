/*
 * Read-only mapping of one condition entry from its acnId and acnName JSON keys. There are no
 * setters, so the values are set by deserialization rather than by callers.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemCondition {

    @Expose
    @SerializedName("acnName")
    private String acnName;
    @Expose
    @SerializedName("acnId")
    private Integer acnId;

    public Integer getAcnId() {
        return acnId;
    }

    public String getAcnName() {
        return acnName;
    }
}
