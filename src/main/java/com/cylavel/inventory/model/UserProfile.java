/*
 * Maps a profile reply from JSON: a payment mode value, the nested User, and address and card
 * lists sent alongside it. Each is matched by its SerializedName key, and the class only stores
 * and returns them.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Address and card lists can appear twice, at this top level and inside user. Gson fills each from
 * its own key, and nothing here copies one set into the other.
 */
public class UserProfile {

    @Expose
    @SerializedName("paymentMode")
    private Integer paymentMode;
    @Expose
    @SerializedName("user")
    private User user = null;
    @Expose
    @SerializedName("addressInfo")
    private List<AddressInfo> addressInfo = null;
    @Expose
    @SerializedName("cardInfo")
    private List<CardInfo> cardInfo = null;

    public List<AddressInfo> getAddressInfo() {
        return addressInfo;
    }

    public List<CardInfo> getCardInfo() {
        return cardInfo;
    }

    public Integer getPaymentMode() {
        return paymentMode;
    }

    public User getUser() {
        return user;
    }

    public void setAddressInfo(List<AddressInfo> addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setCardInfo(List<CardInfo> cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setPaymentMode(Integer paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
