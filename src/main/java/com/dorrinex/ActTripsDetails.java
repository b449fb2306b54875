/*
 * Loads one booking from the trip-detail API and shows it. The screen shows the name, photo and
 * rating from the response's provider info, plus the pickup, drop, booking id, payment type and
 * status, and one row of action buttons chosen by the status code. The booking id and provider
 * history id arrive as intent extras. setApiData builds the Retrofit service that classBody and
 * every action use, so it has to run before them. Each action sends a status move for the booking
 * and hands it to the base rideAction with asyncTripDetail as the follow-up, which reruns setData
 * and showActions. A sliding panel swaps a compact header for a fuller one when it is expanded.
 */
package com.dorrinex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.api.ApiService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.model.CurrentTripsResponseArrModel;
import com.response.CommonResponse;
import com.response.TripDetailResponse;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.utils.Constants;
import com.utils.CustomRotateLoadingDialog;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <h4>ActTripsDetails</h4>
 * <p>One trip: the customer, pickup and drop, and the action its status allows</p>
 */
public class ActTripsDetails extends ActBase {

    String TAG = "==ActTripsDetails==";

    /**
     * Panel whose expanded state decides which of the two header layouts is visible.
     */
    @BindView(R.id.mLayout)
    SlidingUpPanelLayout mLayout;
    /**
     * Compact header, shown while the panel is not expanded. rlSecondLayout holds the same name,
     * rating, photo and date for the expanded state, and setData fills both.
     */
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
    /**
     * Action rows. At most one is visible at a time, because showActions shows each only for its
     * own status code: 0, 1, 3, 4 and 5 in the order declared.
     */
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


    ApiService apiService;
    Retrofit retrofitApiCall;
    Call callApiMethod;
    CustomRotateLoadingDialog customRotateLoadingDialog;

    /**
     * Both default to empty and keep that value when the intent lacks the extra. strBookingId goes
     * into every request; strProviderHistoryId goes only into the detail request.
     */
    String strBookingId = "", strProviderHistoryId = "";
    /**
     * Null until the first successful detail response. The action methods read user_id and the
     * status from it.
     */
    CurrentTripsResponseArrModel tripModel;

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
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A missing extra leaves the empty default in place rather than null.
                if (bundle.getString(Constants.strBookingId) != null) {
                    strBookingId = bundle.getString(Constants.strBookingId);
                }
                if (bundle.getString(Constants.strProviderHistoryId) != null) {
                    strProviderHistoryId = bundle.getString(Constants.strProviderHistoryId);
                }
                App.showLog(TAG + "==strBookingId==" + strBookingId + "==strProviderHistoryId==" + strProviderHistoryId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setApiData() {
        try {
            // Connect and read timeouts are five minutes each, so a slow server can keep a request
            // pending that long before it fails.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
            retrofitApiCall = new Retrofit.Builder()
                    .baseUrl(App.WEB_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            apiService = retrofitApiCall.create(ApiService.class);
            // The loading dialog that rideAction receives for each status move.
            customRotateLoadingDialog = new CustomRotateLoadingDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void initialisation() {
        try {
            rlBaseMainHeader.setVisibility(View.GONE);
            appToolbar.setVisibility(View.VISIBLE);
            rlMenu.setVisibility(View.GONE);
            rlBack.setVisibility(View.VISIBLE);
            setEnableDrawer(false);
            tvTitle.setText("Trip Details");
            // An empty status matches no row and no digit, so every action row is hidden and the
            // status text is left untouched until data arrives. tripModel is still null here,
            // which only status 2 would read.
            showActions("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setFonts() {
        try {
            // Regular face for labels and body text, bold for values and button captions. getREG
            // and getBOLD return the system default faces.
            for (TextView textView : new TextView[]{tvFirstDateTime, tvDateTime, tvPickup, tvDrop, tvTagBookingId, tvTagPaymentType, tvTagStatus, tvAskForRatting}) {
                textView.setTypeface(App.getREG());
            }
            for (TextView textView : new TextView[]{tvFirstUserName, tvUserName, tvBookingId, tvPaymentType, tvStatus, tvReject, tvAccept,
                    tvCancel, tvStartRide, tvNavigate, tvFinishRide, tvPaymentReceived}) {
                textView.setTypeface(App.getBOLD());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setClickEvents() {
        try {
            // startRideClick rechecks the loaded status, so a tap sends nothing unless the trip is
            // still at 1.
            tvStartRide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startRideClick();
                }
            });
            mLayout.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
                @Override
                public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                    // Expanded shows the second header and hides the first. Every other panel
                    // state, dragging included, shows the first.
                    rlFirstLayout.setVisibility(newState == SlidingUpPanelLayout.PanelState.EXPANDED ? View.GONE : View.VISIBLE);
                    rlSecondLayout.setVisibility(newState == SlidingUpPanelLayout.PanelState.EXPANDED ? View.VISIBLE : View.GONE);
                }
            });
            // The expanded header starts hidden, before any panel state change has fired.
            rlSecondLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void classBody() {
        // When offline, an indefinite snackbar is shown and no request is made.
        if (!App.isInternetAvail(this)) {
            App.showSnackBarWithAction(tvStatus, getResources().getString(R.string.strNetError), "Ok");
        } else {
            asyncTripDetail();
        }
    }

    @Override
    public void onBackPressed() {
        App.myFinishActivity(this);
    }

    void setData(CurrentTripsResponseArrModel model) {
        tripModel = model;
        CurrentTripsResponseArrModel.CustomerBookInfoModel book = model.bookInfoModel;
        // Both halves come from cdate, giving the pattern "dd MMM yyyy at hh:mm a". An unparsable
        // cdate is echoed unchanged by each half.
        String strDateTime = App.getddMMMyyyyFromCDate(book.cdate) + " at " + App.getAMPMTimeFromCDate(book.cdate);
        tvFirstUserName.setText(model.providerInfoModel.name);
        tvUserName.setText(model.providerInfoModel.name);
        tvFirstDateTime.setText(strDateTime);
        tvDateTime.setText(strDateTime);
        // The rating is applied only when present and non-empty. A value such as "4.5" sets both
        // bars to 4.5.
        if (model.Rating != null && model.Rating.rating != null && model.Rating.rating.length() > 0) {
            rbFirstProviderRate.setRating(Float.parseFloat(model.Rating.rating));
            rbProviderRate.setRating(Float.parseFloat(model.Rating.rating));
        }
        // A non-empty photo address is loaded into both headers at 200 by 200.
        if (model.providerInfoModel.photo != null && model.providerInfoModel.photo.length() > 0) {
            Constants.setFrescoImageToImageView(ivFirstImage, model.providerInfoModel.photo, 200, 200);
            Constants.setFrescoImageToImageView(ivImage, model.providerInfoModel.photo, 200, 200);
        }
        tvPickup.setText(book.pickup_address);
        tvDrop.setText(book.drop_addr);
        tvBookingId.setText(book.book_id);
        tvPaymentType.setText(book.payment_type);
        // tripModel is assigned at the top of setData so that showActions can read it for status
        // 2.
        showActions(book.is_status_ride);
    }

    /** The action row the status allows, and the status text. */
    void showActions(String strStatus) {
        // Each row has its own code. For example, "3" shows only llFinishRide, and the text
        // becomes STATUS_3, Started.
        llAcceptReject.setVisibility("0".equals(strStatus) ? View.VISIBLE : View.GONE);
        llCancelStartRide.setVisibility("1".equals(strStatus) ? View.VISIBLE : View.GONE);
        llFinishRide.setVisibility("3".equals(strStatus) ? View.VISIBLE : View.GONE);
        llPaymentReceived.setVisibility("4".equals(strStatus) ? View.VISIBLE : View.GONE);
        llAskForRatting.setVisibility("5".equals(strStatus) ? View.VISIBLE : View.GONE);
        String[] statuses = {App.STATUS_0, App.STATUS_1, App.STATUS_2, App.STATUS_3, App.STATUS_4, App.STATUS_5, App.STATUS_6};
        // The pattern admits exactly one digit from 0 to 6, so the index always falls within the
        // seven labels. Anything else, including "" or "10", leaves the text as it was.
        if (strStatus.matches("[0-6]")) {
            tvStatus.setText(statuses[Integer.parseInt(strStatus)]);
        }
        // Status 2 replaces the plain label. If the stored user id equals is_cancelride_id, the
        // text reads "Cancelled by you."; otherwise it reads "Cancelled by", the provider info
        // name and a period.
        if ("2".equals(strStatus)) {
            String strCancelId = tripModel.providerInfoModel.is_cancelride_id;
            tvStatus.setText(App.STATUS_2 + " " + (App.sharePrefrences.getStringPref(Constants.strUserId).equals(strCancelId) ? "you." : tripModel.providerInfoModel.name + "."));
        }
    }

    void rejectClick() {
        // Rejecting goes through the shared confirmation dialog.
        showRejectRideDialog("Do you want to reject this ride?", "Reject");
    }

    void acceptClick() {
        // Accepting goes through the RejectRide call with status "1", which moves a new request to
        // accepted. It needs tripModel to be loaded.
        rideAction(apiService.RejectRide(App.OP_RIDE_REJECT_PROVIDER, strBookingId, tripModel.bookInfoModel.user_id,
                App.sharePrefrences.getStringPref(Constants.strUserId), "1"));
    }

    void cancelRideClick() {
        showRejectRideDialog("Do you want to cancel this ride?", "Cancel Ride");
    }

    void startRideClick() {
        // Sends status "3", moving an accepted trip to started, but only while the loaded trip is
        // at "1".
        if (tripModel != null && "1".equals(tripModel.bookInfoModel.is_status_ride)) {
            rideAction(apiService.StartFinishRide(App.OP_START_FINISH_RIDE_API, strBookingId, tripModel.bookInfoModel.user_id,
                    App.sharePrefrences.getStringPref(Constants.strUserId), "3", "0", "0", "0"));
        }
    }

    void navigateRouteClick() {
        CurrentTripsResponseArrModel.CustomerBookInfoModel book = tripModel.bookInfoModel;
        // Builds a driving-directions address for the maps service, from the pickup to the drop
        // coordinates as latitude,longitude pairs, and opens it with ACTION_VIEW for whichever app
        // handles it.
        String strUri = "https://www.google.com/maps/dir/?api=1&origin=" + book.pickup_lat + "," + book.pickup_lang + "&destination=" + book.drop_lat + "," + book.drop_lang + "&travelmode=driving";
        App.myStartActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse(strUri)));
    }

    void finishRideClick() {
        // Sends status 4, moving a started trip to finished.
        rideAction(apiService.StartFinishRide(App.OP_START_FINISH_RIDE_API, strBookingId, tripModel.bookInfoModel.user_id,
                App.sharePrefrences.getStringPref(Constants.strUserId), "4", "0", "0", "0"));
    }

    void paymentReceivedClick() {
        // Sends status 5 to record that payment was received.
        rideAction(apiService.PaymentDone(App.OP_PAYMENT_DONE_RIDE_API, strBookingId, tripModel.bookInfoModel.user_id,
                App.sharePrefrences.getStringPref(Constants.strUserId), "5"));
    }

    public void showRejectRideDialog(String strMessage, String strOk) {
        // Reject and cancel share this dialog and differ only in its text. The runnable they both
        // give to showConfirmDialog sends status 2 through RejectRide.
        showConfirmDialog(strMessage, "No", strOk, new Runnable() {
            @Override
            public void run() {
                rideAction(apiService.RejectRide(App.OP_RIDE_REJECT_PROVIDER, strBookingId, tripModel.bookInfoModel.user_id,
                        App.sharePrefrences.getStringPref(Constants.strUserId), "2"));
            }
        });
    }

    /** Sends one move of the trip, then reloads it. */
    void rideAction(Call<CommonResponse> call) {
        // Passes the loading dialog, tvStatus and a detail reload to the base overload, so the
        // action rows can follow the new status.
        rideAction(call, customRotateLoadingDialog, tvStatus, new Runnable() {
            @Override
            public void run() {
                asyncTripDetail();
            }
        });
    }

    public void asyncTripDetail() {
        try {
            // The request carries the booking id, the stored user id and the provider history id.
            // The call is kept in callApiMethod.
            callApiMethod = apiService.TripDetail(App.OP_TRIP_DETAIL, strBookingId, App.sharePrefrences.getStringPref(Constants.strUserId), strProviderHistoryId);
            App.showLogApi("--OP_TRIP_DETAIL--op=" + App.OP_TRIP_DETAIL + "&book_id=" + strBookingId + "&provider_history_id=" + strProviderHistoryId);
            callApiMethod.enqueue(new Callback<TripDetailResponse>() {
                @Override
                public void onResponse(Call<TripDetailResponse> call, Response<TripDetailResponse> response) {
                    try {
                        TripDetailResponse model = response.body();
                        // Three outcomes: no body shows a generic error; status "1" with a
                        // Response fills the screen; otherwise the server message is shown until
                        // dismissed, and an empty message shows nothing.
                        if (model == null) {
                            App.showSnackBar(tvStatus, getString(R.string.strSomethingWentwrong));
                        } else if ("1".equals(model.status) && model.Response != null) {
                            App.showLogResponce("==**==Success==**==asyncTripDetail==> ", new Gson().toJson(response.body()));
                            setData(model.Response);
                        } else if (model.message != null && model.message.length() > 0) {
                            App.showSnackBarWithAction(tvStatus, model.message, "Ok");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<TripDetailResponse> call, Throwable t) {
                    // A network or parse failure shows the generic error, and the screen keeps
                    // whatever it showed before.
                    App.showSnackBar(tvStatus, getString(R.string.strSomethingWentwrong));
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
