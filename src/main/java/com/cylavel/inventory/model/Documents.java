/*
 * Wraps a document list response: a status flag plus the DocumentListItems under the documentList
 * key. Both start null, so a response lacking either key makes getStatus or getDocumentList return
 * null.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Documents {

    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("documentList")
    private List<DocumentListItems> documentList = null;

    public List<DocumentListItems> getDocumentList() {
        return documentList;
    }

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
