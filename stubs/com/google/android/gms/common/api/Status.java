// Stand-in for the sign-in service's Status (not rebuilt): a status code, a resolution and a connection status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import app.status.ConnectionStatus;

public class Status {
    public final int statusCode;
    public final PendingIntent resolution;
    public final ConnectionStatus connectionStatus;

    public Status(int statusCode, PendingIntent resolution, ConnectionStatus connectionStatus) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.connectionStatus = connectionStatus;
    }
}
