/*
 * Builds one row view per position from the kind of item at that position. Blank items get the
 * blank layout, and contact items get a two-label layout filled from the item's title and second
 * text. A null item, or one that is neither kind, leaves the passed convertView as the result, and
 * that may be null.
 */
package com.calbelio.smaabc.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calbelio.smaabc.R;

import java.util.ArrayList;

/**
 * Adapter for the contact list. It handles blank rows and contact rows, which show the contact's
 * name over its e-mail address.
 */
public class ListAdapterContact extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterContact(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		final Item i = items.get(position);

		if (i != null) {
			if (i.isItemBlank()) {
				// A fresh view is inflated on every call and convertView is not reused, so each
				// scroll rebuilds the row from scratch.
				v = vi.inflate(R.layout.list_item_blank, null);
			}

			if (i.isItemContact()) {
				ListItemContact s = (ListItemContact) i;
				v = vi.inflate(R.layout.list_item_subtitle, null);

				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v
						.findViewById(R.id.second_label);
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
			}

		}

		// The result is convertView unchanged when no branch above replaced it.
		return v;
	}

}
