/*
 * Builds the rows of an about-style list from Item objects. It inflates a layout chosen by the
 * item's type checks and fills in its labels and image. The list passed in is handed to the
 * ArrayAdapter base as well, so the row count and getView read the same list.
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

public class ListAdapterAbout extends ArrayAdapter<Item>{

    private ArrayList<Item> items;
    private LayoutInflater vi;
   
    /**
     * Resource id 0 is passed because getView inflates every row itself and never relies on
     * ArrayAdapter's default view creation.
     */
    public ListAdapterAbout(Context context, ArrayList<Item> items) {
            super(context, 0, items);
            this.items = items;
            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is returned unchanged only when the item is null or matches none of the
            // checks below; every matching branch inflates a new view, so recycled views are not
            // reused.
            View v = convertView;
            Item i = items.get(position);
            if (i != null) {
                    // The checks are separate ifs rather than else-ifs, so an item answering true
                    // to more than one ends with the view from the last matching branch.
                    if(i.isSection()){
                            ListSection s = (ListSection) i;
                            v = vi.inflate(R.layout.list_section, null);
                            
                            TextView mainLabel = (TextView) v.findViewById(R.id.main_label);

                            mainLabel.setText(s.getTitle());
             
                    } if(i.isItemBlank()){
                    	v = vi.inflate(R.layout.list_item_blank, null);
                    	
                    } if(i.isItemDescription()){
                		ListItemDescription s = (ListItemDescription) i;
                        v = vi.inflate(R.layout.list_item_description_center, null);
                        TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
                        mainLabel.setText(s.getTitle());
                	
                    } if(i.isItemText()){
                        ListItemText s = (ListItemText) i;
                        v = vi.inflate(R.layout.list_item_text_about, null);
                        TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
                        mainLabel.setText(s.getTitle());
                        
                    } if(i.isItemSubtitleImage()){
                        ListItemSubtitleImage s = (ListItemSubtitleImage) i;
                        v = vi.inflate(R.layout.list_item_subtitle_image, null);
                        LinearLayout rightLayout = (LinearLayout) v.findViewById(R.id.right_image_layout); 
                        // The right-hand image area of this layout is hidden, which leaves only
                        // the title, the subtitle and the left image visible.
                        rightLayout.setVisibility(View.GONE);
                        TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
                        TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
                        ImageView image = (ImageView) v.findViewById(R.id.image);
                        mainLabel.setText(s.getTitle());
                        secondLabel.setText(s.getSecondText());
                        image.setImageResource(s.getImage());
                        
                    } if(i.isItemAction()){
                    	ListItemAction s = (ListItemAction) i;
                        v = vi.inflate(R.layout.list_item_action, null);
                        TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
                        // setTextSize(float) takes scaled pixels, so action titles show at 16sp
                        // whatever size the layout itself sets.
                        mainLabel.setTextSize(16);
                        mainLabel.setText(s.getTitle());
                    }
            }
            return v;
    }
}
