// Stand-in for Play services (com.google.android.gms), which no registry here serves.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
