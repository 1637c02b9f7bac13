/*
 * Gson mapping of a user session record: user and display names, session id, person number, roles,
 * permissions, a login survey value and a mark-all flag.
 */
package com.elvodex.teacher.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserData {

    /**
     * Empty, so Gson drops every field of the "ResponseStatus" object and only whether it was
     * present is kept.
     */
    public class ResponseStatus {
    }

    @SerializedName("Person")
    public int person;

    @SerializedName("Roles")
    public List<String> roles;

    @SerializedName("SessionId")
    public String sessionId;

    @SerializedName("LoginSurvey")
    public int loginSurvey;

    @SerializedName("AllowMarkAllPresent")
    public boolean allowMarkAllPresent;

    @SerializedName("UserName")
    public String userName;

    @SerializedName("ResponseStatus")
    public ResponseStatus responseStatus;

    @SerializedName("Permissions")
    public List<String> permissions;

    @SerializedName("DisplayName")
    public String displayName;
}
