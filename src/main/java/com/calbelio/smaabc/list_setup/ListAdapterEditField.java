/*
 * Feeds a ListView for editing one field record, turning each Item into a freshly inflated row: a
 * section header, a blank spacer, a text input or a selectable option. Text inputs with tags 0, 1
 * and 2 show name, pdate and hdate, and write edits back to them through a TextWatcher. Inputs
 * with tags 1 and 2 are not focusable and ask the shared EditFieldViewController to open a date
 * picker instead. Option rows show a checkmark when their tag matches the commodity, maturity,
 * soil or irrigation selection, or any entry of notificationDays. The owning screen sets these
 * values before the list is shown and reads them back through the getters.
 */
package com.calbelio.smaabc.list_setup;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.view_controllers.EditFieldViewController;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListAdapterEditField extends ArrayAdapter<Item>{
	
	/**
	 * The same list the superclass was given; getView reads rows from it by position.
	 */
	private ArrayList<Item> items;
	private LayoutInflater vi;
	private String name="";
	private String pdate="";
	private String hdate="";
	private String crop="";
	/**
	 * Selected tag of each option group, compared against option tags in getView; these start
	 * null, so each group that has option rows must be set first.
	 */
	private Integer commoditySelected, maturitySelected, soilSelected, irrigationSelected;
	/**
	 * Can hold several tags at once; an option of type 5 is checked when any entry equals its tag.
	 */
	ArrayList<Integer> notificationDays = new ArrayList<Integer>();
 	/**
 	 * Built in the constructor but never attached to any EditText.
 	 */
 	private InputFilter filter;

	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPdate() {
		return pdate;
	}
	public void setPdate(String pdate) {
		this.pdate = pdate;
	}
	public String getHdate() {
		return hdate;
	}
	public void setHdate(String hdate) {
		this.hdate = hdate;
	}
	
	public String getCrop() {
		return crop;
	}
	public void setCrop(String crop) {
		this.crop = crop;
	}

    public Integer getCommoditySelected() {
		return commoditySelected;
	}

	public void setCommoditySelected(Integer commoditySelected) {
		this.commoditySelected = commoditySelected;
	}

	public Integer getMaturitySelected() {
		return maturitySelected;
	}

	public void setMaturitySelected(Integer maturitySelected) {
		this.maturitySelected = maturitySelected;
	}

	public Integer getSoilSelected() {
		return soilSelected;
	}

	public void setSoilSelected(Integer soilSelected) {
		this.soilSelected = soilSelected;
	}

	public Integer getIrrigationSelected() {
		return irrigationSelected;
	}

	public void setIrrigationSelected(Integer irrigationSelected) {
		this.irrigationSelected = irrigationSelected;
	}
	
	public ArrayList<Integer> getNotificationDays() {
		return notificationDays;
	}

	public void setNotificationDays(ArrayList<Integer> notificationDays) {
		this.notificationDays = notificationDays;
	}

	

	public ListAdapterEditField(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		this.vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		
		// Accepts an insertion only if every character is a letter, a digit or a slash. Returning
		// an empty string drops the whole inserted text, and returning null keeps it. For example
		// "12/05" passes, while "12-05" is rejected in full at the dash.
		filter = new InputFilter() { 
		    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) { 
		            for (int i = start; i < end; i++) { 
		                    String checkMe = String.valueOf(source.charAt(i)); 

		                    Pattern pattern = Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890/]*"); 
		                    Matcher matcher = pattern.matcher(checkMe); 
		                    boolean valid = matcher.matches(); 
		                    if(!valid){
		                            return ""; 
		                    }
		            }
		        return null; 
		    }
		}; 
	}

	/**
	 * Inflates a new row on every call and ignores convertView, so rows are never recycled. The
	 * type checks are separate ifs, not else-ifs; if none matches, convertView is returned
	 * unchanged.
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
			if(i.isItemInputText())
			{
				final ListItemInputText s = (ListItemInputText)i;
				v = vi.inflate(R.layout.list_item_input_text, null);
				final EditText textEdit = (EditText) v.findViewById(R.id.main_text); 
				textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
				
				textEdit.setHint(s.getPlaceHolder());
				
				// The tag picks which adapter field this input shows and updates; any other tag
				// gets an empty editor with only the hint.
				switch (s.getTag()) {
				case 0:
					textEdit.setText(name);
					break;
				case 1:
					 // Not focusable, so a tap reaches the click listener instead of raising the
					 // keyboard; the shown text comes from pdate and changes only when pdate is
					 // updated and the row is rebuilt.
					 textEdit.setFocusable(false);
					 textEdit.setOnClickListener(new View.OnClickListener() {
			                public void onClick(View v) {
			                	EditFieldViewController edit = EditFieldViewController.getEditFieldViewController();
			                	edit.openDatePicker(s.getTag());
			                }
				      });
					textEdit.setText(pdate);
					break;
				case 2:
					 textEdit.setFocusable(false);
					 textEdit.setOnClickListener(new View.OnClickListener() {
		                public void onClick(View v) {
		                	EditFieldViewController edit = EditFieldViewController.getEditFieldViewController();
		                	edit.openDatePicker(s.getTag());
		                }
			         });
					textEdit.setText(hdate);
					break;
				
				default:
					break;
				}
				
				
				textEdit.setGravity(Gravity.CENTER);
				// Added after setText, so filling in the initial value does not fire it. Each
				// later edit copies the whole text into the matching field, which is how typed
				// values survive the row being rebuilt.
				textEdit.addTextChangedListener(new TextWatcher() {
			        public void afterTextChanged(Editable e) {
			            switch (s.getTag()) {
						case 0:
							name = textEdit.getText().toString();
							break;
						case 1:
							pdate = textEdit.getText().toString();
							break;
						case 2:
							hdate = textEdit.getText().toString();
							break;
						default:
							break;
						}		
			        }
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						
					}
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}
			    });
			}
			if(i.isItemOption())
			{
				ListItemTextOption s = (ListItemTextOption)i;				
				v = vi.inflate(R.layout.list_item_text_option, null);
				TextView mainText = (TextView) v.findViewById(R.id.main_label); 
				TextView secondText = (TextView) v.findViewById(R.id.second_label);
				ImageView selectedImage = (ImageView) v.findViewById(R.id.disclosure_indicator);
				selectedImage.setVisibility(View.GONE);
				mainText.setText(s.getTitle());
				secondText.setVisibility(View.GONE);
				// Type picks the selection group, and Integer.equals does the match: with
				// commoditySelected 3, only the commodity option whose tag is 3 shows the
				// checkmark.
				switch(s.getType())
				{
					case 1://commodity
						if(commoditySelected.equals(s.getTag()))
							selectedImage.setVisibility(View.VISIBLE); 
						break;
					case 2://maturity
						if(maturitySelected.equals(s.getTag()))
							selectedImage.setVisibility(View.VISIBLE); 
						break;
					case 3://soil
						if(soilSelected.equals(s.getTag()))
							selectedImage.setVisibility(View.VISIBLE); 
						break;
					case 4://irrigation
						if(irrigationSelected.equals(s.getTag()))
							selectedImage.setVisibility(View.VISIBLE); 
						break;
					case 5://notifications
						// Does not stop at the first match; any equal entry makes the checkmark
						// visible.
						for(int j=0; j<notificationDays.size();j++)
							if(notificationDays.get(j).equals(s.getTag()))
								selectedImage.setVisibility(View.VISIBLE);
						break;
				}
			}
		}
		return v;
	}
}
