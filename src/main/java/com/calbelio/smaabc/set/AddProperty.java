/*
 * Sends a new property's six values, each URL-encoded, to the server in the background. It records
 * the returned id on the shared selected property, then calls back the add-field screen with
 * either success or a connection error. The shared state is fetched in onPreExecute, before the
 * background step needs it.
 */
package com.calbelio.smaabc.set;

import android.net.Uri;
import android.os.AsyncTask;

import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.JSONParser;
import com.calbelio.smaabc.view_controllers.AddFieldViewController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddProperty extends AsyncTask<String, Integer, String> {
	

	boolean result;
	AppDelegate appDelegate;
	
	@Override
	protected void onPreExecute() {
		appDelegate = AppDelegate.getInstance();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		JSONParser jParser = new JSONParser();
		
		// Getting JSON from URL
		String url = appDelegate.getDefaultUrl()+"/set/property.php?" +
				 "name="+Uri.encode(params[0])+
				 "&lat="+Uri.encode(params[1])+
				 "&lon="+Uri.encode(params[2])+
				 "&station="+Uri.encode(params[3])+
				 "&user="+Uri.encode(params[4])+
				 "&region="+Uri.encode(params[5]);

		
		JSONObject json = jParser.getJSONFromUrl(url);
		
		if(json!=null){
			try {
				JSONArray jsonArray = json.getJSONArray("PropertyAdded");

				
				if(jsonArray!=null){
					
					// Each entry writes its idproperty onto the selected property, so only the
					// last one remains. An empty array leaves the id unchanged yet still reports
					// success.
					for(int i=0;i<jsonArray.length();i++){
						
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						
						appDelegate.getPropertySelected().setPropertyId(jsonObject.getInt("idproperty"));
						
					}
					
					result = true;
					return "finished";
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		}
		return "finished";

	
	}
	@Override
	protected void onPostExecute(String result) {
		
		// Uses the boolean field set in the background, since the String argument is always
		// finished; the field is false after a null response or a parse error.
		if(this.result){
			
			AddFieldViewController.getAddFieldViewController().propertyAdded();
		
		}
		else{
	
			AddFieldViewController.getAddFieldViewController().connectionError();
		}
		
	}

}
