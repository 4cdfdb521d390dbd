/*
 * Feeds the station-picking list of the location screen: section headers, blank spacers, one row
 * per station from the shared AppDelegate station list, and a row showing the chosen coordinates.
 * Station rows show the description and the distance in miles, with a checkmark when the station
 * id equals stationSelected, which the owning screen sets and reads back.
 */
package com.calbelio.smaabc.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.model.StationList;
import com.calbelio.smaabc.util.AppDelegate;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ListAdapterEditFieldLocation extends ArrayAdapter<Item>{
	
	private ArrayList<Item> items;
	Context mContext;
	/**
	 * Station id of the chosen row; it must be set before station rows are drawn, since equals is
	 * called on it.
	 */
	private Integer stationSelected;
	private LayoutInflater vi;
	AppDelegate appDelegate;
	
	
    public Integer getStationSelected() {
		return stationSelected;
	}

	public void setStationSelected(Integer stationSelected) {
		this.stationSelected = stationSelected;
	}
	
	public ListAdapterEditFieldLocation(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		mContext = context;
		appDelegate = AppDelegate.getInstance();
		this.items = items;
		this.vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}

	/**
	 * Builds a new row on each call without reusing convertView; an item matching none of the
	 * checks returns convertView as is.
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
			if(i.isItemOption())
			{
				ListItemTextOption s = (ListItemTextOption)i;				
				v = vi.inflate(R.layout.list_item_text_option, null);
				TextView mainText = (TextView) v.findViewById(R.id.main_label); 
				TextView secondText = (TextView) v.findViewById(R.id.second_label);
				ImageView selectedImage = (ImageView) v.findViewById(R.id.disclosure_indicator);
				selectedImage.setVisibility(View.GONE);
				// The item holds only an index into the station list. Its tag is overwritten here
				// with that station's id, so the tag is valid only after the row has been drawn
				// once.
				StationList sl = appDelegate.getStationList().get(s.getIndex());
				s.setTag(sl.getStationId());
				mainText.setText(sl.getDescription());
						
				// At most one decimal, with a trailing zero dropped: 3.46 shows as "3.5" and 4.0
				// as "4".
				DecimalFormat df = new DecimalFormat("#.#");
				secondText.setText(df.format(sl.getDistance()) + " " + mContext.getResources().getString(R.string.miles));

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
				
				// Up to five decimals with trailing zeros dropped, so 36.7783 stays "36.7783" and
				// 36.50 shows as "36.5".
				DecimalFormat df = new DecimalFormat("#.#####");
				
				// The temporary field coordinates are shown only once a location has been picked;
				// otherwise the item's own text is shown.
				if(appDelegate.isLocationSelected())
					mainText.setText(mContext.getResources().getString(R.string.lat) + ": " + df.format(appDelegate.getTempFieldLatitude()) + "   " +mContext.getResources().getString(R.string.lon) + ": " + df.format(appDelegate.getTempFieldLongitude()));
				else
					mainText.setText(s.getText());
			}
		}
		return v;
	}
}
