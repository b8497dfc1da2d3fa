/*
 * Holds a status code and a message, and this class never assigns either field.
 */
package com.cylavel.inventory.model;

public class APIError {

    private int statusCode;
    private String message;

    public String message() {
        return message;
    }

    public int status() {
        return statusCode;
    }
}
