/*
 * Builds rows for a notifications list from Item objects. getView inspects each item's type flags
 * and inflates a section header, a blank spacer, a title-with-subtitle row or a centred text row,
 * then fills in its labels. The inflater is obtained once in the constructor and shared by all
 * rows.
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

public class ListAdapterNotifications extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterNotifications(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * A fresh view is inflated for each matched item. A null item, or one matching no flag, gets
	 * convertView back unchanged. Since the checks are separate ifs, the last matching branch
	 * decides the row.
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

			if (i.isItemSubtitle()) {
				ListItemSubtitle s = (ListItemSubtitle) i;
				// Subtitle rows show the title on the main label and getSecondText on the second
				// label.
				v = vi.inflate(R.layout.list_item_subtitle, null);

				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v
						.findViewById(R.id.second_label);
				ImageView image = (ImageView) v.findViewById(R.id.image);
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());

			}

			if (i.isItemText()) {
				ListItemText s = (ListItemText) i;
				// Uses the centred text layout, whereas the forecast adapter binds the same item
				// type to the option layout.
				v = vi.inflate(R.layout.list_item_text_center, null);

				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}

		}

		return v;
	}

}
