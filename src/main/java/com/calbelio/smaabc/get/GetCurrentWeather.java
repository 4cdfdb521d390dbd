package com.calbelio.smaabc.get;

import android.os.AsyncTask;

import com.calbelio.smaabc.model.CurrentWeather;
import com.calbelio.smaabc.model.Forecast;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.JSONParser;
import com.calbelio.smaabc.view_controllers.ForecastViewController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetCurrentWeather
 * Clase que se conecta via REST con el servicio del tiempo
 * para obtener la informacion sobre el tiempo actual.
 */
public class GetCurrentWeather extends AsyncTask<String, Integer, String> {
	
	ArrayList<Forecast> array;
	AppDelegate appDelegate;
	
	@Override
	protected void onPreExecute() {
	
		appDelegate = AppDelegate.getInstance(); //handler de datos generales
		
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
				
		JSONParser jParser = new JSONParser();
		
		// si se selecciona ciudad se llama al servicio por ciudad.
		// caso contrario se llama al servicio por estacion
		String service= "/current_conditions.php?station=";
		// The city service is used only for a city forecast that is not also a property forecast;
		// otherwise params[0] is read as a station.
		if(appDelegate.isCityForecast() && !appDelegate.isPropertyForecast()){
			service= "/current_conditions_city.php?city=";
		}
		
		String apiUrl = new StringBuilder(String.valueOf(appDelegate.getWeatherUrl())).append("/get").append(service).append(params[0]).toString();
		
		// tomar json
		JSONObject json = jParser.getJSONFromUrl(apiUrl);
		array = new ArrayList<Forecast>();

		if(json != null){
			try {
				// seteo de valores.
				JSONArray jsonArray = json.getJSONArray("CurrentConditions");
				if(jsonArray != null){
					// Each entry overwrites the stored current weather, so only the last one
					// remains.
					for(int i= 0; i < jsonArray.length(); ++i){
						JSONObject j = jsonArray.getJSONObject(i);
											
						CurrentWeather currentWeather = new CurrentWeather();
						
						currentWeather.setConditions(j.getString("conditions"));
						currentWeather.setTemp(j.getDouble("temp"));
						currentWeather.setRelHumidity(j.getDouble("humidity"));
						currentWeather.setWindSpeed(j.getDouble("windSpeed"));
						currentWeather.setRain(j.getDouble("rain"));
						
						// Nothing is stored on failure or an empty array, leaving the earlier
						// conditions in place.
						appDelegate.setCurrentWeather(currentWeather);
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

		// The forecast screen may not exist when the reply comes back, hence the null check.
		ForecastViewController forecast = ForecastViewController.getForecastViewController();
		if (forecast != null) {
		forecast.currentWeatherLoaded();
		}
	}
}
