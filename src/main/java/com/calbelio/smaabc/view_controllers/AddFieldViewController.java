/*
 * Activity screen that builds a form for adding a field to the property selected in AppDelegate
 * and submits it. onCreate seeds default selections and the property's station and coordinates,
 * then builds the list at once if commodities and soil types are loaded; otherwise it shows a
 * spinner, asks MainActivity to load them and waits for soilTypesLoaded. Option taps update the
 * selection fields and push them back into the adapter, and dates go through openDatePicker,
 * onCreateDialog and setNewDate. Saving runs addField, which reads the form from the adapter,
 * validates it and starts AddProperty or AddField; propertyAdded, fieldAdded and connectionError
 * are public methods that continue or end that save.
 */
package com.calbelio.smaabc.view_controllers;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterAddField;
import com.calbelio.smaabc.list_setup.ListItemInputText;
import com.calbelio.smaabc.list_setup.ListItemTextOption;
import com.calbelio.smaabc.list_setup.ListSection;
import com.calbelio.smaabc.model.Commodity;
import com.calbelio.smaabc.model.Field;
import com.calbelio.smaabc.model.SoilType;
import com.calbelio.smaabc.set.AddField;
import com.calbelio.smaabc.set.AddProperty;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.DateMethods;
import com.calbelio.smaabc.util.Messages;
import com.google.android.gms.maps.GoogleMap;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AddFieldViewController extends ActionBarActivity{
	/**
	 * Static handle to the latest instance, so other classes can reach this screen through
	 * getAddFieldViewController; onCreate sets it and onDestroy clears it.
	 */
	private static AddFieldViewController addFieldViewController;
	
	Context mContext;
	AppDelegate appDelegate;
	ArrayList<Item> items = new ArrayList<Item>();
	ListView listView;
	ListAdapterAddField adapter;
	TextView topBarText;
	ProgressDialog pg;
	Menu mainMenu;
	GoogleMap map;
	Double lat, lon;
	/**
	 * Form values kept between addField and propertyAdded; dw holds the encoded notification
	 * weekdays and irrigated holds "Y" or "N".
	 */
	String name, plantingDate, harvesDate, dw, irrigated;
	Integer commoditySelected, maturitySelected, stationSelected, soilSelected;

	/**
	 * Notification tags as listed in setupList: 0 means none, 1 means every day, and 2 to 8 are
	 * Sunday to Saturday.
	 */
	ArrayList<Integer> notificationDays = new ArrayList<Integer>();
	ProgressBar progress;
	boolean isIrrigated, isHarvested;

	/**
	 * Which date the open picker edits: 1 is planting and 2 is harvest, as read by onCreateDialog
	 * and setNewDate.
	 */
	Integer dateTag;
	/**
	 * savingData is set when addField starts and cleared in fieldAdded.
	 */
	boolean savingData, gettingData;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_add_field);
		this.mContext = this;
		
		// Locks the orientation to whichever side is longer at creation, so a rotation does not
		// recreate the screen mid-entry.
		float width = mContext.getResources().getDisplayMetrics().widthPixels;
		float height = mContext.getResources().getDisplayMetrics().heightPixels;
		if (width>height)
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		
		this.appDelegate = AppDelegate.getInstance();
		addFieldViewController = this;
		
		this.setTitle(mContext.getResources().getString(R.string.add_field));
		this.listView = (ListView) this.findViewById(R.id.listview);
		this.topBarText = (TextView) this.findViewById(R.id.top_bar_text);
		this.topBarText.setText(mContext.getResources().getString(R.string.enter_field_information));
		
		this.progress = (ProgressBar) this.findViewById(R.id.progressBar);
		this.name = "";
		
		// Seeds the new field's station and temporary coordinates from the selected property, and
		// clears the flag that addField checks before using custom coordinates.
		this.stationSelected = appDelegate.getPropertySelected().getStation();
		this.appDelegate.setNewFieldStation(this.stationSelected);
		this.appDelegate.setTempFieldLatitude(appDelegate.getPropertySelected().getLatitude());
		this.appDelegate.setTempFieldLongitude(appDelegate.getPropertySelected().getLongitude());
		this.appDelegate.setLocationSelected(true);
		this.appDelegate.setShouldSaveNewStationAndCoordinate(false);
		// Defaults to the first commodity and soil type; maturity 2 matches the medium option's
		// value in setupList.
		this.commoditySelected = appDelegate.getArrayCommodities().get(0).getCommodityId();
		this.maturitySelected = 2;
		this.soilSelected = appDelegate.getArraySoilTypes().get(0).getSoilId();
		this.isIrrigated = true;
		this.isHarvested = false;
		// Starts with the single "no notifications" tag, which addField encodes as "-".
		this.notificationDays.add(0);
		
		plantingDate = "";
		harvesDate = "";
		
		// A blank Field tied to the property and station is made the selected field while this
		// form is open.
		Field tempField = new Field();
		tempField.setProperty(appDelegate.getPropertySelected().getPropertyId());
		tempField.setStation(this.stationSelected);
		appDelegate.setFieldSelected(tempField);
		
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                    int pos, long id) {
            	// Ignores taps past the built items, for example before setupList has run.
            	if(pos < items.size()) {
            		Item i = items.get(pos);
            		if(i.isItemOption()) {
            			ListItemTextOption l = (ListItemTextOption) i;
            			// The group codes 1 to 5 match those passed to the option rows in
            			// setupList: commodity, maturity, soil, irrigation, notifications.
            			switch(l.getType()) {
            				case 1:
            					commoditySelected = l.getTag();
            					break;
            				case 2:
            					maturitySelected = l.getTag();
            					break;
            				case 3:
            					soilSelected = l.getTag();
            					break;
            				case 4:
            					// Irrigation option value 1 is irrigated and 2 is rainfed.
            					if(l.getTag() == 1)
            						isIrrigated = true;
            					else
            						isIrrigated = false;
            					break;
            				case 5:
            					manageNotificationDays(l);
            					break;
            				default:
            					break;
            			}
            			// After any option tap every selection is pushed back into the adapter and
            			// the list redrawn, so the checked rows follow the current fields.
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
		// Without both lists the form can't be built; the spinner stays up until soilTypesLoaded
		// calls setupList.
		if(this.appDelegate.isCommodityLoaded() && this.appDelegate.isSoilTypesLoaded()) {
			setupList();
		} else {
			this.progress.setVisibility(View.VISIBLE);
			MainActivity main = MainActivity.getMainActivity();
			main.getCommodities();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the static handle, unless a newer screen of this kind already holds it.
		if (addFieldViewController == this) addFieldViewController = null;
		super.onDestroy();
	}
	
	/**
	 * Returns the current AddFieldViewController.
	 * @return The current AddFieldViewController.
	 */
	public static AddFieldViewController getAddFieldViewController() {
		return addFieldViewController;
	}
	
	/**
	 * Sets a new AddFieldViewController.
	 * @param addFieldViewController The new AddFieldViewController.
	 */
	public static void setAddFieldViewController(AddFieldViewController addFieldViewController) {
		AddFieldViewController.addFieldViewController = addFieldViewController;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_field, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean returnVal = false;
		// Home closes the screen, the location item opens EditFieldLocationViewController and save
		// runs addField.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				returnVal = true;
				break;
			case R.id.action_location:
				Intent intent = new Intent(mContext, EditFieldLocationViewController.class);
				mContext.startActivity(intent);
				returnVal = super.onOptionsItemSelected(item);
				break;
			case R.id.action_save:
				addField();
				returnVal = super.onOptionsItemSelected(item);
				break;
			default:
				returnVal = super.onOptionsItemSelected(item);
		}
		return returnVal;
	}
	
	/**
	 * Calls the setupList method when the soil types are finished loading.
	 */
	public void soilTypesLoaded() {
		this.setupList();
	}
	
	/**
	 * Gets all the information from the fields and calls the AddField class to add the new field.
	 */
	public void addField() {
		// The form is built once the commodities and soil types arrive; until then there is
		// nothing to save.
		if(adapter == null)
			return;
		this.savingData = true;
		// The property id is read now; propertyAdded reads it again after a new property has been
		// sent.
		Integer propertyId = appDelegate.getPropertySelected().getPropertyId();
		this.name = adapter.getName();
		this.commoditySelected = adapter.getCommoditySelected();
		this.maturitySelected = adapter.getMaturitySelected();
		this.stationSelected = appDelegate.getNewFieldStation();
		this.plantingDate = adapter.getPdate();
		this.harvesDate = adapter.getHdate();
		this.soilSelected = adapter.getSoilSelected();
		// Irrigation is sent as "Y" only when the adapter's selection is 1, otherwise "N".
		this.irrigated = "N";
		
		if(adapter.getIrrigationSelected().equals(1))
			this.irrigated = "Y";
    	this.dw = "";
    	// Encodes notification days: [0] gives "-", the full eight-entry every-day list gives
    	// "0123456", and otherwise each day tag minus 2 is appended, so Monday and Wednesday (tags
    	// 3 and 5) give "13".
    	if(this.adapter.getNotificationDays().size() == 1 && this.adapter.getNotificationDays().get(0).equals(0))
    			this.dw = "-";
    	else if(this.adapter.getNotificationDays().size() == 8)
			dw = "0123456";
		else {
			// List tags 2..8 map to weekday digits 0..6
	    	for(int i = 0; i < adapter.getNotificationDays().size(); i++) {
	    		Integer day = adapter.getNotificationDays().get(i);
	    		dw = dw + (day-2);
	    	}
		}
		// Uses the property's coordinates unless the flag set up in onCreate has been turned on,
		// in which case the new field coordinates from AppDelegate are used.
		this.lat = appDelegate.getPropertySelected().getLatitude();
		this.lon = appDelegate.getPropertySelected().getLongitude();
		
		if(appDelegate.isShouldSaveNewStationAndCoordinate()) {
			this.lat = appDelegate.getNewFieldLatitude();
			this.lon = appDelegate.getNewFieldLongitude();
		}
		
		// The name must be non-empty, then both dates; each failure shows its own message and
		// sends nothing.
		if(this.name.length() > 0) {
			if(this.plantingDate.length() > 0 && this.harvesDate.length() > 0) {
    			this.pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
    			pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    			this.pg.show();

    			// Formats with up to six decimals and swaps a comma for a dot, so 12.3456789 goes
    			// out as "12.345679" even in locales that write "12,345679".
    			DecimalFormat df = new DecimalFormat("#.######");
    			
    			// When the property is also new it is created first; the values stored in the
    			// fields above are sent later by propertyAdded, which also converts the dates.
    			if(this.appDelegate.isAddingNewProperty())
    				new AddProperty().execute(this.appDelegate.getPropertySelected().getDescription(),
    						df.format(appDelegate.getPropertySelected().getLatitude()).replace(",", "."),
    						df.format(appDelegate.getPropertySelected().getLongitude()).replace(",", "."),
    						this.appDelegate.getPropertySelected().getStation().toString(), 
    						this.appDelegate.getUser_2().getUserId().toString(), 
    						this.appDelegate.getUser_2().getRegion().toString());
    			else {
    				DateMethods d = new DateMethods();
    				// Dates are converted to the US pattern when the app language is not "EN",
    				// just before sending.
    				if(!appDelegate.getLanguage().equals("EN")) {
    					this.plantingDate = d.worldPatternToUS(this.plantingDate);
    					this.harvesDate = d.worldPatternToUS(this.harvesDate);
    				}
	    			new AddField().execute(this.name,
	    				this.plantingDate, 
	    				this.harvesDate,
	    				this.commoditySelected.toString(),
	    				this.soilSelected.toString(),
	    				this.dw,
	    				propertyId.toString(),
	    				this.irrigated,
	    				this.maturitySelected.toString(),
	    				df.format(this.lat).replace(",", "."),
	    				df.format(this.lon).replace(",", "."),
	    				this.stationSelected.toString());
    			}
			} else {
    			Messages message = new Messages(mContext);
    			Messages.showMessage(mContext, message.getSelectPlantingAndHarvestDate());
    		}
    	} else {
    		Messages message = new Messages(mContext);
			Messages.showMessage(mContext, message.getTypeFieldName());
    	}
	}
	
	/**
	 * Calls to add field with the new property Id
	 */
	public void propertyAdded() {
		// Clears the new-property flag and sends the field with the values addField stored, using
		// the property id read at this point rather than the one addField read.
		this.appDelegate.setAddingNewProperty(false);
		Integer propertyId = this.appDelegate.getPropertySelected().getPropertyId();
		DecimalFormat df = new DecimalFormat("#.######");
		DateMethods d = new DateMethods();
		if(!appDelegate.getLanguage().equals("EN")) {
			this.plantingDate = d.worldPatternToUS(this.plantingDate);
			this.harvesDate = d.worldPatternToUS(this.harvesDate);
		}
		new AddField().execute(this.name,
				this.plantingDate, 
				this.harvesDate,
				this.commoditySelected.toString(),
				this.soilSelected.toString(),
				this.dw,
				propertyId.toString(),
				this.irrigated,
				this.maturitySelected.toString(),
				df.format(this.lat).replace(",", "."),
				df.format(this.lon).replace(",", "."),
				this.stationSelected.toString());
	}
	
	/**
	 * Dismisses the dialog and closes the current view.
	 */
	public void fieldAdded() {
		// Ends the save: dismisses the spinner, refreshes property lists, closes an open
		// AddPropertyViewController and then this screen.
		this.savingData = false;
		if(this.pg != null)
			this.pg.dismiss();
		this.updateData();
		AddPropertyViewController property = AddPropertyViewController.getAddPropertyViewController();
		if(property != null)
			property.finish();
		this.finish();
	}
	
	/**
	 * Calls the methods needed to update the property lists.
	 */
	public void updateData() {
		// Each refresh is skipped when its screen has no live instance.
		MainActivity main = MainActivity.getMainActivity();
		if(main != null) {
			main.getProperties();
		}
		PropertiesViewController propertiesViewController = PropertiesViewController.getPropertyViewController();
		if(propertiesViewController != null) {
			propertiesViewController.gettingProperties();
		}
	}
	
	/**
	 * Dismisses the progress dialog and shows a message if a connection error occured.
	 */
	public void connectionError() {
		// Dismisses the spinner if one was shown and tells the user; the form stays open with its
		// entries.
		if(this.pg != null)
			this.pg.dismiss();
		Messages message = new Messages(mContext);
		Messages.showMessage(mContext, message.getConnectionError());
	}
	
	/**
	 * Sets up the list
	 */
	public void setupList() {
		// Hides the loading spinner and clears the old items first, so calling this again, as
		// soilTypesLoaded does, rebuilds the list instead of appending a second copy.
		this.progress.setVisibility(View.GONE);
		this.cleanListAdapter();
		String sectionName = mContext.getResources().getString(R.string.section_name),
				placeholderFieldName = this.getResources().getString(R.string.placeholder_field_name),
				placeholderDate = this.getResources().getString(R.string.placeholder_date),
				sectionCommodity = mContext.getResources().getString(R.string.section_commodity),
				sectionMaturity = mContext.getResources().getString(R.string.section_maturity),
				sectionPlantingDate = mContext.getResources().getString(R.string.section_planting),
				sectionHarvestDate = mContext.getResources().getString(R.string.section_harvest),
				sectionSoilType = mContext.getResources().getString(R.string.section_soil_type),
				sectionIrrigationManagement = mContext.getResources().getString(R.string.section_irrigation_management),
				sectionNotifications = mContext.getResources().getString(R.string.section_notifications),
				maturityEarly = mContext.getResources().getString(R.string.maturity_early),
				maturityMedium = mContext.getResources().getString(R.string.maturity_medium),
				maturityLate = mContext.getResources().getString(R.string.maturity_late),
				irrigated = mContext.getResources().getString(R.string.irrigated),
				rainfed = mContext.getResources().getString(R.string.rainfed),
				noNotifications = this.getResources().getString(R.string.no_notifications),
				everyDay = this.getResources().getString(R.string.every_day),
				sunday = this.getResources().getString(R.string.sunday),
				monday = this.getResources().getString(R.string.monday),
				tuesday = this.getResources().getString(R.string.tuesday),
				wednesday = this.getResources().getString(R.string.wednesday),
				thursday = this.getResources().getString(R.string.thursday),
				friday = this.getResources().getString(R.string.friday),
				saturday = this.getResources().getString(R.string.saturday);
	    // Items are added in display order: a section header, then its rows.
	    this.items.add(new ListSection(sectionName));
	    // Text input rows carry 0 for the name, 1 for planting date and 2 for harvest date, the
	    // same 1 and 2 used as dateTag.
	    this.items.add(new ListItemInputText("", placeholderFieldName, 0));
	    this.items.add(new ListSection(sectionCommodity));
	    for(int i = 0; i < this.appDelegate.getArrayCommodities().size(); i++) {
	    	Commodity c = this.appDelegate.getArrayCommodities().get(i);
	    	// Commodity and soil options carry their ids as values, so a tap stores the id
	    	// directly.
	    	this.items.add(new ListItemTextOption(c.getDescription(), "", c.getCommodityId(), 1, i));
	    }
	    this.items.add(new ListSection(sectionMaturity));
	    this.items.add(new ListItemTextOption(maturityEarly, "", 1, 2, 0));
	    this.items.add(new ListItemTextOption(maturityMedium, "", 2, 2, 0));
	    this.items.add(new ListItemTextOption(maturityLate, "", 3, 2, 0));
	    this.items.add(new ListSection(sectionPlantingDate));
	    this.items.add(new ListItemInputText("", placeholderDate, 1));
	    this.items.add(new ListSection(sectionHarvestDate));
	    this.items.add(new ListItemInputText("", placeholderDate, 2));
	    this.items.add(new ListSection(sectionSoilType));
	    for(int i = 0; i < this.appDelegate.getArraySoilTypes().size(); i++) {
	    	SoilType s = this.appDelegate.getArraySoilTypes().get(i);
	    	this.items.add(new ListItemTextOption(s.getDescription(), "", s.getSoilId(), 3, i));
	    }
	    this.items.add(new ListSection(sectionIrrigationManagement));
	    this.items.add(new ListItemTextOption(irrigated, "", 1, 4, 0));
	    this.items.add(new ListItemTextOption(rainfed, "", 2, 4, 0));
	    this.items.add(new ListSection(sectionNotifications));
	    // Notification options carry tags 0 to 8, the values manageNotificationDays and addField
	    // work with.
	    this.items.add(new ListItemTextOption(noNotifications, "", 0, 5, 0));
	    this.items.add(new ListItemTextOption(everyDay, "", 1, 5, 0));
	    this.items.add(new ListItemTextOption(sunday, "", 2, 5, 0));
	    this.items.add(new ListItemTextOption(monday, "", 3, 5, 0));
	    this.items.add(new ListItemTextOption(tuesday, "", 4, 5, 0));
	    this.items.add(new ListItemTextOption(wednesday, "", 5, 5, 0));
	    this.items.add(new ListItemTextOption(thursday, "", 6, 5, 0));
	    this.items.add(new ListItemTextOption(friday, "", 7, 5, 0));
	    this.items.add(new ListItemTextOption(saturday, "", 8, 5, 0));
	    // A new adapter is seeded with the current fields, so a rebuild keeps what the user
	    // already chose.
	    this.adapter = new ListAdapterAddField(mContext, items);
	    this.adapter.setName(this.name);
	    this.adapter.setCommoditySelected(this.commoditySelected);
	    this.adapter.setMaturitySelected(this.maturitySelected);
	    this.adapter.setSoilSelected(this.soilSelected);
	    // Irrigation shows as rainfed (2) unless isIrrigated is set, in which case it becomes 1.
	    this.adapter.setIrrigationSelected(2);
	    if(this.isIrrigated) {
	    	this.adapter.setIrrigationSelected(1);
	    }
	    this.adapter.setNotificationDays(this.notificationDays);
	    this.adapter.setPdate(this.plantingDate);
	    this.adapter.setHdate(this.harvesDate);
	    this.listView.setAdapter(adapter);
	}
	
	/**
	 * Clears the ListAdapter.
	 */
	public void cleanListAdapter() {
		// Empties the item list and the adapter, if one exists, before setupList refills them.
		this.items.clear();
		if(this.adapter != null)
			this.adapter.clear();
	}
		
	/**
	 * Sets the days to be notified on the field
	 * @param l The notification option that was tapped.
	 */
	public void manageNotificationDays(ListItemTextOption l) {
		// Snapshot of the old selection; the shared list is then emptied in place and refilled.
		ArrayList<Integer> array = new ArrayList<Integer>();
		array.addAll(notificationDays);
		
		notificationDays.removeAll(notificationDays);
		// Tag 0 selects only "no notifications", and tag 1 selects every-day plus all seven
		// weekday tags.
		if(l.getTag().equals(0))
			notificationDays.add(0);
		else {
			if(l.getTag().equals(1)) {
				notificationDays.add(1);
				notificationDays.add(2);
				notificationDays.add(3);
				notificationDays.add(4);
				notificationDays.add(5);
				notificationDays.add(6);
				notificationDays.add(7);
				notificationDays.add(8);
			} else {
				// Any other tag toggles that weekday: previous weekdays other than the tapped one
				// are kept, the 0 and 1 markers are dropped, and the tapped day is added only if
				// it was not already present.
				boolean hasDay = false;
				for(int j = 0; j < array.size(); j++) {
					Integer day = array.get(j);
					if((day != l.getTag()) && (day != 0) && (day != 1)) {
						notificationDays.add(day);
					}
					if(day.equals(l.getTag())) {
						hasDay = true;
					}
				}
				if(!hasDay) {
					notificationDays.add(l.getTag());
				}
				// Seven weekdays add the every-day marker and no weekday falls back to [0]; for
				// example, tapping Sunday in the every-day list leaves tags 3 to 8, and tapping
				// the only chosen day leaves [0].
				if(notificationDays.size() == 7)
					notificationDays.add(1);
				if(notificationDays.size() == 0)
					notificationDays.add(0);
				adapter.setNotificationDays(notificationDays);
			}
		}
	}
	
	/**
	 * Opens a date picker to select the planting and harvest date.
	 * @param tag Tag to distinguish planting and harvest date
	 */
	public void openDatePicker(Integer tag) {
		// The tag is stored before showDialog so onCreateDialog and setNewDate know which date is
		// being edited; Activity builds a managed dialog only once per id, so later opens reuse
		// it.
		this.dateTag = tag;
		showDialog(tag);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected Dialog onCreateDialog(int id) {
		DateMethods dm = new DateMethods();
		// Starts the picker from the planting date unless the harvest date is being edited.
		String date = this.plantingDate;
		if(this.dateTag.equals(2))
			date = this.harvesDate;
		DatePickerDialog datePicker = dm.settingDatePicker(this.mContext, id, date, true);
		return datePicker;
	}
	
	/**
	 * Stores the new date selected and refreshes the list.
	 * @param date The new date selected.
	 */
	public void setNewDate(String date) {
		// Stores the picked date under the open tag and mirrors it into the adapter; other tags
		// change nothing but still redraw the list.
		switch(this.dateTag) {
			case 1:
				this.plantingDate = date;
				this.adapter.setPdate(this.plantingDate);
				break;
			case 2:
				this.harvesDate = date;
				this.adapter.setHdate(this.harvesDate);
				break;
			default:
				break;
		}
		this.adapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
	    View view = getCurrentFocus();
	    // The event is dispatched first so the touched view still receives it; the keyboard check
	    // runs afterwards.
	    boolean ret = super.dispatchTouchEvent(event);

	    if (view instanceof EditText) {
	        // Converts the raw screen position into the focused view's parent coordinates by
	        // offsetting it with the view's screen and layout positions.
	        View w = getCurrentFocus();
	        int scrcoords[] = new int[2];
	        w.getLocationOnScreen(scrcoords);
	        float x = event.getRawX() + w.getLeft() - scrcoords[0];
	        float y = event.getRawY() + w.getTop() - scrcoords[1];

	        // When a finger lifts outside the focused text box, the soft keyboard is hidden.
	        if (event.getAction() == MotionEvent.ACTION_UP
	            && (x < w.getLeft() || x >= w.getRight()
	            || y < w.getTop() || y > w.getBottom()) ) { 
	            
	            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
	        }
	    }
	    
	    return ret;
	}
}
