/*
 * Loads the notifications for the user and token in params[0] and params[1]. Each JSON entry
 * becomes a Notification with its id, description, date, property id, field name and property
 * name. onPostExecute stores the list in AppDelegate only when it is non-empty, then tells the
 * notifications screen, if it exists, that loading is done.
 */
package com.calbelio.smaabc.get;

import android.os.AsyncTask;

import com.calbelio.smaabc.model.Notification;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.JSONParser;
import com.calbelio.smaabc.view_controllers.NotificationsViewController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNotifications extends AsyncTask<String, Integer, String> {
	
	ArrayList<Notification> array;
	AppDelegate appDelegate;
	
	@Override
	protected void onPreExecute() {
	
		appDelegate = AppDelegate.getInstance(); //handler de datos generales
		
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
				
		JSONParser jParser = new JSONParser();
		
		String apiUrl = new StringBuilder(String.valueOf(appDelegate.getDefaultUrl())).append("/get/notifications.php?user=").append(params[0]).append("&token=").append(params[1]).toString();
		
		// tomar json
		JSONObject json = jParser.getJSONFromUrl(apiUrl);
		// array starts empty, so a null response or a JSONException before the first entry leaves
		// zero notifications for onPostExecute.
		array = new ArrayList<Notification>();
		
		if(json != null){
			try {
				// seteo de valores.
				JSONArray jsonArray = json.getJSONArray("Notifications");
				if(jsonArray != null){
					for(int i= 0; i < jsonArray.length(); ++i){
						JSONObject j = jsonArray.getJSONObject(i);
						
						Notification notification = new Notification();
						
						notification.setNotificationId(j.getInt("idnotification"));
						notification.setDescription(j.getString("description"));
						notification.setDate(j.getString("n_date"));
						// The numeric property value becomes the father id; field becomes the
						// child name and p_name the father name.
						notification.setFather(j.getInt("property"));
						notification.setChildName(j.getString("field"));
						notification.setFatherName(j.getString("p_name"));
						
						array.add(notification);
						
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

		// An empty result does not clear AppDelegate, so a failed load leaves earlier
		// notifications in place while notificationsLoaded still runs.
		if(array.size() > 0){
			appDelegate.setArrayNotifications(array);
		}
		//avisar a la vista de notificaciones
		// una vez que se cargaron todas las notificaciones 
		
		NotificationsViewController notificationView = NotificationsViewController.getNotificationsViewController();
		if(notificationView!= null){
			notificationView.notificationsLoaded();			
		}
		
	}
}
