/*
 * Sends a device token, the user id and the two stored languages to the server in one request made
 * on the caller's thread, not in a background task.
 */
package com.calbelio.smaabc.set;

import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.GetResult;

public class SetToken {
	
	AppDelegate appDelegate;
	
	public void set(String token, int userId){
		
		appDelegate = AppDelegate.getInstance();
		
		String url = appDelegate.getDefaultUrl()+"/set/token.php?token="+token+"&userid="+userId+"&language="+appDelegate.getLanguage()+"&languageUser="+appDelegate.getLanguageUser();
		 new GetResult().getRESTFileContent(url, "TokenSet");	
	}

}
