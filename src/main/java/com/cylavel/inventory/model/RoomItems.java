package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

/**
 * Response holding a room's items; roomItems stays null when the key is absent.
 */
public class RoomItems {

    @c_2(a = "status")
    @a_2
    private Boolean status;
    @c_2(a = "roomItems")
    @a_2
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
