package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Wraps a single result together with a status string; the status is text here, unlike the Boolean
 * status of the appliance and document responses.
 */
public class AddressResultSet {

    @a_2
    @c_2(a = "result")
    private AddressResult result;

    @a_2
    @c_2(a = "status")
    private String status;

    public AddressResult getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(AddressResult result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
