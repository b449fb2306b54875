/*
 * Turns incoming Firebase data messages for a signed-in provider into either a dashboard
 * notification or a new-request dialog that opens at once. onMessageReceived first drops the
 * message when no user id is stored in App.sharePrefrences. It then routes on provider_history_id:
 * a non-empty value goes through sendNotificationData to sendNotification, and a missing or empty
 * one goes through sendNotificationDataForNewReq to sendNotificationForFreshRequest. Each data
 * method copies the known payload keys into local strings, and the builder method puts them into
 * Intent extras under Constants keys. Both posting paths use notification id 123, so a later
 * notification replaces the earlier one.
 */
package com.evvedor;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorrinex.ActDashboard;
import com.dorrinex.ActDialogNotificationAlarmForNewReq;
import com.dorrinex.App;
import com.dorrinex.R;
import com.utils.Constants;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
	private static final String TAG = "==MyFirebaseMsgService==";

	/**
	 * Firebase calls this off the main thread, so the startActivity and notify calls further down
	 * are made from that worker thread.
	 */
	@SuppressLint("LongLogTag")
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		Log.d(TAG, "====Arrive notification======onMessageReceived=====");
		Log.d(TAG, "====Arrive notification======remoteMessage=====" + remoteMessage);

		// The stored user id is read twice; when it is null or empty, the message is dropped
		// before any payload key is read, so a signed-out device shows nothing.
		if(App.sharePrefrences.getStringPref(Constants.strUserId)!=null && App.sharePrefrences.getStringPref(Constants.strUserId).length()>0){
			// notification send to show only for logged in user
		}else{
			Log.d(TAG, "====Arrive notification======onMessageReceived==Logout user===");
			return;
		}

		// Starts empty, so a payload without provider_history_id falls into the new-request branch
		// below.
		String strProviderHistoryId = "";

		if(remoteMessage.getData().get("provider_history_id") != null){
			strProviderHistoryId = remoteMessage.getData().get("provider_history_id");
			App.showLog("==MyFirebaseMsgService====provider_history_id==" + strProviderHistoryId);
		}
		
		// Example: data {book_id=12, provider_history_id=7} goes to sendNotificationData, while
		// {book_id=12} or provider_history_id="" goes to sendNotificationDataForNewReq.
		if(strProviderHistoryId!=null && strProviderHistoryId.length()>0){ // history is created do this

			sendNotificationData(remoteMessage.getData());
			

		}else
			sendNotificationDataForNewReq(remoteMessage.getData());

	}


	/**
	 * Posts a plain notification that opens ActDashboard with no extras. Its id is the current
	 * time in milliseconds cast to int, so successive calls usually get different ids and stack up
	 * instead of replacing each other, unlike the fixed 123 used below.
	 */
	private void sendMessageNotification(String strFirebaseMessage) {
		try {
			Intent intent = new Intent(this, ActDashboard.class);

			// With FLAG_ONE_SHOT, this pending intent can be sent only once.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

			Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.mipmap.ic_launcher)

					.setContentTitle(getResources().getString(R.string.app_name))
					.setContentText(strFirebaseMessage)
					.setAutoCancel(true)
					.setSound(defaultSoundUri)
					.setContentIntent(pendingIntent)
					.setColor(0x60000000);

			NotificationManager notificationManager =
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}


	@SuppressLint("LongLogTag")
	private void sendNotificationData(Map<String, String> getReceiverData) {

		// A null or empty map only logs and posts nothing. Any exception, including one thrown by
		// sendNotification other than Resources.NotFoundException, is caught here and printed
		// instead of escaping to Firebase.
		try {
			if(getReceiverData != null && getReceiverData.size() > 0){

				App.showLog(TAG+"Message data payload: " + getReceiverData);

				// provider_history_id and provider_id are read and logged here, but only msg,
				// book_id and user_id are passed on to sendNotification.
				String strProviderHistoryId = "0";
				String strTripReqId = "";
				String strMsg = "";
				String strRequestSenderId= "";


				// Each key is copied only when present, so a missing key keeps the empty default;
				// for example, a payload without msg posts a notification with empty text.
				if(getReceiverData.get("book_id") != null){
					strTripReqId = getReceiverData.get("book_id");
					App.showLog(TAG+"====book_id==" + strTripReqId);
				}
				if(getReceiverData.get("msg") != null){
					strMsg = getReceiverData.get("msg");
					App.showLog(TAG+"====msg==" + strMsg);
				}
				if(getReceiverData.get("provider_history_id") != null){
					strProviderHistoryId = getReceiverData.get("provider_history_id");
					App.showLog(TAG+"====provider_history_id==" + strProviderHistoryId);
				}

				if(getReceiverData.get("user_id") != null){
					strRequestSenderId = getReceiverData.get("user_id");
					App.showLog(TAG+"====user_id==" + strRequestSenderId);
				}

				if(getReceiverData.get("provider_id") != null){
					String strProviderId = getReceiverData.get("provider_id");
					App.showLog(TAG+"====provider_id==" + strProviderId);
				}

				sendNotification(strMsg, strTripReqId, strRequestSenderId);

			}else {
				App.showLog(TAG+"====data null==");
			}

		}catch (Exception e){
			e.printStackTrace();

		}
	}



	// this for new trip details
	private void sendNotificationDataForNewReq(Map<String, String> getReceiverData) {

		// Uses the same empty-map guard and catch-all as sendNotificationData, but forwards all
		// five values, each left as empty text when its key is absent.
		try {
			if(getReceiverData != null && getReceiverData.size() > 0){

				App.showLog(TAG+"Message data payload: " + getReceiverData);

				String strProviderHistoryId = "";
				String strTripReqId = "";
				String strRequestSenderId= "";
				String strMsg = "";
				String strProviderId= "";

				if(getReceiverData.get("book_id") != null){
					strTripReqId = getReceiverData.get("book_id");
					App.showLog(TAG+"====book_id==" + strTripReqId);
				}
				if(getReceiverData.get("msg") != null){
					strMsg = getReceiverData.get("msg");
					App.showLog(TAG+"====msg==" + strMsg);
				}

				if(getReceiverData.get("provider_history_id") != null){
					strProviderHistoryId = getReceiverData.get("provider_history_id");
					App.showLog(TAG+"====provider_history_id==" + strProviderHistoryId);
				}

				if(getReceiverData.get("user_id") != null){
					strRequestSenderId = getReceiverData.get("user_id");
					App.showLog(TAG+"====user_id==" + strRequestSenderId);
				}

				if(getReceiverData.get("provider_id") != null){
					strProviderId = getReceiverData.get("provider_id");
					App.showLog(TAG+"====provider_id==" + strProviderId);
				}

				// The order is message, history id, sender id, booking id, provider id and must
				// match sendNotificationForFreshRequest's parameters; all are Strings, so a swap
				// would still compile.
				sendNotificationForFreshRequest(strMsg, strProviderHistoryId, strRequestSenderId, strTripReqId, strProviderId);
			}else {
				App.showLog(TAG+"====data null==");
			}

		}catch (Exception e){
			e.printStackTrace();

		}
	}




	/**
	 * Builds the dashboard notification: tapping it opens ActDashboard with ITAG_FROM set to
	 * Notification and with the sender and booking ids under strTempUserId and strBookingId.
	 */
	@SuppressLint("NewApi")
	private void sendNotification(String strFirebaseMessage, String strTripReqId, String strRequestSenderId) {

		// Only Resources.NotFoundException from the string, color or icon lookups is caught here;
		// any other exception travels up to the catch in sendNotificationData.
		try {
			App.showLogTAG(TAG+"====sendNotification==");
			NotificationManager notificationManager;
			notificationManager = (NotificationManager)getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

			Intent actResultIntent= new Intent(MyFirebaseMessagingService.this, ActDashboard.class);
			actResultIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
			actResultIntent.putExtra(Constants.ITAG_FROM,"Notification");
			actResultIntent.putExtra(Constants.strTempUserId,strRequestSenderId);
			actResultIntent.putExtra(Constants.strBookingId,strTripReqId);
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

			// addParentStack places the parent activities declared for ActDashboard beneath it, so
			// pressing back from the opened screen follows that declared hierarchy.
			stackBuilder.addParentStack(ActDashboard.class);
			stackBuilder.addNextIntent(actResultIntent);

			// Request code 0 with FLAG_ONE_SHOT, so this pending intent can be used only once.
			PendingIntent resultPendingIntent =
					stackBuilder.getPendingIntent(
							0,
							PendingIntent.FLAG_ONE_SHOT
					);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.ic_noti_icon)

					.setContentTitle(getResources().getString(R.string.app_name))
					.setContentText(strFirebaseMessage)
					.setAutoCancel(true)
					.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
					.setContentIntent(resultPendingIntent)
					.setColor(getResources().getColor(R.color.colorPrimary));


			// The fixed id 123 is shared with sendNotificationForFreshRequest, so whichever of the
			// two runs last replaces the notification shown by the other.
			notificationManager.notify(123, notificationBuilder.build());

		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Handles a fresh request in two ways at once: it launches ActDialogNotificationAlarmForNewReq
	 * right away, and it also posts a notification whose tap reopens that same dialog.
	 */
	@SuppressLint("NewApi")
	private void sendNotificationForFreshRequest(final String strFirebaseMessage, final String strProviderHistoryId,
												 final String strRequestSenderId, final String strTripReqId, String strProviderId) {

		try {
			App.showLogTAG("==MyFirebaseMsgService====sendNotificationForFreshRequest==");
			NotificationManager notificationManager;
			notificationManager = (NotificationManager)getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

			// open dialog activity for a fresh request
			Intent resultIntent = new Intent(getApplicationContext(), ActDialogNotificationAlarmForNewReq.class);
			// Enables the activity to become the launcher and show up in recents.
			resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Clears any existing task before the activity is started.
			resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// Brings an existing instance to the front, clearing the activities above it.
			resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// These five extras use the strNoti* keys from Constants, which are separate from the
			// strTempUserId and strBookingId keys set by sendNotification, so the dialog has to
			// read these keys.
			resultIntent.putExtra(Constants.strNotificationMessage, strFirebaseMessage);
			resultIntent.putExtra(Constants.strNotiProviderHistoryId, strProviderHistoryId);
			resultIntent.putExtra(Constants.strNotiUserId,strRequestSenderId);
			resultIntent.putExtra(Constants.strNotiBookID,strTripReqId);
			resultIntent.putExtra(Constants.strNotiProviderId,strProviderId);

			// A service is not an activity, so the FLAG_ACTIVITY_NEW_TASK set above is what lets
			// this startActivity call go through; without it Android rejects the call.
			startActivity(resultIntent);

			// The same resultIntent, flags and extras included, becomes the notification's tap
			// target, stacked on top of ActDashboard's declared parents.
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
			stackBuilder.addParentStack(ActDashboard.class);
			// Adds the Intent that starts the Activity to the top of the stack
			stackBuilder.addNextIntent(resultIntent);
			PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);

			// The sound is the bundled raw resource, addressed by an android.resource URI built
			// from the package name and resource id, unlike the system default sound used by
			// sendNotification.
			Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.ic_noti_icon)

					.setContentTitle(getResources().getString(R.string.app_name))
					.setContentText(strFirebaseMessage)
					.setAutoCancel(true)
					.setSound(soundUri)
					.setContentIntent(resultPendingIntent)
					.setColor(getResources().getColor(R.color.colorPrimary));


			// Uses the same fixed id 123 as sendNotification, so a new request replaces any
			// notification already shown under that id.
			notificationManager.notify(123, notificationBuilder.build());

		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}




}
