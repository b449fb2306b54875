/*
 * Sets up the earnings screen inside ActBase's container. onCreate inflates act_earnings into
 * llContainerSub and binds its views. The hook overrides hide the base header and back button,
 * show the toolbar titled "My Earnings" and enable the drawer. onResume marks menu entry "2"
 * before rebuilding the drawer list. Back presses go to the exit dialog.
 */
package com.dorrinex;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.utils.Constants;

public class ActMyEarnings extends ActBase
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Any failure during setup, including inflate or bind, is only printed, and the
            // activity carries on.
            ViewGroup.inflate(ActMyEarnings.this, R.layout.act_earnings, llContainerSub);
            ButterKnife.bind(ActMyEarnings.this);
            App.showLogTAG(TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        setEnableDrawer(true);
        tvTitle.setText("My Earnings");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is stored on every resume, before the drawer adapter is rebuilt.
        App.sharePrefrences.setPref(Constants.strMenuSelectedId, "2");
        setDrawerListAdapter();
    }

    @Override
    void setFonts() {

    }

    @Override
    void setClickEvents() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    void classBody() {

    }

    @Override
    void getIntentData() {

    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

}
