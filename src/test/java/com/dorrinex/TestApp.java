package com.dorrinex;

import com.facebook.soloader.SoLoader;

/** The app as the tests run it: Fresco's native loader is put in test mode first (no native libraries here). */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // Before super.onCreate(), so anything it starts finds test mode set.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
