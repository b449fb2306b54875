/*
 * Shows a service provider's current trips in a swipe-to-refresh list and lets the provider move
 * each trip through its ride states from the row buttons. The trip list is fetched with Retrofit
 * when the view is created, when the page becomes visible again, and on a swipe. The reply fills
 * arrayListCurrent and is_driver_busy, and setAdapter hands the list to RVAdapter. Each row picks
 * its status badge and its one action row from is_status_ride, and it draws a static route map
 * from a Directions lookup. The reject, start/finish and payment requests reload the list through
 * asyncCurrentTrips once their reply carries a status, and all requests share one loading dialog.
 */
package com.quarevex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.api.ApiService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.dorrinex.ActTripsDetails;
import com.dorrinex.App;
import com.dorrinex.R;
import com.model.CurrentTripsModel;
import com.model.CurrentTripsResponseArrModel;
import com.response.CommonResponse;
import com.response.CurrentTripsResponse;
import com.utils.Constants;
import com.utils.CustomRotateLoadingDialog;
import com.utils.DirectionsJSONParser;
import com.utils.PolylineEncodedJSONParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The view fields are filled by ButterKnife in onCreateView. Every method that touches
 * recyclerView, swipeRefreshLayout or the no-data panel therefore relies on that call having run
 * first.
 */
public class FragmentCurrentTrips extends Fragment {

    String TAG = "==FragmentCurrentTrips==";

    View viewFragment;
    /**
     * Every request method uses this one dialog. Each shows it only when isStartLoding reports
     * false, and each response or failure callback dismisses it. When requests overlap, the first
     * reply to arrive closes the dialog for all of them.
     */
    CustomRotateLoadingDialog customRotateLoadingDialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvTagNoData)
    TextView tvTagNoData;
    /**
     * Built once in initialization. apiService is the Retrofit interface that all four server
     * requests go through.
     */
    Retrofit retrofitApiCall;
    ApiService apiService;
    /**
     * Each request method overwrites this field, so it holds only the most recently started call.
     */
    Call callApiMethod;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Replaced with a new instance on every setAdapter call that has data.
     */
    RVAdapter adapter;

    /**
     * Holds the trips from the last successful fetch. It is set to null when the reply has no trip
     * list, and setAdapter treats null the same as empty. setAdapter reverses it in place, so
     * after display it is in the reverse of the server's order.
     */
    ArrayList<CurrentTripsResponseArrModel> arrayListCurrent = new ArrayList<>();

    /**
     * Stays the empty string until a fetch returns a non-empty value, and after that keeps the
     * last non-empty value the server sent. onBindViewHolder compares it with "1" to lock rows.
     */
    String is_driver_busy = "";

    /**
     * ParserTask stores the encoded route from each parsed Directions reply here. Each new result
     * overwrites the previous one.
     */
    String strPolylineEncoded = "";

    /**
     * No-argument constructor, which the framework uses when it recreates the fragment.
     */
    public FragmentCurrentTrips() {
    }

    @SuppressLint("ValidFragment")
    public FragmentCurrentTrips(ArrayList<CurrentTripsModel> arrayListCurrentTrips) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, binds the views, builds the Retrofit client and the list, wires the
     * swipe, and fetches trips if the device is online. The order is required: initialization and
     * setClickEvents dereference bound views, so they must come after ButterKnife.bind. Any
     * exception is printed, and whatever view was inflated is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            App.showLogTAG(TAG);

            viewFragment = inflater.inflate(R.layout.fragment_upcoming_trip, container, false);

            // Fills the @BindView fields from the inflated layout. Before this call they are all
            // null.
            ButterKnife.bind(FragmentCurrentTrips.this, viewFragment);

            initialization();
            setClickEvents();

            // When offline, only a snackbar is shown and no retry is scheduled. The next attempt
            // comes from a swipe, from the page becoming visible, or from a new view.
            if (!App.isInternetAvail(getActivity())) {
                App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
            } else {
                asyncCurrentTrips();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned even after an exception, so the host shows whatever part of the screen was
        // built.
        return viewFragment;
    }

    /**
     * Called when a pager page's visibility changes, which can happen before the view exists. The
     * getView() check skips the fetch until onCreateView has run, because the bound views,
     * apiService and the dialog are still null before then. A created page that is shown again
     * fetches a fresh list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);

            if (!isVisibleToUser || getView() == null) {
                return;
            }
            if (!App.isInternetAvail(getActivity())) {
                App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
            } else {
                asyncCurrentTrips();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the Retrofit service against App.WEB_URL with Gson conversion and five-minute
     * connect and read timeouts. It then creates the loading dialog and sets up the list. It must
     * run after binding and before any request method, because those methods use apiService and
     * customRotateLoadingDialog without null checks.
     */
    private void initialization() {
        try {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES);

            retrofitApiCall = new Retrofit.Builder()
                    .baseUrl(App.WEB_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
            apiService = retrofitApiCall.create(ApiService.class);

            customRotateLoadingDialog = new CustomRotateLoadingDialog(getActivity());

            // A vertical linear list. setHasFixedSize tells RecyclerView that item changes do not
            // resize the list itself. With nested scrolling off, an enclosing scrolling parent
            // handles flings.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            // The pull-to-refresh spinner cycles through these four colors in the order given.
            swipeRefreshLayout.setColorSchemeResources(R.color.clrStatus_0, R.color.clrStatus_1, R.color.clrStatus_2, R.color.clrStatus_3);


            tvTagNoData.setTypeface(App.getBOLD());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the swipe gesture is wired here. Row buttons get their listeners in onBindViewHolder
     * each time a row is bound.
     */
    private void setClickEvents() {
        try {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (!App.isInternetAvail(getActivity())) {
                        App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                    } else {
                        asyncCurrentTrips();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the provider's current trips using the user id saved in shared preferences. A null
     * body logs the error body and shows a snackbar, and the list stays as it was. Status "1"
     * replaces the list and calls setAdapter. Any other non-empty status shows the no-data panel
     * with "No Current Trips Available.". An empty or null status shows the generic error text in
     * the panel and also as a snackbar.
     */
    public void asyncCurrentTrips() {

        try {
            // The guard avoids calling show and startRotateLoading a second time when a fetch
            // begins while another request still has the dialog up.
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }

            // The operation code and the provider id are passed as the two request parameters. The
            // log line below shows them as op and provider_id.
            callApiMethod = apiService.CurrentTrips(
                    App.OP_GET_PROVIDER_CURRENT_HISTORY_API,
                    App.sharePrefrences.getStringPref(Constants.strUserId)
            );
            App.showLogApi("--OP_GET_CUSTOMER_CURRENT_HISTORY_API--?op=" + App.OP_GET_PROVIDER_CURRENT_HISTORY_API + "&provider_id=" + App.sharePrefrences.getStringPref(Constants.strUserId));
            // On Android, Retrofit delivers onResponse and onFailure on the main thread, so the
            // callbacks below can change views directly.
            callApiMethod.enqueue(new Callback<CurrentTripsResponse>() {
                @Override
                public void onResponse(Call<CurrentTripsResponse> call, final Response<CurrentTripsResponse> response) {
                    try {
                        // Cleared before any branch, so both the pull spinner and the dialog close
                        // even when the body cannot be used.
                        swipeRefreshLayout.setRefreshing(false);
                        customRotateLoadingDialog.dismissRotateLoading();
                        customRotateLoadingDialog.dismiss();

                        CurrentTripsResponse model = response.body();

                        // A null body comes from a non-2xx reply or an empty one. The error body
                        // is read only for the log, and the rows already on screen stay.
                        if (model == null) {
                            App.showLogTAG("--asyncCurrentTrips--null response--==Something Wrong=");

                            ResponseBody responseBody = response.errorBody();
                            if (responseBody != null) {
                                try {
                                    App.showLogTAG("--asyncCurrentTrips---error- -/- " + responseBody.string());
                                    App.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            return;
                        }
                        if (model != null) {
                            App.showLogResponce(TAG, "===Response== " + response.body().toString());
                            App.showLogResponce("==**==Success==**==asyncCurrentTrips==> ", new Gson().toJson(response.body()));

                            // Status is compared case-insensitively, and only "1" counts as
                            // success. A null or empty status falls to the final else.
                            if (model.status != null && model.status.length() > 0) {
                                if (model.status.equalsIgnoreCase("1")) {
                                    App.showLog(TAG + "====Main Success==if==");

                                    if (model.currentTripsList != null) {
                                        App.showLogTAG(TAG + "====model.Response==if==NOT NULL==");

                                        // When currentTripsList exists, the list becomes
                                        // Response_arr itself, which may be null. is_driver_busy
                                        // is updated only when the server sent a non-empty value,
                                        // otherwise the previous one stays.
                                        arrayListCurrent = new ArrayList<>();

                                        if (model.currentTripsList != null) {
                                            arrayListCurrent =  model.currentTripsList.Response_arr;

                                            if (model.currentTripsList.is_driver_busy != null &&
                                                    model.currentTripsList.is_driver_busy.length() > 0) {
                                                is_driver_busy = model.currentTripsList.is_driver_busy;
                                            }
                                        } else {
                                            arrayListCurrent = null;
                                        }
                                    } else {
                                        arrayListCurrent = null;
                                    }

                                    // setAdapter chooses between the list and the no-data panel. A
                                    // status "1" reply with zero trips therefore still ends with
                                    // the "No Current Trips Available." text.
                                    setAdapter();
                                } else {
                                    App.showLog(TAG + "====Main==else====");

                                    // A non-"1" status is shown as "no trips" without a snackbar.
                                    // arrayListCurrent keeps its old contents, but the list view
                                    // is hidden.
                                    llNoData.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    tvTagNoData.setText("No Current Trips Available.");
                                }

                            } else {
                                // A missing status shows the generic error twice: in the panel
                                // text and as a snackbar.
                                App.showLog(TAG + "======else========");

                                llNoData.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                tvTagNoData.setText(getString(R.string.strSomethingWentwrong));

                                App.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Network or conversion failure: only the two spinners are cleared. The list, the
                // panel and arrayListCurrent stay as they were.
                @Override
                public void onFailure(Call<CurrentTripsResponse> call, Throwable t) {
                    App.showLog(TAG + "======onFailure========");
                    swipeRefreshLayout.setRefreshing(false);
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new RVAdapter on each call instead of updating the old one. Every fetch therefore
     * rebinds all rows and starts their map downloads again. For example, server order [T1, T2,
     * T3] is reversed in place to [T3, T2, T1], and the cards appear top to bottom in that order.
     * Null or empty data shows the no-data panel instead.
     */
    protected void setAdapter() {
        try {
            if (arrayListCurrent != null && arrayListCurrent.size() > 0) {
                llNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // The reversal is done in place on the list the response object holds. Calling
                // this twice on the same list would restore the server order.
                Collections.reverse(arrayListCurrent);
                adapter = new RVAdapter(getActivity(), arrayListCurrent);
                recyclerView.setAdapter(adapter);
                // The adapter was just attached, so this only asks for a full layout pass.
                adapter.notifyDataSetChanged();
            } else {
                llNoData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tvTagNoData.setText("No Current Trips Available.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one CurrentTripsResponseArrModel to each card. As an inner class it reads the
     * fragment's is_driver_busy and calls the fragment's dialog and request methods.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.VersionViewHolder> {

        Context mContext;
        ArrayList<CurrentTripsResponseArrModel> arrayList;

        public RVAdapter(Context mContext, ArrayList<CurrentTripsResponseArrModel> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;

        }

        @Override
        public int getItemCount() {
            // arrayList is not null here, because setAdapter creates the adapter only for a
            // non-empty list.
            return arrayList.size();
        }

        @Override
        public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Rows are inflated with attachToRoot false, so RecyclerView can add them itself.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_frag_current_trips_list_items, parent, false);
            return new VersionViewHolder(rootView);
        }

        /**
         * Sets the texts, starts the map downloads, picks the status badge and action row, and
         * attaches the click listeners. Everything runs in one try. An exception at any step, such
         * as a null bookInfoModel or non-numeric coordinate text, skips every later step for that
         * row.
         */
        @Override
        public void onBindViewHolder(final VersionViewHolder holder, final int position) {
            try {
                final CurrentTripsResponseArrModel model = arrayList.get(position);

                // When book_id is null the text is not set, so the view keeps what it held before
                // this binding.
                if (model.bookInfoModel.book_id != null) {
                    holder.tvBookingId.setText(model.bookInfoModel.book_id);
                }

                // Scheduled trips (is_schedule "1") show schedule_date, followed by " at " and
                // schedule_time converted by App.getAMPMTime when a time is present. A scheduled
                // trip with a null date leaves the text untouched.
                if (model.bookInfoModel.is_schedule != null && model.bookInfoModel.is_schedule.equalsIgnoreCase("1")) {

                    String strScheduleDateTime = "";

                    if (model.bookInfoModel.schedule_date != null) {
                        if (model.bookInfoModel.schedule_time != null) {

                            String strScheduleTime = App.getAMPMTime(model.bookInfoModel.schedule_time);

                            strScheduleDateTime = model.bookInfoModel.schedule_date + " at " + strScheduleTime;

                            holder.tvDateTime.setText(strScheduleDateTime);

                        } else {
                            strScheduleDateTime = model.bookInfoModel.schedule_date;

                            holder.tvDateTime.setText(strScheduleDateTime);
                        }
                    }
                } else {
                    String strCreateDate = "";
                    String strCreateTime = "";

                    // Unscheduled trips take both the date and the time from cdate and join them
                    // as "<date> at <time>".
                    strCreateDate = App.getddMMMyyyyFromCDate(model.bookInfoModel.cdate);
                    strCreateTime = App.getAMPMTimeFromCDate(model.bookInfoModel.cdate);

                    holder.tvDateTime.setText(strCreateDate + " at " + strCreateTime);
                }

                // The fare string is appended to App._RS exactly as received. A null or empty
                // estimate shows App._RS followed by " NA".
                if (model.bookInfoModel.estimate_fare != null && model.bookInfoModel.estimate_fare.length() > 0) {
                    holder.tvPrice.setText(App._RS + model.bookInfoModel.estimate_fare);
                } else {
                    holder.tvPrice.setText(App._RS + " NA");
                }

                // The map is attempted only when all four coordinates are present. Each is parsed
                // with Double.valueOf, which throws for text that is not a number and so ends the
                // binding of this row.
                if (model.bookInfoModel.pickup_lat != null && model.bookInfoModel.pickup_lang != null && model.bookInfoModel.drop_lat != null && model.bookInfoModel.drop_lang != null) {

                    LatLng origin = new LatLng(Double.valueOf(model.bookInfoModel.pickup_lat), Double.valueOf(model.bookInfoModel.pickup_lang));
                    LatLng dest = new LatLng(Double.valueOf(model.bookInfoModel.drop_lat), Double.valueOf(model.bookInfoModel.drop_lang));

                    // DownloadTask passes its JSON to ParserTask, which stores the encoded
                    // polyline in strPolylineEncoded. The card image itself comes from the
                    // separate anonymous task below, which downloads the same URL.
                    String url = getDirectionsUrl(origin, dest);

                    DownloadTask downloadTask = new DownloadTask();
                    App.showLog("===url==2222==" + url);
                    downloadTask.execute(url);

                    // Static Maps marker parameters: an icon image plus the raw coordinate
                    // strings, pickup first and drop second.
                    final String strMarkerPickup = "&markers=icon:http://images.example/app/start.png|shadow:true|" + model.bookInfoModel.pickup_lat + "," + model.bookInfoModel.pickup_lang;
                    final String strMarkerDrop = "&markers=icon:http://images.example/app/end.png|shadow:true|" + model.bookInfoModel.drop_lat + "," + model.bookInfoModel.drop_lang;
                    // Copied into a final local so the anonymous task can still reach the image
                    // view after onBindViewHolder returns.
                    final SimpleDraweeView ivImage = holder.ivImage;

                    // The route is downloaded off the UI thread; the static map is set when it arrives.
                    new AsyncTask<String, Void, String>() {
                        @Override
                        protected String doInBackground(String... urls) {
                            try {
                                // downloadUrl returns "" after a failed download, and new
                                // JSONObject then throws JSONException. The task returns null, and
                                // onPostExecute sets no image.
                                JSONObject object = new JSONObject(downloadUrl(urls[0]));
                                return new PolylineEncodedJSONParser().parse(object);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(String strPolyline) {
                            // Runs on the UI thread. A null polyline leaves the image as it was.
                            if (strPolyline != null) {
                                // Builds an 800x300 Static Maps URL with the two markers and a
                                // path drawn from the encoded polyline.
                                // Constants.setFrescoImageToImageView then loads it into the card
                                // with the size arguments 720 and 300.
                                String strMapUtl = "http://maps.googleapis.com/maps/api/staticmap?size=800x300" + strMarkerPickup + strMarkerDrop + "&path=weight:5|color:0x355393|enc:" + strPolyline;

                                App.showLog("==strMapUtl==0000==" + strMapUtl);

                                Constants.setFrescoImageToImageView(ivImage, strMapUtl, 720, 300);
                            }
                        }
                    }.execute(url);
                }

                // All five action rows are hidden first, so buttons from a previous binding of
                // this holder do not remain. Each branch below then shows at most one of them.
                holder.llAcceptReject.setVisibility(View.GONE);
                holder.llCancelStartRide.setVisibility(View.GONE);
                holder.llFinishRide.setVisibility(View.GONE);
                holder.llPaymentReceived.setVisibility(View.GONE);
                holder.llAskForRatting.setVisibility(View.GONE);

                // While is_driver_busy is "1", a row whose provider book_id is empty gets the
                // STATUS_NO_ACCESS badge and no actions. For example, busy "1" with book_id ""
                // locks the row, while a non-empty book_id falls through to the ride-status
                // branch. A null provider book_id throws here and ends this row's binding.
                if (is_driver_busy.equalsIgnoreCase("1") && model.providerInfoModel.book_id.equalsIgnoreCase("")) {
                    holder.tvStatus.setBackgroundResource(R.drawable.status_no_assecible_round_rect);
                    holder.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                    holder.tvStatus.setText(App.STATUS_NO_ACCESS);

                    holder.llAcceptReject.setVisibility(View.GONE);
                    holder.llCancelStartRide.setVisibility(View.GONE);
                    holder.llFinishRide.setVisibility(View.GONE);
                    holder.llPaymentReceived.setVisibility(View.GONE);
                    holder.llAskForRatting.setVisibility(View.GONE);

                } else {
                    // is_status_ride sets the badge and the single visible action row: "0"
                    // accept/reject, "1" cancel/start, "3" finish, "4" payment received, "5" ask
                    // for rating. "2" shows only a badge, and unknown values show no row. A null
                    // status leaves the badge as the holder already had it.
                    if (model.bookInfoModel.is_status_ride != null) {
                        if (model.bookInfoModel.is_status_ride.equalsIgnoreCase("0")) {
                            holder.tvStatus.setBackgroundResource(R.drawable.status_zero_round_rect);
                            holder.tvStatus.setTextColor(getResources().getColor(R.color.clrBlack));
                            holder.tvStatus.setText(App.STATUS_0);
                            holder.llAcceptReject.setVisibility(View.VISIBLE);
                        } else if (model.bookInfoModel.is_status_ride.equalsIgnoreCase("1")) {
                            holder.tvStatus.setBackgroundResource(R.drawable.status_one_round_rect);
                            holder.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                            holder.tvStatus.setText(App.STATUS_1);
                            holder.llCancelStartRide.setVisibility(View.VISIBLE);
                        } else if (model.bookInfoModel.is_status_ride.equalsIgnoreCase("2")) {
                            holder.tvStatus.setBackgroundResource(R.drawable.status_two_round_rect);
                            holder.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));

                            // For "2" the badge text is set only when is_cancelride_id is
                            // non-empty. It reads STATUS_2 plus " you." when that id equals the
                            // logged-in user id, and otherwise STATUS_2 plus the provider's name
                            // and a period.
                            if (model.providerInfoModel.is_cancelride_id != null && model.providerInfoModel.is_cancelride_id.length() > 0) {
                                if (model.providerInfoModel.is_cancelride_id != null && model.providerInfoModel.is_cancelride_id.length() > 0) {
                                    if (App.sharePrefrences.getStringPref(Constants.strUserId).equalsIgnoreCase(model.providerInfoModel.is_cancelride_id)) {
                                        holder.tvStatus.setText(App.STATUS_2 + " you.");
                                    } else {
                                        holder.tvStatus.setText(App.STATUS_2 + " " + model.providerInfoModel.name + ".");
                                    }
                                }
                            }
                        } else if (model.bookInfoModel.is_status_ride.equalsIgnoreCase("3")) {
                            holder.tvStatus.setBackgroundResource(R.drawable.status_three_round_rect);
                            holder.tvStatus.setTextColor(getResources().getColor(R.color.clrBlack));
                            holder.tvStatus.setText(App.STATUS_3);
                            holder.llFinishRide.setVisibility(View.VISIBLE);
                        } else if (model.bookInfoModel.is_status_ride.equalsIgnoreCase("4")) {
                            holder.tvStatus.setBackgroundResource(R.drawable.status_four_round_rect);
                            holder.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                            holder.tvStatus.setText(App.STATUS_4);
                            holder.llPaymentReceived.setVisibility(View.VISIBLE);
                        } else if (model.bookInfoModel.is_status_ride.equalsIgnoreCase("5")) {
                            holder.tvStatus.setBackgroundResource(R.drawable.status_five_round_rect);
                            holder.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                            holder.tvStatus.setText(App.STATUS_5);
                            holder.llAskForRatting.setVisibility(View.VISIBLE);
                        } else {
                            holder.llAcceptReject.setVisibility(View.GONE);
                            holder.llCancelStartRide.setVisibility(View.GONE);
                            holder.llFinishRide.setVisibility(View.GONE);
                            holder.llPaymentReceived.setVisibility(View.GONE);
                            holder.llAskForRatting.setVisibility(View.GONE);
                        }
                    }
                }

                // The card tap passes the source tag "FragmentCurrentTrips", the booking id and
                // the provider history id to ActTripsDetails.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActTripsDetails.class);
                        intent.putExtra(Constants.ITAG_FROM, "FragmentCurrentTrips");
                        intent.putExtra(Constants.strBookingId, model.bookInfoModel.book_id);
                        intent.putExtra(Constants.strProviderHistoryId, model.providerInfoModel.provider_history_id);
                        App.myStartActivity(getActivity(), intent);
                    }
                });

                // Cancel and Reject both open the confirmation dialog with is_status_ride "2", so
                // both end in asyncRejectRide.
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRejectRideDialog(model.bookInfoModel.book_id, model.bookInfoModel.user_id, "2");
                    }
                });

                // Accept skips the dialog and sends "1" through the same endpoint that rejects
                // rides.
                holder.tvAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!App.isInternetAvail(getActivity())) {
                            App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                        } else {
                            asyncRejectRide(model.bookInfoModel.book_id, model.bookInfoModel.user_id, "1");
                        }
                    }
                });

                holder.tvReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRejectRideDialog(model.bookInfoModel.book_id, model.bookInfoModel.user_id, "2");
                    }
                });

                // Start sends "3" and Finish sends "4" through StartFinishRide. Each button checks
                // connectivity first and only shows a snackbar when offline.
                holder.tvStartRide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!App.isInternetAvail(getActivity())) {
                            App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                        } else {
                            asyncStartFinishRide(model.bookInfoModel.book_id, model.bookInfoModel.user_id, "3");
                        }
                    }
                });

                holder.tvNavigate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a Google Maps directions URL for driving from the pickup point to
                        // the drop point. The app that handles ACTION_VIEW for that URI opens it.
                        String strUri = "https://www.google.com/maps/dir/?api=1&origin=" + model.bookInfoModel.pickup_lat + "," + model.bookInfoModel.pickup_lang + "&destination=" + model.bookInfoModel.drop_lat + "," + model.bookInfoModel.drop_lang + "&travelmode=driving";

                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(strUri));
                        App.myStartActivity(getActivity(), intent);
                    }
                });

                holder.tvFinishRide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!App.isInternetAvail(getActivity())) {
                            App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                        } else {
                            asyncStartFinishRide(model.bookInfoModel.book_id, model.bookInfoModel.user_id, "4");
                        }
                    }
                });

                // Payment received sends "5" to the payment endpoint.
                holder.tvPaymentReceived.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!App.isInternetAvail(getActivity())) {
                            App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                        } else {
                            asyncPaymentDone(model.bookInfoModel.book_id, model.bookInfoModel.user_id, "5");
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Finds each view once when the holder is created. Binding later changes only texts,
         * colors, visibility and listeners.
         */
        class VersionViewHolder extends RecyclerView.ViewHolder {

            CardView cardView;
            SimpleDraweeView ivImage;
            TextView tvTagBookingId, tvBookingId, tvPrice
                    , tvTagDateTime, tvDateTime, tvStatus;

            TextView tvCancel, tvReject, tvAccept, tvStartRide, tvNavigate, tvFinishRide
                    , tvPaymentReceived, tvAskForRatting;

            LinearLayout llAcceptReject, llCancelStartRide, llFinishRide
                    , llPaymentReceived, llAskForRatting;

            public VersionViewHolder(View view) {
                super(view);

                cardView = view.findViewById(R.id.cardView);

                ivImage = view.findViewById(R.id.ivImage);
                tvTagBookingId = view.findViewById(R.id.tvTagBookingId);
                tvBookingId = view.findViewById(R.id.tvBookingId);
                tvPrice = view.findViewById(R.id.tvPrice);
                tvTagDateTime = view.findViewById(R.id.tvTagDateTime);
                tvDateTime = view.findViewById(R.id.tvDateTime);
                tvStatus = view.findViewById(R.id.tvStatus);

                tvCancel = view.findViewById(R.id.tvCancel);
                tvReject = view.findViewById(R.id.tvReject);
                tvAccept = view.findViewById(R.id.tvAccept);
                tvStartRide = view.findViewById(R.id.tvStartRide);
                tvNavigate = view.findViewById(R.id.tvNavigate);
                tvFinishRide = view.findViewById(R.id.tvFinishRide);
                tvPaymentReceived = view.findViewById(R.id.tvPaymentReceived);
                tvAskForRatting = view.findViewById(R.id.tvAskForRatting);

                llAcceptReject = view.findViewById(R.id.llAcceptReject);
                llCancelStartRide = view.findViewById(R.id.llCancelStartRide);
                llFinishRide = view.findViewById(R.id.llFinishRide);
                llPaymentReceived = view.findViewById(R.id.llPaymentReceived);
                llAskForRatting = view.findViewById(R.id.llAskForRatting);


                // Fonts are set here once per holder, so rebinding a recycled holder does not
                // repeat this work.
                tvTagBookingId.setTypeface(App.getREG());
                tvBookingId.setTypeface(App.getBOLD());
                tvPrice.setTypeface(App.getBOLD());
                tvTagDateTime.setTypeface(App.getREG());
                tvDateTime.setTypeface(App.getBOLD());
                tvStatus.setTypeface(App.getBOLD());

                tvCancel.setTypeface(App.getBOLD());
                tvReject.setTypeface(App.getBOLD());
                tvAccept.setTypeface(App.getBOLD());
                tvStartRide.setTypeface(App.getBOLD());
                tvNavigate.setTypeface(App.getBOLD());
                tvFinishRide.setTypeface(App.getBOLD());
                tvPaymentReceived.setTypeface(App.getBOLD());
                tvAskForRatting.setTypeface(App.getBOLD());
            }
        }
    }

    /**
     * Asks for confirmation before asyncRejectRide. The popup_exit layout is reused with its three
     * texts replaced. Cancel closes the dialog after 280 ms. Reject closes it at once, then 280 ms
     * later checks connectivity and sends the request with the captured arguments unchanged.
     */
    public void showRejectRideDialog(final String book_id, final String user_id, final String is_status_ride) {
        try {
            final Dialog dialog = new Dialog(getActivity());
            // Removes the dim behind the dialog. getWindow() is available right after the Dialog
            // is constructed, before content is set.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_exit);

            final TextView tvMessage = dialog.findViewById(R.id.tvMessage);
            final TextView tvCancel = dialog.findViewById(R.id.tvCancel);
            final TextView tvOk = dialog.findViewById(R.id.tvOk);

            tvMessage.setTypeface(App.getBOLD());
            tvOk.setTypeface(App.getREG());
            tvCancel.setTypeface(App.getREG());

            tvMessage.setText("Do you want to reject this ride?");
            tvCancel.setText("Cancel");
            tvOk.setText("Reject");

            dialog.show();

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A Handler created without a looper uses the looper of the current thread.
                    // Here that is the UI thread, so the delayed dismiss runs there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 280L);
                }
            });

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first, and the request follows on the UI thread after the
                    // delay. Connectivity is checked at that later moment, not when the button is
                    // pressed.
                    dialog.dismiss();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!App.isInternetAvail(getActivity())) {
                                App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                            } else {
                                asyncRejectRide(book_id, user_id, is_status_ride);
                            }
                        }
                    }, 280L);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the provider's accept ("1") or reject ("2") decision for one booking, with the
     * provider id taken from preferences. When the body has a non-empty status, the server message
     * is shown if present and the list is reloaded, whether or not the status is "1". A null body
     * only logs and shows a snackbar, and a missing status only logs.
     */
    public void asyncRejectRide(String book_id, String user_id, String is_status_ride) {

        try {
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }

            // The parameters are sent in the order op, book_id, user_id, provider_id,
            // is_status_ride, matching the query logged on the next line.
            callApiMethod = apiService.RejectRide(
                    App.OP_RIDE_REJECT_PROVIDER,
                    book_id,
                    user_id,
                    App.sharePrefrences.getStringPref(Constants.strUserId),
                    is_status_ride
            );
            App.showLogApi("--OP_RIDE_REJECT_PROVIDER--?op=" + App.OP_RIDE_REJECT_PROVIDER + "&book_id=" + book_id + "&user_id=" + user_id + "&provider_id=" + App.sharePrefrences.getStringPref(Constants.strUserId) + "&is_status_ride=" + is_status_ride);
            callApiMethod.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, final Response<CommonResponse> response) {
                    try {
                        // The dialog is dismissed before the reload below, which goes through its
                        // own loading check.
                        customRotateLoadingDialog.dismissRotateLoading();
                        customRotateLoadingDialog.dismiss();

                        CommonResponse model = response.body();

                        if (model == null) {
                            App.showLogTAG("--asyncRejectRide--null response--==Something Wrong=");

                            ResponseBody responseBody = response.errorBody();
                            if (responseBody != null) {
                                try {
                                    App.showLogTAG("--asyncRejectRide---error- -/- " + responseBody.string());
                                    App.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            return;
                        }
                        if (model != null) {
                            App.showLogResponce(TAG, "===Response== " + response.body().toString());
                            App.showLogResponce("==**==Success==**==asyncRejectRide==> ", new Gson().toJson(response.body()));

                            if (model.status != null && model.status.length() > 0) {
                                if (model.status.equalsIgnoreCase("1")) {
                                    App.showLog(TAG + "====Main Success==if==");

                                    if (model.message != null && model.message.length() > 0) {
                                        App.showSnackBarWithAction(recyclerView, model.message, "Ok");
                                    }

                                    // The reload is what makes the row show its new state.
                                    // Offline, a snackbar replaces it, and the rows keep showing
                                    // the state from before the request.
                                    if (!App.isInternetAvail(getActivity())) {
                                        App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                                    } else {
                                        asyncCurrentTrips();
                                    }

                                } else {
                                    App.showLog(TAG + "====Main==else====");

                                    if (model.message != null && model.message.length() > 0) {
                                        App.showSnackBarWithAction(recyclerView, model.message, "Ok");
                                    }

                                    if (!App.isInternetAvail(getActivity())) {
                                        App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                                    } else {
                                        asyncCurrentTrips();
                                    }
                                }

                            } else {
                                // A reply without a status changes nothing on screen.
                                App.showLog(TAG + "======else========");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    App.showLog(TAG + "======onFailure========");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reply handling as asyncRejectRide, but through StartFinishRide. Rows send "3" to start
     * and "4" to finish. The last three arguments are fixed at "0", and the log line names them
     * order_arr, final_fare and final_distance.
     */
    public void asyncStartFinishRide(String book_id, String user_id, String is_status_ride) {

        try {
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }

            // The provider id again comes from shared preferences, not from the row.
            callApiMethod = apiService.StartFinishRide(
                    App.OP_START_FINISH_RIDE_API,
                    book_id,
                    user_id,
                    App.sharePrefrences.getStringPref(Constants.strUserId),
                    is_status_ride,
                    "0",
                    "0",
                    "0"
            );
            App.showLogApi("--OP_START_FINISH_RIDE_API--?op=" + App.OP_START_FINISH_RIDE_API + "&book_id=" + book_id + "&user_id=" + user_id + "&provider_id=" + App.sharePrefrences.getStringPref(Constants.strUserId) + "&is_status_ride=" + is_status_ride + "&order_arr=0&final_fare=0&final_distance=0");
            callApiMethod.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, final Response<CommonResponse> response) {
                    try {
                        customRotateLoadingDialog.dismissRotateLoading();
                        customRotateLoadingDialog.dismiss();

                        CommonResponse model = response.body();

                        if (model == null) {
                            App.showLogTAG("--asyncStartFinishRide--null response--==Something Wrong=");

                            ResponseBody responseBody = response.errorBody();
                            if (responseBody != null) {
                                try {
                                    App.showLogTAG("--asyncStartFinishRide---error- -/- " + responseBody.string());
                                    App.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            return;
                        }
                        if (model != null) {
                            App.showLogResponce(TAG, "===Response== " + response.body().toString());
                            App.showLogResponce("==**==Success==**==asyncStartFinishRide==> ", new Gson().toJson(response.body()));

                            if (model.status != null && model.status.length() > 0) {
                                if (model.status.equalsIgnoreCase("1")) {
                                    App.showLog(TAG + "====Main Success==if==");

                                    if (model.message != null && model.message.length() > 0) {
                                        App.showSnackBarWithAction(recyclerView, model.message, "Ok");
                                    }

                                    if (!App.isInternetAvail(getActivity())) {
                                        App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                                    } else {
                                        asyncCurrentTrips();
                                    }

                                } else {
                                    App.showLog(TAG + "====Main==else====");

                                    if (model.message != null && model.message.length() > 0) {
                                        App.showSnackBarWithAction(recyclerView, model.message, "Ok");
                                    }

                                    if (!App.isInternetAvail(getActivity())) {
                                        App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                                    } else {
                                        asyncCurrentTrips();
                                    }
                                }

                            } else {
                                App.showLog(TAG + "======else========");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    App.showLog(TAG + "======onFailure========");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reply handling as asyncRejectRide, through PaymentDone. Rows in the payment state send
     * "5" here, and any reply with a non-empty status reloads the list.
     */
    public void asyncPaymentDone(String book_id, String user_id, String is_status_ride) {

        try {
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }

            // Sends op, book_id, user_id, provider_id and is_status_ride, as in the reject
            // request.
            callApiMethod = apiService.PaymentDone(
                    App.OP_PAYMENT_DONE_RIDE_API,
                    book_id,
                    user_id,
                    App.sharePrefrences.getStringPref(Constants.strUserId),
                    is_status_ride
            );
            App.showLogApi("--OP_PAYMENT_DONE_RIDE_API--?op=" + App.OP_PAYMENT_DONE_RIDE_API + "&book_id=" + book_id + "&user_id=" + user_id + "&provider_id=" + App.sharePrefrences.getStringPref(Constants.strUserId) + "&is_status_ride=" + is_status_ride);
            callApiMethod.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, final Response<CommonResponse> response) {
                    try {
                        customRotateLoadingDialog.dismissRotateLoading();
                        customRotateLoadingDialog.dismiss();

                        CommonResponse model = response.body();

                        if (model == null) {
                            App.showLogTAG("--asyncPaymentDone--null response--==Something Wrong=");

                            ResponseBody responseBody = response.errorBody();
                            if (responseBody != null) {
                                try {
                                    App.showLogTAG("--asyncPaymentDone---error- -/- " + responseBody.string());
                                    App.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            return;
                        }
                        if (model != null) {
                            App.showLogResponce(TAG, "===Response== " + response.body().toString());
                            App.showLogResponce("==**==Success==**==asyncPaymentDone==> ", new Gson().toJson(response.body()));

                            if (model.status != null && model.status.length() > 0) {
                                if (model.status.equalsIgnoreCase("1")) {
                                    App.showLog(TAG + "====Main Success==if==");

                                    if (model.message != null && model.message.length() > 0) {
                                        App.showSnackBarWithAction(recyclerView, model.message, "Ok");
                                    }

                                    if (!App.isInternetAvail(getActivity())) {
                                        App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                                    } else {
                                        asyncCurrentTrips();
                                    }

                                } else {
                                    App.showLog(TAG + "====Main==else====");

                                    if (model.message != null && model.message.length() > 0) {
                                        App.showSnackBarWithAction(recyclerView, model.message, "Ok");
                                    }

                                    if (!App.isInternetAvail(getActivity())) {
                                        App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                                    } else {
                                        asyncCurrentTrips();
                                    }
                                }

                            } else {
                                App.showLog(TAG + "======else========");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    App.showLog(TAG + "======onFailure========");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
   ********************************************** For draw Polyline *********************************************
    */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {

        String url = "";

        try {
            // Origin of route
            String str_origin = "origin=" + origin.latitude + "," + origin.longitude;

            // Destination of route
            String str_dest = "destination=" + dest.latitude + "," + dest.longitude;

            // Sensor parameter
            String sensor = "sensor=false";

            // Building the parameters to the web service
            String parameters = str_origin + "&" + str_dest + "&" + sensor;

            // Output format
            String output = "json";

            // Building the url to the web service
            url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;

            App.showLog("====url====" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns "" only if building the string threw.
        return url;
    }

    /**
     * A method to download json data from url
     */
    private String downloadUrl(String strUrl) throws IOException {
        // Any exception, including the IOException that getInputStream throws for an HTTP error
        // status, is caught and logged. The caller then receives "" instead of an exception. A ""
        // result later makes JSONObject parsing fail in both map tasks.
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            // A malformed URL, such as the empty string, throws here and also ends with "".
            URL url = new URL(strUrl);

            // Creating an http connection to communcate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            // Lines are joined without their line breaks, which JSON parsing does not need.
            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            // Closing the reader also closes iStream. The finally block closes it again and
            // disconnects, which also covers the paths where reading threw.
            br.close();

        } catch (Exception e) {
            App.showLog("=====Exception while downloading url", e.toString());
        } finally {
            try {
                if (iStream != null) {
                    iStream.close();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    // Fetches data from url passed
    private class DownloadTask extends AsyncTask<String, Void, String> {

        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            // Runs on AsyncTask's worker thread. On failure data stays "", and ParserTask then
            // fails to parse it.
            try {
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                App.showLog("=====Background Task=====", e.toString());
            }
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Started from onPostExecute, on the UI thread, where AsyncTask.execute has to be
            // called.
            ParserTask parserTask = new ParserTask();

            // Invokes the thread for parsing the JSON data
            parserTask.execute(result);

        }
    }

    /**
     * Parses one Directions reply two ways. PolylineEncodedJSONParser extracts the encoded route
     * into strPolylineEncoded. DirectionsJSONParser returns routes as lists of points, and each
     * point is a map with "lat" and "lng" strings.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            // Any parse failure leaves this null, and onPostExecute then returns at once.
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                PolylineEncodedJSONParser polylineParser = new PolylineEncodedJSONParser();

                // Starts parsing data
                String polyline = polylineParser.parse(jObject);
                // Assigned on the worker thread. The next parsed reply overwrites it.
                strPolylineEncoded = polyline;
                App.showLog("==****==polyline Decode===" + polyline);
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {

            // Runs on the UI thread. For each route it converts the points' "lat" and "lng"
            // strings to LatLng values and collects them into a new PolylineOptions with width 6
            // and a fixed color.
            MarkerOptions markerOptions = new MarkerOptions();
            // Parsing fails when the download failed
            if (result == null) {
                return;
            }

            // Traversing through all the routes
            for (int i = 0; i < result.size(); i++) {
                // A new point list and a new options object are created for each route, so routes
                // do not share points.
                ArrayList<LatLng> points = new ArrayList<LatLng>();
                PolylineOptions lineOptions = new PolylineOptions();

                // Fetching i-th route
                List<HashMap<String, String>> path = result.get(i);

                // Fetching all the points in i-th
                // route
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);

                    // Double.parseDouble throws NullPointerException when a key is missing and
                    // NumberFormatException for non-numeric text, and nothing in this method
                    // catches either.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points.add(position);
                }

                // Adding all the points in the route to
                // LineOptions
                lineOptions.addAll(points);
                // The width is in screen pixels, as PolylineOptions.width defines.
                lineOptions.width(6);
                lineOptions.color(0x650015FF);


            }

        }
    }
}
