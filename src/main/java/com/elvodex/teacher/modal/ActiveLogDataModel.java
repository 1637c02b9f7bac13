/*
 * Gson mapping for a response whose "data" array holds entries with Active, RecordedBy,
 * DisplayText and Id, each read as a string.
 */
package com.elvodex.teacher.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveLogDataModel {

    public class DataItem {
        @SerializedName("Active")
        public String Active;

        @SerializedName("RecordedBy")
        public String RecordedBy;

        @SerializedName("DisplayText")
        public String DisplayText;

        @SerializedName("Id")
        public String Id;
    }

    @SerializedName("data")
    public List<DataItem> data;
}
