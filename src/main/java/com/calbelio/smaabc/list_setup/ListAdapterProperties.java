/*
 * Maps a properties list of Item objects to row views. The row types are section headers, blank
 * spacers, subtitle rows with an image, field rows with three labels and an optional fourth, and
 * action rows, each with its own layout. getView checks the item's flags in sequence and binds
 * titles, secondary texts and image resource ids.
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

public class ListAdapterProperties extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterProperties(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;

		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Each call inflates a new view; a null item, or one matching no flag, returns convertView as
	 * passed. The flag checks are separate ifs, so a later match replaces an earlier one.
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

			if (i.isItemSubtitleImage()) {
				ListItemSubtitleImage s = (ListItemSubtitleImage) i;
				v = vi.inflate(R.layout.list_section_subtitle_image, null);

				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v
						.findViewById(R.id.second_label);
				ImageView image = (ImageView) v.findViewById(R.id.image);
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
				// getImage has to supply a drawable resource id, because setImageResource takes
				// one.
				image.setImageResource(s.getImage());
			}
			if (i.isItemField()) {
				ListItemField s = (ListItemField) i;
				v = vi.inflate(R.layout.list_item_field, null);

				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v
						.findViewById(R.id.second_label);
				TextView thirdLabel = (TextView) v
						.findViewById(R.id.third_label);
				TextView fourthLabel = (TextView) v
						.findViewById(R.id.fourth_label);
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
				thirdLabel.setText(s.getThirdText());

				// The fourth label is hidden first and shown only when getFourthText is exactly
				// "Y"; "y", "yes" or any other string leaves it hidden. getFourthText must not
				// return null, because equals is called on its result.
				fourthLabel.setVisibility(View.GONE);
				if (s.getFourthText().equals("Y"))  fourthLabel.setVisibility(View.VISIBLE);
			}

			if (i.isItemAction()) {
				ListItemAction s = (ListItemAction) i;
				// Action rows show only a title.
				v = vi.inflate(R.layout.list_item_action, null);

				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}

		}

		return v;
	}

}
