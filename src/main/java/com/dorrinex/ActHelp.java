/*
 * Shows a help screen inside the base activity. It inflates its layout, replaces the base header
 * with the toolbar, shows the menu button, hides the back button and sets the title to "Help".
 * Each time it resumes it marks menu entry "4" as selected. Pressing back opens the exit dialog
 * instead of closing the screen.
 */
package com.dorrinex;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.utils.Constants;

public class ActHelp extends ActBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            ViewGroup.inflate(this, R.layout.act_help, llContainerSub);
            ButterKnife.bind(this);
            App.showLogTAG(TAG);

        }catch (Exception w){
            w.printStackTrace();
        }
    }

    @Override
    void getIntentData() {

    }

    @Override
    void setApiData() {

    }

    @Override
    void initialisation() {
        rlBaseMainHeader.setVisibility(View.GONE);
        appToolbar.setVisibility(View.VISIBLE);
        rlMenu.setVisibility(View.VISIBLE);
        rlBack.setVisibility(View.GONE);

        setEnableDrawer(false);
        tvTitle.setText("Help");
    }

    @Override
    void setFonts() {

    }

    @Override
    void setClickEvents() {

    }

    @Override
    void classBody() {

    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The id is written before the drawer adapter is reset, on every resume, including returns
        // from other screens.
        App.sharePrefrences.setPref(Constants.strMenuSelectedId,"4");
        setDrawerListAdapter();
    }
}
