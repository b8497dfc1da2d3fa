/*
 * Gson model for a search response. The "docs" key maps to a list of DocumentSearchItems, null
 * until it is set or deserialized, and "status" maps to a Boolean flag.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentSearch {

    @Expose
    @SerializedName("docs")
    private List<DocumentSearchItems> docs = null;
    @Expose
    @SerializedName("status")
    private Boolean status;

    public List<DocumentSearchItems> getDocs() {
        return docs;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setDocs(List<DocumentSearchItems> docs) {
        this.docs = docs;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
