package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

/**
 * lists is null when its key is absent, so check it before iterating.
 */
public class Maintenance {

    @a_2
    @c_2(a = "status")
    private Boolean status;
    @a_2
    @c_2(a = "lists")
    private List<MaintenanceListItems> lists = null;

    public List<MaintenanceListItems> getLists() {
        return lists;
    }

    public Boolean getStatus() {
        return status;
    }
}
