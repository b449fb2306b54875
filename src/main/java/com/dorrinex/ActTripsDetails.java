package com.dorrinex;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ActTripsDetails extends ActBase {

    String TAG = "==ActTripsDetails==";

    @BindView(R.id.mLayout)
    SlidingUpPanelLayout mLayout;
    @BindView(R.id.rlFirstLayout)
    RelativeLayout rlFirstLayout;
    @BindView(R.id.ivFirstImage)
    SimpleDraweeView ivFirstImage;
    @BindView(R.id.tvFirstUserName)
    TextView tvFirstUserName;
    @BindView(R.id.rbFirstProviderRate)
    MaterialRatingBar rbFirstProviderRate;
    @BindView(R.id.tvFirstDateTime)
    TextView tvFirstDateTime;
    @BindView(R.id.rlSecondLayout)
    RelativeLayout rlSecondLayout;
    @BindView(R.id.ivImage)
    SimpleDraweeView ivImage;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.rbProviderRate)
    MaterialRatingBar rbProviderRate;
    @BindView(R.id.tvDateTime)
    TextView tvDateTime;
    @BindView(R.id.tvPickup)
    TextView tvPickup;
    @BindView(R.id.tvDrop)
    TextView tvDrop;
    @BindView(R.id.tvTagBookingId)
    TextView tvTagBookingId;
    @BindView(R.id.tvBookingId)
    TextView tvBookingId;
    @BindView(R.id.tvTagPaymentType)
    TextView tvTagPaymentType;
    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;
    @BindView(R.id.tvTagStatus)
    TextView tvTagStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.llAcceptReject)
    LinearLayout llAcceptReject;
    @BindView(R.id.tvReject)
    TextView tvReject;
    @BindView(R.id.tvAccept)
    TextView tvAccept;
    @BindView(R.id.llCancelStartRide)
    LinearLayout llCancelStartRide;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvStartRide)
    TextView tvStartRide;
    @BindView(R.id.llFinishRide)
    LinearLayout llFinishRide;
    @BindView(R.id.tvNavigate)
    TextView tvNavigate;
    @BindView(R.id.tvFinishRide)
    TextView tvFinishRide;
    @BindView(R.id.llPaymentReceived)
    LinearLayout llPaymentReceived;
    @BindView(R.id.tvPaymentReceived)
    TextView tvPaymentReceived;
    @BindView(R.id.llAskForRatting)
    LinearLayout llAskForRatting;
    @BindView(R.id.tvAskForRatting)
    TextView tvAskForRatting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            ViewGroup.inflate(this, R.layout.act_trips_details, llContainerSub);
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

    void rejectClick() {

    }

    void acceptClick() {

    }

    void cancelRideClick() {

    }

    void startRideClick() {

    }

    void navigateRouteClick() {

    }

    void finishRideClick() {

    }

    void paymentReceivedClick() {

    }
}
