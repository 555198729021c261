/*
 * Lifecycle adapter that forwards process lifecycle events to AppOpenManager: only a specific
 * ON_START calls onStart, while catch-all dispatches and all other events are ignored.
 */
package com.zenneren.allvideoplayerformate.ApiCalling;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.LifecycleOwner;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager target;

    AppOpenManager_LifecycleAdapter(AppOpenManager target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger helper) {
        boolean hasLogger = helper != null;
        // Catch-all (onAny) dispatches are dropped, because AppOpenManager observes only ON_START.
        if(onAny) {
            return;
        }
        if(event == Lifecycle.Event.ON_START) {
            // With no logger, the call always goes through; with one, it goes through only if the
            // logger approves "onStart" with call type 1.
            if(!
                    hasLogger || helper.approveCall("onStart", 1)) {
                target.onStart();
            }
        }
    }
}
