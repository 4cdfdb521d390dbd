/*
 * Fetches current station readings from the selected region's weather URL and builds one Weather
 * object, with its Station, per entry. Each reading's date is converted to local time and its wind
 * value converted. While parsing it picks appDelegate's forecast station and updates the
 * last-update date. On the UI thread it publishes the list when non-empty and notifies the main
 * activity every time.
 */
package com.calbelio.smaabc.get;

import android.os.AsyncTask;

import com.calbelio.smaabc.MainActivity;
import com.calbelio.smaabc.model.Station;
import com.calbelio.smaabc.model.Weather;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.Converter;
import com.calbelio.smaabc.util.DateMethods;
import com.calbelio.smaabc.util.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWeather extends AsyncTask<String, Integer, String>{
	
	AppDelegate appDelegate;
	ArrayList<Weather> array;
	
	
	@Override
    protected void onPreExecute (){
		appDelegate = AppDelegate.getInstance();								// Get the AppDelegate object
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		JSONParser jParser = new JSONParser();													// Create JSONParser object
		// No params are read; the request depends only on the weather URL set from the selected
		// region.
		String urlString = appDelegate.getWeatherUrl() + "/get/weather.php";					// Create the Url string	

		JSONObject json =jParser.getJSONFromUrl(urlString);										// Get the Json Object
		
		array = new ArrayList<Weather>();
		DateMethods d = new DateMethods();
		Converter c = new Converter();
		
		if (json != null) {																		// If it not Null
			try {
				JSONArray jsonArray = json.getJSONArray("Weather");							// Get the JsonArray
				JSONObject j;																	// Create an JsonObject
				if (jsonArray != null) {														// If it not null
					for (int i = 0; i < jsonArray.length(); i++) {								// Go through each JsonObject
						j = jsonArray.getJSONObject(i);
						
						Weather weather = new Weather();
						weather.setStationId(j.getInt("station"));
						// The date is parsed from the US pattern here, then shifted to local time
						// below with the gmt_a offset; that later step reads this value, so the
						// order matters.
						weather.setDate(d.usPatternToWorldWithHourMinute(j.getString("mdate")));
						weather.setTemp(j.getDouble("temp"));
						weather.setRh(j.getDouble("rh"));
						weather.setDew(j.getDouble("dew"));
						weather.setWind(c.convertMeterPerSecondToKilometersPerHour(j.getDouble("wind")));
						weather.setWinddir(j.getDouble("winddir"));	
						weather.setRain(j.getDouble("rain"));
						weather.setDate(d.returnDateStringInLocalTimeWorldPattern(weather.getDate(), j.getInt("gmt_a")));
						weather.setSolarRadiation(j.getDouble("rad"));
						weather.setLeafWetness(j.getInt("mo"));

						Station s = new Station();
						s.setStationId(j.getInt("station"));
						s.setName(j.getString("name"));
						// Latitude is read from "x" and longitude from "y", as the server names
						// them.
						s.setLatitude(j.getDouble("x"));
						s.setLongitude(j.getDouble("y"));
						// Tag is the zero-based position of the reading in the array.
						s.setTag(i);
						
						weather.setStation(s);
						
						// Same rule as for properties: a stored id of 0 makes the first station
						// the forecast station; otherwise only the station with a matching id
						// refreshes the stored object.
						if (appDelegate.getStationForecastId() == 0){
							appDelegate.setStationForecast(s);
							appDelegate.setStationForecastId(s.getStationId());
						}else if (appDelegate.getStationForecastId().equals(s.getStationId())){
							appDelegate.setStationForecast(s);
						}
						
						// Called once per reading with its local-time date; the value stored after
						// the loop is whatever biggerDate returned for the last reading.
						appDelegate.setLastUpdate(d.biggerDate(weather.getDate()));
						
						array.add(weather);	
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
		// The weather list is replaced only when non-empty, so a failed fetch keeps the previous
		// readings, yet weatherLoaded is still called.
		if (array.size() > 0) appDelegate.setArrayWeather(array);
		MainActivity.getMainActivity().weatherLoaded();
	}

}
