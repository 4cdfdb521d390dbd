/*
 * Renders a detail list made of sections, headed image rows, grids of title/value pairs and data
 * rows with an image. Each draw inflates a fresh layout chosen by the item's type checks and
 * copies the item's texts and image resource into it. The adapter stores nothing besides the item
 * list and the inflater.
 */
package com.calbelio.smaabc.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbelio.smaabc.R;

import java.util.ArrayList;

public class ListAdapterDetail extends ArrayAdapter<Item>{

    private ArrayList<Item> items;
    private LayoutInflater vi;
   
    /**
     * Resource id 0 because getView inflates every row itself.
     */
    public ListAdapterDetail(Context context, ArrayList<Item> items) {
            super(context, 0, items);
            this.items = items;
            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            // Returned as is only for null items or items matching no check; matching rows always
            // get a new view.
            View v = convertView;
            Item i = items.get(position);
            if (i != null) {
                    if(i.isSection()){
                            ListSection s = (ListSection) i;
                            v = vi.inflate(R.layout.list_section, null);
                            
                            TextView mainLabel = (TextView) v.findViewById(R.id.main_label);

                            mainLabel.setText(s.getTitle());
             
                    } if(i.isItemBlank()){
                    	v = vi.inflate(R.layout.list_item_blank, null);
                    	
                    } if(i.isItemSubtitleImage()){
                        ListItemSubtitleImage s = (ListItemSubtitleImage) i;
                        // Uses the section-style subtitle-image layout rather than the row layout
                        // the about list uses.
                        v = vi.inflate(R.layout.list_section_subtitle_image, null);
                        TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
                        TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
                        ImageView image = (ImageView) v.findViewById(R.id.image);
                        mainLabel.setText(s.getTitle());
                        secondLabel.setText(s.getSecondText());
                        image.setImageResource(s.getImage());
                        // An empty subtitle hides its label so the title has the row to itself;
                        // getSecondText must not return null here.
                        if(s.getSecondText().length() == 0) secondLabel.setVisibility(View.GONE);
                        
                    } if(i.isItemMultipleData()){
                    	ListItemMultipleData s = (ListItemMultipleData) i;
                    	v = vi.inflate(R.layout.list_item_multiple_data, null);
                    	// The two top rows are looked up so that some tags can hide them.
                    	LinearLayout superiorOne = (LinearLayout) v.findViewById(R.id.superior_row_1); 
                    	LinearLayout superiortwo = (LinearLayout) v.findViewById(R.id.superior_row_2); 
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
                    	// All six pairs are filled even when some are hidden below, so the hidden
                    	// views simply keep text that is never shown.
                    	value6.setText(s.getValue6());
                    	
                    	// Tag picks how much of the grid shows: 2 hides both top rows, 3 hides
                    	// them and also the fifth title/value pair, and any other tag, such as 1,
                    	// leaves everything visible.
                    	switch (s.getTag()) {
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
						}	
                    	
                    } if(i.isItemDataImage()){
                    	ListItemDataImage s = (ListItemDataImage) i;
                        v = vi.inflate(R.layout.list_item_data_image, null);
                        TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
                        TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
                        ImageView image = (ImageView) v.findViewById(R.id.image);
                        mainLabel.setText(s.getTitle());
                        secondLabel.setText(s.getSecondText());
                        // getImage supplies a drawable resource id, which goes straight to
                        // setImageResource.
                        image.setImageResource(s.getImage());
                        
                    } 
            }
            return v;
    }
}
