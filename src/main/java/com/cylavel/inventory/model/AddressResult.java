package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A place's details: its address components and geometry.
 */
public class AddressResult {

    @Expose
    @SerializedName("address_components")
    private List<AddressComponent> addressComponents;
    @Expose
    @SerializedName("geometry")
    private AddressGeometry geometry;

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }
}
