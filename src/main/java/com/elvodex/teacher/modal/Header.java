/*
 * Holds the SchoolId and Source pair: the empty constructor serves Gson and the other builds a
 * header directly.
 */
package com.elvodex.teacher.modal;

import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("SchoolId")
    public int schoolId;

    @SerializedName("Source")
    public String source;

    public Header(String source, int schoolId) {
        this.source = source;
        this.schoolId = schoolId;
    }

    public Header() {
    }
}
