package com.zenneren.allvideoplayerformate.ApiCalling;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import unnamed.bd0;
import unnamed.w60;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager target;

    AppOpenManager_LifecycleAdapter(AppOpenManager target) {
        this.target = target;
    }

    @Override
    public void a(w60 owner, Lifecycle.Event event, boolean onAny, bd0 helper) {
        boolean hasLogger = helper != null;
        if(onAny) {
            return;
        }
        if(event == Lifecycle.Event.ON_START) {
            if(!
                    hasLogger || helper.a("onStart", 1)) {
                target.onStart();
            }
        }
    }
}
