/*
 * Shows the selected region's contact as a single list row and opens an e-mail to it when tapped.
 * onCreate locks the orientation, sets up the action bar and builds the rows from the region
 * stored in AppDelegate. The click listener reads the same items list that the adapter wraps, so a
 * position means the same row in both.
 */
package com.calbelio.smaabc.view_controllers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterContact;
import com.calbelio.smaabc.list_setup.ListItemBlank;
import com.calbelio.smaabc.list_setup.ListItemContact;
import com.calbelio.smaabc.model.Contact;
import com.calbelio.smaabc.util.AppDelegate;

import java.util.ArrayList;

public class ContactViewController extends ActionBarActivity{

	
	AppDelegate appDelegate;
	Context mContext;
	ListView listView;
	ArrayList<Item> items = new ArrayList<Item>();
	ListAdapterContact adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.view_contact);
		
	    // Prepare view settings
		mContext = this;
		
		// Orientation
		float wi = mContext.getResources().getDisplayMetrics().widthPixels;
		float he= mContext.getResources().getDisplayMetrics().heightPixels;
		// Locks the screen to the shape it had when opened, so rotating does not rebuild the list.
		if( wi > he ){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	    
		// Set the ActionBar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
	    
	    // The AppDelegate instance, which saves the global data
	    appDelegate = AppDelegate.getInstance();
	    
	    setTitle(mContext.getString(R.string.action_contact));
	    
	    // Instantiate view components
		listView = (ListView)findViewById(R.id.listview);
		
		// Open an e-mail to the contact when its row is tapped
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapt, View view, int position, long id) {
				// The blank row at position 0 is not a contact row, so taps on it do nothing.
				Item i = items.get(position);

				if(i.isItemContact()){
					ListItemContact item = (ListItemContact) adapter.getItem(position);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The subject is written URL-encoded, with %20 for the space, and the body is
					// left empty.
					Uri data = Uri.parse("mailto:"+item.getSecondText()+ "?subject=Smart%20Campo&body=");
					intent.setData(data);
					// With no app for mailto links there is nothing to open.
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		});
	    
	    // Setup the list
	    setupList();
  	
	}
	
	/**
	 * Returns true without inflating a menu, so the action bar shows only the up button, which
	 * onOptionsItemSelected handles.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	    // Handle item selection
		boolean result = true;
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	            break;
	        default:
	            result = super.onOptionsItemSelected(item);
	            break;
	    }
	    return result;
	}

	public void setupList(){
		Contact c = new Contact();
		// Requires a region to be selected in AppDelegate before this screen opens; its contact
		// fields fill the single row.
		c.setName(appDelegate.getRegionSelected().getContactDescription());
		c.setEmail(appDelegate.getRegionSelected().getContactEmail());
		// Empty section
		ListItemBlank section = new ListItemBlank();
		items.add(section);

		ListItemContact item = new ListItemContact(c.getName(), c.getEmail(), 0);
		items.add(item);
		
		adapter = new ListAdapterContact(mContext, items);

		listView.setAdapter(adapter);
	}
}
