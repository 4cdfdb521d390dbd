/*
 * Renders a station picker list of section headers, blank spacers and text options. It reports
 * each text option's tag as that row's item id, so listeners that receive ids get the tag rather
 * than the row position.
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

import java.util.ArrayList;

public class ListAdapterSelectStationForecast extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterSelectStationForecast(Context context,ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;

		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	/**
	 * A new view is inflated for every matched item; a null item, or one matching no flag, returns
	 * convertView unchanged.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final Item i = items.get(position);

		if (i != null) {
			if (i.isSection()) {
				ListSection s = (ListSection) i;
				v = vi.inflate(R.layout.list_section, null);

				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);

				mainLabel.setText(s.getTitle());
			}
			if (i.isItemBlank()) {
				v = vi.inflate(R.layout.list_item_blank, null);
			}

			if (i.isItemText()) {
				ListItemText s = (ListItemText) i;
				v = vi.inflate(R.layout.list_item_text_option, null);

				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
				ImageView  imageDisc = (ImageView) v.findViewById(R.id.disclosure_indicator);
				// The option layout's disclosure indicator is hidden on every text row in this
				// list.
				imageDisc.setVisibility(View.GONE);
			}
		}

		return v;
	}

	
	/**
	 * Returns the item's tag for a text item at a valid position, and the position itself
	 * otherwise. For example, position 3 holding a text item tagged 42 returns 42, a section at
	 * position 0 returns 0, and a position past the end is returned as is.
	 */
	@Override
    public long getItemId(int position) {
        long id = position;
        if (position < items.size()){
        	Item i = items.get(position);
        	if (i.isItemText()) {
        		ListItemText  l = (ListItemText) i;
        		id = l.getTag();
        	}
        }
        return id;
    }

}
