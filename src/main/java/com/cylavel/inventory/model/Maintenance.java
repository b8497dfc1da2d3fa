/*
 * Wraps a maintenance list response: a status flag and the MaintenanceListItems read from the
 * lists key. Both are null when missing from the JSON.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Maintenance {

    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("lists")
    private List<MaintenanceListItems> lists = null;

    public List<MaintenanceListItems> getLists() {
        return lists;
    }

    public Boolean getStatus() {
        return status;
    }
}
