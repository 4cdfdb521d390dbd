package com.calbelio.smaabc.get;

import android.os.AsyncTask;

import com.calbelio.smaabc.MainActivity;
import com.calbelio.smaabc.model.Commodity;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetCommodities
 * Clase que sirve para obtener información de los cultivos disponibles.
 */
public class GetCommodities extends AsyncTask<String, Integer, String> {
	
	ArrayList<Commodity> array;
	AppDelegate appDelegate;
	
	@Override
	protected void onPreExecute() {
	
		appDelegate = AppDelegate.getInstance(); //handler de datos generales
		
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
				
		JSONParser jParser = new JSONParser();
		
		// params[0] is the language code sent to the server.
		String apiUrl = new StringBuilder(String.valueOf(appDelegate.getDefaultUrl())).append("/get/commodities.php?language=").append(params[0]).toString();
		
		// tomar json
		JSONObject json = jParser.getJSONFromUrl(apiUrl);
		// Always non-null so onPostExecute can check its size safely.
		array = new ArrayList<Commodity>();
		
		if(json != null){
			try {
				// seteo de valores.
				JSONArray jsonArray = json.getJSONArray("Commodities");
				if(jsonArray != null){
					for(int i= 0; i < jsonArray.length(); ++i){
						JSONObject j = jsonArray.getJSONObject(i);
						
						Commodity commodity= new Commodity();
						
						commodity.setCommodityId(j.getInt("id"));
						commodity.setDescription(j.getString("description"));
						commodity.setGddBaseTemp(j.getDouble("gddbasetemp"));
						commodity.setCicle(j.getInt("ciclo"));
						// chillHours stays at its default unless the server sends exactly "Y".
						if(j.getString("chillHours").equals("Y")){
							commodity.setChillHours(true);
						}
						
						array.add(commodity);
						
					}
					return "finished";
				}
			} catch (JSONException e) {
				// A bad entry aborts the whole parse, but commodities already added stay in the
				// list.
				e.printStackTrace();
			}
		}
		
		//fallback
		return "finished";		
	}

	@Override
	protected void onPostExecute(String result) {

		// The field list is cleared on every run, including when loading fails.
		appDelegate.setArrayFields(new ArrayList<>());
		// The main screen is told that the commodities arrived, or that loading them failed.
		if(array.size() > 0){
			appDelegate.setArrayCommodities(array);
			//avisar al menu principal
			// una vez que se cargaron todos los cultivos 
			
			MainActivity.getMainActivity().commoditiesLoaded();
			
		}else{
			MainActivity.getMainActivity().connectionError();
		}
	}
}
