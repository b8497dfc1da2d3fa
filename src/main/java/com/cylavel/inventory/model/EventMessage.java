/*
 * Carries an event type code, an optional id and a refresh flag. The four constants give the type
 * codes this class defines.
 */
package com.cylavel.inventory.model;

public class EventMessage {

    /**
     * Type codes start at 1, so they never collide with the -1 default held by mType.
     */
    public static final int DOCUMENT_DELETED = 1;
    public static final int DOCUMENT_ADDED = 2;
    public static final int ROOM_DELETED = 3;
    public static final int APPLIANCE_EDITED = 4;

    private int mId = -1;
    private int mType = -1;
    private boolean shouldRefresh = false;

    public EventMessage(int mId, int mType, boolean shouldRefresh) {
        this.mId = mId;
        this.mType = mType;
        this.shouldRefresh = shouldRefresh;
    }

    /**
     * Leaves mId at its -1 default, so a getmId result of -1 marks a message built without an id.
     */
    public EventMessage(int mType, boolean shouldRefresh) {
        this.mType = mType;
        this.shouldRefresh = shouldRefresh;
    }

    public int getmId() {
        return mId;
    }

    public int getmType() {
        return mType;
    }

    public boolean isShouldRefresh() {
        return shouldRefresh;
    }

    public void setShouldRefresh(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }
}
