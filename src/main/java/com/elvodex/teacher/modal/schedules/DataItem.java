/*
 * Gson-mapped class schedule entry that also implements Android Parcelable, so it can be carried
 * in an Intent or Bundle. Its toString returns scheduleDisplay, the text shown wherever the item
 * is rendered as a string.
 */
package com.elvodex.teacher.modal.schedules;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataItem implements Parcelable {

    @SerializedName("StartTime")
    public String startTime;

    @SerializedName("ScheduleId")
    public int scheduleId;

    @SerializedName("semester_name")
    public String semesterName;

    @SerializedName("DayName")
    public String dayName;

    @SerializedName("__type")
    public String type;

    @SerializedName("ScheduleDisplay")
    public String scheduleDisplay;

    /**
     * Reads fields in the exact order writeToParcel writes them: type, display, start time, id,
     * semester, day. Changing one side without the other scrambles the values.
     */
    protected DataItem(Parcel in) {
        type = in.readString();
        scheduleDisplay = in.readString();
        startTime = in.readString();
        scheduleId = in.readInt();
        semesterName = in.readString();
        dayName = in.readString();
    }

    @Override
    public String toString() {
        return scheduleDisplay;
    }

    /**
     * Android requires this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<DataItem> CREATOR = new Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel in) {
            return new DataItem(in);
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(scheduleDisplay);
        dest.writeString(startTime);
        dest.writeInt(scheduleId);
        dest.writeString(semesterName);
        dest.writeString(dayName);
    }
}
