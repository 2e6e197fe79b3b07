// Stand-in for the sign-in service's call tracker (not rebuilt): the task sources still running.
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CallTracker {
    public final Map<Object, Boolean> sources = new ConcurrentHashMap<>();
}
