/*
 * Gson model pairing one ApplianceDetailsItem under the JSON key "roomItems" with a Boolean
 * status. It has only getters, so nothing in this class assigns either field.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplianceDetails {

    @Expose
    @SerializedName("roomItems")
    private ApplianceDetailsItem roomItems;

    @Expose
    @SerializedName("status")
    private Boolean status;


    public ApplianceDetailsItem getRoomItems() {
        return roomItems;
    }

    public Boolean getStatus() {
        return status;
    }
}
