package com.vellalor.example;

import android.app.Application;

import com.ql.sdk.QILINSDKManager;

/** The example game's Application: the SDK is initialised here, as a game does. */
public class ExampleGameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        QILINSDKManager.getInstance().initApplication(this);
    }
}
