/*
 * Builds the change-password screen. onCreate inflates its layout into the inherited
 * llContainerSub container and binds the view fields. The later ActBase setup sequence then hides
 * the base header's back button and applies bold and regular typefaces. The back arrow and the
 * system back key both end in App.myFinishActivity; the other setup hooks do nothing.
 */
package com.dorrinex;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * <h1>ActChangePassword.java</h1>
 * <p>Change password screen</p>
 */


public class ActChangePassword extends ActBase {
    String TAG = "==ActChangePassword==";

    @BindView(R.id.tvChangePasswordTitle)
    TextView tvChangePasswordTitle;
    @BindView(R.id.ivChangePwdBack)
    ImageView ivChangePwdBack;
    @BindView(R.id.tvOldPassword)
    TextView tvOldPassword;
    @BindView(R.id.edtOldPassword)
    EditText edtOldPassword;
    @BindView(R.id.tvNewPassword)
    TextView tvNewPassword;
    @BindView(R.id.edtNewPassword)
    EditText edtNewPassword;
    @BindView(R.id.tvConfirmPassword)
    TextView tvConfirmPassword;
    @BindView(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @BindView(R.id.tvSend)
    TextView tvSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Inflation must come before ButterKnife.bind, because binding looks views up by id
            // and throws if the layout is not attached yet.
            ViewGroup.inflate(this, R.layout.act_change_password, llContainerSub);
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
        hideBaseHeaderBackButtonShow();

    }

    @Override
    void setFonts() {
        // Runs from ActBase.onPostCreate after onCreate, so the fields are already bound. If
        // binding had failed they would be null, and the resulting exception is caught here and
        // only printed.
        try {
            tvChangePasswordTitle.setTypeface(App.getBOLD());
            tvOldPassword.setTypeface(App.getREG());
            edtOldPassword.setTypeface(App.getREG());
            tvNewPassword.setTypeface(App.getREG());
            edtNewPassword.setTypeface(App.getREG());
            tvConfirmPassword.setTypeface(App.getREG());
            edtConfirmPassword.setTypeface(App.getREG());
            tvSend.setTypeface(App.getBOLD());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setClickEvents() {

    }

    @OnClick(R.id.ivChangePwdBack)
    void backButtonClick() {
        try {
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overrides the default back handling, so the back key and the back-arrow tap follow the same
     * path.
     */
    @Override
    public void onBackPressed() {
        App.myFinishActivity(this);
    }

    @Override
    void classBody() {

    }
}
