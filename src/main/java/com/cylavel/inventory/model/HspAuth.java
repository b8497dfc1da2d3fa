/*
 * Holds the user name, email address and password for a login. The no-arg constructor keeps all
 * three as empty strings, and there are no setters, so the values are fixed once constructed.
 */
package com.cylavel.inventory.model;

//model for Hsp login
public class HspAuth {

    private String mUserName = "";

    private String mEmailAddress = "";

    private String mPassword = "";

    public HspAuth(){

    }

    public String getmEmailAddress() {
        return mEmailAddress;
    }

    public String getmUserName() {
        return mUserName;
    }

    public String getmPassword() {
        return mPassword;
    }


    public HspAuth(String mUserName,String mEmailAddress,String mPassword){

        this.mUserName = mUserName;
        this.mEmailAddress = mEmailAddress;
        this.mPassword = mPassword;

    }
}
