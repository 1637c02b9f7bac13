/*
 * Gson-mapped batch of attendance entries for one schedule, nested inside AttendanceRequest.
 * Per-student values travel as separate string lists for excuses, GUIDs, student numbers, status
 * codes and entry dates. Beside them sit a record count, a schedule id and date, and a source tag.
 * The list lengths and recordCount are set independently through the setters with no cross-check,
 * so the caller makes them agree.
 */
package com.elvodex.teacher.modal.attendence;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload {

    @SerializedName("Excuses")
    public List<String> excuses;

    @SerializedName("StudentGUIDs")
    public List<String> studentGUIDs;

    /**
     * Unlike the single StudentNumber string in AttendanceRequest, this key carries a list.
     */
    @SerializedName("StudentNumber")
    public List<String> studentNumber;

    @SerializedName("StatusCodes")
    public List<String> statusCodes;

    @SerializedName("EntryDates")
    public List<String> entryDates;

    /**
     * An int left unset or absent from the JSON stays 0, so 0 cannot be told apart from a missing
     * value.
     */
    @SerializedName("ScheduleId")
    public int scheduleId;

    @SerializedName("ScheduleDate")
    public String scheduleDate;

    @SerializedName("RecordCount")
    public int recordCount;

    @SerializedName("Source")
    public String source;

    /**
     * Setters keep the caller's list reference rather than a copy, so later edits to that list
     * show up when the object is serialized.
     */
    public void setExcuses(List<String> excuses) {
        this.excuses = excuses;
    }

    public List<String> getExcuses() {
        return excuses;
    }

    public void setStudentGUIDs(List<String> studentGUIDs) {
        this.studentGUIDs = studentGUIDs;
    }

    public List<String> getStudentGUIDs() {
        return studentGUIDs;
    }

    public void setStudentNumber(List<String> studentNumber) {
        this.studentNumber = studentNumber;
    }

    public List<String> getStudentNumber() {
        return studentNumber;
    }

    public void setStatusCodes(List<String> statusCodes) {
        this.statusCodes = statusCodes;
    }

    public List<String> getStatusCodes() {
        return statusCodes;
    }

    public void setEntryDates(List<String> entryDates) {
        this.entryDates = entryDates;
    }

    public List<String> getEntryDates() {
        return entryDates;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
