/*
 * Contract for turning an Intent returned to the caller into a response passed to the given
 * handler.
 */
package com.welnonia.fisher.opensdk.interfaces;

import android.content.Intent;

import com.welnonia.fisher.opensdk.openapi.IBXTAPIEventHandler;

public interface IBXTIntentHandler {
    void handleIntent(Intent intent, IBXTAPIEventHandler handler);
}
