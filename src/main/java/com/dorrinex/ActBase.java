package com.dorrinex;

import android.os.Bundle;

/**
 * <h4>ActBase</h4>
 * <p>Base class for activities that run a fixed set of setup steps</p>
 * @see BaseActivity
 */

public abstract class ActBase extends BaseActivity {


    /**
     * onPostCreate
     * Runs the setup steps in order: intent data, API data, initialisation, fonts, click events, body.
     * @param savedInstanceState saved state Bundle
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate, so subclasses have already inflated and bound their views before
        // setFonts uses them. If any step throws, the exception is printed and the remaining steps
        // are skipped.
        try {
            super.onPostCreate(savedInstanceState);
            getIntentData();
            setApiData();
            initialisation();
            setFonts();
            setClickEvents();
            classBody();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    abstract void getIntentData();

    abstract void setApiData();

    abstract void initialisation();

    abstract void setFonts();

    abstract void setClickEvents();

    abstract void classBody();

}
