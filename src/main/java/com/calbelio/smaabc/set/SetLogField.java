/*
 * Logs an access to the selected field by sending the user id, device, OS version and field id to
 * the server in the background. The reply is not read.
 */
package com.calbelio.smaabc.set;

import android.os.AsyncTask;

import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.GetResult;

public class SetLogField extends AsyncTask<String, Integer, String> {
	

	boolean result;
	AppDelegate appDelegate;
	
	@Override
	protected void onPreExecute() {
		appDelegate = AppDelegate.getInstance();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		
		// Values are joined without encoding, and the user and the selected field must be set
		// before execute, since their getters are called here.
		String url = appDelegate.getDefaultUrl() + "/logaccess/field.php?" + 
		  "user="+appDelegate.getUser_2().getUserId()+
		  "&device="+appDelegate.getDevice()+
		  "&os="+appDelegate.getOsversion()+
		  "&field="+appDelegate.getFieldSelected().getFieldId()+
		  "&app=2"; 
		new GetResult().getRESTFileContent(url, "");
		return "finished";
		
	}
	@Override
	protected void onPostExecute(String result) {
			
	}

}
