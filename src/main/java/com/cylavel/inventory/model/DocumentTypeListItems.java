/*
 * Pairs a document type id with its name. It can be filled from the dtyId and dtyName JSON keys or
 * built directly through the constructor, and both fields stay mutable through the setters.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentTypeListItems {

    @Expose
    @SerializedName("dtyId")
    private Integer dtyId;
    @Expose
    @SerializedName("dtyName")
    private String dtyName;

    public DocumentTypeListItems(Integer dtyId, String dtyName) {
        this.dtyId = dtyId;
        this.dtyName = dtyName;
    }

    public Integer getDtyId() {
        return dtyId;
    }

    public String getDtyName() {
        return dtyName;
    }

    public void setDtyId(Integer dtyId) {
        this.dtyId = dtyId;
    }

    public void setDtyName(String dtyName) {
        this.dtyName = dtyName;
    }
}
