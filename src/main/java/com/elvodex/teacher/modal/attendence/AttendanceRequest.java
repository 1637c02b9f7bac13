/*
 * Gson-mapped attendance submission body. It holds school, schedule, student and status values at
 * the top level, plus a nested Payload of per-student lists and a Header from another package.
 */
package com.elvodex.teacher.modal.attendence;

import com.google.gson.annotations.SerializedName;
import com.elvodex.teacher.modal.Header;

public class AttendanceRequest {

    @SerializedName("Payload")
    public Payload payload;

    /**
     * The Java name says schedule date, but the JSON key written and read is EntryDate.
     */
    @SerializedName("EntryDate")
    public String scheduleDate;

    @SerializedName("StartTime")
    public String startTime;

    @SerializedName("SchoolId")
    public int schoolId;

    @SerializedName("ExcuseCode")
    public String excuseCode;

    @SerializedName("ScheduleId")
    public int scheduleId;

    @SerializedName("StatusCode")
    public String statusCode;

    @SerializedName("StudentNumber")
    public String studentNumber;

    @SerializedName("Header")
    public Header header;

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public Payload getPayload() {
        return payload;
    }
}
