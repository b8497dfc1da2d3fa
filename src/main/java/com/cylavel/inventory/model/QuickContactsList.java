package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

/**
 * Wrapper for a response whose "lists" key holds the quick contacts; lists stays null when the key
 * is absent.
 */
public class QuickContactsList {

    @c_2(a = "lists")
    @a_2
    private List<QuickContactsListItem> lists = null;

    public List<QuickContactsListItem> getLists() {
        return lists;
    }
}
