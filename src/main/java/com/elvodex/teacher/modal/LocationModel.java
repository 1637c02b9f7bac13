/*
 * Gson mapping for a location list response: a total count, a "where" string and "data" entries
 * describing rooms. Each entry's toString gives its room name, so lists that label items by
 * toString show room names.
 */
package com.elvodex.teacher.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationModel {
    /**
     * Has no fields, so Gson keeps none of the contents of a "Prototype" object.
     */
    public class Prototype {
    }

    public class DataItem {
        @SerializedName("WebScan")
        @Expose
        public String webScan;

        @SerializedName("Station")
        @Expose
        public String station;

        @SerializedName("Type")
        @Expose
        public String type;

        @SerializedName("AllowMultipleScans")
        @Expose
        public boolean allowMultipleScans;

        @SerializedName("LocationAddress")
        @Expose
        public String locationAddress;

        @SerializedName("RoomName")
        @Expose
        public String roomName;

        @SerializedName("Id")
        @Expose
        public int id;

        @SerializedName("Prototype")
        @Expose
        public Prototype prototype;

        /**
         * SchoolId and Enabled are read as strings while Id is an int, so JSON number or boolean
         * values for them arrive as text.
         */
        @SerializedName("SchoolId")
        @Expose
        public String schoolId;

        @SerializedName("Enabled")
        @Expose
        public String enabled;

        @Override
        public String toString() {
            return roomName;
        }
    }

    @SerializedName("total")
    @Expose
    public int total;

    @SerializedName("data")
    @Expose
    public List<DataItem> data;

    @SerializedName("where")
    @Expose
    public String where;
}
