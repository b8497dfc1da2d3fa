/*
 * Maps a JSON response carrying a "status" flag and a "roomTypes" array of RoomTypesItem; either
 * value is null when its key is absent, and the setters allow replacing them after parsing.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomTypes {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("roomTypes")
    @Expose
    private List<RoomTypesItem> roomTypes = null;

    public List<RoomTypesItem> getRoomTypes() {
        return roomTypes;
    }

    public void setRoomTypes(List<RoomTypesItem> roomTypes) {
        this.roomTypes = roomTypes;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
