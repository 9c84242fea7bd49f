package com.dorreto.photomaker.ads;

import androidx.lifecycle.d_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.n;

/**
 * Routes lifecycle events from the observed owner to AppAdsTextOpenManager.
 */
public class AppAdsTextOpenManager_LifecycleAdapter implements d_2 {
    final AppAdsTextOpenManager mReceiver;

    AppAdsTextOpenManager_LifecycleAdapter(AppAdsTextOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(i_2 owner, f_2.a_2 event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == f_2.a_2.ON_START) {
            if (!hasLogger || logger.a("onStart", 1)) {
                mReceiver.onStart();
            }
        }
    }
}
