package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

/**
 * Report lookup response; any list whose key is missing from the JSON stays null, so callers must
 * check before iterating.
 */
public class ReportPropertyList {

    @c_2(a = "status")
    @a_2
    private Boolean status;

    @c_2(a = "properties")
    @a_2
    private List<ReportPropertyListItems> properties = null;

    @c_2(a = "rooms")
    @a_2
    private List<ReportRoomListItems> rooms = null;

    @c_2(a = "items")
    @a_2
    private List<ReportAplsListItems> items = null;



    /**
     * documentTypes and docs share this response type with the other report lists; each is filled
     * only when the server sends its key.
     */
    @c_2(a = "documentTypes")
    @a_2
    private List<DocumentTypeListItems> documentTypes = null;

    @c_2(a = "docs")
    @a_2
    private List<DocumentSearchItems> docs = null;


    public List<DocumentSearchItems> getDocs() {
        return docs;
    }

    public List<DocumentTypeListItems> getDocumentTypes() {
        return documentTypes;
    }

    public List<ReportAplsListItems> getItems() {
        return items;
    }

    public List<ReportPropertyListItems> getProperties() {
        return properties;
    }

    public List<ReportRoomListItems> getRooms() {
        return rooms;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
