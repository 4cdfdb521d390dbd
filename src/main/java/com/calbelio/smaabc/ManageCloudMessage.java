/*
 * Registers the device for cloud messages and reports its registration id. When no id exists yet,
 * registration is requested and nothing else is sent. Otherwise the id is stored in AppDelegate
 * and sent with the current user id, and if the device is not yet registered on the server a
 * background task registers it, dropping the cloud registration when that fails. unregister
 * cancels that task and releases the receiver set up in setDeviceToken.
 */
package com.calbelio.smaabc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import com.calbelio.smaabc.set.SetToken;
import com.calbelio.smaabc.util.AppDelegate;
import com.google.android.gcm.GCMRegistrar;

public class ManageCloudMessage {
	AppDelegate appDelegate;
	
	static final String SERVER_URL = System.getProperty("smaabc.webservices", "http://agro-weather.example/webservices");
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	AsyncTask<Void, Void, Void> mRegisterTask;
	
	public void setDeviceToken(Context mContext) {
		appDelegate = AppDelegate.getInstance();
		checkNotNull(SERVER_URL, "SERVER_URL");
		checkNotNull(SENDER_ID, "SENDER_ID");
		
		
		GCMRegistrar.checkDevice(mContext);
		GCMRegistrar.checkManifest(mContext);
	
		mContext.registerReceiver(mHandleMessageReceiver, new IntentFilter("com.google.android.gcm.demo.app.DISPLAY_MESSAGE"));
		
		final String regId = GCMRegistrar.getRegistrationId(mContext);
		
		// An empty id means the device is not registered yet.
		if (regId.equals("")) {
			GCMRegistrar.register(mContext, SENDER_ID);
		
		} else {
			appDelegate.setDeviceToken(regId);
			
			SetToken set = new SetToken();		
			int userId;
			
			// The user id is 0 until a user is loaded; MainActivity.userLoaded sends the token
			// again with the real id.
			userId = 0;
			
			if (appDelegate.getUser_2() != null) {
				userId = appDelegate.getUser_2().getUserId();
			}
			
			set.set(appDelegate.getDeviceToken(), userId);
			
			
			if (!GCMRegistrar.isRegisteredOnServer(mContext)) {

				final Context messageContext = mContext;
				mRegisterTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						boolean registered = ServerUtilities.register(messageContext, regId);

						if (!registered) {

							// Undoes the cloud registration when server registration fails.
							GCMRegistrar.unregister(messageContext);
						
						
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
					}
				};
				mRegisterTask.execute(null, null, null);
			}
		
		}
		
	}
	
	private void checkNotNull(Object reference, String name) {
	}
	
	/**
	 * Expects the same context passed to setDeviceToken, since unregisterReceiver throws for a
	 * receiver that was never registered there.
	 */
	public void unregister(Context mContext) {
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		
		mContext.unregisterReceiver(mHandleMessageReceiver);
		GCMRegistrar.onDestroy(mContext);
	}
	
	 private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		 @Override
		 public void onReceive(Context context, Intent intent) {
		 }
	};
}
