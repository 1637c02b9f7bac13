/*
 * Gson mapping for a list of status entries under "attStatusData", each with a class-level flag, a
 * name, a "__type" tag, a numeric id and a description.
 */
package com.elvodex.teacher.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassCutModel {

    public class AttStatusDataItem {
        @SerializedName("ClassLevel")
        @Expose
        public boolean classLevel;

        @SerializedName("StatusName")
        @Expose
        public String statusName;

        @SerializedName("__type")
        @Expose
        public String type;

        @SerializedName("StatusId")
        @Expose
        public int statusId;

        @SerializedName("Description")
        @Expose
        public String description;

        /**
         * Returns the description, so a widget that labels items by toString, such as an
         * ArrayAdapter, shows that text.
         */
        @Override
        public String toString() {
            return description;
        }
    }

    @SerializedName("attStatusData")
    @Expose
    public List<AttStatusDataItem> attStatusData;
}
