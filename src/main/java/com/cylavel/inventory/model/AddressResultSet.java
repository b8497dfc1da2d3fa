/*
 * Gson model pairing an AddressResult under the JSON key "result" with a status String under
 * "status". Both start null and change only through the setters or deserialization.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressResultSet {

    @Expose
    @SerializedName("result")
    private AddressResult result;

    @Expose
    @SerializedName("status")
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
