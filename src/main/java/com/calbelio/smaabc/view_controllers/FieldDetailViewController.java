/*
 * Lists every field of the property selected in AppDelegate and opens FieldDataViewController when
 * one of a field's rows is tapped. Each header and detail row stores the property index and field
 * index. The click handler uses them to look the Field up in AppDelegate's property array and
 * store it as the selected field, then starts the data screen. The list is built once,
 * synchronously, at the end of onCreate, after the banner shows the property's weather station.
 */
package com.calbelio.smaabc.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterFieldDetail;
import com.calbelio.smaabc.list_setup.ListItemBlank;
import com.calbelio.smaabc.list_setup.ListItemDataImage;
import com.calbelio.smaabc.list_setup.ListItemSubtitleImage;
import com.calbelio.smaabc.model.Field;
import com.calbelio.smaabc.model.Property;
import com.calbelio.smaabc.util.AppDelegate;

import java.util.ArrayList;

public class FieldDetailViewController extends ActionBarActivity {

	Context mContext;
	private static FieldDetailViewController fieldDetailViewController;
	AppDelegate appDelegate;
	/**
	 * Rows in display order; a click position indexes this list directly, so it must match what
	 * the adapter shows.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	Menu mainMenu;
	ListAdapterFieldDetail adapter;
	ListView listView;
	TextView topBarText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_field_detail);
		mContext = this;
        // Locks the orientation the screen has at creation; equal width and height fall to
        // portrait.
        float wi = mContext.getResources().getDisplayMetrics().widthPixels;
		float he = mContext.getResources().getDisplayMetrics().heightPixels;

		if (wi > he) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		appDelegate = AppDelegate.getInstance();
		// Static handle to the latest instance, so other code can reach this screen, until
		// onDestroy clears it.
		fieldDetailViewController = this;

		// Requires a property to be selected in AppDelegate before this activity starts.
		setTitle(appDelegate.getPropertySelected().getDescription());
        listView = (ListView)findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions beyond the row list are ignored; blank spacer rows match neither type
				// check, so tapping them does nothing.
				if(position<items.size()){
					Item i = items.get(position);
					if(i.isItemSubtitleImage()){
						ListItemSubtitleImage l = (ListItemSubtitleImage)i;
						// Looks the field up by the indexes stored when the list was built, so
						// AppDelegate's property array and each property's field list must still
						// be in that order.
						Field f = appDelegate.getArrayProperties().get(l.getPropertyIndex()).getFields().get(l.getFieldIndex());
						appDelegate.setFieldSelected(f);
						// The selection must be stored before startActivity, because
						// FieldDataViewController reads it in its onCreate.
						Intent intent = new Intent(mContext, FieldDataViewController.class);
						mContext.startActivity(intent);
					}

					if(i.isItemDataImage()){
						ListItemDataImage l = (ListItemDataImage)i;
						Field f = appDelegate.getArrayProperties().get(l.getPropertyIndex()).getFields().get(l.getFieldIndex());
						appDelegate.setFieldSelected(f);
						Intent intent = new Intent(mContext, FieldDataViewController.class);
						mContext.startActivity(intent);
					}
				}
			}
		});
        topBarText = (TextView)findViewById(R.id.top_bar_text);
        topBarText.setText(
				mContext.getResources().getString(R.string.weather_data_from)+ " " + appDelegate.getPropertySelected().getStationName()
		);
        setupList();
	}
	
	
	
	@Override
	protected void onDestroy() {
		// Releases the static handle, unless a newer screen of this kind already holds it.
		if (fieldDetailViewController == this) fieldDetailViewController = null;
		super.onDestroy();
	}
	
	/**
	 * Returns null after the latest instance is destroyed.
	 */
	public static FieldDetailViewController getFieldDetailViewController() {
		return fieldDetailViewController;
	}


	public static void setFieldDetailViewController(FieldDetailViewController fieldDetailViewController) {
		FieldDetailViewController.fieldDetailViewController = fieldDetailViewController;
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true with nothing inflated, so the menu is empty and only the Up button acts.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rtn;
		if (item.getItemId() == android.R.id.home) {
			finish();
			rtn = true;
		} else {
			rtn = super.onOptionsItemSelected(item);
		}
		return rtn;
	}
	
	/**
	 * Appends seven rows per field: a spacer, a header, and five detail rows for commodity, soil,
	 * planting date, harvest date and irrigation. A property with two fields gives fourteen rows.
	 * It does not clear items first; cleanListAdapter does that.
	 */
	public void setupList(){
		
		String commodity = mContext.getResources().getString(R.string.commodity);
		String soilType = mContext.getResources().getString(R.string.soil_type);
		String plantingDate = mContext.getResources().getString(R.string.planting_date);
		String harvestDate = mContext.getResources().getString(R.string.harvest_date);
				
		Property p = appDelegate.getPropertySelected();
		for(int i=0; i<p.getFields().size(); i++){
			Field f = p.getFields().get(i);
			items.add(new ListItemBlank());
			String station = "";
			// The header shows the field's station name only when the field's station differs from
			// the property's station, which the top bar already names; otherwise the subtitle
			// stays empty.
			if(!p.getStation().equals(f.getStation())){
				station = f.getStationName();
			}
			items.add(new ListItemSubtitleImage(
                    f.getDescription(),
					station,
                    0,
					R.drawable.ic_action_next_item,
                    p.getIndex(),
					f.getIndex(),
					0));

			items.add(new ListItemDataImage(
					commodity,
					f.getCommodity(),
						R.drawable.commodity, 
					p.getIndex(),
					f.getIndex(),
							1));
			items.add(new ListItemDataImage(
					soilType,
					f.getSoilType(),
						R.drawable.soil, 
					p.getIndex(),
					f.getIndex(),
							1));
			items.add(new ListItemDataImage(
				plantingDate,
				f.getPlantingdate(),
					R.drawable.pdate, 
				p.getIndex(), 
				f.getIndex(),
						1));
			items.add(new ListItemDataImage(
				harvestDate,
				f.getHarvestDate(),
					R.drawable.hdate, 
				p.getIndex(), 
				f.getIndex(),
						1));
			// The irrigation row puts its state in the label and leaves the value empty.
			String irrigated;
			if(f.isIrrigated()){
				 irrigated = mContext.getResources().getString(R.string.irrigated);
			}else{
				 irrigated = mContext.getResources().getString(R.string.rainfed);
			}
			
			items.add(new ListItemDataImage(
					irrigated,
					"",
						R.drawable.irrigated, 
					p.getIndex(), 
					f.getIndex(),
						2));
		}

		// Creates a new adapter over the row list and puts it on the list view.
		adapter = new ListAdapterFieldDetail(mContext, items);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Empties the row list and the current adapter; a setupList call afterwards rebuilds the list
	 * from scratch instead of appending.
	 */
	public void cleanListAdapter(){
		items.clear();
		if(adapter!=null){
			adapter.clear();
		}
	}
}
