/*
 * Reports this device to the server with a GET URL built from AppDelegate values: on the first run
 * it calls the set endpoint, on a later run whose OS version differs from the stored old one it
 * calls the edit endpoint, and otherwise it sends nothing. Preferences are written only when
 * getRESTFileContent returns true, so a failed call leaves the saved values as they were.
 */
package com.calbelio.smaabc.util;

import android.content.Context;

public class ManageDeviceLog {

	AppDelegate appDelegate;
	SavePreferences savePreferences = new SavePreferences();
	Context mContext;
	boolean result;
	
	public void manageDeviceLog(Context c){
		appDelegate = AppDelegate.getInstance();
		mContext = c;
		GetResult get = new GetResult();
		String urlString;
		if(appDelegate.isFirsTime()){
			// Executing set on device.php
			urlString = appDelegate.getDefaultUrl() + "/set/device.php" 
									+ "?device=" + appDelegate.getDevice() 
    								+ "&osversion=" + appDelegate.getOsversion();
                
    		result = get.getRESTFileContent(urlString, "-->DeviceSet<--");      	
    		if(result){
    			// first_time becomes N together with the device and OS values just sent.
    			savePreferences.SavePreferencesString("first_time", "N", mContext);
    			savePreferences.SavePreferencesString("device", appDelegate.getDevice() , mContext);
    			savePreferences.SavePreferencesString("os", appDelegate.getOsversion() , mContext);
    		}	
		}else if(!appDelegate.getOsversion().equals(appDelegate.getOldOsVersion())){			
			// Executing edit on device.php
			urlString = appDelegate.getDefaultUrl() + "/edit/device.php" 
									+ "?device=" + appDelegate.getDevice() 
    								+ "&osversion=" + appDelegate.getOsversion() 
    								+ "&os=" + appDelegate.getOldOsVersion();
                
    		result = get.getRESTFileContent(urlString, "-->DeviceSet<--");    			
    		if(result){
    			savePreferences.SavePreferencesString("device", appDelegate.getDevice() , mContext);
    			savePreferences.SavePreferencesString("os", appDelegate.getOsversion() , mContext);
    		}
		}
		
	}

}
