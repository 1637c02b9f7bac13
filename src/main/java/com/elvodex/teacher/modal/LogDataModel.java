/*
 * Gson mapping for a response whose "data" array holds entries made of a source, a text and a
 * "__type" tag.
 */
package com.elvodex.teacher.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogDataModel {

    public class DataItem {

        @SerializedName("Source")
        public String source;

        @SerializedName("Text")
        public String text;

        @SerializedName("__type")
        public String type;
    }

    @SerializedName("data")
    public List<DataItem> data;
}
