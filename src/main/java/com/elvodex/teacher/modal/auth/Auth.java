/*
 * Gson-mapped login result: user identity, granted permissions and roles, a session id, and a flag
 * for whether mark-all-present is allowed.
 */
package com.elvodex.teacher.modal.auth;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Auth {

    @SerializedName("AllowMarkAllPresent")
    public boolean allowMarkAllPresent;

    @SerializedName("Person")
    public int person;

    /**
     * This resolves to the empty ResponseStatus in the auth package, so Gson drops any fields
     * inside this JSON object on parse.
     */
    @SerializedName("ResponseStatus")
    public ResponseStatus responseStatus;

    @SerializedName("UserName")
    public String userName;

    @SerializedName("DisplayName")
    public String displayName;

    @SerializedName("Permissions")
    public List<String> permissions;

    @SerializedName("Roles")
    public List<String> roles;

    @SerializedName("SessionId")
    public String sessionId;
}
