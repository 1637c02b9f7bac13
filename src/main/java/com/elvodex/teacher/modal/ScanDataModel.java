/*
 * Gson mapping for a response that carries a total, an integer status and one person record under
 * "data". Unlike the list models in this package, data here is a single object, so a JSON array in
 * that place would not bind.
 */
package com.elvodex.teacher.modal;

import com.google.gson.annotations.SerializedName;

public class ScanDataModel {


    /**
     * Id, PersonId and SchoolId are ints; every other field, including Active, is text.
     */
    public class Data {
        @SerializedName("Homeroom")
        public String homeroom;

        @SerializedName("Id")
        public int id;

        @SerializedName("MiddleName")
        public String middleName;

        @SerializedName("UniqueIdentifier")
        public String uniqueIdentifier;

        @SerializedName("Active")
        public String active;

        @SerializedName("StudentNumber")
        public String studentNumber;

        @SerializedName("FirstName")
        public String firstName;

        @SerializedName("Grade")
        public String grade;

        @SerializedName("ImageHost")
        public String imageHost;

        @SerializedName("Bus")
        public String bus;

        @SerializedName("LastName")
        public String lastName;

        @SerializedName("ImageUrl")
        public String imageUrl;

        @SerializedName("PersonId")
        public int personId;

        @SerializedName("SchoolId")
        public int schoolId;
    }

    @SerializedName("total")
    public int total;

    @SerializedName("data")
    public Data data;

    @SerializedName("status")
    public int status;

}
