package com.calbelio.smaabc.view_controllers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbelio.smaabc.MainActivity;
import com.calbelio.smaabc.R;
import com.calbelio.smaabc.delete.DeleteField;
import com.calbelio.smaabc.edit.EditField;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterEditField;
import com.calbelio.smaabc.list_setup.ListItemInputText;
import com.calbelio.smaabc.list_setup.ListItemTextOption;
import com.calbelio.smaabc.list_setup.ListSection;
import com.calbelio.smaabc.model.Commodity;
import com.calbelio.smaabc.model.SoilType;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.DateMethods;
import com.calbelio.smaabc.util.Messages;
import com.google.android.gms.maps.GoogleMap;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Class that controls the edit field's view
 */
public class EditFieldViewController extends ActionBarActivity{
	Context mContext;
	Menu mainMenu;
	TextView topBarText;
	ListView listView;
	AppDelegate appDelegate;
	ArrayList<Item> items = new ArrayList<Item>();
	GoogleMap map;
	ProgressBar progress;
	ListAdapterEditField adapter;
	/**
	 * This holds the activity that is currently open, so code outside it can reach it through
	 * getEditFieldViewController to deliver load, save and delete results.
	 */
	private static EditFieldViewController editFieldViewController = null;
	ProgressDialog pg;
	//Flags to deal with events
	boolean gettingData;
	boolean savingData;
	Integer dateTag;
	//Local variables to store field's data
	String name;
	Integer commoditySelected;
	Integer maturitySelected;
	String plantingDate;
	String harvesDate;
	Integer soilSelected;
	ArrayList<Integer> notificationDays = new ArrayList<Integer>();
	boolean isIrrigated;
	boolean isHarvested;
	Integer stationSelected;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_edit_field);
		
		mContext = this;
		
		//Get screen's information
		float wi=mContext.getResources().getDisplayMetrics().widthPixels;
		float he=mContext.getResources().getDisplayMetrics().heightPixels;
		
		//If the screen's width is greater than its height force landscape view
        if(wi>he){
        	   this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        	}
        else{
        	   this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        	}
        
        //Optimize action bar for this view
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);

		//Get shared application data
		appDelegate = AppDelegate.getInstance();
		
		// Register this instance before any request starts, so the callbacks (soilTypesLoaded,
		// fieldEdited, fieldDeleted, connectionError) reach this activity.
		editFieldViewController = this;
		
		//Set view's title
		this.setTitle(mContext.getResources().getString(R.string.edit_field));
		
		//Setup view elements
		listView = (ListView)this.findViewById(R.id.listview);
		topBarText = (TextView)this.findViewById(R.id.top_bar_text);
		topBarText.setText(mContext.getResources().getString(R.string.edit_field_information));
		progress = (ProgressBar)this.findViewById(R.id.progressBar);
		
		//Get field's data
		commoditySelected = appDelegate.getFieldSelected().getCommodityId();
		maturitySelected = appDelegate.getFieldSelected().getMaturity();
		plantingDate = appDelegate.getFieldSelected().getPlantingdate();
		harvesDate = appDelegate.getFieldSelected().getHarvestDate();
		soilSelected = appDelegate.getFieldSelected().getSoilId();
		isIrrigated = appDelegate.getFieldSelected().isIrrigated();
		isHarvested = appDelegate.getFieldSelected().isHarvested();
		stationSelected = appDelegate.getFieldSelected().getStation();
		// Copy the field's station and coordinates into the shared temp values so the location
		// view opens from the current position. It is marked as already chosen.
		appDelegate.setNewFieldStation(stationSelected);
		appDelegate.setTempFieldLatitude(appDelegate.getFieldSelected().getLatitude());
		appDelegate.setTempFieldLongitude(appDelegate.getFieldSelected().getLongitude());
		appDelegate.setLocationSelected(true);
		appDelegate.setShouldSaveNewStationAndCoordinate(false);
		
		//Notification days
		//0 means no alerts; 1 means every day; 
		//2 means Sunday, 3 Monday and so on until 8 is Saturday
		if(appDelegate.getFieldSelected().getDowUpdate().contains("-")){
			notificationDays.add(0);
		}
		else if(appDelegate.getFieldSelected().getDowUpdate().length()==7){
			notificationDays.add(1);
			notificationDays.add(2);
			notificationDays.add(3);
			notificationDays.add(4);
			notificationDays.add(5);
			notificationDays.add(6);
			notificationDays.add(7);
			notificationDays.add(8);
		}
		else{
			for(int i=0; i<appDelegate.getFieldSelected().getDowUpdate().length(); i++){
				char character =  appDelegate.getFieldSelected().getDowUpdate().charAt(i);
				Integer day = Character.getNumericValue(character);
				// Shift each stored digit by 2 to reach the list codes, where 0 and 1 are kept for
				// "no alerts" and "every day".
				notificationDays.add(day+2);
			}
		}
		
		//Setup listview's elements
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Ignore taps past the built items, for example while the list has not been set up
				// yet.
				if(position<items.size()){
					Item i = items.get(position);
					if(i.isItemOption()){
						ListItemTextOption l = (ListItemTextOption) i;
						
						switch(l.getType()){
						case 1:
							//Commodity
							commoditySelected = l.getTag();
							break;
							
						case 2:
							//Maturity
							maturitySelected = l.getTag();
							break;
							
						case 3:
							//Soil type
							soilSelected = l.getTag();
							break;
							
						case 4:
							//Irrigation
							if(l.getTag()==1)
								isIrrigated = true;
							else
								isIrrigated = false;
							break;
							
						case 5:
							//Notifications
							manageNotificationDays(l);
							break;
						}
						
						// Push every selection back to the adapter after any tap so the checked
						// rows are redrawn. Irrigation uses tag 1 for irrigated and 2 for rainfed.
						adapter.setCommoditySelected(commoditySelected);
						adapter.setSoilSelected(soilSelected);
						adapter.setMaturitySelected(maturitySelected);
						adapter.setIrrigationSelected(1);
						if(!isIrrigated)
							adapter.setIrrigationSelected(2);
						
						adapter.notifyDataSetChanged();
					}
				}
				
			}
	     });
		
		// Build the list straight away only when both commodities and soil types are cached.
		// Otherwise load them, and soilTypesLoaded builds the list later.
		if(appDelegate.isCommodityLoaded() && appDelegate.isSoilTypesLoaded()){
			//Set up list if data has been loaded previously
			setupList();
		}	
		else{
			progress.setVisibility(View.VISIBLE);
			MainActivity main = MainActivity.getMainActivity();	
			main.getCommodities();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		// Releases the static handle, unless a newer screen of this kind already holds it.
		if (editFieldViewController == this) editFieldViewController = null;
		super.onDestroy();
	}
	
	/**
	 * Get the instance of this view controller
	 * @return EditFieldViewController
	 */
	public static EditFieldViewController getEditFieldViewController() {
		return editFieldViewController;
	}

	public static void setEditFieldViewController(EditFieldViewController editFieldViewController) {
		EditFieldViewController.editFieldViewController = editFieldViewController;
	}

	/**
	 * Method that setup the action bar
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit_field, menu);
		return true;
	}
	
	/**
	 * Method that handle the actions's selection
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		
		//Back up button
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		//Action to switch to edit location view
		if(id == R.id.action_location){
			//Setup new intent and lunch the activity
			Intent intent = new Intent(mContext, EditFieldLocationViewController.class);
			mContext.startActivity(intent);
		}
		//Action to save field's data
		if(id == R.id.action_save){
			editField();
		}
		if(id == R.id.action_delete){
			deleteField();
		}

		// All items other than Home still reach the superclass after being handled here.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Method that setup the view after soil types part data has been loaded
	 */
	public void soilTypesLoaded() {
		setupList();
	}
	
	/**
	 * Method that handle the edition of this field
	 */
	public void editField(){
		// The form is built once the commodities and soil types arrive; until then there is
		// nothing to save.
		if(adapter == null)
			return;
		savingData = true;
		//Get data from the adapter
		Integer fieldId = appDelegate.getFieldSelected().getFieldId();
		name = adapter.getName();
		commoditySelected = adapter.getCommoditySelected();
		maturitySelected = adapter.getMaturitySelected();
		stationSelected = appDelegate.getNewFieldStation();
		plantingDate = adapter.getPdate();
		harvesDate = adapter.getHdate();
		soilSelected = adapter.getSoilSelected();
		String irrigated = "N";
		if(adapter.getIrrigationSelected().equals(1))
			irrigated = "Y";
		
    	String dw = "";
    	// This reverses the decoding done in onCreate. Code 0 is sent as "-", the full set of
    	// eight codes (1 plus 2..8) is sent as "0123456", and otherwise each code has 2 taken off.
    	// For example, [2, 5] becomes "03".
    	if(adapter.getNotificationDays().contains(0)){
    		dw = "-";
    	}
    	else if(adapter.getNotificationDays().size() == 8)
    		dw = "0123456";
    	else{
    		for(int i = 0; i<adapter.getNotificationDays().size(); i++){
    			Integer day = adapter.getNotificationDays().get(i);
    			dw += (day-2);
    		}
    	}
    	
    	Double lat = appDelegate.getFieldSelected().getLatitude();
    	Double lon = appDelegate.getFieldSelected().getLongitude();
    	
    	//If user has not selected a new location from the location view,
        //then coordinates and station are the same
    	if(appDelegate.isShouldSaveNewStationAndCoordinate()){
    		lat = appDelegate.getNewFieldLatitude();
        	lon = appDelegate.getNewFieldLongitude();
    	}	
    	
    	//Check the name's field is not empty
		if(name.length()>0){
			//Check that both planting and harvesting dates has been 
			//set before continue
			if(plantingDate.length()>0 && harvesDate.length()>0){
	        	//Show a progress dialog
	        	pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
				pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pg.show();
				
				// Coordinates are sent with at most six decimals, so 40.1234567 becomes
				// "40.123457". Replacing "," with "." keeps the dot decimal in locales that format
				// with a comma.
				DecimalFormat df = new DecimalFormat("#.######");
				
				//If application language is not English we change the date pattern to 
				//the US one
	            DateMethods d = new DateMethods();
	            // Dates are shown in the local pattern in languages other than English, but the
	            // request always gets the US pattern.
	            if(!appDelegate.getLanguage().equals("EN")){
	            	plantingDate = d.worldPatternToUS(plantingDate);
	            	harvesDate = d.worldPatternToUS(harvesDate);
	            }
				
	            //Setup request to edit the field
				new EditField().execute(new String[]{
					name, plantingDate, harvesDate, 
					commoditySelected.toString(), soilSelected.toString(), dw, 
					fieldId.toString(), irrigated, maturitySelected.toString(),
                    df.format(lat).replace(",", "."),df.format(lon).replace(",", "."),
	        			stationSelected.toString()
		        });
			}
			else{
				//Show error message
				Messages message = new Messages(mContext);
				Messages.showMessage(mContext, message.getSelectPlantingAndHarvestDate());
			}
		}
		else{
			//Show error message
			Messages message = new Messages(mContext);
			Messages.showMessage(mContext, message.getTypeFieldName());
		}
	}
	
	public void deleteField(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(mContext.getResources().getString(R.string.are_you_sure_delete));
        alert.setIcon(R.drawable.ic_launcher);
        //Setup view elements
        alert.setPositiveButton(mContext.getResources().getString(R.string.delete_field), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    //Delete Field                    
                	savingData = true;
                	//Show a progress dialog
		        	pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
					pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pg.show();
					
					// Only the field id is sent. fieldDeleted or connectionError then closes the
					// progress dialog.
					new DeleteField().execute(new String[]{appDelegate.getFieldSelected().getFieldId().toString()});
		        }
        });
        alert.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        		//Cancel
        	}
        });

        alert.setTitle(mContext.getResources().getString(R.string.warning));
        //Setup view elements
        alert.setIcon(mContext.getResources().getDrawable(R.drawable.ic_launcher));
        alert.show();
	}
	
	/**
	 * Method that handle the update of fields data after field has been edited
	 */
	public void fieldEdited() {
		savingData = false;
			
		if(pg!=null)
			pg.dismiss();
		
		updateData();
		finish();
	}
	
	/**
	 * Method that handle the update of fields data after field has been deleted
	 */
	public void fieldDeleted(){
		savingData = false;
			
		if(pg!=null)
			pg.dismiss();
		
		updateData();
		finish();
	}
	
	/**
	 * Method that request the view controller of properties to update
	 * its data after user actions
	 */
	public void updateData(){
		// Either screen may be gone, so each one is refreshed only if its instance exists.
		MainActivity main = MainActivity.getMainActivity();
		if(main!=null){	
			main.getProperties();
		}
		
		PropertiesViewController p = PropertiesViewController.getPropertyViewController();
		if(p!=null){
			p.gettingProperties();
		}
	}

	/**
	 * Method that handle the action after a connection error occurs
	 */
	public void connectionError() {
		// Only the dialog is closed, so the user stays on this screen and can try again.
		if(pg!=null)
			pg.dismiss();
		
		Messages message = new Messages(mContext);
		Messages.showMessage(mContext, message.getConnectionError());
	}
	
	/**
	 * Method that setup the listview elements
	 */
	public void setupList() {	
		//Hide progress bar
		progress.setVisibility(View.GONE);
		
		//Clean listview to make possible its reuse
		cleanListAdapter();
		
		//Strings
		String sectionName = mContext.getResources().getString(R.string.section_name);
		String placeholderFieldName = this.getResources().getString(R.string.placeholder_field_name);
		String placeholderDate = this.getResources().getString(R.string.placeholder_date);
		String sectionCommodity = mContext.getResources().getString(R.string.section_commodity);
		String sectionMaturity = mContext.getResources().getString(R.string.section_maturity);
		String sectionPlantingDate = mContext.getResources().getString(R.string.section_planting);
		String sectionHarvestDate = mContext.getResources().getString(R.string.section_harvest);
		String sectionSoilType = mContext.getResources().getString(R.string.section_soil_type);
		String sectionIrrigationManagement = mContext.getResources().getString(R.string.section_irrigation_management);
		String sectionNotifications = mContext.getResources().getString(R.string.section_notifications);
		String maturityEarly = mContext.getResources().getString(R.string.maturity_early);
		String maturityMedium = mContext.getResources().getString(R.string.maturity_medium);
		String maturityLate = mContext.getResources().getString(R.string.maturity_late);
		String irrigated = mContext.getResources().getString(R.string.irrigated);
		String rainfed = mContext.getResources().getString(R.string.rainfed);
		String noNotifications = this.getResources().getString(R.string.no_notifications);
		String everyDay = this.getResources().getString(R.string.every_day);
		String sunday = this.getResources().getString(R.string.sunday);
		String monday = this.getResources().getString(R.string.monday);
		String tuesday = this.getResources().getString(R.string.tuesday);
		String wednesday = this.getResources().getString(R.string.wednesday);
		String thursday = this.getResources().getString(R.string.thursday);
		String friday = this.getResources().getString(R.string.friday);
		String saturday = this.getResources().getString(R.string.saturday);
		
		//Elements
		items.add(new ListSection(sectionName));
		items.add(new ListItemInputText("", placeholderFieldName, 0));
		items.add(new ListSection(sectionCommodity));
		for(int i = 0; i< appDelegate.getArrayCommodities().size(); i++){
    		Commodity c = appDelegate.getArrayCommodities().get(i);
    		// Each option row carries its tag (the id or code given back on tap), its type (1
    		// commodity, 2 maturity, 3 soil, 4 irrigation, 5 notifications, matching the click
    		// switch), and its position.
    		items.add(new ListItemTextOption(c.getDescription(), "", c.getCommodityId(), 1, i));
    	}
		items.add(new ListSection(sectionMaturity));
		items.add(new ListItemTextOption(maturityEarly, "", 1, 2, 0));
		items.add(new ListItemTextOption(maturityMedium, "", 2, 2, 0));
		items.add(new ListItemTextOption(maturityLate, "", 3, 2, 0));
		items.add(new ListSection(sectionPlantingDate));
		items.add(new ListItemInputText("", placeholderDate, 1));
		items.add(new ListSection(sectionHarvestDate));
		items.add(new ListItemInputText("", placeholderDate, 2));
		
		items.add(new ListSection(sectionSoilType));
        for(int i = 0; i<appDelegate.getArraySoilTypes().size(); i++){
        	SoilType s = appDelegate.getArraySoilTypes().get(i);
        	items.add(new ListItemTextOption(s.getDescription(), "", s.getSoilId(), 3, i));
        }
		items.add(new ListSection(sectionIrrigationManagement));
		items.add(new ListItemTextOption(irrigated, "", 1, 4, 0));
		items.add(new ListItemTextOption(rainfed, "", 2, 4, 0));
		
		//Notification days
		//0 means no alerts; 1 means every day; 
		//2 means Sunday, 3 Monday and so on until 8 is Saturday
		items.add(new ListSection(sectionNotifications));
		items.add(new ListItemTextOption(noNotifications, "", 0, 5, 0));
		items.add(new ListItemTextOption(everyDay, "", 1, 5, 0));
		items.add(new ListItemTextOption(sunday, "", 2, 5, 0));
		items.add(new ListItemTextOption(monday, "", 3, 5, 0));
		items.add(new ListItemTextOption(tuesday, "", 4, 5, 0));
		items.add(new ListItemTextOption(wednesday, "", 5, 5, 0));
		items.add(new ListItemTextOption(thursday, "", 6, 5, 0));
		items.add(new ListItemTextOption(friday, "", 7, 5, 0));
		items.add(new ListItemTextOption(saturday, "", 8, 5, 0));
		
		adapter = new ListAdapterEditField(mContext, items);
		adapter.setName(appDelegate.getFieldSelected().getDescription());
		adapter.setCommoditySelected(commoditySelected);
		adapter.setMaturitySelected(maturitySelected);
		adapter.setSoilSelected(soilSelected);
		// Default to rainfed (2) and switch to irrigated (1) only when the field is irrigated.
		adapter.setIrrigationSelected(2);
		if(isIrrigated)
			adapter.setIrrigationSelected(1);
		adapter.setNotificationDays(notificationDays);
		adapter.setPdate(plantingDate);
		adapter.setHdate(harvesDate);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Method that clean the listview's adapter
	 */
	public void cleanListAdapter(){
		items.clear();
		if(adapter != null)
			adapter.clear();
	}
	
	/**
	 * Method that handle the user interaction with the days dialog by selecting on of
	 * the different options of notifications
	 * @param l - type ListItemTextOption
	 */
	public void manageNotificationDays(ListItemTextOption l){
		// Keep a copy of the old selection before clearing, because the toggle below is worked out
		// from it.
		ArrayList<Integer> array = new ArrayList<Integer>();
		array.addAll(notificationDays);
		
		notificationDays.removeAll(notificationDays);
		
		//0 means no alerts; 1 means every day; 
		//2 means Sunday, 3 Monday and so on until 8 is Saturday
		
		if(l.getTag().equals(0)){
			notificationDays.add(0);
			return;
		}
		else if(l.getTag().equals(1)){
			notificationDays.add(1);
			notificationDays.add(2);
			notificationDays.add(3);
			notificationDays.add(4);
			notificationDays.add(5);
			notificationDays.add(6);
			notificationDays.add(7);
			notificationDays.add(8);
			return;
		}
		
		boolean hasDay = false;
		
		// Rebuild the selection from the old list. The tapped day is dropped if it was there,
		// which unchecks it. The 0 and 1 markers are always dropped, so choosing a single day ends
		// "no alerts" or "every day".
		for(int j=0; j<array.size(); j++){
			Integer day = array.get(j);
			
			if(day==l.getTag()||day==0||day==1){
				//DO NOT ADD (UNCHECKING)
			}
			else{
				notificationDays.add(day);
			}
			
			if(day.equals(l.getTag())){
				//UNCHECKING
				hasDay = true;
			}
		}
		// The tapped day was not selected before, so it is checked now.
		if(!hasDay){
			notificationDays.add(l.getTag());
		}
		
		//If all days has been select set up as every day option
		if(notificationDays.size()==7)
			notificationDays.add(1);
		
		//If no days has been select set up as no notifications option
		if(notificationDays.size()==0)
			notificationDays.add(0);
		
		adapter.setNotificationDays(notificationDays);
	}
	
	/**
	 * Method that displays the date picker
	 */
	public void openDatePicker(Integer tag) {
		// Remember which date is being edited, 1 for planting and 2 for harvest. Both
		// onCreateDialog and setNewDate read it.
		dateTag = tag;
		showDialog(tag);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected Dialog onCreateDialog(int id) {
		DateMethods dm = new DateMethods();
        // Start the picker from the planting date unless the harvest date (tag 2) is the one being
        // edited.
        String date= plantingDate;
        if(dateTag.equals(2))
        	date = harvesDate;
        DatePickerDialog datePicker = dm.settingDatePicker(mContext, id, date, false);
        
		return datePicker;
	}
	
	/**
	 * Method that handle the date selection by setting the new date to the view
	 * @param date - type String
	 */
	public void setNewDate(String date){
		
		switch(dateTag){
			case 1:
				plantingDate = date;
				adapter.setPdate(plantingDate);
				break;
				
			case 2:
				harvesDate = date;
				adapter.setHdate(harvesDate);
				break;
		}
		
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Method that check if user clicked out of an EditText in order to hide the keyboard
	 */
	@Override
	public boolean dispatchTouchEvent( MotionEvent ev ) {
	    // Read the focus before dispatching, because the touch itself can move focus. This way the
	    // keyboard check uses the EditText that was being edited.
	    View v = getCurrentFocus();
	    boolean ret = super.dispatchTouchEvent( ev );

	    if ( v instanceof EditText ) {
	        View w = getCurrentFocus();
	        int scrcoords[] = new int[2];
	        w.getLocationOnScreen( scrcoords );
	        // Turn the raw screen point into the view's parent coordinates so it can be compared
	        // with getLeft, getRight, getTop and getBottom.
	        float x = ev.getRawX() + w.getLeft() - scrcoords[0];
	        float y = ev.getRawY() + w.getTop() - scrcoords[1];

	        // Hide the keyboard only when a finger is lifted outside the focused EditText. Touches
	        // inside it keep the keyboard open.
	        if (ev.getAction() == MotionEvent.ACTION_UP
	            && ( x < w.getLeft() || x >= w.getRight()
	            || y < w.getTop() || y > w.getBottom() ) )
	           {
	           InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
	           imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
	           }
	        }
	    return ret;
	}
	
}
