// Stand-in for a Google Mobile Ads SDK internal (not served): only the members the library copies in unnamed call.
package com.google.android.gms.internal.ads;

import android.content.Context;

import org.json.JSONObject;

import unnamed.AdClickTracker;
import unnamed.AdConfiguration;
import unnamed.AdEventEmitter;
import unnamed.AdListenerSet;
import unnamed.AdMetricsReporter;
import unnamed.AdResponse;
import unnamed.AdSignalCollector;
import unnamed.AdTaskRunner;

/** A loaded ad made of its parts; no ad loads here, so nothing reads them. */
public class y80 {
    public y80(Context context, AdConfiguration configuration, JSONObject json, ob0 assets, AdResponse response,
            es0 metadata, AdEventEmitter events, AdListenerSet listeners, hr0 pings, AdClickTracker clicks,
            AdTaskRunner tasks, v40 impressionRecorder, h90 reporter, AdSignalCollector signals, e80 impressionViewReceiver,
            AdMetricsReporter metrics) {
    }
}
