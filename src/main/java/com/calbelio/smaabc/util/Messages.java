/*
 * Loads the app's user-facing warning texts from string resources once, in the constructor, and
 * then serves them through getters that setters can override. The static showMessage needs no
 * instance: it shows a cancelable alert with the launcher icon, a localized warning title, the
 * given text and one OK button that closes it.
 */
package com.calbelio.smaabc.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calbelio.smaabc.R;

public class Messages {
	
	/**
	 * Used only by the constructor to reach resources.
	 */
	Context mContext;
	String connectionError, pdateIsFuture, enterAllFields, inputErrors, emailOrPasswordDoesNotMatch;
	String typeUsername, typeFieldName, typePropertyName, selectPlantingAndHarvestDate, selectLocation;
	String typeValidEmail, typeValidPassword, smaSubscriptionExpired, userNotValid;
	
	/**
	 * Each lookup resolves against the context's current configuration, so the texts stay as
	 * loaded for this object's lifetime unless a setter replaces them.
	 */
	public Messages(Context context) {
		mContext = context;

		connectionError = mContext.getResources().getString(R.string.connection_error);
		pdateIsFuture = mContext.getResources().getString(R.string.pdate_is_future);
		enterAllFields = mContext.getResources().getString(R.string.enter_all_fields);
		emailOrPasswordDoesNotMatch = mContext.getResources().getString(R.string.email_password_wrong);
		typeUsername = mContext.getResources().getString(R.string.type_username);
		typeFieldName = mContext.getResources().getString(R.string.type_field_name);
		typePropertyName = mContext.getResources().getString(R.string.type_property_name);
		selectPlantingAndHarvestDate = mContext.getResources().getString(R.string.select_planting_harvest_date);
		selectLocation = mContext.getResources().getString(R.string.select_location);
		typeValidEmail = mContext.getResources().getString(R.string.type_valid_email);
		typeValidPassword = mContext.getResources().getString(R.string.type_valid_password);
		smaSubscriptionExpired = mContext.getResources().getString(R.string.sma_subscription_expired);
		userNotValid = mContext.getResources().getString(R.string.user_not_valid);
	
	}
	
	/**
	 * Builds and shows the dialog at once; setCancelable(true) lets the back key dismiss it, and
	 * the OK listener only cancels it, so the caller gets no callback or result.
	 */
	public static void showMessage(Context context,String message){
		
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setIcon(R.drawable.ic_launcher);
		alert.setTitle(context.getResources().getString(R.string.warning));
        
        alert.setMessage(message);
        alert.setCancelable(true);

        alert.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int id) {
	           dialog.cancel();
	        }
        });

        alert.show();


	}
	
	public String getConnectionError() {
		return connectionError;
	}

	/**
	 * Setters change only the cached text on this object; the string resources stay unchanged.
	 */
	public void setConnectionError(String connectionError) {
		this.connectionError = connectionError;
	}

	public String getPdateIsFuture() {
		return pdateIsFuture;
	}

	public void setPdateIsFuture(String pdateIsFuture) {
		this.pdateIsFuture = pdateIsFuture;
	}

	public String getEnterAllFields() {
		return enterAllFields;
	}

	public void setEnterAllFields(String enterAllFields) {
		this.enterAllFields = enterAllFields;
	}

	/**
	 * Returns null unless setInputErrors ran first, since the constructor never fills this field.
	 */
	public String getInputErrors() {
		return inputErrors;
	}

	public void setInputErrors(String inputErrors) {
		this.inputErrors = inputErrors;
	}

	public String getEmailOrPasswordDoesNotMatch() {
		return emailOrPasswordDoesNotMatch;
	}

	public void setEmailOrPasswordDoesNotMatch(String emailOrPasswordDoesNotMatch) {
		this.emailOrPasswordDoesNotMatch = emailOrPasswordDoesNotMatch;
	}

	public String getTypeUsername() {
		return typeUsername;
	}

	public void setTypeUsername(String typeUsername) {
		this.typeUsername = typeUsername;
	}

	public String getTypeFieldName() {
		return typeFieldName;
	}

	public void setTypeFieldName(String typeFieldName) {
		this.typeFieldName = typeFieldName;
	}

	public String getSelectPlantingAndHarvestDate() {
		return selectPlantingAndHarvestDate;
	}

	public void setSelectPlantingAndHarvestDate(String selectPlantingAndHarvestDate) {
		this.selectPlantingAndHarvestDate = selectPlantingAndHarvestDate;
	}

	public String getSelectLocation() {
		return selectLocation;
	}

	public void setSelectLocation(String selectLocation) {
		this.selectLocation = selectLocation;
	}

	public String getTypePropertyName() {
		return typePropertyName;
	}

	public void setTypePropertyName(String typePropertyName) {
		this.typePropertyName = typePropertyName;
	}

	public String getTypeValidEmail() {
		return typeValidEmail;
	}

	public void setTypeValidEmail(String typeValidEmail) {
		this.typeValidEmail = typeValidEmail;
	}

	public String getTypeValidPassword() {
		return typeValidPassword;
	}

	public void setTypeValidPassword(String typeValidPassword) {
		this.typeValidPassword = typeValidPassword;
	}

	public String getSmaSubscriptionExpired() {
		return smaSubscriptionExpired;
	}

	public void setSmaSubscriptionExpired(String smaSubscriptionExpired) {
		this.smaSubscriptionExpired = smaSubscriptionExpired;
	}

	public String getUserNotValid() {
		return userNotValid;
	}

	public void setUserNotValid(String userNotValid) {
		this.userNotValid = userNotValid;
	}
	

}
