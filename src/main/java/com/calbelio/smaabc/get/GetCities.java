package com.calbelio.smaabc.get;

import android.os.AsyncTask;

import com.calbelio.smaabc.MainActivity;
import com.calbelio.smaabc.model.City;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetCities
 * Clase que sirve para obtener información de las ciudades de la region seleccionada.
 */
public class GetCities extends AsyncTask<String, Integer, String> {
	
	/**
	 * Built in the background and read in onPostExecute, which runs after it on the main thread.
	 */
	ArrayList<City> array;
	AppDelegate appDelegate;
	
	@Override
	protected void onPreExecute() {
	
		appDelegate = AppDelegate.getInstance(); //handler de datos generales
		
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
				
		JSONParser jParser = new JSONParser();
		
		// Uses the selected region's URL, so a region must be chosen before this runs.
		String apiUrl = new StringBuilder(String.valueOf(appDelegate.getRegionSelected().getApiUrl())).append("/get/cities.php").toString();
		
		// tomar json
		JSONObject json = jParser.getJSONFromUrl(apiUrl);
		// Created before parsing so onPostExecute never sees null, even when the request fails.
		array = new ArrayList<City>();
		
		if(json != null){
			try {
				// seteo de valores.
				JSONArray jsonArray = json.getJSONArray("Cities");
				if(jsonArray != null){
					for(int i= 0; i < jsonArray.length(); ++i){
						JSONObject j = jsonArray.getJSONObject(i);
						
						City city = new City();
						
						city.setCityId(j.getInt("city_id"));
						city.setCityName(j.getString("city_name"));
						city.setCityUf(j.getString("uf"));
						// Tag is the city's position in the server list.
						city.setTag(i);
						
						// With no forecast city yet (id 0), the first city in the list becomes the
						// default; otherwise the earlier choice is refreshed with the new object.
						if(appDelegate.getCityForecastId()==0){
							appDelegate.setCityForecast(city);
							appDelegate.setCityForecastId(city.getCityId());
						}else{
							if(appDelegate.getCityForecastId().equals(city.getCityId())){
								// recibo pronostico de la ciudad seleccionada anteriormente
								appDelegate.setCityForecast(city);
							}
						}

						array.add(city);
						
					}
					
					return "finished";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		//fallback
		return "finished";		
	}

	@Override
	protected void onPostExecute(String result) {

		// An empty or failed load keeps the previous city list, but the main screen is notified
		// either way.
		if(array.size() > 0){
			appDelegate.setArrayCities(array);
		}
		//avisar al menu principal
		// una vez que se cargaron todas las ciudades 
		MainActivity mainController = MainActivity.getMainActivity();
		mainController.citiesLoaded();
		
	}
}
