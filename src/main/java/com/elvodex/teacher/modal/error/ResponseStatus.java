/*
 * Error details of a failed call: an overall code and message, the server's stack trace text, and
 * a list of per-field ErrorsItem entries.
 */
package com.elvodex.teacher.modal.error;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseStatus {
    @SerializedName("ErrorCode")
    public String errorCode;

    @SerializedName("Errors")
    public List<ErrorsItem> errors;

    @SerializedName("Message")
    public String message;

    @SerializedName("StackTrace")
    public String stackTrace;
}
