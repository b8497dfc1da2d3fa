/*
 * Maps a JSON response that carries access and refresh token fields alongside a status, a message
 * and several numeric ids. Gson fills whatever keys the response includes, and the class has no
 * setters. oldNew and the ids are primitive int and status is a primitive boolean, so a missing
 * key reads as 0 or false rather than null. expiresIn, by contrast, is an Integer and stays null
 * when absent.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Token {

    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("token_type")
    @Expose
    private String tokenType;
    @SerializedName("expires_in")
    @Expose
    private Integer expiresIn;
    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("oldNew")
    @Expose
    private int oldNew;

    @SerializedName("woId")
    @Expose
    private int woId;

    @SerializedName("psId")
    @Expose
    private int psId;

    @SerializedName("rmId")
    @Expose
    private int rmId;

    @SerializedName("aId")
    @Expose
    private int aId;

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    public String getProfileImage() {
        return profileImage;
    }

    public int getOldNew() {
        return oldNew;
    }

    public int getWoId() {
        return woId;
    }

    public int getPsId() {
        return psId;
    }

    public int getRmId() {
        return rmId;
    }

    public int getaId() {
        return aId;
    }

    public int getPpId() {
        return ppId;
    }

    /**
     * ppId is declared after its getter; Java fields are visible throughout the class body, so
     * getPpId still returns this field.
     */
    @SerializedName("ppId")
    @Expose
    private int ppId;


    /**
     * A separate key from access_token; the two are stored and returned independently.
     */
    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }


    public Integer getExpiresIn() {
        return expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTokenType() {
        return tokenType;
    }
}
