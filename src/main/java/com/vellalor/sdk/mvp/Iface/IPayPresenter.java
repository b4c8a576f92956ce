/*
 * Pay screen presenter, driven by onPCreate with an IIPayBaseView, forwarded activity results and
 * onPDestroy.
 */
package com.vellalor.sdk.mvp.Iface;

import android.content.Intent;
import android.os.Bundle;

public interface IPayPresenter {

    void onPCreate(IIPayBaseView baseView, Bundle savedInstanceState);

    void onPActivityResult(int requestCode, int resultCode, Intent data);

    void onPDestroy();
}
