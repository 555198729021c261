package com.google.android.gms.internal.ads;

/*
 * Stand-in for a Google Mobile Ads SDK internal (a controller built from its five dependencies), which is not served: only what the copies of
 * the SDK's classes in package unnamed use.
 */
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ControllerConfig;
import unnamed.ControllerContext;

public final class ri0 {
    final ControllerContext context;
    final bi0 source;
    final ControllerConfig config;
    final ScheduledExecutorService scheduler;
    final Executor mainExecutor;

    public ri0(ControllerContext context, bi0 source, ControllerConfig config, ScheduledExecutorService scheduler, Executor mainExecutor) {
        this.context = context;
        this.source = source;
        this.config = config;
        this.scheduler = scheduler;
        this.mainExecutor = mainExecutor;
    }
}
