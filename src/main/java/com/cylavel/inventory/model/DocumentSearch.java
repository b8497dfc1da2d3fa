package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

/**
 * Search response; docs stays null when the key is absent, so callers must check it before
 * iterating.
 */
public class DocumentSearch {

    @a_2
    @c_2(a = "docs")
    private List<DocumentSearchItems> docs = null;
    @a_2
    @c_2(a = "status")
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
