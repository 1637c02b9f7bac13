package com.elvodex.teacher.api;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's one request queue for the data service. Every error listener gets the server's
 * response body as the error's message, or Volley's own message when no response arrived, or the
 * error's name where Volley gives none (a timeout): the listeners read the message as a string.
 */
public class ServiceManager {
    private static ServiceManager manager;
    private final RequestQueue queue;

    private ServiceManager(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static ServiceManager getManager(Context context) {
        if (manager == null) {
            manager = new ServiceManager(context);
        }
        return manager;
    }

    /** Posts the parameters as a JSON object. */
    public void postJsonRequest(Map<String, String> parameters, String url, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        queue.add(new JsonObjectRequest(Request.Method.POST, resolve(url, null), new JSONObject(parameters),
                listener, withBody(errorListener)));
    }

    public void postAttendanceRequest(JSONObject body, String url, Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) {
        queue.add(new JsonObjectRequest(Request.Method.POST, resolve(url, null), body, listener, withBody(errorListener)));
    }

    public void getJsonRequest(Map<String, String> parameters, String url, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        queue.add(new JsonObjectRequest(Request.Method.GET, resolve(url, parameters), null, listener, withBody(errorListener)));
    }

    public void getJsonArrayRequest(Map<String, String> parameters, String url, Response.Listener<JSONArray> listener,
                                    Response.ErrorListener errorListener) {
        queue.add(new JsonArrayRequest(Request.Method.GET, resolve(url, parameters), null, listener, withBody(errorListener)));
    }

    public void getRequest(Map<String, String> parameters, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        queue.add(new StringRequest(Request.Method.GET, resolve(url, parameters), listener, withBody(errorListener)));
    }

    /**
     * Adds the parameters as the query. When the "dataservice.url" system property is set, it
     * replaces the scheme and host, so the app talks to that data service instead.
     */
    private static String resolve(String url, Map<String, String> parameters) {
        String base = System.getProperty("dataservice.url");
        Uri.Builder builder = Uri.parse(base == null ? url : url.replaceFirst("^https?://[^/]+", base)).buildUpon();
        if (parameters != null) {
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }
        return builder.build().toString();
    }

    private static Response.ErrorListener withBody(Response.ErrorListener errorListener) {
        return error -> errorListener.onErrorResponse(error.networkResponse != null
                ? new VolleyError(new String(error.networkResponse.data))
                : error.getMessage() == null ? new VolleyError(error.toString(), error) : error);
    }
}
