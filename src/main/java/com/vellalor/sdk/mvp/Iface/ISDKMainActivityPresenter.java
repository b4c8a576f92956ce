/*
 * Main activity presenter: onPCreate takes this package's IBaseView and saved state, and it also
 * receives forwarded activity results.
 */
package com.vellalor.sdk.mvp.Iface;

import android.content.Intent;
import android.os.Bundle;

public interface ISDKMainActivityPresenter {

    void onPCreate(IBaseView view, Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
