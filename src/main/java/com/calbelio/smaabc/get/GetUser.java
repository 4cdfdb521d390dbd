/*
 * Logs in by sending a username and password to the selected region's weather URL, then parses the
 * "User" array into a User object. On the UI thread it stores that user in AppDelegate. It then
 * reports to the login screen and the main activity whether the server answered with a "User"
 * array. The weather URL comes from the region selected in GetRegions, so regions must load first.
 */
package com.calbelio.smaabc.get;

import android.net.Uri;
import android.os.AsyncTask;

import com.calbelio.smaabc.MainActivity;
import com.calbelio.smaabc.model.User;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.JSONParser;
import com.calbelio.smaabc.view_controllers.LoginViewController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUser extends AsyncTask<String, Integer, String>{
	
	AppDelegate appDelegate;
	User user;
	/**
	 * Becomes true as soon as the "User" array is found, even when empty: {"User":[]} gives
	 * connected true with user still null.
	 */
	boolean connected = false;
	
	@Override
    protected void onPreExecute (){
		appDelegate = AppDelegate.getInstance();								// Get the AppDelegate object
		super.onPreExecute();
	}
	
	//String get (String user, String password)
	@Override
	protected String doInBackground(String... params) {
		JSONParser jParser = new JSONParser();													// Create JSONParser object
		// Uri.encode percent-encodes the credentials so characters such as & or spaces do not
		// break the query string.
		String urlString = appDelegate.getWeatherUrl() + "/get/user.php?username="				// Create the Url string	
										+ Uri.encode(params[0]) + "&password=" + Uri.encode(params[1]);
		JSONObject json =jParser.getJSONFromUrl(urlString);										// Get the Json Object
		
		if (json != null) {																		// If it not Null
			try {
				JSONArray jsonArray = json.getJSONArray("User");					// Get the JsonArray
				JSONObject j;															// Create an JsonObject
				if (jsonArray != null) {												// If it not null
					connected = true;
					for (int i = 0; i < jsonArray.length(); i++) {						// Go through each JsonObject
						j = jsonArray.getJSONObject(i);

						// With several entries, each overwrites user, so the last one wins.
						user = new User();
						user.setUserId(j.getInt("id"));
						user.setEmail(j.getString("login"));
						user.setPassword(j.getString("pass"));
						user.setValid(j.getString("valid"));
						user.setRegion(j.getInt("region"));
						user.setPurchaseStatus(j.getString("purchase_status"));
					}
					return "finished";	
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "finished";
	}
	
	@Override
	protected void onPostExecute (String result){
		// Stored only when one was parsed; otherwise any user already on appDelegate is kept.
		if (user != null) appDelegate.setUser(user);
		
		// Both callbacks get the same connected flag, and each is skipped if its screen is null.
		if (LoginViewController.getLoginViewController() != null) LoginViewController.getLoginViewController().userLoaded(connected);
		if (MainActivity.getMainActivity() != null) MainActivity.getMainActivity().userLoaded(connected);
	}

}
