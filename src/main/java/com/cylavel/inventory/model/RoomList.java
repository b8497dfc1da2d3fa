/*
 * Maps a JSON response that holds a status flag and a list of RoomListItems, and can be sent
 * between Android components as a Parcelable. writeToParcel writes status with writeValue and then
 * the list with writeTypedList. The Parcel constructor reads them back in that order, using
 * RoomListItems.CREATOR to rebuild each room.
 */
package com.cylavel.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomList implements Parcelable
{

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("rooms")
    @Expose
    private List<RoomListItems> rooms = null;
    public final static Parcelable.Creator<RoomList> CREATOR = new Creator<RoomList>() {

        public RoomList createFromParcel(Parcel in) {
            return new RoomList(in);
        }

        public RoomList[] newArray(int size) {
            return (new RoomList[size]);
        }

    }
            ;
    protected RoomList(Parcel in) {
        this.status = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        // createTypedArrayList returns null when a null list was written, so a RoomList parsed
        // without rooms still has null rooms after the round trip.
        this.rooms = in.createTypedArrayList(RoomListItems.CREATOR);
    }

    public RoomList() {
    }
    public Boolean getStatus() {
        return status;
    }

    public List<RoomListItems> getRooms() {
        return rooms;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeTypedList(rooms);
    }
}
