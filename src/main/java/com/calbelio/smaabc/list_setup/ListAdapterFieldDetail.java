/*
 * Feeds the field detail list with blank spacers, subtitle rows carrying images on both sides, and
 * image rows with a title and second text. Each call inflates a new row from its Item, and an
 * image row whose tag is 2 is shown as a single centred title.
 */
package com.calbelio.smaabc.list_setup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbelio.smaabc.R;

import java.util.ArrayList;

public class ListAdapterFieldDetail  extends ArrayAdapter<Item>{

	private ArrayList<Item> items;
	private LayoutInflater vi;
	
	public ListAdapterFieldDetail(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		this.vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}
	
	/**
	 * Separate ifs rather than else-ifs. An item matching none of them, including a section item,
	 * returns convertView unchanged.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		Item i = items.get(position);
		if (i != null) 
		{
			if(i.isItemBlank())
			{
				v = vi.inflate(R.layout.list_item_blank, null);
			}
			if(i.isItemSubtitleImage())
			{
				final ListItemSubtitleImage s = (ListItemSubtitleImage)i;				
				
				v = vi.inflate(R.layout.list_section_subtitle_image, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
				ImageView image = (ImageView) v.findViewById(R.id.image);
				ImageView imageRight = (ImageView) v.findViewById(R.id.image_right);
				
				
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
				image.setImageResource(s.getImage());
				imageRight.setImageResource(s.getImageRight());
				
				// Empty second text hides the label; getSecondText must not return null here.
				if(s.getSecondText().length() == 0)
					secondLabel.setVisibility(View.GONE);
			}
			if(i.isItemDataImage())
			{
				final ListItemDataImage s = (ListItemDataImage)i;
				
				v = vi.inflate(R.layout.list_item_data_image, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
				ImageView image = (ImageView) v.findViewById(R.id.image);
				
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
				image.setImageResource(s.getImage());

				 // getTag is compared with equals against a boxed 2, so it must not be null; a
				 // match centres the title and hides the second label.
				 if (s.getTag().equals(2)){
						mainLabel.setGravity(Gravity.CENTER);
						secondLabel.setVisibility(View.GONE);
				 }
			}
		}
		return v;
	}	
}
