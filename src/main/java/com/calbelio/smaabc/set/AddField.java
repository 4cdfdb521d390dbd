/*
 * Sends a new field's twelve values to the server in the background, each URL-encoded into one
 * query string. It stores the id the server returns on the shared selected field, then tells the
 * add-field screen whether it worked. onPreExecute fetches the shared state before the background
 * step uses it, and onPostExecute picks the callback from a flag that doInBackground sets.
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

public class AddField extends AsyncTask<String, Integer, String> {
	

	/**
	 * Set only in doInBackground and read in onPostExecute instead of the String argument, which
	 * is always finished. It stays false on a null response or a parse error, and onPostExecute
	 * then reports a connection error.
	 */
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
		String url = appDelegate.getDefaultUrl()+"/set/field.php?" +
				 "name="+Uri.encode(params[0])+
				 "&pdate="+Uri.encode(params[1])+
				 "&hdate="+Uri.encode(params[2])+
				 "&crop="+Uri.encode(params[3])+
				 "&soil="+Uri.encode(params[4])+
				 "&dw="+Uri.encode(params[5])+
				 "&property="+Uri.encode(params[6])+
				 "&irrigated="+Uri.encode(params[7])+
				 "&maturity="+Uri.encode(params[8])+
				 "&latitude="+Uri.encode(params[9])+
				 "&longitude="+Uri.encode(params[10])+
				 "&station="+Uri.encode(params[11]);

		
		JSONObject json = jParser.getJSONFromUrl(url);
		
		if(json!=null){
			try {
				JSONArray jsonArray = json.getJSONArray("FieldAdded");
				
				if(jsonArray!=null){
					
					// Each entry overwrites the selected field's id, so with two entries the
					// second one's idfield is kept. An empty array sets no id but still counts as
					// success.
					for(int i=0;i<jsonArray.length();i++){
						
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						appDelegate.getFieldSelected().setFieldId(jsonObject.getInt("idfield"));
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
		
		if(this.result){
			
			AddFieldViewController.getAddFieldViewController().fieldAdded();
		
		}
		else{
	
			AddFieldViewController.getAddFieldViewController().connectionError();
		}
		
	}

}
