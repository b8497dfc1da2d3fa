/*
 * Maps one report-lookup JSON response that may carry a status flag and five lists: properties,
 * rooms, items, documentTypes and docs. Gson fills only the keys that are present, so each list
 * getter returns null, not an empty list, when its key is missing. Callers must check for null
 * before iterating. status is a boxed Boolean, so it too can be null.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportPropertyList {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("properties")
    @Expose
    private List<ReportPropertyListItems> properties = null;

    @SerializedName("rooms")
    @Expose
    private List<ReportRoomListItems> rooms = null;

    @SerializedName("items")
    @Expose
    private List<ReportAplsListItems> items = null;



    @SerializedName("documentTypes")
    @Expose
    private List<DocumentTypeListItems> documentTypes = null;

    @SerializedName("docs")
    @Expose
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
