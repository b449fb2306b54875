/*
 * Gives each screen a shared frame: act_base's drawer, toolbar and header, with llContainerSub
 * left empty for a subclass to inflate its own layout into. The side menu lists eight entries by
 * id, and the strMenuSelectedId preference, which a screen sets for itself, both highlights the
 * current entry in SideMenuAdapter and makes sideMenuClick ignore a tap on it. Helpers shared by
 * screens follow. A confirm dialog runs a Runnable on Ok, rideAction sends one ride call and then
 * runs a reload, and getDeviceToken stores the Firebase token in preferences for later uploads.
 */
package com.dorrinex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.model.BaseSideMenuModel;
import com.response.CommonResponse;
import com.utils.Constants;
import com.utils.CustomRotateLoadingDialog;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <h4>BaseActivity</h4>
 * <p>The frame of every screen: header, toolbar, side menu and the container the screen inflates into</p>
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Fields are not overridden, so sideMenuClick sends this value as ITAG_FROM even when a
     * subclass declares its own TAG.
     */
    String TAG = "==BaseActivity==";

    DrawerLayout drawerLayout;
    /**
     * Left empty by act_base; subclasses inflate their layouts into it.
     */
    LinearLayout llContainerSub;
    RelativeLayout rlBaseMainHeader, rlMenu, rlBack;
    Toolbar appToolbar;
    TextView tvTitle, tvSideMenuUserName;
    SimpleDraweeView ivSideMenuUser;
    ListView lvSideMenu;
    /**
     * Replaced on each setDrawerListAdapter call. The item click listener reads this field, so it
     * always indexes the current list.
     */
    ArrayList<BaseSideMenuModel> arrayListSideMenu = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Views are looked up before the listeners and side-menu fill that use them. An
            // exception is only printed, leaving any views not yet found null.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.act_base);
            drawerLayout = findViewById(R.id.drawerLayout);
            llContainerSub = findViewById(R.id.llContainerSub);
            rlBaseMainHeader = findViewById(R.id.rlBaseMainHeader);
            appToolbar = findViewById(R.id.appToolbar);
            rlMenu = findViewById(R.id.rlMenu);
            rlBack = findViewById(R.id.rlBack);
            tvTitle = findViewById(R.id.tvTitle);
            tvSideMenuUserName = findViewById(R.id.tvSideMenuUserName);
            ivSideMenuUser = findViewById(R.id.ivSideMenuUser);
            lvSideMenu = findViewById(R.id.lvSideMenu);
            tvTitle.setTypeface(App.getBOLD());

            // The menu button opens the drawer from the start edge.
            rlMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            });
            // Back calls onBackPressed, so a subclass's own override, such as an exit dialog,
            // decides what happens.
            rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            setUserDataToSideMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBaseTitleText(String strTitle) {
        // Shows the toolbar with its menu button and title, and hides the other header and the
        // back button.
        rlBaseMainHeader.setVisibility(View.GONE);
        appToolbar.setVisibility(View.VISIBLE);
        rlMenu.setVisibility(View.VISIBLE);
        rlBack.setVisibility(View.GONE);
        tvTitle.setText(strTitle);
    }

    public void hideBaseHeaderBackButtonShow() {
        // Hides both the header and the toolbar and locks the drawer closed.
        rlBaseMainHeader.setVisibility(View.GONE);
        appToolbar.setVisibility(View.GONE);
        setEnableDrawer(false);
    }

    public void setEnableDrawer(boolean isEnable) {
        // LOCK_MODE_LOCKED_CLOSED closes the drawer and stops the user from swiping it open.
        drawerLayout.setDrawerLockMode(isEnable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void setUserDataToSideMenu() {
        try {
            tvSideMenuUserName.setText(App.sharePrefrences.getStringPref(Constants.strUserFullName));
            // An empty picture path leaves the side-menu image as it is.
            if (App.sharePrefrences.getStringPref(Constants.strUserPic).length() > 0) {
                Constants.setFrescoImageToImageView(ivSideMenuUser, App.sharePrefrences.getStringPref(Constants.strUserPic), 200, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDrawerListAdapter() {
        try {
            arrayListSideMenu = new ArrayList<>();
            // The ids 1 to 8 are what sideMenuClick switches on and what strMenuSelectedId is
            // compared with, so an id changed here must change in both places.
            arrayListSideMenu.add(new BaseSideMenuModel("Dashboard", R.drawable.ic_menu_item, 1));
            arrayListSideMenu.add(new BaseSideMenuModel("My Earnings", R.drawable.ic_menu_item, 2));
            arrayListSideMenu.add(new BaseSideMenuModel("My Trips", R.drawable.ic_menu_item, 3));
            arrayListSideMenu.add(new BaseSideMenuModel("Help", R.drawable.ic_menu_item, 4));
            arrayListSideMenu.add(new BaseSideMenuModel("Edit Profile", R.drawable.ic_menu_item, 5));
            arrayListSideMenu.add(new BaseSideMenuModel("Change Password", R.drawable.ic_menu_item, 6));
            arrayListSideMenu.add(new BaseSideMenuModel("Notifications", R.drawable.ic_menu_item, 7));
            arrayListSideMenu.add(new BaseSideMenuModel("Logout", R.drawable.ic_menu_item, 8));
            lvSideMenu.setAdapter(new SideMenuAdapter(this, arrayListSideMenu));
            lvSideMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The drawer closes first, whether or not the tap opens a screen.
                    drawerLayout.closeDrawer(GravityCompat.START);
                    sideMenuClick(arrayListSideMenu.get(position).menu_id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void sideMenuClick(int menuId) {
        try {
            // Example: with strMenuSelectedId "3", tapping My Trips (id 3) does nothing, since
            // that screen already marked itself current.
            if (String.valueOf(menuId).equals(App.sharePrefrences.getStringPref(Constants.strMenuSelectedId))) {
                return;
            }
            Class<?> screen = null;
            switch (menuId) {
                case 1: screen = ActDashboard.class; break;
                case 2: screen = ActMyEarnings.class; break;
                case 3: screen = ActMyTrips.class; break;
                case 4: screen = ActHelp.class; break;
                case 5: screen = ActEditProfile.class; break;
                case 6: screen = ActChangePassword.class; break;
                case 7: screen = ActNotification.class; break;
                // Logout clears every preference, then starts login with NEW_TASK and CLEAR_TASK
                // so the earlier screens leave the task, and finishes this one.
                case 8:
                    App.sharePrefrences.clearPref();
                    Intent intentLogin = new Intent(this, ActLogin.class);
                    intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    App.myStartActivity(this, intentLogin);
                    finish();
                    return;
            }
            // Other entries open their screen on top without finishing this one.
            Intent intent = new Intent(this, screen);
            intent.putExtra(Constants.ITAG_FROM, TAG);
            App.myStartActivity(this, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showExitDialog() {
        // Exit runs finishAffinity, which closes this activity and those below it in the task that
        // share its affinity.
        showConfirmDialog("Are you sure you want to exit?", "Cancel", "Exit", new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        });
    }

    /** The popup_exit dialog asking before an action; Ok runs it. */
    public void showConfirmDialog(String strMessage, String strCancel, String strOk, final Runnable onOk) {
        try {
            final Dialog dialog = new Dialog(this);
            // Clearing FLAG_DIM_BEHIND keeps the screen behind undimmed. The title is removed
            // before setContentView, as requestWindowFeature requires.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_exit);
            TextView tvMessage = dialog.findViewById(R.id.tvMessage);
            TextView tvCancel = dialog.findViewById(R.id.tvCancel);
            TextView tvOk = dialog.findViewById(R.id.tvOk);
            tvMessage.setText(strMessage);
            tvCancel.setText(strCancel);
            tvOk.setText(strOk);
            dialog.show();
            // Cancel only dismisses; Ok dismisses first and then runs onOk on the main thread.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    onOk.run();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends one move of a ride, shows the server's message, then reloads what the screen shows. */
    void rideAction(Call<CommonResponse> call, final CustomRotateLoadingDialog customRotateLoadingDialog, final View view, final Runnable reload) {
        try {
            // Without a network nothing is sent and reload never runs.
            if (!App.isInternetAvail(this)) {
                App.showSnackBarWithAction(view, getResources().getString(R.string.strNetError), "Ok");
                return;
            }
            // The spinner opens only if it isn't already rotating, so a call made while another is
            // loading reuses it.
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            App.showLogApi("--rideAction--" + call.request().url());
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    CommonResponse model = response.body();
                    // A null body, as for a non-2xx reply, logs the error body and shows the
                    // generic error only when that body exists; reload does not run.
                    if (model == null) {
                        App.showLogTAG("--rideAction--null response--==Something Wrong=");
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                App.showLogTAG("--rideAction---error- -/- " + errorBody.string());
                                App.showSnackBar(view, getString(R.string.strSomethingWentwrong));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Any parsed body, whatever its status, shows its message and runs reload,
                        // so a refused move still refreshes the screen from the server.
                        App.showLogResponce("==**==Success==**==rideAction==> ", new Gson().toJson(response.body()));
                        if (model.message != null && model.message.length() > 0) {
                            App.showSnackBarWithAction(view, model.message, "Ok");
                        }
                        reload.run();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    // Network or conversion failures hide the spinner and show the generic error,
                    // without reloading.
                    App.showLog(TAG + "====onFailure====");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    App.showSnackBar(view, getString(R.string.strSomethingWentwrong));
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDeviceToken() {
        try {
            // getToken can return null before Firebase has issued a token. The stored value is
            // then kept, and uploads send whatever was stored before.
            String strToken = FirebaseInstanceId.getInstance().getToken();
            if (strToken != null && strToken.length() > 0) {
                App.sharePrefrences.setPref(Constants.strDeviceId, strToken);
            }
            App.showLog(TAG + "==device token==" + strToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills row_side_menu for each entry, reusing convertView when one is given.
     */
    class SideMenuAdapter extends ArrayAdapter<BaseSideMenuModel> {

        SideMenuAdapter(Context context, ArrayList<BaseSideMenuModel> arrayList) {
            super(context, R.layout.row_side_menu, arrayList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_side_menu, parent, false);
            BaseSideMenuModel model = getItem(position);
            TextView tvMenuName = view.findViewById(R.id.tvMenuName);
            ImageView ivMenuIcon = view.findViewById(R.id.ivMenuIcon);
            tvMenuName.setText(model.menu_name);
            tvMenuName.setTypeface(App.getREG());
            ivMenuIcon.setImageResource(model.menu_icon);
            // The current entry is the one whose id equals strMenuSelectedId; it is drawn in
            // colorPrimary and the rest in clrBlack.
            boolean isSelected = String.valueOf(model.menu_id).equals(App.sharePrefrences.getStringPref(Constants.strMenuSelectedId));
            tvMenuName.setTextColor(getResources().getColor(isSelected ? R.color.colorPrimary : R.color.clrBlack));
            return view;
        }
    }
}
