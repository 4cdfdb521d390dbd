package com.calbelio.smaabc;

import android.content.Context;

import com.calbelio.smaabc.util.GetResult;
import com.google.android.gcm.GCMRegistrar;

/**
 * Talks to the push server at ManageCloudMessage.SERVER_URL.
 */
public final class ServerUtilities {

	private ServerUtilities() {
	}

	/**
	 * Sends the device's registration id to the push server and, when it took, marks the device
	 * as registered on the server. Returns whether it took.
	 */
	static boolean register(Context context, String regId) {
		// The registration id goes into the query string exactly as it is passed in.
		String url = ManageCloudMessage.SERVER_URL + "/register.php?regId=" + regId;
		// Only an answer holding the marker counts; a failed call or any other body leaves the
		// server flag untouched.
		boolean registered = new GetResult().getRESTFileContent(url, "-->Registered<--");
		if (registered) {
			GCMRegistrar.setRegisteredOnServer(context, true);
		}
		return registered;
	}
}
