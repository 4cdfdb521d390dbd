/*
 * Loads the user's properties, each with its fields, for the currently selected region and builds
 * a list of Property objects with nested Field lists. While parsing it also picks which property
 * appDelegate treats as the forecast property. On the UI thread it publishes the list to
 * AppDelegate and notifies the main activity and, if open, the properties screen. A region must
 * already be selected in AppDelegate before execute, since the URL reads its id.
 */
package com.calbelio.smaabc.get;

import android.os.AsyncTask;

import com.calbelio.smaabc.MainActivity;
import com.calbelio.smaabc.model.Field;
import com.calbelio.smaabc.model.Property;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.DateMethods;
import com.calbelio.smaabc.util.JSONParser;
import com.calbelio.smaabc.view_controllers.PropertiesViewController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPropertiesFields extends AsyncTask<String, Integer, String>{
	
	AppDelegate appDelegate;
	/**
	 * Created in doInBackground before any parsing, so onPostExecute always finds a list: empty on
	 * failure, or partial if an exception stopped the loop midway.
	 */
	ArrayList<Property> array;
	
	@Override
    protected void onPreExecute (){
		appDelegate = AppDelegate.getInstance();								// Get the AppDelegate object
		super.onPreExecute();
	}
	
	// String user, String language
	@Override
	protected String doInBackground(String... params) {
		JSONParser jParser = new JSONParser();													// Create JSONParser object
		// params[0] is the user and params[1] the language; the region id comes from appDelegate,
		// not from params.
		String urlString = appDelegate.getDefaultUrl() + "/get/properties_fields.php?user="		// Create the Url string	
											+ params[0] + "&language=" + params[1] + "&region=" 
											+ appDelegate.getRegionSelected().getRegionId();
		JSONObject json =jParser.getJSONFromUrl(urlString);										// Get the Json Object
		array = new ArrayList<Property>();
		DateMethods d = new DateMethods();
		if (json != null) {																		// If it not Null
			try {
				JSONArray jsonArray = json.getJSONArray("Properties");						// Get the JsonArray
				JSONObject j;																	// Create an JsonObject
				if (jsonArray != null) {														// If it not null
					for (int i = 0; i < jsonArray.length(); i++) {								// Go through each JsonObject
						j = jsonArray.getJSONObject(i);
						
						Property property = new Property();
						property.setPropertyId(j.getInt("id"));
						property.setDescription(j.getString("description"));
						property.setLatitude(j.getDouble("latitude"));
						property.setLongitude(j.getDouble("longitude"));						
						property.setStation(j.getInt("st"));
						property.setStationName(j.getString("stationname"));
						// Zero-based position of the property in the server's array.
						property.setIndex(i);

						// A stored id of 0 means no forecast property yet, so the first property
						// becomes it; otherwise only the property with the matching id refreshes
						// the stored object. Example: stored id 0 and ids 5 then 9 gives property
						// 5; stored id 9 replaces the stored object with the new property 9.
						if (appDelegate.getPropertyForecastId() == 0){
							appDelegate.setPropertyForecast(property);
							appDelegate.setPropertyForecastId(property.getPropertyId());
						}else if (appDelegate.getPropertyForecastId().equals(property.getPropertyId())){
							appDelegate.setPropertyForecast(property);
						}
						
						// getJSONArray throws if a property has no "fields" key, which ends
						// parsing of all remaining properties.
						JSONArray fieldsJArray = j.getJSONArray("fields");
						ArrayList<Field> fieldsArray = new ArrayList<Field>();
						JSONObject z;															// Create an JsonObject
						if (fieldsJArray != null) {												// If it not null
							for (int k = 0; k < fieldsJArray.length(); k++){
								z = fieldsJArray.getJSONObject(k);
								
								Field field = new Field();
								field.setFieldId(z.getInt("field_id"));
								field.setDescription(z.getString("description"));
								field.setSoilType(z.getString("soil"));
								// Planting and harvest dates are converted from the US pattern by
								// DateMethods before storing.
								field.setPlantingdate(d.usPatternToWorld(z.getString("planting")));
								field.setHarvestDate(d.usPatternToWorld(z.getString("h_date")));
								field.setProperty(z.getInt("property"));
								field.setCommodity(z.getString("commodity"));
								field.setBaseGdd(z.getDouble("basegdd"));
								field.setDowUpdate(z.getString("dowupdate"));
								field.setCommodityId(z.getInt("commodityId"));
								field.setSoilId(z.getInt("soilId"));
								field.setLatitude(z.getDouble("latitude"));
								field.setLongitude(z.getDouble("longitude"));
								field.setMaturity(z.getInt("maturity"));
								
								field.setStation(z.getInt("station"));
								field.setStationName(z.getString("stationname"));
								
								// Both flags default to false and only an exact "Y" turns one on;
								// "y", "N" or an empty string all leave it false.
								field.setHarvested(false);
								field.setIrrigated(false);
								if (z.getString("irrigated").equals("Y")){
									field.setIrrigated(true);
								}

								if (z.getString("harvested").equals("Y")){
									field.setHarvested(true);
								}
								
								// Position within this property's own field list, restarting at 0
								// for each property.
								field.setIndex(k);
								
								fieldsArray.add(field);
							}
						}		
						property.setFields(fieldsArray);
						// A property is added only after all its fields parsed, so an exception
						// inside its fields drops it while earlier properties remain.
						array.add(property);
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
		// The list replaces appDelegate's properties even when it is empty. MainActivity is
		// notified every time, but the properties screen only when it exists.
		appDelegate.setArrayProperties(array);
		MainActivity.getMainActivity().propertiesLoaded();
		PropertiesViewController properties = PropertiesViewController.getPropertyViewController();
		if (properties != null) properties.propertiesLoaded();
	}

}
