/*
 * Gson target for the excuse list: the response's data array of excuse items.
 */
package com.elvodex.teacher.modal.excuses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Excuses {

    @SerializedName("data")
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
