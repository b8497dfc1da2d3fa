package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Holds a document type. It is the only model here with a constructor that sets both fields
 * directly.
 */
public class DocumentTypeListItems {

    @a_2
    @c_2(a = "dtyId")
    private Integer dtyId;
    @a_2
    @c_2(a = "dtyName")
    private String dtyName;

    /**
     * Both arguments may be null; nothing is checked.
     */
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
