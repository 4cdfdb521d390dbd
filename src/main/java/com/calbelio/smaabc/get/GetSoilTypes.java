/*
 * Loads the soil types for a language, keeping each entry's id and description. On the UI thread
 * it publishes them to AppDelegate and notifies the main activity and any open edit or add field
 * screen. An empty result is reported as a connection error, and only to the edit screen.
 */
package com.calbelio.smaabc.get;

import android.os.AsyncTask;

import com.calbelio.smaabc.MainActivity;
import com.calbelio.smaabc.model.SoilType;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.JSONParser;
import com.calbelio.smaabc.view_controllers.AddFieldViewController;
import com.calbelio.smaabc.view_controllers.EditFieldViewController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSoilTypes extends AsyncTask<String, Integer, String>{
	
	AppDelegate appDelegate;
	ArrayList<SoilType> array;
	
	@Override
    protected void onPreExecute (){
		appDelegate = AppDelegate.getInstance();								// Get the AppDelegate object
		super.onPreExecute();
	}
	
	//String get (String language)
	@Override
	protected String doInBackground(String... params) {
		JSONParser jParser = new JSONParser();													// Create JSONParser object
		// params[0] is the language code.
		String urlString = appDelegate.getDefaultUrl() + "/get/soil_types.php?language="			// Create the Url string	
										+ params[0];
		
		JSONObject json =jParser.getJSONFromUrl(urlString);										// Get the Json Object
		// Created after the request, so a null response still leaves an empty list for
		// onPostExecute.
		array = new ArrayList<SoilType>();
		if (json != null) {																		// If it not Null
			try {
				JSONArray jsonArray = json.getJSONArray("Soils");					// Get the JsonArray
				JSONObject j;															// Create an JsonObject
				if (jsonArray != null) {												// If it not null
					for (int i = 0; i < jsonArray.length(); i++) {						// Go through each JsonObject
						j = jsonArray.getJSONObject(i);

						SoilType soilType = new SoilType();
						soilType.setSoilId(j.getInt("id"));
						soilType.setDescription(j.getString("description"));
						array.add(soilType);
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
		// The fields array on appDelegate is cleared on every run, before the outcome is checked.
		appDelegate.setArrayFields(new ArrayList<>());
		// Both screens are looked up statically and are null when not open, hence the checks
		// below.
		EditFieldViewController editField = EditFieldViewController.getEditFieldViewController();
		AddFieldViewController addField = AddFieldViewController.getAddFieldViewController();
		// A failed request and a server answer with zero soil types both reach the else branch;
		// the add field screen gets no callback in that case.
		if (array.size() > 0){
			appDelegate.setArraySoilTypes(array);
			MainActivity.getMainActivity().soilTypesLoaded();
			if (editField != null) editField.soilTypesLoaded();
			if (addField != null) addField.soilTypesLoaded();
		}else{
			if (editField != null) editField.connectionError();
		}
	}

}
