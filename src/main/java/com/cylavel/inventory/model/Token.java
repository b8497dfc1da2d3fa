package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Auth and session response. The primitive fields (status, oldNew, the ids) default to false or 0
 * when their keys are missing, so a missing key cannot be told apart from a real 0 or false.
 */
public class Token {

    @c_2(a = "access_token")
    @a_2
    private String accessToken;
    @c_2(a = "token_type")
    @a_2
    private String tokenType;
    @c_2(a = "expires_in")
    @a_2
    private Integer expiresIn;
    @c_2(a = "refresh_token")
    @a_2
    private String refreshToken;
    /**
     * Primitive boolean: an absent "status" key reads as false.
     */
    @c_2(a = "status")
    @a_2
    private boolean status;
    @c_2(a = "message")
    @a_2
    private String message;

    @c_2(a = "oldNew")
    @a_2
    private int oldNew;

    @c_2(a = "woId")
    @a_2
    private int woId;

    @c_2(a = "psId")
    @a_2
    private int psId;

    @c_2(a = "rmId")
    @a_2
    private int rmId;

    @c_2(a = "aId")
    @a_2
    private int aId;

    @c_2(a = "profileImage")
    @a_2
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
     * Declared after its getter, but still mapped from "ppId"; field order does not affect
     * parsing.
     */
    @c_2(a = "ppId")
    @a_2
    private int ppId;


    @c_2(a = "token")
    @a_2
    private String token;

    public String getToken() {
        return token;
    }


    /**
     * Boxed, unlike the ids, so a missing "expires_in" returns null and unboxing it would throw.
     */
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
