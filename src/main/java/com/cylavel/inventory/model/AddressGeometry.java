/*
 * Gson model with a single AddressLocation field, bound to the JSON key "location" and read or
 * replaced through its getter and setter.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressGeometry {

    @Expose
    @SerializedName("location")
    private AddressLocation location;

    public AddressLocation getLocation() {
        return location;
    }

    public void setLocation(AddressLocation location) {
        this.location = location;
    }
}
