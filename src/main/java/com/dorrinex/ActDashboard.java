package com.dorrinex;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActDashboard extends ActBase {

    String TAG = "==ActDashboard==";

    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivUserImage)
    SimpleDraweeView ivUserImage;
    @BindView(R.id.tvTagPickupLocation)
    TextView tvTagPickupLocation;
    @BindView(R.id.tvPickupLocation)
    TextView tvPickupLocation;
    @BindView(R.id.tvTagPassangerInfo)
    TextView tvTagPassangerInfo;
    @BindView(R.id.tvReject)
    TextView tvReject;
    @BindView(R.id.tvAccept)
    TextView tvAccept;
    @BindView(R.id.tvGoOnlineOffline)
    TextView tvGoOnlineOffline;
    @BindView(R.id.rlOfflineUser)
    RelativeLayout rlOfflineUser;
    @BindView(R.id.ivMyLocation)
    ImageView ivMyLocation;
    @BindView(R.id.llAcceptReject)
    LinearLayout llAcceptReject;
    @BindView(R.id.llCancelStartRide)
    LinearLayout llCancelStartRide;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvArrive)
    TextView tvArrive;
    @BindView(R.id.tvStartRide)
    TextView tvStartRide;
    @BindView(R.id.llNavigateAndFinishRide)
    LinearLayout llNavigateAndFinishRide;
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
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTagInvoiceInfo)
    TextView tvTagInvoiceInfo;
    @BindView(R.id.tvTagPaymentStatus)
    TextView tvTagPaymentStatus;
    @BindView(R.id.tvPaymentStatus)
    TextView tvPaymentStatus;
    @BindView(R.id.tvTagTotalFare)
    TextView tvTagTotalFare;
    @BindView(R.id.tvTotalFare)
    TextView tvTotalFare;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.llInvoice)
    LinearLayout llInvoice;
    @BindView(R.id.tvTagBaseFare)
    TextView tvTagBaseFare;
    @BindView(R.id.tvBaseFare)
    TextView tvBaseFare;
    @BindView(R.id.tvTagFarePerMin)
    TextView tvTagFarePerMin;
    @BindView(R.id.tvFarePerMin)
    TextView tvFarePerMin;
    @BindView(R.id.tvTagFarePerKM)
    TextView tvTagFarePerKM;
    @BindView(R.id.tvFarePerKM)
    TextView tvFarePerKM;
    @BindView(R.id.tvTagEstimateTotalFare)
    TextView tvTagEstimateTotalFare;
    @BindView(R.id.tvEstimateTotalFare)
    TextView tvEstimateTotalFare;
    @BindView(R.id.tvArriveCall)
    TextView tvArriveCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            ViewGroup.inflate(this, R.layout.act_dashboard, llContainerSub);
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

    void onlineOfflineClick() {

    }

    void myLocationCustomClick() {

    }

    void cancelRideClick() {

    }

    void arriveClick() {

    }

    void startRideClick() {

    }

    void navigateRouteClick() {

    }

    void finishRideClick() {

    }

    void paymentReceivedClick() {

    }

    void closeClick() {

    }

    void arriveCallClick() {

    }

    void cancelConfirmPickupRideClick() {

    }
}
