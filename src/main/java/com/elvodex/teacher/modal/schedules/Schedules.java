/*
 * Gson-mapped wrapper whose data key holds a list of schedule entries.
 */
package com.elvodex.teacher.modal.schedules;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Schedules {

    @SerializedName("data")
    public List<DataItem> data;
}
