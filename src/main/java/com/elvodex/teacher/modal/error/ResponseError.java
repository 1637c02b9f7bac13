/*
 * Top-level error response body wrapping the error package's ResponseStatus.
 */
package com.elvodex.teacher.modal.error;

import com.google.gson.annotations.SerializedName;

public class ResponseError {

    @SerializedName("ResponseStatus")
    public ResponseStatus responseStatus;

}
