/*
 * Shows a past-trip screen whose only live content is a route map: classBody builds a Google
 * Static Maps URL from fixed route text and two fixed markers, downloads the image on a background
 * thread and places it in ivMap. initialisation swaps the base header for the toolbar with a back
 * button and locks the drawer. The bound views for user, date, time, locations, booking id and
 * payment method receive no values here.
 */
package com.dorrinex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ActPastTripDetail extends ActBase {

    @BindView(R.id.ivMap) ImageView ivMap;
    @BindView(R.id.ivUImage) SimpleDraweeView ivUImage;
    @BindView(R.id.tvUName) TextView tvUName;
    @BindView(R.id.tvDate) TextView tvDate;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.tvDropLoc) TextView tvDropLoc;
    @BindView(R.id.tvPicUpLoc) TextView tvPicUpLoc;
    @BindView(R.id.tvBooking_Id) TextView tvBooking_Id;
    @BindView(R.id.tvPaymenyMethod) TextView tvPaymenyMethod;

    /**
     * Filled in classBody and then read by the background task when it builds its request.
     */
    private String STATIC_MAP_API_ENDPOINT = "";
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            
            // The layout goes into ActBase's llContainerSub before binding so ButterKnife can find
            // its views.
            ViewGroup.inflate(ActPastTripDetail.this, R.layout.act_past_trip, llContainerSub);
            
            ButterKnife.bind(ActPastTripDetail.this);
            App.showLogTAG(TAG);
        }
        catch (Exception e) {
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
    void setClickEvents() {

    }

    @Override
    void initialisation() {
        // Hides the base header, shows the toolbar with a back control in place of the menu, and
        // disables the drawer.
        rlBaseMainHeader.setVisibility(View.GONE);
        appToolbar.setVisibility(View.VISIBLE);

        rlMenu.setVisibility(View.GONE);
        rlBack.setVisibility(View.VISIBLE);

        setEnableDrawer(false);

        tvTitle.setText("Past Trip");
    }

    @Override
    void setFonts() {

    }

    @Override
    void classBody() {

        try {
            // URLEncoder escapes the separators so each marker spec travels as one query value,
            // e.g. "a:b|c" becomes "a%3Ab%7Cc" and spaces become "+".
            String addStart = URLEncoder.encode("icon:http://markers.example/static/start.png|" +
                    "22.2714289,70.7774863", "UTF-8");
            String addFinish = URLEncoder.encode("icon:http://markers.example/static/end.png|" +
                    "22.2965366,70.7938146", "UTF-8");

            // Line style settings come first, then the two route points as addresses, all
            // separated by "|".
            path ="weight:3|color:blue|geodesic:true|Sample Hall, First Street, Northside, " +
                    "Sample City, Sample State|Clock Tower Square, Second Avenue, Southside, Sample City, Sample State";

            path = URLEncoder.encode(path, "UTF-8");
            // Requests a 1080x550 roadmap image at zoom 13; the encoded path and one markers
            // parameter per marker are appended below.
            STATIC_MAP_API_ENDPOINT = "http://maps.googleapis.com/maps/api/staticmap?size=1080x550" +
                    "&sensor=false&zoom=13&maptype=roadmap&visual_refresh=true&path=";
            STATIC_MAP_API_ENDPOINT += path + "&markers=" + addStart + "&markers=" + addFinish;
            App.showLog("Past==Detail===STATICMAPS", STATIC_MAP_API_ENDPOINT);
            // Downloads the static route map off the UI thread.
            new AsyncTask<Void, Void, Bitmap>() {
                protected Bitmap doInBackground(Void... param) {

                    // Any failure in the request or decode is printed and leaves bmp null; the
                    // finally block shuts the connection manager down either way.
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpGet httpGet = new HttpGet(STATIC_MAP_API_ENDPOINT);
                    Bitmap bmp = null;

                    try {
                        HttpResponse response = httpClient.execute(httpGet);
                        InputStream in = response.getEntity().getContent();
                        bmp = BitmapFactory.decodeStream(in);
                        in.close();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    finally {
                        httpClient.getConnectionManager().shutdown();
                    }
                    return bmp;
                }

                // Runs on the UI thread; a null result, from a failed request or an undecodable
                // body, leaves ivMap unchanged.
                protected void onPostExecute(Bitmap result) {
                    if (result != null) {
                        ivMap.setImageBitmap(result);
                    }
                }
            }.execute();

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
