/*
 * Shows the logged-in provider's notifications in a RecyclerView with pull-to-refresh. setApiData
 * builds the Retrofit service and the loading dialog. classBody first shows the empty state, then
 * calls asyncNotificationList, whose callback stores the server list and hands it to setAdapter,
 * which reverses it and attaches a new RVAdapter. The pending call is kept in callApiMethod so
 * onDestroy can cancel it. Tapping a row opens ActDashboard with that item's ids. The request uses
 * apiService and customRotateLoadingDialog, so it only works once setApiData has set them.
 */
package com.dorrinex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.google.gson.Gson;
import com.model.NotificationListModel;
import com.response.NotificationListResponse;
import com.utils.Constants;
import com.utils.CustomRotateLoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActNotification extends ActBase
{
    String TAG = "==ActNotification==";
    ApiService apiService;
    Retrofit retrofitApiCall;
    CustomRotateLoadingDialog customRotateLoadingDialog;
    /**
     * Holds only the most recent request, so a refresh replaces the reference and onDestroy
     * cancels just that one.
     */
    Call callApiMethod;
    /**
     * Null until a successful response. It is replaced by the server's list on each success and
     * reversed in place by setAdapter.
     */
    ArrayList<NotificationListModel> arrayListNotification;
    RVAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvTagNoData)
    TextView tvTagNoData;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onResume() {
        super.onResume();
        // Marks menu entry "7" as selected each time the screen comes back to the front, before
        // the drawer list is rebuilt.
        App.sharePrefrences.setPref(Constants.strMenuSelectedId, "7");
        setDrawerListAdapter();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit call onFailure with isCanceled() true, and that path returns
        // before touching this destroyed screen's views.
        if (callApiMethod != null) {
            callApiMethod.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Inflates act_notificaiton into the base container before binding, because the bound
            // ids live in that layout.
            ViewGroup.inflate(ActNotification.this, R.layout.act_notificaiton, llContainerSub);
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
        try {
            // Connect and read timeouts are both five minutes, so a stalled request keeps the
            // loading dialog up that long before onFailure runs.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
            retrofitApiCall = new Retrofit.Builder()
                    .baseUrl(App.WEB_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okClient)
                    .build();
            apiService = retrofitApiCall.create(ApiService.class);
            // asyncNotificationList shows and dismisses this dialog. If it is still null there,
            // the call throws and the catch skips the request.
            customRotateLoadingDialog = new CustomRotateLoadingDialog(ActNotification.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void initialisation() {
        try {
            setBaseTitleText(App.APP_NOTIFICATION);
            // Rows stack vertically, and nested scrolling is turned off. Fixed size tells the
            // RecyclerView that changes to its items do not change its own size.
            recyclerView.setLayoutManager(new LinearLayoutManager(ActNotification.this));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            swipeRefreshLayout.setColorSchemeResources(R.color.clrStatus_0, R.color.clrStatus_1, R.color.clrStatus_2, R.color.clrStatus_3);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setFonts() {
        tvTagNoData.setTypeface(App.getBOLD());
    }

    @Override
    void setClickEvents() {
        try {
            // A pull re-runs the same request. The spinner is stopped in onResponse and in
            // onFailure, except when the call was cancelled.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    asyncNotificationList();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    void classBody() {
        try {
            // setAdapter runs first while the list is still null, so the no-data panel shows until
            // the response arrives.
            setAdapter();
            asyncNotificationList();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    public void asyncNotificationList() {
        try {
            // This step is skipped when a load is already running, so a refresh during the first
            // load does not open the dialog a second time.
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            // The provider id is read from the saved user id preference, and the log line below
            // repeats the same query values.
            callApiMethod = apiService.NotificationList(App.OP_GET_NOTIFICATION_PROVIDER_LIST, App.sharePrefrences.getStringPref(Constants.strUserId));
            App.showLogApi("--OP_GET_NOTIFICATION_PROVIDER_LIST--?op=" + App.OP_GET_NOTIFICATION_PROVIDER_LIST + "&provider_id=" + App.sharePrefrences.getStringPref(Constants.strUserId));
            callApiMethod.enqueue(new Callback<NotificationListResponse>() {
                @Override
                public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
                    try {
                        // The refresh spinner and the dialog are both stopped before the body is
                        // examined, so they close on every delivered response.
                        swipeRefreshLayout.setRefreshing(false);
                        customRotateLoadingDialog.dismissRotateLoading();
                        customRotateLoadingDialog.dismiss();
                        NotificationListResponse model = response.body();
                        // A null body, such as an HTTP error, leaves the list and panels as they
                        // were. The snackbar appears only when an error body exists.
                        if (model == null) {
                            App.showLogTAG("--asyncCurrentTrips--null response--==Something Wrong=");
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                try {
                                    App.showLogTAG("--asyncCurrentTrips---error- -/- " + errorBody.string());
                                    App.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            App.showLogResponce(TAG, "===Response== " + response.body().toString());
                            App.showLogResponce("==**==Success==**==asyncCurrentTrips==> ", new Gson().toJson(response.body()));
                            // There are three outcomes. Status "1" loads the list, any other
                            // non-empty status shows the no-notifications text, and a null or
                            // empty status shows the error text and a snackbar. The trailing else
                            // belongs to this outer null check.
                            if (model.status != null && model.status.length() > 0)
                                if (model.status.equalsIgnoreCase("1")) {
                                    App.showLog(TAG + "====Main Success==if==");
                                    if (model.notificationList != null) {
                                        App.showLogTAG(TAG + "====model.Response==if==NOT NULL==");
                                        // A null notificationList sets the field to null, which
                                        // setAdapter shows as the no-data panel. The fresh
                                        // ArrayList made here is always replaced on the next
                                        // lines.
                                        arrayListNotification = new ArrayList<>();
                                        if (model.notificationList != null)
                                            arrayListNotification = model.notificationList;
                                        else
                                            arrayListNotification = null;
                                    } else {
                                        arrayListNotification = null;
                                    }
                                    setAdapter();
                                } else {
                                    App.showLog(TAG + "====Main==else====");
                                    llNoData.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    tvTagNoData.setText("No new Notifications are Available.");
                                }
                            else {
                                App.showLog(TAG + "======else========");
                                llNoData.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                // Puts the error string in the panel, unlike the non-"1" status
                                // branch, which shows a fixed no-notifications text.
                                tvTagNoData.setText(getString(R.string.strSomethingWentwrong));
                                App.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                    App.showLog(TAG + "======onFailure========");
                    // Cancelled calls come from onDestroy, so nothing on screen is updated.
                    if (call.isCanceled()) {
                        return;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                    App.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setAdapter() {
        try {
            // A null or empty list shows the no-data panel instead of the RecyclerView.
            if (arrayListNotification != null && arrayListNotification.size() > 0) {
                llNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Reverses the stored list in place, so server order A, B, C is shown as C, B, A.
                // Each response brings a new list, so it is reversed only once.
                Collections.reverse(arrayListNotification);
                // A new adapter is built for each load rather than updating the previous one.
                adapter = new RVAdapter(ActNotification.this, arrayListNotification);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                llNoData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                tvTagNoData.setText("No new notifications are available.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Binds each notification to row_notification_list_items. It is only created by setAdapter
     * with a non-empty list, so getItemCount never sees a null list.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.VersionViewHolder> {
        ArrayList<NotificationListModel> arrayList;
        Context mContext;

        public RVAdapter(Context mContext,
                         ArrayList<NotificationListModel> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @Override
        public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_notification_list_items, viewGroup, false);
            return new VersionViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public void onBindViewHolder(VersionViewHolder holder, int i) {
            try {
                NotificationListModel model = arrayList.get(i);
                // A missing message or booking id is written as an empty string, so a recycled row
                // does not keep the previous item's text.
                if (model.msg != null && model.msg.length() > 0)
                    holder.tvMessage.setText(model.msg);
                else
                    holder.tvMessage.setText("");
                if (model.book_id != null && model.book_id.length() > 0)
                    holder.tvBookingId.setText(model.book_id);
                else
                    holder.tvBookingId.setText("");
                // Status and date are cleared first. Only is_status_ride values "0" to "6" set the
                // status text, background and text colour, and only a non-empty cdate sets the
                // date.
                holder.tvStatus.setText("");
                holder.tvDateTime.setText("");
                if (model.is_status_ride != null && model.is_status_ride.length() > 0) {
                    if (model.is_status_ride.equalsIgnoreCase("0")) {
                        holder.tvStatus.setBackgroundResource(R.drawable.status_zero_round_rect);
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.clrBlack));
                        holder.tvStatus.setText(App.STATUS_0);
                    } else if (model.is_status_ride.equalsIgnoreCase("1")) {
                        holder.tvStatus.setBackgroundResource(R.drawable.status_zero_round_rect);
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                        holder.tvStatus.setText(App.STATUS_1);
                    } else if (model.is_status_ride.equalsIgnoreCase("2")) {
                        holder.tvStatus.setBackgroundResource(R.drawable.status_two_round_rect);
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                        holder.tvStatus.setText("Rejected");
                    } else if (model.is_status_ride.equalsIgnoreCase("3")) {
                        holder.tvStatus.setBackgroundResource(R.drawable.status_three_round_rect);
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.clrBlack));
                        holder.tvStatus.setText(App.STATUS_3);
                    } else if (model.is_status_ride.equalsIgnoreCase("4")) {
                        holder.tvStatus.setBackgroundResource(R.drawable.status_four_round_rect);
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                        holder.tvStatus.setText(App.STATUS_4);
                    } else if (model.is_status_ride.equalsIgnoreCase("5")) {
                        holder.tvStatus.setBackgroundResource(R.drawable.status_five_round_rect);
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                        holder.tvStatus.setText(App.STATUS_5);
                    } else if (model.is_status_ride.equalsIgnoreCase("6")) {
                        holder.tvStatus.setBackgroundResource(R.drawable.status_six_round_rect);
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.clrWhite));
                        holder.tvStatus.setText("Ratting Done");
                    }
                }
                if (model.cdate != null && model.cdate.length() > 0) {
                    // The date part and the time part both come from App helpers and are joined
                    // with " at ".
                    String ddMMMyyyy = App.getddMMMyyyyFromCDate(model.cdate);
                    String aMPMTime = App.getAMPMTimeFromCDate(model.cdate);
                    holder.tvDateTime.setText(ddMMMyyyy + " at " +aMPMTime);
                }
                // The listener is set again on each bind and captures model, so a tap uses the
                // item currently bound to this row.
                holder.llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ActDashboard receives "ActNotification" as ITAG_FROM, plus the booking,
                        // user and provider history ids of the tapped item.
                        Intent intent = new Intent(ActNotification.this, ActDashboard.class);
                        intent.putExtra(Constants.ITAG_FROM, "ActNotification");
                        intent.putExtra(Constants.strBookingId, model.book_id);
                        intent.putExtra(Constants.strTempUserId, model.user_id);
                        intent.putExtra(Constants.strProviderHistoryId, model.provider_history_id);
                        App.myStartActivity(ActNotification.this, intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        class VersionViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llMain;
            TextView tvMessage, tvStatus, tvDateTime, tvTagBookingId, tvBookingId;

            /**
             * Views are looked up and typefaces set once per holder, not on every bind.
             */
            public VersionViewHolder(View itemView) {
                super(itemView);
                llMain = itemView.findViewById(R.id.llMain);
                tvMessage = itemView.findViewById(R.id.tvMessage);
                tvStatus = itemView.findViewById(R.id.tvStatus);
                tvDateTime = itemView.findViewById(R.id.tvDateTime);
                tvTagBookingId = itemView.findViewById(R.id.tvTagBookingId);
                tvBookingId = itemView.findViewById(R.id.tvBookingId);
                tvMessage.setTypeface(App.getBOLD());
                tvStatus.setTypeface(App.getBOLD());
                tvDateTime.setTypeface(App.getREG());
                tvTagBookingId.setTypeface(App.getREG());
                tvBookingId.setTypeface(App.getBOLD());
            }
        }
    }

}
