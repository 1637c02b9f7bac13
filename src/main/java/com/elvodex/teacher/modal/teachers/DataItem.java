/*
 * One teacher from the teachers response, mapped by Gson. toString supplies the spinner label.
 */
package com.elvodex.teacher.modal.teachers;

import com.google.gson.annotations.SerializedName;

public class DataItem {

    @SerializedName("Id")
    public int id;

    @SerializedName("FirstName")
    public String firstName;

    @SerializedName("LastName")
    public String lastName;

    /**
     * The teacher spinner shows the full name.
     */
    @Override
    public String toString() {
        // String concatenation prints a null name part as the word null.
        return firstName + " " + lastName;
    }
}
