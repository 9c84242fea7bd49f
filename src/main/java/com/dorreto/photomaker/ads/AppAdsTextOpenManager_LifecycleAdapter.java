/*
 * Forwards process lifecycle events to AppAdsTextOpenManager without reflection. callMethods
 * ignores the ON_ANY pass and maps only ON_START to onStart. When a logger is present, it must
 * approve the call, which stops onStart from running twice for one event.
 */
package com.dorreto.photomaker.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppAdsTextOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppAdsTextOpenManager mReceiver;

    AppAdsTextOpenManager_LifecycleAdapter(AppAdsTextOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
        }
    }
}
