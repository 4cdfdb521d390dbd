/*
 * Feeds the list on a property editing screen, pairing one name input with the same station rows
 * and coordinates row that the location adapter builds. The name field starts from name, which the
 * caller sets, and every edit writes the text back, so getName returns the latest input. Station
 * rows read the shared AppDelegate station list and show a checkmark for the station whose id
 * equals stationSelected.
 */
package com.calbelio.smaabc.list_setup;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.model.StationList;
import com.calbelio.smaabc.util.AppDelegate;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ListAdapterEditProperty  extends ArrayAdapter<Item>{
	
	private ArrayList<Item> items;
	Context mContext;
	/**
	 * Has no default value; it stays null until setName is called or the user types.
	 */
	private String name;
	private Integer stationSelected;
	private LayoutInflater vi;
	AppDelegate appDelegate;
	
	
    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
    public Integer getStationSelected() {
		return stationSelected;
	}

	public void setStationSelected(Integer stationSelected) {
		this.stationSelected = stationSelected;
	}
	
	public ListAdapterEditProperty(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		mContext = context;
		appDelegate = AppDelegate.getInstance();
		this.items = items;
		this.vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 		
	}

	/**
	 * Inflates a fresh row for every position; convertView is returned only when no item type
	 * matches.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		Item i = items.get(position);
		if (i != null) 
		{
			if(i.isSection())
			{
				ListSection s = (ListSection)i;
				v = vi.inflate(R.layout.list_section, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}
			if(i.isItemBlank())
			{
				v = vi.inflate(R.layout.list_item_blank, null);
			}
			if(i.isItemInputText())
			{
				// Every input item in this list shows the same name value, since there is no tag
				// switch here.
				final ListItemInputText s = (ListItemInputText)i;
				v = vi.inflate(R.layout.list_item_input_text, null);
				final EditText textEdit = (EditText) v.findViewById(R.id.main_text); 
				
				textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
				textEdit.setHint(s.getPlaceHolder());
				textEdit.setText(name);
				textEdit.setGravity(Gravity.CENTER);
				// Registered after the initial setText, so only user edits copy the full text into
				// name.
				textEdit.addTextChangedListener(new TextWatcher() {
			        public void afterTextChanged(Editable e) {					            
							name = textEdit.getText().toString();			
			        }
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						
					}
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}
			    });
			}
			if(i.isItemOption())
			{
				ListItemTextOption s = (ListItemTextOption)i;				
				v = vi.inflate(R.layout.list_item_text_option, null);
				TextView mainText = (TextView) v.findViewById(R.id.main_label); 
				TextView secondText = (TextView) v.findViewById(R.id.second_label);
				ImageView selectedImage = (ImageView) v.findViewById(R.id.disclosure_indicator);
				selectedImage.setVisibility(View.GONE);
				// The station index comes from the item, and the station id replaces the item's
				// tag before the comparison below.
				StationList sl = appDelegate.getStationList().get(s.getIndex());
				s.setTag(sl.getStationId());
				mainText.setText(sl.getDescription());
						
				// The distance keeps at most one decimal: 12.04 shows as "12", followed by the
				// miles string.
				DecimalFormat df = new DecimalFormat("#.#");
				secondText.setText(df.format(sl.getDistance()) + " " + mContext.getResources().getString(R.string.miles));

				// stationSelected needs a value before any station row appears, since equals is
				// called on it.
				if(stationSelected.equals(s.getTag()))
				{
					selectedImage.setVisibility(View.VISIBLE);
				}
			}
			if(i.isItemSelectLocation())
			{
				ListItemSelectLocation s = (ListItemSelectLocation)i;
				v = vi.inflate(R.layout.list_item_select_location, null);
				TextView mainText = (TextView) v.findViewById(R.id.main_text); 
				
				// At most five decimals: -121.1234567 shows as "-121.12346".
				DecimalFormat df = new DecimalFormat("#.#####");
				
				if(appDelegate.isLocationSelected())
					mainText.setText(mContext.getResources().getString(R.string.lat) + ": " + df.format(appDelegate.getTempFieldLatitude()) + "   " +mContext.getResources().getString(R.string.lon) + ": " + df.format(appDelegate.getTempFieldLongitude()));
				else
					mainText.setText(s.getText());
			}
		}
		return v;
	}
}
