/*
 * Shows the signed-in user's past trips in a pull-to-refresh list. A load is started when the view
 * is created, when the page becomes visible, and when the user pulls to refresh. asyncPastTrips
 * sends a Retrofit request with the stored user id, stops both loading indicators in its callback,
 * and stores the returned list in arrayListPast. setAdapter then shows that list in reverse order
 * through RVAdapter, or shows the no-data panel instead. Each row with all four coordinates
 * downloads a route from the Directions web service and loads a static map of it into the row
 * image. initialization must run before any load, because it creates apiService and the loading
 * dialog.
 */
package com.quarevex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.model.PastTripsModel;
import com.response.PastTripsResponse;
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

public class FragmentPastTrips extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView; these views are null before that call.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvTagNoData)
    TextView tvTagNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Root view inflated in onCreateView; it is returned even when later setup throws.
     */
    View viewFragment;

    String TAG = "==FragmentPastTrips==";
    ApiService apiService;
    CustomRotateLoadingDialog customRotateLoadingDialog;
    /**
     * The list currently shown. Each successful response replaces it, or sets it to null when
     * there are no trips, and setAdapter reverses it in place.
     */
    ArrayList<PastTripsModel> arrayListPast = new ArrayList<>();
    RVAdapter adapter;
    Retrofit retrofitApiCall;
    /**
     * Each fetch overwrites this with the newest Retrofit call.
     */
    Call callApiMethod;
    /**
     * Written on ParserTask's background thread with the encoded polyline pulled from a directions
     * response.
     */
    String strPolylineEncoded = "";

    public FragmentPastTrips() {
    }

    /**
     * The argument is not stored, so this instance starts with an empty list and loads its own
     * data. The annotation silences the lint check against non-default fragment constructors.
     */
    @SuppressLint("ValidFragment")
    public FragmentPastTrips(ArrayList<PastTripsModel> arrayListPast) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: views are bound before initialization configures them, and click events
     * are attached before the first load. When offline, only a snackbar is shown and no request is
     * made.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            App.showLogTAG(TAG);
            viewFragment = inflater.inflate(R.layout.fragment_past_trip, container, false);
            ButterKnife.bind(this, viewFragment);
            initialization();
            setClickEvents();

            if (!App.isInternetAvail(getActivity())) {
                App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
            } else {
                asyncPastTrips();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewFragment;
    }

    /**
     * The hint can arrive before the view exists, so the getView() null check returns early and
     * leaves the first load to onCreateView. Becoming visible after creation starts another fetch.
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
                asyncPastTrips();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds an OkHttp client with five-minute connect and read timeouts, and a Retrofit instance
     * that uses the Gson converter and App.WEB_URL, from which asyncPastTrips gets apiService. If
     * anything here throws, the exception is only printed, leaving apiService or the dialog null;
     * a later fetch then fails inside its own try block.
     */
    private void initialization() {
        try {
            final OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
            retrofitApiCall = new Retrofit.Builder()
                    .baseUrl(App.WEB_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            apiService = retrofitApiCall.create(ApiService.class);
            customRotateLoadingDialog = new CustomRotateLoadingDialog(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Tells RecyclerView that its own size does not depend on the adapter's content.
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            // The refresh spinner cycles through these four colours.
            swipeRefreshLayout.setColorSchemeResources(R.color.clrStatus_0, R.color.clrStatus_1, R.color.clrStatus_2, R.color.clrStatus_3);

            tvTagNoData.setTypeface(App.getBOLD());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The pull gesture runs the same connectivity check and fetch as onCreateView.
     */
    private void setClickEvents() {
        try {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (!App.isInternetAvail(getActivity())) {
                        App.showSnackBarWithAction(recyclerView, getResources().getString(R.string.strNetError), "Ok");
                    } else {
                        asyncPastTrips();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is opened only if it is not already rotating, so back-to-back calls (onCreateView
     * followed by setUserVisibleHint) do not stack dialogs. The request carries the op constant
     * and the user id read from shared preferences.
     */
    public void asyncPastTrips() {
        try {
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }

            callApiMethod = apiService.PastTrips(App.OP_GET_PROVIDER_PAST_HISTORY_API, App.sharePrefrences.getStringPref(Constants.strUserId));
            App.showLogApi("--OP_GET_CUSTOMER_PAST_HISTORY_API--?op=" + App.OP_GET_PROVIDER_PAST_HISTORY_API
                    + "&user_id=" + App.sharePrefrences.getStringPref(Constants.strUserId));

            // On Android, Retrofit runs these callbacks on the main thread, which is why they
            // update views directly. Both callbacks stop the refresh spinner and close the dialog
            // before anything else.
            callApiMethod.enqueue(new Callback<PastTripsResponse>() {
                @Override
                public void onResponse(Call<PastTripsResponse> call, final Response<PastTripsResponse> response) {
                    try {
                        swipeRefreshLayout.setRefreshing(false);
                        customRotateLoadingDialog.dismissRotateLoading();
                        customRotateLoadingDialog.dismiss();
                        // The body is null for non-success HTTP responses. In that case the error
                        // body is logged and a snackbar is shown only if an error body exists; the
                        // list on screen is left unchanged.
                        PastTripsResponse model = response.body();
                        if (model == null) {
                            App.showLogTAG("--asyncPastTrips--null response--==Something Wrong=");
                            //Retrofit2 way to get error raw response
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                try {
                                    // ResponseBody.string() consumes the body, so it can be read
                                    // only once.
                                    App.showLogTAG("--asyncPastTrips---error- -/- " + errorBody.string());
                                    App.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            App.showLogResponce(TAG, "===Response== " + response.body().toString());
                            // The body is serialized again here only so it can be logged as JSON.
                            Gson gson = new Gson();
                            String jsonInString = gson.toJson(response.body());
                            App.showLogResponce("==**==Success==**==asyncPastTrips==> ", jsonInString);

                            // Status "1" processes the list. Any other non-empty status, such as
                            // "0", shows the no-past-trips panel and hides the list. A null or
                            // empty status shows the generic error text in the panel and also
                            // raises a snackbar.
                            if (model.status != null && model.status.length() > 0) {
                                if (model.status.equalsIgnoreCase("1")) {
                                    App.showLog(TAG + "====Main Success==if==");
                                    if (model.pastTripsList != null) {
                                        App.showLogTAG(TAG + "====model.Response==if==NOT NULL==");
                                        // The branches below always replace this new list: it ends
                                        // as the server's list when that list is non-empty, and
                                        // null otherwise. setAdapter treats null the same as
                                        // empty.
                                        arrayListPast = new ArrayList<PastTripsModel>();
                                        if (model.pastTripsList != null && model.pastTripsList.size() > 0) {
                                            arrayListPast = model.pastTripsList;
                                        } else {
                                            arrayListPast = null;
                                        }
                                    } else {
                                        arrayListPast = null;
                                    }
                                    setAdapter();
                                } else {
                                    App.showLog(TAG + "====Main==else====");
                                    llNoData.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    tvTagNoData.setText("No Past Trips Available.");
                                }
                            } else {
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

                // Called on network or conversion failure. Only the loading indicators are
                // cleared; no message is shown, and the previous list stays on screen.
                @Override
                public void onFailure(Call<PastTripsResponse> call, Throwable t) {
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
     * Reverses the list in place, so a server order of [A, B, C] shows as rows C, B, A. A fresh
     * RVAdapter is created on every call. A null or empty list hides the RecyclerView and shows
     * the no-data text instead.
     */
    protected void setAdapter() {
        try {
            if (arrayListPast != null && arrayListPast.size() > 0) {
                llNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                Collections.reverse(arrayListPast);
                adapter = new RVAdapter(getActivity(), arrayListPast);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                llNoData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tvTagNoData.setText("No Past Trips Available.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a directions JSON response into two results. The encoded overview polyline is stored
     * in strPolylineEncoded, and the route list is returned: each route is a list of points, and
     * each point is a map with string "lat" and "lng" values. Any parse error is printed and the
     * result is null.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                PolylineEncodedJSONParser polylineEncodedJSONParser = new PolylineEncodedJSONParser();
                String newPolyLine = polylineEncodedJSONParser.parse(jObject);
                strPolylineEncoded = newPolyLine;
                App.showLog("==****==polyline Decode===" + newPolyLine);
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            // Runs on the main thread after parsing. For each route it turns the "lat"/"lng"
            // strings into LatLng points and builds a PolylineOptions with width 6 and the fixed
            // colour value below; these options live only inside this method.
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();
            // Parsing fails when the download failed
            if (result == null) {
                return;
            }
            for (int i = 0; i < result.size(); i++) {
                points = new ArrayList<LatLng>();
                lineOptions = new PolylineOptions();

                List<HashMap<String, String>> path = result.get(i);
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);
                    points.add(position);
                }
                lineOptions.addAll(points);
                lineOptions.width(6);
                lineOptions.color(0x650015ff);
            }
        }
    }

    /**
     * Downloads the given URL off the main thread. On any exception it logs the error and returns
     * an empty string, which ParserTask then turns into a null route list.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                App.showLog("=====Background Task=====", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            // The parsing task is started here because this method runs on the UI thread, where
            // AsyncTask.execute must be called.
            super.onPostExecute(result);
            ParserTask parserTask = new ParserTask();
            parserTask.execute(result);
        }
    }

    /**
     * Builds the directions request from two coordinates. For example, origin (12.5, 77.25) and
     * destination (12.6, 77.3) give the query
     * origin=12.5,77.25&destination=12.6,77.3&sensor=false. Any exception leaves the URL as an
     * empty string.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        String str_url = "";
        try {
            String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
            String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
            String sensor = "sensor=false";
            String parameters = str_origin + "&" + str_dest + "&" + sensor;
            str_url = "https://maps.googleapis.com/maps/api/directions/json?" + parameters;
            App.showLog("====url====" + str_url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_url;
    }

    /**
     * Reads the whole response body line by line. readLine drops line endings, so the lines are
     * joined with no newlines, which does not affect JSON parsing.
     * HttpURLConnection.getInputStream throws IOException for HTTP error statuses, so those reach
     * the catch block as well.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            App.showLog("=====Exception while downloading url", e.toString());
            // Rethrowing e is allowed while declaring only IOException, because the try block can
            // throw only IOException or unchecked exceptions.
            throw e;
        } finally {
            // Runs on both success and failure: it closes the stream and disconnects. An error
            // while closing is only printed, so it cannot replace the exception being rethrown.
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


    /*-----------------------------------------------------------------------------------
    ================================RecyclerViewAdapter================================
    -----------------------------------------------------------------------------------*/

    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.VersionViewHolder> {
        Context mContext;
        /**
         * The same list object that setAdapter reversed and passed in.
         */
        ArrayList<PastTripsModel> arrayList;

        public RVAdapter(Context mContext, ArrayList<PastTripsModel> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @Override
        public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row is inflated from row_frag_past_trips_list_items without being attached to
            // the parent.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_frag_past_trips_list_items, viewGroup, false);
            return new VersionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(VersionViewHolder vh, int position) {
            try {
                final PastTripsModel model = arrayList.get(position);
                if (model.book_id != null) {
                    vh.tvBookingId.setText(model.book_id);
                }

                // A scheduled booking ("1") shows schedule_date followed by " at " and the
                // formatted schedule_time, or just the date when there is no time. A booking that
                // is not scheduled formats cdate into a date part and a time part the same way.
                if (model.is_schedule != null && model.is_schedule.equalsIgnoreCase("1")) {
                    // If Schedule
                    if (model.schedule_date != null) {
                        if (model.schedule_time != null) {
                            String strDate = model.schedule_date;
                            String sTime = App.getAMPMTime(model.schedule_time);
                            vh.tvDateTime.setText(strDate + " at " + sTime);
                        } else {
                            vh.tvDateTime.setText(model.schedule_date);
                        }
                    }
                } else {
                    // If Request
                    String strDate = App.getddMMMyyyyFromCDate(model.cdate);
                    String sTime = App.getAMPMTimeFromCDate(model.cdate);
                    vh.tvDateTime.setText(strDate + " at " + sTime);
                }

                // A missing or empty fare shows the currency prefix followed by " NA".
                if (model.estimate_fare != null && model.estimate_fare.length() > 0) {
                    vh.tvPrice.setText(App._RS + model.estimate_fare);
                } else {
                    vh.tvPrice.setText(App._RS + " NA");
                }

                // Pickup Lat Long to Drop Lat Long using Google Map
                if (model.pickup_lat != null && model.pickup_lang != null && model.drop_lat != null && model.drop_lang != null) {
                    LatLng origin = new LatLng(Double.valueOf(model.pickup_lat), Double.valueOf(model.pickup_lang));
                    LatLng dest = new LatLng(Double.valueOf(model.drop_lat), Double.valueOf(model.drop_lang));

                    String url = getDirectionsUrl(origin, dest);
                    DownloadTask downloadTask = new DownloadTask();
                    App.showLog("===url==2222==" + url);
                    // This starts the DownloadTask/ParserTask chain. The anonymous task below
                    // downloads the same URL separately to produce the map image.
                    downloadTask.execute(url);

                    // Each fragment adds a markers parameter to the static map query: an icon, a
                    // shadow flag and the point as "lat,lng".
                    final String strStartMarker = "&markers=icon:http://assets.example/trip/start.png|shadow:true|" + model.pickup_lat + "," + model.pickup_lang;
                    final String strEndMarker = "&markers=icon:http://assets.example/trip/end.png|shadow:true|" + model.drop_lat + "," + model.drop_lang;
                    // Copied into a final local so the anonymous task can still reach it after
                    // this method returns.
                    final SimpleDraweeView ivImage = vh.ivImage;
                    // The route is downloaded off the UI thread; the static map is set when it arrives.
                    new AsyncTask<String, Void, String>() {
                        @Override
                        protected String doInBackground(String... urls) {
                            try {
                                JSONObject jObject = new JSONObject(downloadUrl(urls[0]));
                                return new PolylineEncodedJSONParser().parse(jObject);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(String strPoliline) {
                            // The image is loaded only when a polyline came back. The map URL
                            // joins an 800x300 size, both markers and a path with weight 5, the
                            // colour value and "enc:" followed by the polyline, and is loaded at
                            // 720x300. When the polyline is null, the image is left as it is.
                            if (strPoliline != null) {
                                String path = "&path=weight:5|color:0x355393|enc:";
                                String strMapUtl = "http://maps.googleapis.com/maps/api/staticmap?size=800x300" + strStartMarker + strEndMarker + path + strPoliline;
                                App.showLog("==strMapUtl==0000==" + strMapUtl);
                                Constants.setFrescoImageToImageView(ivImage, strMapUtl, 720, 300);
                            }
                        }
                    }.execute(url);
                }

                String btnStatus = "", is_cancelride_id = "";
                // customerInfoModel must not be null here. Its ride status and canceller id are
                // used when its status is non-empty; otherwise the booking's own fields are used.
                if (model.customerInfoModel.is_status_ride != null && model.customerInfoModel.is_status_ride.length() > 0) {
                    btnStatus = model.customerInfoModel.is_status_ride;
                    is_cancelride_id = model.customerInfoModel.is_cancelride_id;
                } else {
                    btnStatus = model.is_status_ride;
                    is_cancelride_id = model.is_cancelride_userid;
                }
                App.showLogTAG(TAG + "==is_status_ride==" + btnStatus);

                // Codes "0" to "6" each set a background drawable, a text colour and an
                // App.STATUS_n label; any other code leaves the status view unchanged. Code "2" is
                // styled only when a canceller id exists. If the stored user id is "42" and the
                // canceller id is "42", the label ends in " you."; otherwise it ends with the
                // customer's name. Code "6" appends the trip rating.
                if (btnStatus != null) {
                    if (btnStatus.equalsIgnoreCase("0")) {
                        vh.tvStatus.setBackgroundResource(R.drawable.status_zero_round_rect);
                        vh.tvStatus.setTextColor(getResources().getColor(R.color.clrBlack));
                        vh.tvStatus.setText(App.STATUS_0);
                    } else if (btnStatus.equalsIgnoreCase("1")) {
                        vh.tvStatus.setBackgroundResource(R.drawable.status_one_round_rect);
                        vh.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                        vh.tvStatus.setText(App.STATUS_1);
                    } else if (btnStatus.equalsIgnoreCase("2")) {
                        if (is_cancelride_id != null && is_cancelride_id.length() > 0) {
                            vh.tvStatus.setBackgroundResource(R.drawable.status_two_round_rect);
                            vh.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                            if (App.sharePrefrences.getStringPref(Constants.strUserId).equalsIgnoreCase(is_cancelride_id)) {
                                vh.tvStatus.setText(App.STATUS_2 + " you.");
                            } else {
                                vh.tvStatus.setText(App.STATUS_2 + " " + model.customerInfoModel.name + ".");
                            }
                        }
                    } else if (btnStatus.equalsIgnoreCase("3")) {
                        vh.tvStatus.setBackgroundResource(R.drawable.status_three_round_rect);
                        vh.tvStatus.setTextColor(getResources().getColor(R.color.clrBlack));
                        vh.tvStatus.setText(App.STATUS_3);
                    } else if (btnStatus.equalsIgnoreCase("4")) {
                        vh.tvStatus.setBackgroundResource(R.drawable.status_four_round_rect);
                        vh.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                        vh.tvStatus.setText(App.STATUS_4);
                    } else if (btnStatus.equalsIgnoreCase("5")) {
                        vh.tvStatus.setBackgroundResource(R.drawable.status_five_round_rect);
                        vh.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                        vh.tvStatus.setText(App.STATUS_5);
                    } else if (btnStatus.equalsIgnoreCase("6")) {
                        vh.tvStatus.setBackgroundResource(R.drawable.status_six_round_rect);
                        vh.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                        vh.tvStatus.setText(App.STATUS_6 + " " + model.Rating.rating);
                    }
                }

                // Opens the trip details screen, passing this screen's tag, the booking id and
                // customerInfoModel's provider history id.
                vh.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActTripsDetails.class);
                        intent.putExtra(Constants.ITAG_FROM, "FragmentPastTrips");
                        intent.putExtra(Constants.strBookingId, model.book_id);
                        intent.putExtra(Constants.strProviderHistoryId, model.customerInfoModel.provider_history_id);
                        App.myStartActivity(getActivity(), intent);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // arrayList is non-null here because setAdapter builds an adapter only for a non-empty
            // list.
            return arrayList.size();
        }

        /**
         * Looks up each row's views once per inflated row. Tag labels get the regular typeface and
         * value fields the bold one.
         */
        class VersionViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            SimpleDraweeView ivImage;
            TextView tvBookingId, tvTagBookingId;
            TextView tvPrice;
            TextView tvDateTime, tvTagDateTime;
            TextView tvStatus;


            public VersionViewHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                ivImage = itemView.findViewById(R.id.ivImage);
                tvTagBookingId = itemView.findViewById(R.id.tvTagBookingId);
                tvBookingId = itemView.findViewById(R.id.tvBookingId);
                tvPrice = itemView.findViewById(R.id.tvPrice);
                tvTagDateTime = itemView.findViewById(R.id.tvTagDateTime);
                tvDateTime = itemView.findViewById(R.id.tvDateTime);
                tvStatus = itemView.findViewById(R.id.tvStatus);

                tvTagBookingId.setTypeface(App.getREG());
                tvBookingId.setTypeface(App.getBOLD());
                tvPrice.setTypeface(App.getBOLD());
                tvTagDateTime.setTypeface(App.getREG());
                tvDateTime.setTypeface(App.getBOLD());
                tvStatus.setTypeface(App.getBOLD());
            }
        }
    }
}
