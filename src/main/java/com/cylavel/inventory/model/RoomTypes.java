package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

/**
 * Room type lookup response; roomTypes stays null when the key is absent.
 */
public class RoomTypes {

    @c_2(a = "status")
    @a_2
    private Boolean status;
    @c_2(a = "roomTypes")
    @a_2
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
