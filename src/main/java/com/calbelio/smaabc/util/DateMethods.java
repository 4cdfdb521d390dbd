/*
 * Parses, compares, shifts and reformats date strings in several fixed patterns (yyyy/MM/dd,
 * yyyy-MM-dd, MM/dd/yyyy and the day-first pattern the code calls world), mostly by parsing with
 * one SimpleDateFormat and formatting with another. The instance also keeps state:
 * settingDatePicker writes the picker bounds, the current selection and addingNewField, and the
 * shared mDateSetListener reads them when the user confirms, so a dialog must come from
 * settingDatePicker on the same object. biggerDate keeps its own running maximum in a field.
 */
package com.calbelio.smaabc.util;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;

import com.calbelio.smaabc.view_controllers.AddFieldViewController;
import com.calbelio.smaabc.view_controllers.EditFieldViewController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateMethods {

	/**
	 * Current selection (m*) and range limits, months zero-based as in Calendar; written by
	 * settingDatePicker and read or updated by the listener.
	 */
	Integer mYear, mMonth, mDay, maxYear, maxMonth, maxDay,minYear, minMonth, minDay ;
	/**
	 * Picks which controller the listener hands the chosen date to; reset on each
	 * settingDatePicker call.
	 */
	boolean addingNewField = false;
	/**
	 * cmin starts at the first millisecond of its day and cmax ends at the last of its day once
	 * settingDatePicker has run.
	 */
	Calendar cmin, cmax, c;
	/**
	 * Running maximum for biggerDate in dd/MM/yyyy HH:mm, so each result depends on every earlier
	 * call on this instance.
	 */
	String biggerDate = "01/01/2000 12:00";
	
	/**
	 * A leap year's calendar has 366 days, so the actual maximum day-of-year separates leap years
	 * without any divisibility rule.
	 */
	public static boolean isLeapYear(int year)
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		return cal.getActualMaximum(Calendar.DAY_OF_YEAR) > 365;
	}
	
	/**
	 * The parsed date is midnight of that day and is compared with the current instant, so only
	 * tomorrow or later returns true; today returns false. A non-matching string throws
	 * ParseException to the caller.
	 */
	public boolean isPdateFuture(String d) throws ParseException{
		boolean result = false;
		Date today = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
	    Date myDate = formatter.parse(d);

	    if (today.compareTo(myDate) < 0){   
	        result = true;
	    }else if (today.compareTo(myDate) > 0){
	        
	    }
		
		return result;
	}
	
	/**
	 * True once the current instant is past midnight of the MM/dd/yyyy date, so today's date
	 * already counts.
	 */
	public boolean isHarvested(String d) throws ParseException{
		boolean result = false;
		Date today = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
	    Date myDate = formatter.parse(d);

	    if (today.compareTo(myDate) > 0){   
	        result = true;
	    }else if (today.compareTo(myDate) < 0){
	        
	    }
		
		return result;
	}
	
	/**
	 * True only when the date is still ahead, the current month is 1–4 and the date's month is
	 * 9–12; both month numbers come from formatting with MM, so they run 1–12.
	 */
	public boolean isPdateLastYear(String d) throws ParseException{
		Date today = new Date();
		Boolean retorno = false;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd",Locale.US);
		Date myDate = formatter.parse(d);
		
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM",Locale.US);
		int cmonth = Integer.parseInt(sdf1.format(today));
		
		SimpleDateFormat sdf = new SimpleDateFormat("MM",Locale.US);
		int pmonth = Integer.parseInt(sdf.format(myDate));

		
		if (today.compareTo(myDate) < 0 && cmonth < 5 && pmonth > 8 ){
			retorno = true;
		}
		return retorno;
	}
	
	/**
	 * Locale.US fixes the E pattern to short English names such as Mon.
	 */
	public String getWeekDay(String dateString){
        
        String input_date=dateString;
        SimpleDateFormat format1=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date dt1=null;
        
		try {
			dt1 = format1.parse(input_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

        SimpleDateFormat format2=new SimpleDateFormat("E", Locale.US);
        String finalDay=format2.format(dt1);
        return finalDay;
	}
	
	/**
	 * Calendar carries the addition across month and year ends, e.g. 01/30 plus 3 gives 02/02; a
	 * negative count moves back. If parsing fails, c keeps the current time, so the result is
	 * today plus plusDays.
	 */
	public String getDatePlusDays(String dateString, Integer plusDays){
		String input_date=dateString;
		SimpleDateFormat format1= new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Calendar c = Calendar.getInstance();

		try {
			c.setTime(format1.parse(input_date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.add(Calendar.DATE, plusDays);  // number of days to add
		String finalDate=format1.format(c.getTime());
		return finalDate;
	}
	
	public String getCurrentDateString(){
		
		SimpleDateFormat format1=new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Date dt1 = new Date();

        String finalDate=format1.format(dt1);
        return finalDate;

	}
	
	/**
	 * Takes dd/MM/yyyy HH:mm at whole-hour offset sourceGMT and returns device local time
	 * month-first, as MM/dd/yyyy HH:mm.
	 */
	public String returnDateStringInLocalTime(String dateString, int sourceGMT){
		String input_date=dateString;
		SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
		
		Date dt1=null;
		try {
			dt1 = format1.parse(input_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dt1);
		int defaultTimezone = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
		// In minutes, so an offset of +5:30 stays 330.
		defaultTimezone = defaultTimezone/60000;
		
		// Shift from sourceGMT to this device's offset at that date, daylight saving included,
		// e.g. device at -3 and source 0 moves 12:00 back to 09:00.
		int difference = defaultTimezone - sourceGMT*60;
		
		calendar.add(Calendar.MINUTE, difference);
		// Built by hand with zero padding: day 5 of Calendar month 2 at 9:05 gives 03/05/yyyy
		// 09:05.
		String newDateString = String.format("%02d", (calendar.get(Calendar.MONTH)+1)) + "/" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + "/" + calendar.get(Calendar.YEAR) + " " + String.format("%02d:%02d",calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
		
		return newDateString;
		
		
	}
	
	/**
	 * Same shift as returnDateStringInLocalTime, but the output keeps the day-first input pattern
	 * and daylight saving comes from the zone's own rules at the parsed date.
	 */
	public String returnDateStringInLocalTimeWorldPattern(String dateString, int sourceGMT){
		String input_date=dateString;
		SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
		
		Date dt1=null;
		try {
			dt1 = format1.parse(input_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dt1);
		// Raw zone offset only; the saving is added below.
		int defaultTimezone = calendar.get(Calendar.ZONE_OFFSET);
		// In minutes, so an offset of +5:30 stays 330.
		defaultTimezone = defaultTimezone/60000;
		TimeZone tz = calendar.getTimeZone();
		
		Integer difference = 0;
		// Adds the daylight saving when the parsed date falls inside it.
		if (tz.inDaylightTime(dt1)){
			difference = tz.getDSTSavings()/60000;
		}
		
		// E.g. device at +1 with one hour of saving and source 0 gives 60 + 60 - 0 = 120 minutes.
		difference = defaultTimezone + difference - sourceGMT*60;
		
		calendar.add(Calendar.MINUTE, difference);
		String newDateString = String.format("%02d",calendar.get(Calendar.DAY_OF_MONTH)) + "/" + String.format("%02d", (calendar.get(Calendar.MONTH)+1) ) + "/" + calendar.get(Calendar.YEAR) + " " + String.format("%02d:%02d",calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
		
		return newDateString;
		
		
	}
	
	/**
	 * Expects exactly one space before a two-digit HH:mm, since hour and minute are cut at fixed
	 * positions 0–2 and 3–5.
	 */
	public String addHourInterval(String data){
		
		//Need to receive dd/mm/yyyy hh:mm
		
		String[] dateSplit = data.split(" "); //dd/mm/yyyy hh:mm
		String date = dateSplit[0];
		String hourMinute = dateSplit[1];
		
		String hour = hourMinute.substring(0, 2);
		String minute = hourMinute.substring(3, 5);
		
		// The start hour is zero-padded and wraps past midnight, so "09:30" gives
		// "08:30 - 09:30" and "00:15" gives "23:15 - 00:15".
		hour = String.format("%02d", (Integer.parseInt(hour)+23)%24);
		
		String strdate = date + " " + hour + ":" + minute + " - " + hourMinute;
		return strdate;	
		
		
	}
	
	/**
	 * Builds the span from midnight to the given time, e.g. "dd/MM/yyyy 14:20" gives "dd/MM/yyyy
	 * 00:00 - 14:20".
	 */
	public String addDayInterval(String data){
		
		//Need to receive dd/mm/yyyy hh:mm
		
		String[] dateSplit = data.split(" "); //dd/mm/yyyy hh:mm
		String date = dateSplit[0];
		String hourMinute = dateSplit[1];

		String strdate = date + " " + "00:00 - " + hourMinute;
		return strdate;	
	}
	
	//IDs: 1-Planting Date, 2-Harvest Date
	@SuppressLint("NewApi")
	public DatePickerDialog settingDatePicker(Context mContext, Integer id, String date, boolean addingField){
		
		// id 1 allows January 1 of last year through yesterday, id 2 today through December 31 of
		// next year, any other id January 1 of last year through today.
		addingNewField = addingField;
		c = new GregorianCalendar();
		maxYear = c.get(Calendar.YEAR);
		maxMonth = c.get(Calendar.MONTH);
		maxDay = c.get(Calendar.DAY_OF_MONTH);
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		
		int year = Calendar.getInstance().get(Calendar.YEAR);
		
		int year1 = year - 1;
		minYear = c.get(Calendar.YEAR) - 1;
		minMonth = 0;
		minDay = 1;
		//Setting the minimum date
		
		cmax = Calendar.getInstance(); 
		cmin = Calendar.getInstance();
		
		Calendar cal = Calendar.getInstance();
		if(id.equals(1)){
			cal.add(Calendar.DATE, -1); // Sets the default date to one day behind current date 
		}

		int yearDefault = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		
		// A non-empty date is read as day/month/year with the month lowered by one for Calendar,
		// e.g. "07/03/yyyy" opens on day 7 of Calendar month 2.
		if(date.length()>0){
			String comp[] = date.split("/");
			yearDefault = Integer.parseInt(comp[2]);
			month = Integer.parseInt(comp[1])-1;
			day = Integer.parseInt(comp[0]);
		}
		
		switch (id) {
		  case 1:
		    cmax.set(maxYear, maxMonth, maxDay);
		    // cmax still carries the current time here; it is pushed to end of day below.
		    cmax.add(Calendar.DATE, -1);
		    break;
		  case 2:
			minYear = maxYear;
			minMonth = maxMonth;
			minDay = maxDay;
			
			//If maxYear increases one we should do the upgrade on mYear as well since year is increasing
			maxYear = maxYear + 1;
			maxMonth = 11;
			maxDay = 31;
			// The dialog first opens on the range's last day; updateDate below moves it to the
			// default or given date.
			mYear = ++mYear;
			mMonth = 11;
			mDay = 31;
		    cmax.set(maxYear, maxMonth, maxDay);
		    break;
		  default:
	
		}
		
	    DatePickerDialog datePicker = new DatePickerDialog(mContext, mDateSetListener, mYear, mMonth, mDay);
		
	    // Widening the bounds to whole days lets picks on the first or last day pass the
	    // listener's strict before/after test.
	    cmin.set(minYear, minMonth, minDay);
	    cmin.set(Calendar.HOUR_OF_DAY, cmin.getMinimum(Calendar.HOUR_OF_DAY));
	    cmin.set(Calendar.MINUTE, cmin.getMinimum(Calendar.MINUTE));
	    cmin.set(Calendar.SECOND, cmin.getMinimum(Calendar.SECOND));
	    cmin.set(Calendar.MILLISECOND, cmin.getMinimum(Calendar.MILLISECOND));
	    
	    cmax.set(Calendar.HOUR_OF_DAY, cmax.getMaximum(Calendar.HOUR_OF_DAY));
	    cmax.set(Calendar.MINUTE, cmax.getMaximum(Calendar.MINUTE));
	    cmax.set(Calendar.SECOND, cmax.getMaximum(Calendar.SECOND));
	    cmax.set(Calendar.MILLISECOND, cmax.getMaximum(Calendar.MILLISECOND));
	    
	    
	    // setMinDate and setMaxDate exist from API 11; below that the listener clamps instead.
	    if(Build.VERSION.SDK_INT >= 11){
	    	datePicker.getDatePicker().setMaxDate(cmax.getTime().getTime());
	    	datePicker.getDatePicker().setMinDate(cmin.getTime().getTime());
	    }
	    datePicker.updateDate(yearDefault, month, day);
	    return datePicker;
	}
	
    /**
     * Stores the choice in mYear, mMonth and mDay and forwards it as dd/MM/yyyy only when it lies
     * strictly between cmin and cmax; other picks go nowhere.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                	
                	// Older platforms lack setMinDate/setMaxDate, so the choice is clamped to the
                	// range by hand here, to the last allowed day cmax holds.
                	if(android.os.Build.VERSION.SDK_INT < 11){
                		Calendar newDate = Calendar.getInstance();
                		newDate.set(year, monthOfYear, dayOfMonth);
                		if(cmax.before(newDate)){
                			year = cmax.get(Calendar.YEAR);
                			monthOfYear = cmax.get(Calendar.MONTH);
                			dayOfMonth = cmax.get(Calendar.DAY_OF_MONTH);
                			view.updateDate(year, monthOfYear, dayOfMonth);
                		}
                		
                		// Below the range the picker snaps to the first allowed day.
                		if(cmin.after(newDate)){
                			view.updateDate(minYear, minMonth, minDay);
                			year = minYear;
                			monthOfYear = minMonth;
                			dayOfMonth = minDay;								
                		}
                	}
                	
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                                
                    
                    // dateSelected keeps the current time of day, which falls between cmin's
                    // 00:00:00.000 and cmax's 23:59:59.999, so boundary days count as inside.
                    Calendar dateSelected = Calendar.getInstance();
                    dateSelected.set(mYear, mMonth, mDay);
                    
                    if( dateSelected.before(cmax) && dateSelected.after(cmin) ){
                    	    	
                    	// Zero-padded by hand, e.g. Calendar month 2 and day 5 give "05/03/yyyy".
                    	int newMonth = (mMonth+1);
                    	String month = newMonth +"";

                    	if(newMonth<10){
                    		month = "0"+(newMonth);
                    	}
                    	int newDay = mDay;
                    	String day = newDay+"";
                    	if(newDay<10){
                    		day = "0"+newDay;
                    	}
        				String date = day + "/" + month + "/" + mYear;
                    	
                    	if(addingNewField){
            				AddFieldViewController addField = AddFieldViewController.getAddFieldViewController();
                    		addField.setNewDate(date);
                    	}else{
            				EditFieldViewController editField = EditFieldViewController.getEditFieldViewController();
                    		editField.setNewDate(date);           		
                    	}
                    }
                    

                }
            };
	
	/**
	 * SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over rather
	 * than failing.
	 */
	public String usPatternToWorldWithHourMinute(String data){
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
		Date date=null;
		try {
			date = sdf.parse(data);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat sdff = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
		String strdate = sdff.format(date);
		return strdate;	
	}
	
	//Pay attention: this method turns the date and hour into only date
	public String worldPatternToUS(String data){
		// parse(String) stops once the pattern is matched, so a trailing time is ignored and only
		// the date is reordered to MM/dd/yyyy.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		Date date=null;
		try {
			date = sdf.parse(data);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat sdff = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		String strdate = sdff.format(date);
		return strdate;	
	}
	
	/**
	 * Reverse of worldPatternToUS; a trailing time is likewise dropped.
	 */
	public String usPatternToWorld(String data){
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Date date=null;
		try {
			date = sdf.parse(data);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat sdff = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		String strdate = sdff.format(date);
		return strdate;	
	}
	
	public String getHourFormat(String dateString){
		   
        String input_date=dateString;
        SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        Date dt1=null;
        
		try {
			dt1 = format1.parse(input_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

        SimpleDateFormat format2=new SimpleDateFormat("HH:mm", Locale.US);
        String finalDay=format2.format(dt1);
        return finalDay;
	}
	
	// This one receives the String in the format dd/mm/yyyy HH:mm
	public String biggerDate(String dateString){
		
		// Keeps the later of the argument and the stored value and writes it back; equal times
		// return the argument.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
		Date returnDate=null;
		try {
			Date date = sdf.parse(dateString);
			Date bigDate = sdf.parse(biggerDate);
			if(bigDate.compareTo(date) < 0){
				returnDate = date;
			}else if (bigDate.compareTo(date) > 0) {
				returnDate = bigDate;
			}else{
				returnDate = date;
			}
		
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat sdff = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
		String strdate = sdff.format(returnDate);
		biggerDate = strdate;
		return strdate;	
	}
	
	/**
	 * Returns null when the string doesn't match, since date keeps its initial value.
	 */
	public Date getDateFromStringHourMinutesWorldPattern(String dateString){
		String input_date=dateString;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        Date date=null;
        
		try {
			date = format.parse(input_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}		
		return date;	
		
	}
	
	/**
	 * Adds a fixed millisecond count, so the result is exactly hours × 3,600,000 ms from now
	 * regardless of daylight saving changes.
	 */
	public Date addHoursToCurrentDate(int hours){
        Date currentDate = new Date();
        Date newDate = new Date(currentDate.getTime() + TimeUnit.HOURS.toMillis(hours));
        return newDate;
	}
	
	/**
	 * Also returns true when the dates are equal; only a later firstDate gives false.
	 */
	public boolean isFirstDateSmallerThanSecond(Date firstDate, Date secondDate){

	    boolean result = true;
	    
	    if (firstDate.compareTo(secondDate) > 0){   
	        result = false;
	    }else if (firstDate.compareTo(secondDate) < 0){
	        result =true;
	    }
		
		return result;
	}
	
}
