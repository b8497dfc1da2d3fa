/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.cylavel.inventory.model;

public class AutoSuggest {
}
