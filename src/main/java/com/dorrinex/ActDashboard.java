/*
 * Drives the provider's home screen. It reads a booking id from the opening intent, builds a
 * Retrofit service, fetches the last known location and asks the server for the provider's online
 * state. A successful online reply leads to a booking lookup: either the booking the intent named
 * or the provider's own ride, and when there is none and the provider is online, the first nearby
 * request from the dashboard list. Whatever arrives goes through showRide, which keeps it in
 * rideModel, picks the action row by is_status_ride and redraws the map markers. The click methods
 * send a status change through the inherited four-argument rideAction. Its reload clears the
 * intent's booking id and looks up the provider's ride again, so the card follows what the server
 * reports.
 */
package com.dorrinex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.api.ApiService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.model.BookIdModel;
import com.model.DashboardRideModel;
import com.response.BookIdDetailResponse;
import com.response.CommonResponse;
import com.response.DashboardRideResponse;
import com.response.OnlineOfflineResponse;
import com.utils.Constants;
import com.utils.CustomRotateLoadingDialog;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <h4>ActDashboard</h4>
 * <p>The provider's home: online/offline, the ride requests near the provider, and the ride in hand from request to payment</p>
 */
public class ActDashboard extends ActBase implements OnMapReadyCallback {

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


    /**
     * Found by id rather than bound. It must receive the activity's lifecycle calls (onCreate,
     * onResume, onPause, onDestroy, onLowMemory below) to load the map and release it.
     */
    MapView mapView;
    /**
     * Null until onMapReady runs; showOnMap and myLocationCustomClick do nothing while it is null.
     */
    GoogleMap googleMap;
    /**
     * Created in initialisation; classBody asks it for the last known location.
     */
    FusedLocationProviderClient mFusedLocationClient;

    ApiService apiService;
    Retrofit retrofitApiCall;
    /**
     * Holds the most recent call made by asyncUpdateDeviceToken, asyncOnlineOffline or
     * asyncCustomerListDashboard; each of them overwrites it.
     */
    Call callApiMethod;
    /**
     * Shared loading spinner. asyncOnlineOffline shows it only when isStartLoding is false, so
     * overlapping calls don't open a second dialog.
     */
    CustomRotateLoadingDialog customRotateLoadingDialog;

    /**
     * strBookingId and strTempUserId name the booking the screen was opened on. A non-empty
     * strBookingId makes the online reply load that booking instead of the provider's ride, and
     * the rideAction reload clears it after the first move.
     */
    String strBookingId = "", strTempUserId = "", strProviderHistoryId = "";
    /**
     * strLat and strLng hold the last known position as text; empty means no fix yet, which skips
     * the provider marker. strIsOnline mirrors the server's is_online, where "1" means online; it
     * stays "0" until the first successful online reply.
     */
    String strLat = "", strLng = "", strIsOnline = "0";
    /** The ride or request on the card; null when there is none. */
    BookIdModel rideModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // act_dashboard must be inflated into the inherited llContainerSub before
            // ButterKnife.bind, or the bound views would not be found. The map view then gets the
            // saved state, because MapView needs its onCreate forwarded. Any exception is only
            // printed.
            super.onCreate(savedInstanceState);
            ViewGroup.inflate(this, R.layout.act_dashboard, llContainerSub);
            ButterKnife.bind(this);
            App.showLogTAG(TAG);
            mapView = findViewById(R.id.mapView);
            mapView.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void getIntentData() {
        try {
            // Each extra is copied only when present, so a missing one keeps its empty default,
            // and the online reply then falls back to asyncBookDetail.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.getString(Constants.strBookingId) != null) {
                    strBookingId = bundle.getString(Constants.strBookingId);
                }
                if (bundle.getString(Constants.strTempUserId) != null) {
                    strTempUserId = bundle.getString(Constants.strTempUserId);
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
            // Five-minute connect and read timeouts, so a slow server holds the spinner for up to
            // that long before onFailure runs.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
            retrofitApiCall = new Retrofit.Builder()
                    .baseUrl(App.WEB_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            // The async methods and click handlers all call through apiService and use
            // customRotateLoadingDialog, so both must be set here before any of them runs.
            apiService = retrofitApiCall.create(ApiService.class);
            customRotateLoadingDialog = new CustomRotateLoadingDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void initialisation() {
        try {
            setBaseTitleText("Dashboard");
            setEnableDrawer(true);
            // The map arrives later in onMapReady. The card starts hidden through showRide(null),
            // which also clears rideModel.
            mapView.getMapAsync(this);
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            showRide(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setFonts() {
        try {
            // Regular face for labels and values; the bold set below covers the buttons, the
            // status line and the final total.
            for (TextView textView : new TextView[]{tvUserName, tvTagPickupLocation, tvPickupLocation, tvTagPassangerInfo, tvTagInvoiceInfo,
                    tvTagPaymentStatus, tvPaymentStatus, tvTagTotalFare, tvTagBaseFare, tvBaseFare, tvTagFarePerMin, tvFarePerMin,
                    tvTagFarePerKM, tvFarePerKM, tvTagEstimateTotalFare, tvEstimateTotalFare, tvAskForRatting}) {
                textView.setTypeface(App.getREG());
            }
            for (TextView textView : new TextView[]{tvGoOnlineOffline, tvStatus, tvReject, tvAccept, tvCancel, tvArrive, tvArriveCall,
                    tvStartRide, tvNavigate, tvFinishRide, tvPaymentReceived, tvTotalFare}) {
                textView.setTypeface(App.getBOLD());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setClickEvents() {

    }

    @Override
    void classBody() {
        try {
            // Either fine or coarse permission is enough. With neither, no location is requested
            // and strLat stays empty, so no provider marker is drawn and the position sent stays
            // empty.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // The listener is tied to this activity, so the Play services task drops it once
                // the activity stops. A null location, as when no fix is cached, changes nothing.
                mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            strLat = "" + location.getLatitude();
                            strLng = "" + location.getLongitude();
                            // Redraws the map with the provider marker and sends the position
                            // again, because the token upload below usually goes out before this
                            // callback, with empty coordinates.
                            showOnMap();
                            asyncUpdateDeviceToken();
                        }
                    }
                });
            }
            // Without a network nothing is fetched, so the card stays hidden and strIsOnline stays
            // at its last value.
            if (!App.isInternetAvail(this)) {
                App.showSnackBarWithAction(tvGoOnlineOffline, getResources().getString(R.string.strNetError), "Ok");
            } else {
                // The Firebase token is stored first so the upload right after sends it. Status
                // type "0" only asks for the online state, and its reply starts the booking
                // lookup.
                getDeviceToken();
                asyncUpdateDeviceToken();
                asyncOnlineOffline("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Marks menu id "1" as current before rebuilding the drawer list, so the side menu
        // highlights Dashboard and ignores a tap on it.
        App.sharePrefrences.setPref(Constants.strMenuSelectedId, "1");
        setDrawerListAdapter();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onBackPressed() {
        // Back asks through the exit dialog instead of closing the screen.
        showExitDialog();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // showOnMap returns early until the map exists. Drawing here covers a location or ride
        // that arrived first, so whichever of map and data comes last draws the markers.
        googleMap = map;
        showOnMap();
    }

    /** The provider and the ride's pickup and drop on the map, once the map and a location are there. */
    void showOnMap() {
        try {
            if (googleMap == null) {
                return;
            }
            // Clearing first removes the previous ride's markers, so every call redraws from
            // strLat, strLng and rideModel alone.
            googleMap.clear();
            // Centres at zoom 14 on the provider only once a position exists.
            if (strLat.length() > 0) {
                LatLng latLng = new LatLng(Double.parseDouble(strLat), Double.parseDouble(strLng));
                googleMap.addMarker(new MarkerOptions().position(latLng).title("You"));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            }
            // Pickup and drop coordinates are strings. A missing or non-numeric one throws inside
            // the try, which skips both ride markers but keeps the provider marker already drawn.
            if (rideModel != null) {
                googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(rideModel.pickup_lat), Double.parseDouble(rideModel.pickup_lang))).title(rideModel.pickup_address));
                googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(rideModel.drop_lat), Double.parseDouble(rideModel.drop_lang))).title(rideModel.drop_addr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the ride on the card by its status; null shows no card. */
    void showRide(BookIdModel model) {
        // The model is stored first so that showOnMap, called last, draws its pickup and drop, and
        // so the click methods act on this ride.
        rideModel = model;
        cardView.setVisibility(model == null ? View.GONE : View.VISIBLE);
        // Every action row and the invoice are hidden first so at most one row shows; each status
        // branch below turns its own row back on.
        llAcceptReject.setVisibility(View.GONE);
        llCancelStartRide.setVisibility(View.GONE);
        llNavigateAndFinishRide.setVisibility(View.GONE);
        llPaymentReceived.setVisibility(View.GONE);
        llAskForRatting.setVisibility(View.GONE);
        llInvoice.setVisibility(View.GONE);
        if (model != null) {
            tvUserName.setText(model.name);
            tvPickupLocation.setText(model.pickup_address);
            // A null or empty photo leaves whatever image the view already shows.
            if (model.photo != null && model.photo.length() > 0) {
                Constants.setFrescoImageToImageView(ivUserImage, model.photo, 200, 200);
            }
            // Each status shows the row for its next move: "0" accept or reject, "1" the cancel
            // and start row, "3" navigate or finish, "4" payment with a Pending invoice, and "5"
            // the rating prompt. Any other value shows the card with no row and leaves the
            // previous status text in place.
            if ("0".equals(model.is_status_ride)) {
                tvStatus.setText(App.STATUS_0);
                llAcceptReject.setVisibility(View.VISIBLE);
            } else if ("1".equals(model.is_status_ride)) {
                tvStatus.setText(App.STATUS_1);
                llCancelStartRide.setVisibility(View.VISIBLE);
            } else if ("3".equals(model.is_status_ride)) {
                tvStatus.setText(App.STATUS_3);
                llNavigateAndFinishRide.setVisibility(View.VISIBLE);
            } else if ("4".equals(model.is_status_ride)) {
                tvStatus.setText(App.STATUS_4);
                llPaymentReceived.setVisibility(View.VISIBLE);
                showInvoice(model, "Pending");
            } else if ("5".equals(model.is_status_ride)) {
                tvStatus.setText(App.STATUS_5);
                llAskForRatting.setVisibility(View.VISIBLE);
                tvAskForRatting.setText("Ask " + model.name + " to rate the ride.");
            } else if ("2".equals(model.is_status_ride)) {
                // Status "2" ends with "you." when the stored user id equals is_cancelride_userid,
                // and otherwise with the passenger's name.
                tvStatus.setText(App.STATUS_2 + " " + (App.sharePrefrences.getStringPref(Constants.strUserId).equals(model.is_cancelride_userid) ? "you." : model.name + "."));
            }
        }
        showOnMap();
    }

    void showInvoice(BookIdModel model, String strPaymentStatus) {
        llInvoice.setVisibility(View.VISIBLE);
        // Each figure gets the App._RS prefix. The total comes from getFinalFare, not from
        // estimate_fare, so the two shown totals can differ.
        tvBaseFare.setText(App._RS + model.cat_fare);
        tvFarePerMin.setText(App._RS + model.cat_min);
        tvFarePerKM.setText(App._RS + model.cat_km);
        tvEstimateTotalFare.setText(App._RS + model.estimate_fare);
        tvPaymentStatus.setText(strPaymentStatus);
        tvTotalFare.setText(App._RS + getFinalFare(model));
    }

    /** Base fare plus the fares per km and per minute over the ride's distance and time. */
    static String getFinalFare(BookIdModel model) {
        // Example: cat_fare "50", cat_km "10", estimate_distance "3.5", cat_min "2" and
        // estimate_time "12" give 50 + 35 + 24 = 109, returned as "109.00". A null or non-numeric
        // field throws, and nothing in this method catches it.
        double fare = Double.parseDouble(model.cat_fare)
                + Double.parseDouble(model.cat_km) * Double.parseDouble(model.estimate_distance)
                + Double.parseDouble(model.cat_min) * Double.parseDouble(model.estimate_time);
        // Locale.ENGLISH keeps the decimal separator a dot on every device, both on the invoice
        // and in the fare that finishRideClick sends.
        return String.format(Locale.ENGLISH, "%.2f", fare);
    }

    void onlineOfflineClick() {
        if (!App.isInternetAvail(this)) {
            App.showSnackBarWithAction(tvGoOnlineOffline, getResources().getString(R.string.strNetError), "Ok");
        } else {
            // Status type "1" asks for a switch. asyncOnlineOffline sends the opposite of
            // strIsOnline as the wanted state, and the reply sets the new one.
            asyncOnlineOffline("1");
        }
    }

    void myLocationCustomClick() {
        try {
            // Zoom 15, one step closer than the first view. Nothing happens before both the map
            // and a position exist.
            if (googleMap != null && strLat.length() > 0) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(strLat), Double.parseDouble(strLng)), 15));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void acceptClick() {
        // Sends status "1" with an empty cancel id for the booking and passenger in rideModel,
        // using the stored user id as provider.
        rideAction(apiService.AcceptRejectProvider(App.OP_ACCEPT_REJECT_PROVIDER, rideModel.book_id, rideModel.user_id,
                App.sharePrefrences.getStringPref(Constants.strUserId), "", "1"));
    }

    void rejectClick() {
        // Reject and cancel both confirm first and then send the same status "2" call from the
        // showConfirmDialog below.
        showConfirmDialog("Do you want to reject this ride request?", "Reject");
    }

    void cancelRideClick() {
        showConfirmDialog("Do you want to cancel this ride?", "Cancel Ride");
    }

    void cancelConfirmPickupRideClick() {
        cancelRideClick();
    }

    void arriveClick() {
        // Sends "1" to ArriveAtLocation. The row shown afterwards depends only on the
        // is_status_ride the reload brings back.
        rideAction(apiService.ArriveAtLocation(App.OP_ARRIVE_AT_LOCATION, rideModel.book_id, rideModel.user_id,
                App.sharePrefrences.getStringPref(Constants.strUserId), "1"));
    }

    void arriveCallClick() {
        // ACTION_DIAL only opens the dialer with the passenger's number filled in, so no call
        // permission is needed.
        App.myStartActivity(this, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rideModel.phone)));
    }

    void startRideClick() {
        // Status "3" with the last three values "0"; fare and distance are sent only when
        // finishing.
        rideAction(apiService.StartFinishRide(App.OP_START_FINISH_RIDE_API, rideModel.book_id, rideModel.user_id,
                App.sharePrefrences.getStringPref(Constants.strUserId), "3", "0", "0", "0"));
    }

    void navigateRouteClick() {
        // Directions from pickup to drop by car, with the coordinates inserted as the raw strings
        // from rideModel; any app that handles the link may open it.
        String strUri = "https://www.google.com/maps/dir/?api=1&origin=" + rideModel.pickup_lat + "," + rideModel.pickup_lang + "&destination=" + rideModel.drop_lat + "," + rideModel.drop_lang + "&travelmode=driving";
        App.myStartActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse(strUri)));
    }

    void finishRideClick() {
        // Status "4" sends the fare from getFinalFare, the same total the invoice then shows,
        // along with the estimated distance.
        rideAction(apiService.StartFinishRide(App.OP_START_FINISH_RIDE_API, rideModel.book_id, rideModel.user_id,
                App.sharePrefrences.getStringPref(Constants.strUserId), "4", "0", getFinalFare(rideModel), rideModel.estimate_distance));
    }

    void paymentReceivedClick() {
        // Status "5" reports the payment; the reload shows the rating prompt once the server
        // reports "5".
        rideAction(apiService.PaymentDone(App.OP_PAYMENT_DONE_RIDE_API, rideModel.book_id, rideModel.user_id,
                App.sharePrefrences.getStringPref(Constants.strUserId), "5"));
    }

    void closeClick() {
        // Hides only the invoice; the payment row stays until the status changes.
        llInvoice.setVisibility(View.GONE);
    }

    /** Asks before rejecting or cancelling: the provider cancels the ride as itself (cancel_id). */
    void showConfirmDialog(String strMessage, String strOk) {
        // Only Ok sends anything, and "No" just closes the dialog. The stored user id is sent both
        // as provider and as cancel id, so a later status "2" for this ride can match
        // is_cancelride_userid and read "you.".
        showConfirmDialog(strMessage, "No", strOk, new Runnable() {
            @Override
            public void run() {
                String strProviderId = App.sharePrefrences.getStringPref(Constants.strUserId);
                rideAction(apiService.AcceptRejectProvider(App.OP_ACCEPT_REJECT_PROVIDER, rideModel.book_id, rideModel.user_id,
                        strProviderId, strProviderId, "2"));
            }
        });
    }

    /** Sends one move of the ride; the screen then shows the state the server now holds. */
    void rideAction(Call<CommonResponse> call) {
        // Delegates to the inherited rideAction with this screen's spinner and snackbar anchor.
        rideAction(call, customRotateLoadingDialog, tvGoOnlineOffline, new Runnable() {
            @Override
            public void run() {
                // Clearing strBookingId drops the booking the screen was opened on, so this reload
                // and any later online reply look up the provider's own ride.
                strBookingId = "";
                asyncBookDetail();
            }
        });
    }

    public void asyncUpdateDeviceToken() {
        try {
            // Sends the stored user id, current coordinates and stored Firebase token. The
            // coordinates can still be empty here, which is why the location callback sends again.
            // The reply is only logged and a failure only printed.
            callApiMethod = apiService.UpdateDeviceToken(App.OP_UPDATE_DEVICE_TOKEN, App.sharePrefrences.getStringPref(Constants.strUserId),
                    strLat, strLng, App.sharePrefrences.getStringPref(Constants.strDeviceId));
            App.showLogApi("--OP_UPDATE_DEVICE_TOKEN--op=" + App.OP_UPDATE_DEVICE_TOKEN + "&user_id=" + App.sharePrefrences.getStringPref(Constants.strUserId));
            callApiMethod.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    App.showLogTAG(TAG + "==device token sent==" + (response.body() == null ? null : response.body().status));
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** status_type 0 asks the provider's online state, 1 switches it. */
    public void asyncOnlineOffline(String strStatusType) {
        try {
            // Shows the spinner only when it is not already rotating, so a call made while another
            // is loading doesn't stack dialogs.
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            // The wanted state is always the opposite of strIsOnline. For example, "0" sends "1"
            // and "1" sends "0", whatever the status type.
            callApiMethod = apiService.OnlineOfflineProvider(App.OP_ONLINE_OFFLINE, App.sharePrefrences.getStringPref(Constants.strUserId),
                    "1".equals(strIsOnline) ? "0" : "1", strStatusType);
            App.showLogApi("--OP_ONLINE_OFFLINE--op=" + App.OP_ONLINE_OFFLINE + "&status_type=" + strStatusType);
            callApiMethod.enqueue(new Callback<OnlineOfflineResponse>() {
                @Override
                public void onResponse(Call<OnlineOfflineResponse> call, Response<OnlineOfflineResponse> response) {
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    OnlineOfflineResponse model = response.body();
                    if (model == null) {
                        App.showSnackBar(tvGoOnlineOffline, getString(R.string.strSomethingWentwrong));
                    } else if ("1".equals(model.status) && model.Response != null) {
                        App.showLogResponce("==**==Success==**==asyncOnlineOffline==> ", new Gson().toJson(response.body()));
                        // The server's message is shown only after a switch, so the startup query
                        // stays quiet.
                        if ("1".equals(strStatusType) && model.message != null && model.message.length() > 0) {
                            App.showSnackBarWithAction(tvGoOnlineOffline, model.message, "Ok");
                        }
                        // strIsOnline follows the server's answer, not the request. The label
                        // names the next action, and the offline overlay shows while the value
                        // isn't "1".
                        strIsOnline = model.Response.is_online;
                        tvGoOnlineOffline.setText("1".equals(strIsOnline) ? "Go Offline" : "Go Online");
                        rlOfflineUser.setVisibility("1".equals(strIsOnline) ? View.GONE : View.VISIBLE);
                        // Every successful reply starts a lookup: the intent's booking while
                        // strBookingId is set, and the provider's ride otherwise.
                        if (strBookingId.length() > 0) {
                            asyncBookDetailForNewRequest();
                        } else {
                            asyncBookDetail();
                        }
                    } else if (model.message != null && model.message.length() > 0) {
                        App.showSnackBarWithAction(tvGoOnlineOffline, model.message, "Ok");
                    }
                }

                @Override
                public void onFailure(Call<OnlineOfflineResponse> call, Throwable t) {
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    App.showSnackBar(tvGoOnlineOffline, getString(R.string.strSomethingWentwrong));
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The provider's ride in hand; with none, the requests near it while online. */
    public void asyncBookDetail() {
        bookDetail(apiService.BookDetail(App.OP_BOOK_DETAIL, App.sharePrefrences.getStringPref(Constants.strUserId)));
    }

    /** The booking the screen was opened on (a notification's). */
    public void asyncBookDetailForNewRequest() {
        bookDetail(apiService.BookDetailForNewRequest(App.OP_GET_USER_INFO_BY_USER_ID, strBookingId, strTempUserId));
    }

    void bookDetail(Call<BookIdDetailResponse> call) {
        // Both lookups share this handling, without a spinner. A ride goes to the card; otherwise
        // an online provider gets the nearby list and an offline one an empty card. A failure
        // leaves the card as it was.
        try {
            App.showLogApi("--bookDetail--" + call.request().url());
            call.enqueue(new Callback<BookIdDetailResponse>() {
                @Override
                public void onResponse(Call<BookIdDetailResponse> call, Response<BookIdDetailResponse> response) {
                    BookIdDetailResponse model = response.body();
                    if (model == null) {
                        App.showSnackBar(tvGoOnlineOffline, getString(R.string.strSomethingWentwrong));
                    } else if ("1".equals(model.status) && model.Response != null) {
                        App.showLogResponce("==**==Success==**==bookDetail==> ", new Gson().toJson(response.body()));
                        showRide(model.Response);
                    } else if ("1".equals(strIsOnline)) {
                        asyncCustomerListDashboard();
                    } else {
                        showRide(null);
                    }
                }

                @Override
                public void onFailure(Call<BookIdDetailResponse> call, Throwable t) {
                    App.showSnackBar(tvGoOnlineOffline, getString(R.string.strSomethingWentwrong));
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void asyncCustomerListDashboard() {
        try {
            // Sends the stored user id and position, which are empty strings before the first
            // location fix.
            callApiMethod = apiService.CustomerListDashboard(App.OP_CUSTOMER_LIST_DASHBOARD, App.sharePrefrences.getStringPref(Constants.strUserId), strLat, strLng);
            App.showLogApi("--OP_CUSTOMER_LIST_DASHBOARD--op=" + App.OP_CUSTOMER_LIST_DASHBOARD + "&provider_lat=" + strLat + "&provider_lang=" + strLng);
            callApiMethod.enqueue(new Callback<DashboardRideResponse>() {
                @Override
                public void onResponse(Call<DashboardRideResponse> call, Response<DashboardRideResponse> response) {
                    DashboardRideResponse model = response.body();
                    if (model == null) {
                        App.showSnackBar(tvGoOnlineOffline, getString(R.string.strSomethingWentwrong));
                    } else if ("1".equals(model.status) && model.Response != null && model.Response.size() > 0) {
                        App.showLogResponce("==**==Success==**==asyncCustomerListDashboard==> ", new Gson().toJson(response.body()));
                        showRide(toBookIdModel(model.Response.get(0)));
                    } else {
                        showRide(null);
                        if (model.message != null && model.message.length() > 0) {
                            App.showSnackBar(tvGoOnlineOffline, model.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DashboardRideResponse> call, Throwable t) {
                    App.showSnackBar(tvGoOnlineOffline, getString(R.string.strSomethingWentwrong));
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static BookIdModel toBookIdModel(DashboardRideModel ride) {
        // Copies the ride by a Gson round trip. Fields whose JSON names match carry over, and
        // BookIdModel fields with no match keep their defaults.
        return new Gson().fromJson(new Gson().toJson(ride), BookIdModel.class);
    }
}
