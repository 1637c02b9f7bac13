/*
 * Gson-mapped excuse definition for a school: id, code, display name and several flags that arrive
 * as strings rather than booleans. Its toString returns the excuse name, so anything that shows
 * items through their default string form shows that name.
 */
package com.elvodex.teacher.modal.excuses;

import com.google.gson.annotations.SerializedName;

public class DataItem {

    /**
     * The Excused, Active, PeriodExcuse, TardyExcuse and Default flags are kept as raw strings.
     * The class does no parsing, so any comparison depends on the exact text the server sends.
     */
    @SerializedName("Excused")
    private String excused;

    @SerializedName("Active")
    private String active;

    @SerializedName("PeriodExcuse")
    private String periodExcuse;

    @SerializedName("TardyExcuse")
    private String tardyExcuse;

    @SerializedName("StatusName")
    private String statusName;

    @SerializedName("Id")
    private int id;

    @SerializedName("ExcuseName")
    private String excuseName;

    @SerializedName("ExcuseCode")
    private String excuseCode;

    /**
     * Named defaultValue because default is a Java keyword; the accessors keep the Default
     * spelling as setDefault and getDefault.
     */
    @SerializedName("Default")
    private String defaultValue;

    @SerializedName("SchoolId")
    private int schoolId;

    public void setExcused(String excused) {
        this.excused = excused;
    }

    public String getExcused() {
        return excused;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getActive() {
        return active;
    }

    public void setPeriodExcuse(String periodExcuse) {
        this.periodExcuse = periodExcuse;
    }

    public String getPeriodExcuse() {
        return periodExcuse;
    }

    public void setTardyExcuse(String tardyExcuse) {
        this.tardyExcuse = tardyExcuse;
    }

    public String getTardyExcuse() {
        return tardyExcuse;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setExcuseName(String excuseName) {
        this.excuseName = excuseName;
    }

    public String getExcuseName() {
        return excuseName;
    }

    public void setExcuseCode(String excuseCode) {
        this.excuseCode = excuseCode;
    }

    public String getExcuseCode() {
        return excuseCode;
    }

    public void setDefault(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefault() {
        return defaultValue;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    /**
     * Returns null when no ExcuseName was parsed, and string concatenation would then print the
     * word null.
     */
    @Override
    public String toString() {
        return excuseName;
    }
}
