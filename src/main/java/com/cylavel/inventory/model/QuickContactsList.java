/*
 * Wraps a JSON object whose "lists" array Gson turns into QuickContactsListItem records; getLists
 * returns null when that key is absent.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickContactsList {

    @SerializedName("lists")
    @Expose
    private List<QuickContactsListItem> lists = null;

    public List<QuickContactsListItem> getLists() {
        return lists;
    }
}
