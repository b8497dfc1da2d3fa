/*
 * Maps a JSON response with a "status" flag and a "roomItems" array of ItemListItems. Either value
 * is null when Gson finds no matching key, and the setters let callers replace them after parsing.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomItems {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("roomItems")
    @Expose
    private List<ItemListItems> roomItems = null;

    public List<ItemListItems> getRoomItems() {
        return roomItems;
    }

    public void setRoomItems(List<ItemListItems> roomItems) {
        this.roomItems = roomItems;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
