// Stand-in for Fast Android Networking's request and its builders: the request is sent for real by
// Volley off the main thread and answered on it. The "dataservice.url" system property, when set,
// replaces the scheme and host of the URL.
package com.androidnetworking.common;

import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {
    private static RequestQueue queue;

    private final int method;
    private final Uri.Builder url;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> bodyParameters = new HashMap<>();

    public ANRequest(int method, String url) {
        this.method = method;
        String base = System.getProperty("dataservice.url");
        this.url = Uri.parse(base == null ? url : url.replaceFirst("^https?://[^/]+", base)).buildUpon();
    }

    public ANRequest addHeaders(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public ANRequest addQueryParameter(String key, String value) {
        url.appendQueryParameter(key, value);
        return this;
    }

    /** Body parameters are sent as a form. */
    public ANRequest addBodyParameter(String key, String value) {
        bodyParameters.put(key, value);
        return this;
    }

    /**
     * The priority is ignored in this stub, unlike Fast Android Networking, which uses it to order
     * requests.
     */
    public ANRequest setPriority(Priority priority) {
        return this;
    }

    public ANRequest build() {
        return this;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        // The queue is made here on first use, whereas Fast Android Networking needs
        // AndroidNetworking.initialize to be called first.
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        queue.add(new StringRequest(method, url.build().toString(), response -> {
            try {
                listener.onResponse(new JSONObject(response));
            } catch (JSONException e) {
                listener.onError(new ANError(response));
            }
        }, error -> listener.onError(new ANError(error.networkResponse == null
                ? String.valueOf(error.getMessage()) : new String(error.networkResponse.data)))) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> sent = new HashMap<>(headers);
                if (!bodyParameters.isEmpty()) {
                    sent.remove("Content-Type");
                }
                return sent;
            }

            @Override
            protected Map<String, String> getParams() {
                return bodyParameters;
            }
        });
    }
}
