/*
 * Builds rows for a region picker. getView renders section headers, blank spacers and
 * subtitle-with-image rows, and it marks the row whose property index equals regionSelected by
 * showing its right-hand indicator. Callers set the selection through setRegionSelected; it is
 * read only when a row is drawn, so a change appears the next time rows are rendered.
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

public class ListAdapterSelectRegion extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;
	/**
	 * Index of the selected region, compared with each row's property index. It must be set before
	 * any subtitle-image row is drawn, because equals is called on it.
	 */
	Integer regionSelected;

	public Integer getRegionSelected() {
		return regionSelected;
	}

	public void setRegionSelected(Integer regionSelected) {
		this.regionSelected = regionSelected;
	}

	public ListAdapterSelectRegion(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;

		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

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
				v = vi.inflate(R.layout.list_item_subtitle_image, null);

				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v
						.findViewById(R.id.second_label);
				ImageView image = (ImageView) v.findViewById(R.id.image);
				ImageView imageRight = (ImageView) v
						.findViewById(R.id.disclosure_indicator);

				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
				image.setImageResource(s.getImage());
				// The indicator is hidden by default and shown only on a match. equals compares by
				// value, so regionSelected 2 marks a row whose index is 2, and a row with index 3
				// stays unmarked.
				imageRight.setVisibility(View.GONE);
				if (regionSelected.equals(s.getPropertyIndex()))
					imageRight.setVisibility(View.VISIBLE);
			}

		}

		return v;
	}

}
