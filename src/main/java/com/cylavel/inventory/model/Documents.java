package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

public class Documents {

    @a_2
    @c_2(a = "status")
    private Boolean status;
    @a_2
    @c_2(a = "documentList")
    private List<DocumentListItems> documentList = null;

    public List<DocumentListItems> getDocumentList() {
        return documentList;
    }

    /**
     * This is a Boolean, so it may be null.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setDocumentList(List<DocumentListItems> documentList) {
        this.documentList = documentList;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
