/*
 * Collects the option lists for item entry (brands, categories, conditions and types) together
 * with a status flag from one JSON response. Each list stays null if its key is absent, so callers
 * must check before iterating.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemInput {

    @Expose
    @SerializedName("itemBrand")
    private List<ItemBrand> itemBrand = null;
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * This JSON key is capitalised, unlike the other keys in this response.
     */
    @Expose
    @SerializedName("Category")
    private List<ItemCategory> category = null;
    @Expose
    @SerializedName("itemCondition")
    private List<ItemCondition> itemCondition = null;
    @Expose
    @SerializedName("itemType")
    private List<ItemType> itemType = null;

    public List<ItemCategory> getCategory() {
        return category;
    }

    public List<ItemBrand> getItemBrand() {
        return itemBrand;
    }

    public List<ItemCondition> getItemCondition() {
        return itemCondition;
    }

    public List<ItemType> getItemType() {
        return itemType;
    }

    public Boolean getStatus() {
        return status;
    }
}
