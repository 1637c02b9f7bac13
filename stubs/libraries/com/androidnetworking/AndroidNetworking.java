// Stand-in for Fast Android Networking (com.androidnetworking), which no registry here serves:
// only the members the app calls, sending real HTTP through Volley.
package com.androidnetworking;

import com.android.volley.Request;
import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    public static ANRequest get(String url) {
        return new ANRequest(Request.Method.GET, url);
    }

    public static ANRequest post(String url) {
        return new ANRequest(Request.Method.POST, url);
    }
}
