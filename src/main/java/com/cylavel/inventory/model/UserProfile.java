package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

/**
 * This groups a User with its own address and card lists and a payment mode. Every field starts
 * null and stays null until it is set.
 */
public class UserProfile {

    @a_2
    @c_2(a = "paymentMode")
    private Integer paymentMode;
    /**
     * This User is a separate object from the lists below. The User carries its own addressInfo
     * and cardInfo, which may differ from these.
     */
    @a_2
    @c_2(a = "user")
    private User user = null;
    @a_2
    @c_2(a = "addressInfo")
    private List<AddressInfo> addressInfo = null;
    @a_2
    @c_2(a = "cardInfo")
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

    /**
     * The list is stored as given, not copied.
     */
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
