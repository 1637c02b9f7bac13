/*
 * Pairs a day name with an expression string; toString returns the name so lists show it.
 */
package com.elvodex.teacher.modal;

import com.google.gson.annotations.SerializedName;

public class SchoolDays {

    @SerializedName("DayName")
    public String dayName;

    @SerializedName("Expression")
    public String expression;

    @Override
    public String toString() {
        return dayName;
    }

}
