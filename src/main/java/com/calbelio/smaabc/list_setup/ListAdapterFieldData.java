/*
 * Feeds the field data screen with section headers, blank spacers, subtitle rows with an image,
 * image rows with two labels, a six-cell title/value grid and a bar with two markers. The grid's
 * tag decides which of its rows and cells are hidden. The bar row places its markers from a
 * fraction parsed out of the item's title. Nothing is stored between calls; every row is rebuilt
 * from its Item.
 */
package com.calbelio.smaabc.list_setup;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbelio.smaabc.R;

import java.util.ArrayList;

public class ListAdapterFieldData extends ArrayAdapter<Item> {
	
	private ArrayList<Item> items;
	private LayoutInflater vi;
	Context mContext;
	
	public ListAdapterFieldData(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		this.mContext = context;
		this.vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}

	/**
	 * Inflates new rows on each call. The item type checks are independent ifs, and convertView is
	 * returned only when none applies.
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
			if(i.isItemSubtitleImage())
			{
				ListItemSubtitleImage s = (ListItemSubtitleImage)i;				
				
				v = vi.inflate(R.layout.list_section_subtitle_image, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
				ImageView image = (ImageView) v.findViewById(R.id.image);
				
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
				image.setImageResource(s.getImage());
				
				// Hides the second label when its text is empty, so the title keeps the row;
				// getSecondText must return a non-null string here.
				if(s.getSecondText().length() == 0)
					secondLabel.setVisibility(View.GONE);
			}
			if(i.isItemMultipleData())
			{
				ListItemMultipleData s = (ListItemMultipleData)i;
				v = vi.inflate(R.layout.list_item_multiple_data, null);
				LinearLayout superiorOne = (LinearLayout) v.findViewById(R.id.superior_row_1);
				LinearLayout superiortwo = (LinearLayout) v.findViewById(R.id.superior_row_2);
				LinearLayout inferiorOne = (LinearLayout) v.findViewById(R.id.inferior_row_1);
				LinearLayout inferiorTwo = (LinearLayout) v.findViewById(R.id.inferior_row_2);

				TextView title1 = (TextView) v.findViewById(R.id.title_1);
				TextView title2 = (TextView) v.findViewById(R.id.title_2);
				TextView title3 = (TextView) v.findViewById(R.id.title_3);
				TextView title4 = (TextView) v.findViewById(R.id.title_4);
				TextView title5 = (TextView) v.findViewById(R.id.title_5);
				TextView title6 = (TextView) v.findViewById(R.id.title_6);
				
				TextView value1 = (TextView) v.findViewById(R.id.value_1);
				TextView value2 = (TextView) v.findViewById(R.id.value_2);
				TextView value3 = (TextView) v.findViewById(R.id.value_3);
				TextView value4 = (TextView) v.findViewById(R.id.value_4);
				TextView value5 = (TextView) v.findViewById(R.id.value_5);
				TextView value6 = (TextView) v.findViewById(R.id.value_6);
				
				title1.setText(s.getTitle1());
				title2.setText(s.getTitle2());
				title3.setText(s.getTitle3());
				title4.setText(s.getTitle4());
				title5.setText(s.getTitle5());
				title6.setText(s.getTitle6());
				
				value1.setText(s.getValue1());
				value2.setText(s.getValue2());
				value3.setText(s.getValue3());
				value4.setText(s.getValue4());
				value5.setText(s.getValue5());
				value6.setText(s.getValue6());

				// The tag chooses a layout variant: 1 keeps only the second lower row, 2 drops
				// both upper rows, 3 also hides cell 5, 4 hides cell 2 and 5 hides cell 5. Any
				// other tag shows all six cells.
				switch (s.getTag()) {
				case 1:
					superiorOne.setVisibility(View.GONE);
					superiortwo.setVisibility(View.GONE);
					inferiorOne.setVisibility(View.GONE);	
					// Converts 60dp to pixels for this screen, giving 120 px at density 2. The
					// lower row and value5 take this height, and value5 grows to 18sp text.
					int value = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, mContext.getResources().getDisplayMetrics());
					inferiorTwo.getLayoutParams().height = value;
					value5.getLayoutParams().height= value;
					value5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					break;
				case 2:
					superiorOne.setVisibility(View.GONE);
					superiortwo.setVisibility(View.GONE);
					break;
				case 3:
					superiorOne.setVisibility(View.GONE);
					superiortwo.setVisibility(View.GONE);
					title5.setVisibility(View.GONE);
					value5.setVisibility(View.GONE);
					break;
				case 4:
					title2.setVisibility(View.GONE);
					value2.setVisibility(View.GONE);
					break;
				case 5:
					title5.setVisibility(View.GONE);
					value5.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}
			if(i.isItemDataImage())
			{
				ListItemDataImage s = (ListItemDataImage)i;
				
				v = vi.inflate(R.layout.list_item_data_image, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
				ImageView image = (ImageView) v.findViewById(R.id.image);
				
				mainLabel.setText(s.getTitle());
				secondLabel.setText(s.getSecondText());
				image.setImageResource(s.getImage());
			}
			if(i.isItemArid())
			{
				final ListItemArid s = (ListItemArid)i;
				
				v = vi.inflate(R.layout.list_item_arid, null);
				TextView valueText = (TextView) v.findViewById(R.id.value);
				valueText.setText(s.getTitle());
				
				
				// Width and density drive the marker positions below; the width is the whole
				// screen width in pixels, not the row's width.
				final Context context = v.getContext();
				final float wi = context.getResources().getDisplayMetrics().widthPixels;
				final float dp = context.getResources().getDisplayMetrics().density;
				RelativeLayout btnArest = (RelativeLayout) v.findViewById(R.id.Button4);
				RelativeLayout btnValue = (RelativeLayout) v.findViewById(R.id.Button5);
				
				// Place the markers along the bar in proportion to the value in the title
				RelativeLayout.LayoutParams absParams1 = (RelativeLayout.LayoutParams) btnArest.getLayoutParams();
				// The title must parse as a float after a comma separator becomes a dot, so "0,5"
				// becomes 0.5. The position is 19dp plus the fraction times the screen width less
				// 61dp, putting 0 at 19dp and 1 at width minus 42dp. With a width of 1080 px and
				// density 2: 38 + 0.5 × (1080 − 122) = 517 px.
				absParams1.leftMargin = (int)(19*dp + Float.valueOf(s.getTitle().replace(",", ".")) * (wi-61*dp));
				absParams1.topMargin = (int)(30 * dp);
				btnArest.setLayoutParams(absParams1);
				
			    RelativeLayout.LayoutParams absParams2 = (RelativeLayout.LayoutParams) btnValue.getLayoutParams();
			    
			    // The same position shifted left by 19dp, so with the numbers above this marker
			    // starts at 479 px, 10dp higher than the other one.
			    absParams2.leftMargin = (int)(19*dp + Float.valueOf(s.getTitle().replace(",", ".")) * (wi-61*dp)-19*dp);
			    absParams2.topMargin = (int)(20 * dp);
			    btnValue.setLayoutParams(absParams2);
			}
		}
		return v;
	}	
}
