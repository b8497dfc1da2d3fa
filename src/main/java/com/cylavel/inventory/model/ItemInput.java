package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

/**
 * Every list stays null if its key is absent, so check each list for null before use.
 */
public class ItemInput {

    @a_2
    @c_2(a = "itemBrand")
    private List<ItemBrand> itemBrand = null;
    @a_2
    @c_2(a = "status")
    private Boolean status;
    /**
     * The key is "Category", capitalised unlike the other keys, so renaming it would stop the
     * field being filled.
     */
    @a_2
    @c_2(a = "Category")
    private List<ItemCategory> category = null;
    @a_2
    @c_2(a = "itemCondition")
    private List<ItemCondition> itemCondition = null;
    @a_2
    @c_2(a = "itemType")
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
