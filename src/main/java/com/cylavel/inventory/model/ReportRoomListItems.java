package com.cylavel.inventory.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Room option for reports; the constructor lets rooms be built locally as well as parsed.
 */
public class ReportRoomListItems {

    public ReportRoomListItems(Integer rmId, String rmName) {
        this.rmId = rmId;
        this.rmName = rmName;
    }

    @c_2(a = "rmId")
    @a_2
    private Integer rmId;
    @c_2(a = "rmName")
    @a_2
    private String rmName;


    public Integer getRmId() {
        return rmId;
    }

    public String getRmName() {
        return rmName;
    }


    /**
     * Selection state only; it has no JSON key and defaults to unchecked.
     */
    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
