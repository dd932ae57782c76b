/*
 * Application subclass with no startup work beyond the default.
 */
package com.brividex.oudielive;

import android.app.Application;

public class OudieLiveApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
