// Stand-in for the sign-in service's Status (not rebuilt): status code i, resolution k, connection status l.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import app.status.ConnectionStatus;

public class Status {
    public final int i;
    public final PendingIntent k;
    public final ConnectionStatus l;

    public Status(int i, PendingIntent k, ConnectionStatus l) {
        this.i = i;
        this.k = k;
        this.l = l;
    }
}
