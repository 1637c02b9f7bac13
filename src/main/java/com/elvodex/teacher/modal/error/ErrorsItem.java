/*
 * One field-level error from a failed response: error code, offending field name and message.
 */
package com.elvodex.teacher.modal.error;

import com.google.gson.annotations.SerializedName;

public class ErrorsItem {

    @SerializedName("ErrorCode")
    public String errorCode;

    @SerializedName("FieldName")
    public String fieldName;

    @SerializedName("Message")
    public String message;
}
