package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Response holding one appliance's details; status is a Boolean and may be null, so test it
 * without unboxing.
 */
public class ApplianceDetails {

    @a_2
    @c_2(a = "roomItems")
    private ApplianceDetailsItem roomItems;

    @a_2
    @c_2(a = "status")
    private Boolean status;


    public ApplianceDetailsItem getRoomItems() {
        return roomItems;
    }

    public Boolean getStatus() {
        return status;
    }
}
