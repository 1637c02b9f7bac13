/*
 * Gson target for the roster response. Each data entry is one schedule, named and numbered, with
 * its start time and its list of RosterItem entries.
 */
package com.elvodex.teacher.modal.studentlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A schedule's roster on one date.
 */
public class StudentList {

    public static class DataItem {
        @SerializedName("ScheduleName")
        public String scheduleName;

        @SerializedName("ScheduleId")
        public int scheduleId;

        @SerializedName("StartTime")
        public String startTime;

        @SerializedName("Roster")
        public List<RosterItem> roster;
    }

    @SerializedName("data")
    public List<DataItem> data;
}
