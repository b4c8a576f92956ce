/*
 * Callback with the same arguments as Activity.onActivityResult, for forwarding results.
 */
package com.vellalor.sdk.listener;

import android.content.Intent;

public interface OnActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
