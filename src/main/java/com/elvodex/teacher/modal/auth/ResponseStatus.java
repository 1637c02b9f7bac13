/*
 * Empty placeholder for a response-status object, with no fields for Gson to fill.
 */
package com.elvodex.teacher.modal.auth;

public class ResponseStatus {
}
