/*
 * Holds a room's rmId and rmName, filled by Gson or by the two-argument constructor, together with
 * a checked flag.
 */
package com.cylavel.inventory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportRoomListItems {

    public ReportRoomListItems(Integer rmId, String rmName) {
        this.rmId = rmId;
        this.rmName = rmName;
    }

    @SerializedName("rmId")
    @Expose
    private Integer rmId;
    @SerializedName("rmName")
    @Expose
    private String rmName;


    public Integer getRmId() {
        return rmId;
    }

    public String getRmName() {
        return rmName;
    }


    /**
     * Not bound to a JSON key by annotation; it starts false and changes through setChecked.
     */
    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
