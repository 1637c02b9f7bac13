/*
 * Holds one roster entry as Gson fills it from the roster response, with nested Status and Student
 * objects mapped from the server's capitalised keys. It is also Parcelable. writeToParcel flattens
 * both nested objects into seven values, and the Parcel constructor rebuilds them in the same
 * order, so an item can travel inside a Bundle or an Intent.
 */
package com.elvodex.teacher.modal.studentlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One student of a roster with the attendance status recorded for them.
 */
public class RosterItem implements Parcelable {

    public static class Status {
        /**
         * Status keys follow the server's capitalised JSON names.
         */
        @SerializedName("StatusId")
        public int statusId;

        @SerializedName("StatusName")
        public String statusName;

        @SerializedName("Description")
        public String description;
    }

    public static class Student {
        /**
         * The id that the student's alerts are listed under.
         */
        @SerializedName("Id")
        public int id;

        @SerializedName("DisplayName")
        public String displayName;

        @SerializedName("StudentGuid")
        public String studentGuid;

        @SerializedName("StudentNumber")
        public String studentNumber;
    }

    @SerializedName("Status")
    public Status status;

    @SerializedName("Student")
    public Student student;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected RosterItem(Parcel in) {
        // New nested objects are created here because the parcel carries only their fields, not
        // the objects themselves.
        status = new Status();
        status.statusId = in.readInt();
        status.statusName = in.readString();
        status.description = in.readString();
        student = new Student();
        student.id = in.readInt();
        student.displayName = in.readString();
        student.studentGuid = in.readString();
        student.studentNumber = in.readString();
    }

    public static final Creator<RosterItem> CREATOR = new Creator<RosterItem>() {
        @Override
        public RosterItem createFromParcel(Parcel in) {
            return new RosterItem(in);
        }

        @Override
        public RosterItem[] newArray(int size) {
            return new RosterItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written contains a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of three status fields, then four student fields, is the contract with the
        // Parcel constructor. Any new field goes at the same place in both. Both nested objects
        // must be non-null when writing.
        dest.writeInt(status.statusId);
        dest.writeString(status.statusName);
        dest.writeString(status.description);
        dest.writeInt(student.id);
        dest.writeString(student.displayName);
        dest.writeString(student.studentGuid);
        dest.writeString(student.studentNumber);
    }
}
