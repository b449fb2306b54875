/*
 * Shows the provider's trips as two swipeable tabs, current and past, inside the shared base
 * screen. onCreate inflates the layout into the base container and binds the views. initialisation
 * then builds a pager adapter over two fragment instances and links the tab strip to it. On each
 * resume a menu id is stored and the drawer list rebuilt, and back opens an exit dialog instead of
 * closing the screen.
 */
package com.dorrinex;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarevex.FragmentCurrentTrips;
import com.quarevex.FragmentPastTrips;
import com.utils.Constants;

/**
 * <h4>ActMyTrips</h4>
 * <p>The provider's trips: current and past, each in its tab</p>
 */
public class ActMyTrips extends ActBase {

    String TAG = "==ActMyTrips==";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The layout goes into llContainerSub before ButterKnife.bind, because binding looks
            // up tabLayout and viewPager and fails if they are not yet in the view tree.
            ViewGroup.inflate(this, R.layout.act_my_trips, llContainerSub);
            ButterKnife.bind(this);
            App.showLogTAG(TAG);
        } catch (Exception e) {
            e.printStackTrace();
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
        try {
            setBaseTitleText("My Trips");
            setEnableDrawer(true);
            // The two arrays are paired by index: position 0 is the current-trips fragment titled
            // Current, and position 1 is past. getCount reads only the fragment array, so a new
            // tab needs an entry in both.
            final Fragment[] fragments = {new FragmentCurrentTrips(), new FragmentPastTrips()};
            final String[] titles = {"Current", "Past"};
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments[position];
                }

                @Override
                public int getCount() {
                    return fragments.length;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles[position];
                }
            });
            // Builds one tab per adapter page, labelled by getPageTitle, and keeps tab taps and
            // swipes in step.
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    protected void onResume() {
        super.onResume();
        // Stores menu id 3 under the selected-menu key on every resume, before the drawer list is
        // rebuilt.
        App.sharePrefrences.setPref(Constants.strMenuSelectedId, "3");
        setDrawerListAdapter();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly; it goes through the exit dialog.
        showExitDialog();
    }
}
