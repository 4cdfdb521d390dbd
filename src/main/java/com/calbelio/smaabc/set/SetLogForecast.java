/*
 * Logs a forecast view in the background, sending either a property target or a station target
 * taken from the shared state. The reply is not read.
 */
package com.calbelio.smaabc.set;

import android.os.AsyncTask;

import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.GetResult;

public class SetLogForecast extends AsyncTask<String, Integer, String> {
	

	boolean result;
	AppDelegate appDelegate;
	
	@Override
	protected void onPreExecute() {
		appDelegate = AppDelegate.getInstance();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		// Station is the default. With the property flag off and a stored station whose id is 7,
		// the request sends type S, station 7 and property 0.
		String type = "S";
		Integer idstation=0;
		Integer idproperty=0;
		
		// A target that is gone, such as a deleted farm, is logged as 0.
		if(appDelegate.isPropertyForecast()){
			type = "P";
			// With the flag on, type stays P even when no property is stored, and both ids are
			// then sent as 0.
			if(appDelegate.getPropertyForecast() != null){
				idstation = appDelegate.getPropertyForecast().getStation();
				idproperty = appDelegate.getPropertyForecast().getPropertyId();
			}
		}
		else if(appDelegate.getStationForecast() != null){
			idstation = appDelegate.getStationForecast().getStationId();
		}
		String url = appDelegate.getDefaultUrl() + "/logaccess/forecast.php?" + 
				  "user="+appDelegate.getUser_2().getUserId()+
				  "&device="+appDelegate.getDevice()+
				  "&os="+appDelegate.getOsversion()+
				  "&station="+idstation+
				  "&type="+type+
				  "&property="+idproperty+
				  "&app=2"; 
				
				new GetResult().getRESTFileContent(url, "");
		
		return "finished";
		
	}
	@Override
	protected void onPostExecute(String result) {
			
	}

}
