/*
 * Turns a list of Item rows into views for a forecast screen. getView reads the item at the given
 * position, checks its type flags one after another, inflates the matching row layout and copies
 * the item's fields into that layout's text views. Each row type has its own layout: section
 * headers, blank spacers, six-column headers, current conditions, an 18-slot hourly strip, a
 * five-group daily table and plain text options. The adapter keeps the same list it hands to
 * ArrayAdapter. The inflater is fetched once in the constructor and reused for every row.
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

public class ListAdapterForecast extends ArrayAdapter<Item> {

	/**
	 * Same list object given to the superclass; getView indexes it directly, so every position
	 * asked for must be below its size.
	 */
	private ArrayList<Item> items;
	/**
	 * Taken from the context's layout inflater system service once and reused by every getView
	 * call.
	 */
	private LayoutInflater vi;

	
	public ListAdapterForecast(Context context, ArrayList<Item> items) {
		// The resource id 0 is never used to build rows, because getView is overridden and
		// inflates its own layouts.
		super(context, 0, items);
		this.items = items;

		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	/**
	 * Inflates a new row view on every call rather than filling convertView. A null item, or one
	 * whose flags match no branch, gets convertView back exactly as passed. The checks are
	 * separate ifs, not else-ifs, so an item that reports more than one flag ends with the view of
	 * the last matching branch, and any view inflated before it is dropped.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// ArrayList.get throws IndexOutOfBoundsException for a position outside the list.
		final Item i = items.get(position);

		if (i != null) {
			if (i.isSection()) {
				ListSection s = (ListSection) i;
				// With a null root, LayoutInflater ignores the layout_ attributes on the layout's
				// root element and the list supplies its own layout parameters.
				v = vi.inflate(R.layout.list_section, null);

				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);

				mainLabel.setText(s.getTitle());
			}
			// Blank rows are a spacer layout with no data bound to them.
			if (i.isItemBlank()) {
				v = vi.inflate(R.layout.list_item_blank, null);
			}
			// Six-column header: value1 to value6 go in order to TextView1 to TextView6, set as
			// given with no formatting.
			if (i.isSectionForecast()) {
				SectionItemForecast ei = (SectionItemForecast) i;
				v = vi.inflate(R.layout.list_section_forecast_view, null);
				TextView title1 = (TextView) v.findViewById(R.id.TextView1);
				TextView title2 = (TextView) v.findViewById(R.id.TextView2);
				TextView title3 = (TextView) v.findViewById(R.id.TextView3);
				TextView title4 = (TextView) v.findViewById(R.id.TextView4);
				TextView title5 = (TextView) v.findViewById(R.id.TextView5);
				TextView title6 = (TextView) v.findViewById(R.id.TextView6);
				title1.setText(ei.value1);
				title2.setText(ei.value2);
				title3.setText(ei.value3);
				title4.setText(ei.value4);
				title5.setText(ei.value5);
				title6.setText(ei.value6);
			}
			// Current conditions: mainText, secondText, thirdText and fourthText go to text1,
			// text2, text3 and text4.
			if (i.isItemCurrentConditions()) {
				ListItemCurrentConditions ei = (ListItemCurrentConditions) i;
				v = vi.inflate(R.layout.list_item_current_conditions, null);
				TextView text1 = (TextView) v.findViewById(R.id.text1);

				TextView text2 = (TextView) v.findViewById(R.id.text2);
				TextView text3 = (TextView) v.findViewById(R.id.text3);
				TextView text4 = (TextView) v.findViewById(R.id.text4);
				text1.setText(ei.mainText);
				text2.setText(ei.secondText);
				text3.setText(ei.thirdText);
				text4.setText(ei.fourthText);

			}
			// Hourly strip with 18 slots, each having a time, a temperature and a probability
			// view. Slot n reads timeN, tempN and probN, so the item must supply all 54 fields and
			// the layout all 54 ids.
			if (i.isItemHourlyForecast()) {
				ListItemHourlyForecast ei = (ListItemHourlyForecast) i;
				v = vi.inflate(R.layout.list_item_hourly_forecast, null);

				// The views are looked up in three blocks of 18 (times, temperatures,
				// probabilities) before any text is set.
				TextView time1 = (TextView) v.findViewById(R.id.textTime1);
				TextView time2 = (TextView) v.findViewById(R.id.textTime2);
				TextView time3 = (TextView) v.findViewById(R.id.textTime3);
				TextView time4 = (TextView) v.findViewById(R.id.textTime4);
				TextView time5 = (TextView) v.findViewById(R.id.textTime5);
				TextView time6 = (TextView) v.findViewById(R.id.textTime6);
				TextView time7 = (TextView) v.findViewById(R.id.textTime7);
				TextView time8 = (TextView) v.findViewById(R.id.textTime8);
				TextView time9 = (TextView) v.findViewById(R.id.textTime9);

				TextView time10 = (TextView) v.findViewById(R.id.textTime10);
				TextView time11 = (TextView) v.findViewById(R.id.textTime11);
				TextView time12 = (TextView) v.findViewById(R.id.textTime12);
				TextView time13 = (TextView) v.findViewById(R.id.textTime13);
				TextView time14 = (TextView) v.findViewById(R.id.textTime14);
				TextView time15 = (TextView) v.findViewById(R.id.textTime15);
				TextView time16 = (TextView) v.findViewById(R.id.textTime16);
				TextView time17 = (TextView) v.findViewById(R.id.textTime17);
				TextView time18 = (TextView) v.findViewById(R.id.textTime18);

				TextView temp1 = (TextView) v.findViewById(R.id.textTemp1);
				TextView temp2 = (TextView) v.findViewById(R.id.textTemp2);
				TextView temp3 = (TextView) v.findViewById(R.id.textTemp3);
				TextView temp4 = (TextView) v.findViewById(R.id.textTemp4);
				TextView temp5 = (TextView) v.findViewById(R.id.textTemp5);
				TextView temp6 = (TextView) v.findViewById(R.id.textTemp6);
				TextView temp7 = (TextView) v.findViewById(R.id.textTemp7);
				TextView temp8 = (TextView) v.findViewById(R.id.textTemp8);
				TextView temp9 = (TextView) v.findViewById(R.id.textTemp9);

				TextView temp10 = (TextView) v.findViewById(R.id.textTemp10);
				TextView temp11 = (TextView) v.findViewById(R.id.textTemp11);
				TextView temp12 = (TextView) v.findViewById(R.id.textTemp12);
				TextView temp13 = (TextView) v.findViewById(R.id.textTemp13);
				TextView temp14 = (TextView) v.findViewById(R.id.textTemp14);
				TextView temp15 = (TextView) v.findViewById(R.id.textTemp15);
				TextView temp16 = (TextView) v.findViewById(R.id.textTemp16);
				TextView temp17 = (TextView) v.findViewById(R.id.textTemp17);
				TextView temp18 = (TextView) v.findViewById(R.id.textTemp18);

				

				TextView prob1 = (TextView) v.findViewById(R.id.textProb1);
				TextView prob2 = (TextView) v.findViewById(R.id.textProb2);
				TextView prob3 = (TextView) v.findViewById(R.id.textProb3);
				TextView prob4 = (TextView) v.findViewById(R.id.textProb4);
				TextView prob5 = (TextView) v.findViewById(R.id.textProb5);
				TextView prob6 = (TextView) v.findViewById(R.id.textProb6);
				TextView prob7 = (TextView) v.findViewById(R.id.textProb7);
				TextView prob8 = (TextView) v.findViewById(R.id.textProb8);
				TextView prob9 = (TextView) v.findViewById(R.id.textProb9);

				TextView prob10 = (TextView) v.findViewById(R.id.textProb10);
				TextView prob11 = (TextView) v.findViewById(R.id.textProb11);
				TextView prob12 = (TextView) v.findViewById(R.id.textProb12);
				TextView prob13 = (TextView) v.findViewById(R.id.textProb13);
				TextView prob14 = (TextView) v.findViewById(R.id.textProb14);
				TextView prob15 = (TextView) v.findViewById(R.id.textProb15);
				TextView prob16 = (TextView) v.findViewById(R.id.textProb16);
				TextView prob17 = (TextView) v.findViewById(R.id.textProb17);
				TextView prob18 = (TextView) v.findViewById(R.id.textProb18);

				// Hourly values are set exactly as the item holds them, with no rounding, unlike
				// the daily table below.
				time1.setText(ei.time1);
				time2.setText(ei.time2);
				time3.setText(ei.time3);
				time4.setText(ei.time4);
				time5.setText(ei.time5);
				time6.setText(ei.time6);
				time7.setText(ei.time7);
				time8.setText(ei.time8);
				time9.setText(ei.time9);

				time10.setText(ei.time10);
				time11.setText(ei.time11);
				time12.setText(ei.time12);
				time13.setText(ei.time13);
				time14.setText(ei.time14);
				time15.setText(ei.time15);
				time16.setText(ei.time16);
				time17.setText(ei.time17);
				time18.setText(ei.time18);

				temp1.setText(ei.temp1);
				temp2.setText(ei.temp2);
				temp3.setText(ei.temp3);
				temp4.setText(ei.temp4);
				temp5.setText(ei.temp5);
				temp6.setText(ei.temp6);
				temp7.setText(ei.temp7);
				temp8.setText(ei.temp8);
				temp9.setText(ei.temp9);

				temp10.setText(ei.temp10);
				temp11.setText(ei.temp11);
				temp12.setText(ei.temp12);
				temp13.setText(ei.temp13);
				temp14.setText(ei.temp14);
				temp15.setText(ei.temp15);
				temp16.setText(ei.temp16);
				temp17.setText(ei.temp17);
				temp18.setText(ei.temp18);

				
				prob1.setText(ei.prob1);
				prob2.setText(ei.prob2);
				prob3.setText(ei.prob3);
				prob4.setText(ei.prob4);
				prob5.setText(ei.prob5);
				prob6.setText(ei.prob6);
				prob7.setText(ei.prob7);
				prob8.setText(ei.prob8);
				prob9.setText(ei.prob9);

				prob10.setText(ei.prob10);
				prob11.setText(ei.prob11);
				prob12.setText(ei.prob12);
				prob13.setText(ei.prob13);
				prob14.setText(ei.prob14);
				prob15.setText(ei.prob15);
				prob16.setText(ei.prob16);
				prob17.setText(ei.prob17);
				prob18.setText(ei.prob18);

			}
			// Daily table of five groups of six cells. In group k (1 to 5), value(5k-4) is text
			// and the next four are rounded to whole numbers. value(25+k) is shown with one
			// decimal, which is why title26 to title30 are set between the groups rather than at
			// the end.
			if (i.isItemForecast()) {
				ListItemForecast ei = (ListItemForecast) i;
				v = vi.inflate(R.layout.list_item_forecast, null);

				// The ids text1 to text30 are fetched in numeric order; the binding below follows
				// the on-screen groups instead.
				TextView title1 = (TextView) v.findViewById(R.id.text1);
				TextView title2 = (TextView) v.findViewById(R.id.text2);
				TextView title3 = (TextView) v.findViewById(R.id.text3);
				TextView title4 = (TextView) v.findViewById(R.id.text4);
				TextView title5 = (TextView) v.findViewById(R.id.text5);
				TextView title6 = (TextView) v.findViewById(R.id.text6);
				TextView title7 = (TextView) v.findViewById(R.id.text7);
				TextView title8 = (TextView) v.findViewById(R.id.text8);

				TextView title9 = (TextView) v.findViewById(R.id.text9);
				TextView title10 = (TextView) v.findViewById(R.id.text10);
				TextView title11 = (TextView) v.findViewById(R.id.text11);
				TextView title12 = (TextView) v.findViewById(R.id.text12);
				TextView title13 = (TextView) v.findViewById(R.id.text13);
				TextView title14 = (TextView) v.findViewById(R.id.text14);
				TextView title15 = (TextView) v.findViewById(R.id.text15);
				TextView title16 = (TextView) v.findViewById(R.id.text16);
				TextView title17 = (TextView) v.findViewById(R.id.text17);
				TextView title18 = (TextView) v.findViewById(R.id.text18);
				TextView title19 = (TextView) v.findViewById(R.id.text19);
				TextView title20 = (TextView) v.findViewById(R.id.text20);

				TextView title21 = (TextView) v.findViewById(R.id.text21);
				TextView title22 = (TextView) v.findViewById(R.id.text22);
				TextView title23 = (TextView) v.findViewById(R.id.text23);
				TextView title24 = (TextView) v.findViewById(R.id.text24);
				TextView title25 = (TextView) v.findViewById(R.id.text25);
				TextView title26 = (TextView) v.findViewById(R.id.text26);
				TextView title27 = (TextView) v.findViewById(R.id.text27);
				TextView title28 = (TextView) v.findViewById(R.id.text28);
				TextView title29 = (TextView) v.findViewById(R.id.text29);
				TextView title30 = (TextView) v.findViewById(R.id.text30);

				// Group 1 traced: value1 is shown as is, and value2 = 20.5 gives Math.round 21 and
				// the text "21", since Math.round rounds halves up.
				title1.setText(ei.value1);
				title2.setText(""+Math.round(ei.value2));
				title3.setText(""+Math.round(ei.value3));
				title4.setText(""+Math.round(ei.value4));
				title5.setText(""+Math.round(ei.value5));
				// Math.round(x*10.0)/10.0 keeps one decimal: 3.46 becomes 34.6, rounds to 35, and
				// divided by 10.0 gives 3.5. A whole value such as 4 shows as "4.0", because the
				// division yields a double.
				title26.setText(""+Math.round(ei.value26*10.0)/10.0);
				title6.setText(ei.value6);
				title7.setText(""+Math.round(ei.value7));
				title8.setText(""+Math.round(ei.value8));
				title9.setText(""+Math.round(ei.value9));
				title10.setText(""+Math.round(ei.value10));
				title27.setText(""+Math.round(ei.value27*10.0)/10.0);
				title11.setText(ei.value11);
				title12.setText(""+Math.round(ei.value12));
				title13.setText(""+Math.round(ei.value13));
				title14.setText(""+Math.round(ei.value14));
				title15.setText(""+Math.round(ei.value15));
				title28.setText(""+Math.round(ei.value28*10.0)/10.0);
				title16.setText(ei.value16);
				title17.setText(""+Math.round(ei.value17));
				title18.setText(""+Math.round(ei.value18));
				title19.setText(""+Math.round(ei.value19));
				title20.setText(""+Math.round(ei.value20));
				title29.setText(""+Math.round(ei.value29*10.0)/10.0);
				title21.setText(ei.value21);
				title22.setText(""+Math.round(ei.value22));
				title23.setText(""+Math.round(ei.value23));
				title24.setText(""+Math.round(ei.value24));
				title25.setText(""+Math.round(ei.value25));
				title30.setText(""+Math.round(ei.value30*10.0)/10.0);

			}

			// Text option rows show only the title, using the option layout.
			if (i.isItemText()) {
				ListItemText s = (ListItemText) i;
				v = vi.inflate(R.layout.list_item_text_option, null);

				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				mainLabel.setText(s.getTitle());
			}
		}
		
	
		return v;
	}

	

}
