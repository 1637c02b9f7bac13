/*
 * Gson target for the teacher list: its data array of teachers.
 */
package com.elvodex.teacher.modal.teachers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Teachers {

    @SerializedName("data")
    public List<DataItem> data;
}
