/*
 * Part of the web-services stand-in (see WebServices): the hourly readings of a station or a
 * city, made from its day records in stubs/webservices.json and dated from the stand-in's clock,
 * and the figures computed from them. Today takes the first day record, yesterday the next, and
 * so on round the list. Hours 00 to 11 of a day have its minimum temperature, its maximum
 * humidity and its rain in twelve equal parts; hours 12 to 23 its maximum temperature, its
 * minimum humidity and its radiation. Temperatures are in °C, rain in mm, wind in m/s.
 */
package webservices;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class Readings {

	/** 45 °F and 32 °F in °C, the bounds of the chill hours. */
	static final double CHILL_45 = (45 - 32) / 1.8;
	static final double CHILL_32 = 0;

	static final class Reading {
		LocalDateTime time;
		double temp, rh, dew, wind, winddir, rain, rad, et, arid;
		int leafWetness;
	}

	private final JSONArray days;
	final LocalDateTime latest;
	final LocalDate today;

	Readings(JSONObject site, int gmt, Instant now) throws JSONException {
		days = site.getJSONArray("days");
		latest = LocalDateTime.ofInstant(now, ZoneOffset.ofHours(gmt)).truncatedTo(ChronoUnit.HOURS);
		today = latest.toLocalDate();
	}

	JSONObject day(LocalDate date) throws JSONException {
		long back = ChronoUnit.DAYS.between(date, today);
		return days.getJSONObject((int) Math.floorMod(back, (long) days.length()));
	}

	Reading at(LocalDateTime time) throws JSONException {
		JSONObject d = day(time.toLocalDate());
		boolean night = time.getHour() < 12;
		Reading r = new Reading();
		r.time = time;
		r.temp = d.getDouble(night ? "tmin" : "tmax");
		r.rh = d.getDouble(night ? "rhmax" : "rhmin");
		r.rain = night ? d.getDouble("rain") / 12 : 0;
		r.rad = night ? 0 : d.optDouble("rad", 0);
		r.wind = d.getDouble("wind");
		r.winddir = d.optDouble("winddir", 0);
		r.et = d.optDouble("et", 0) / 24;
		r.arid = d.optDouble("arid", 0);
		r.leafWetness = r.rh >= 90 ? 60 : 0;
		// Dew point by the Magnus formula
		double g = Math.log(r.rh / 100) + 17.62 * r.temp / (243.12 + r.temp);
		r.dew = 243.12 * g / (17.62 - g);
		return r;
	}

	/** The readings from one hour to another, both included. */
	List<Reading> between(LocalDateTime from, LocalDateTime to) throws JSONException {
		List<Reading> list = new ArrayList<Reading>();
		for (LocalDateTime t = from; !t.isAfter(to); t = t.plusHours(1)) {
			list.add(at(t));
		}
		return list;
	}

	/** The readings of the last n days, counted back from the latest one. */
	List<Reading> lastDays(int n) throws JSONException {
		return between(latest.minusHours(24L * n - 1), latest);
	}

	List<Reading> ofDay(LocalDate date) throws JSONException {
		return between(date.atStartOfDay(), date.atTime(23, 0));
	}

	static double sumRain(List<Reading> list) {
		double sum = 0;
		for (Reading r : list) sum += r.rain;
		return sum;
	}

	static double meanTemp(List<Reading> list) {
		double sum = 0;
		for (Reading r : list) sum += r.temp;
		return list.isEmpty() ? 0 : sum / list.size();
	}

	static double maxTemp(List<Reading> list) {
		double max = -Double.MAX_VALUE;
		for (Reading r : list) max = Math.max(max, r.temp);
		return max;
	}

	static double minTemp(List<Reading> list) {
		double min = Double.MAX_VALUE;
		for (Reading r : list) min = Math.min(min, r.temp);
		return min;
	}

	/** Degree-days over a base, counted hour by hour. */
	static double degreeDays(List<Reading> list, double base) {
		double sum = 0;
		for (Reading r : list) sum += Math.max(0, r.temp - base) / 24;
		return sum;
	}

	/** The first day of the region's chill season that holds today or ended last. */
	static LocalDate chillStart(JSONObject region, LocalDate today) throws JSONException {
		LocalDate start = monthDay(region.getString("chilldateini"), today.getYear());
		return start.isAfter(today) ? start.minusYears(1) : start;
	}

	static LocalDate chillEnd(JSONObject region, LocalDate start) throws JSONException {
		LocalDate end = monthDay(region.getString("chilldateend"), start.getYear());
		return end.isBefore(start) ? end.plusYears(1) : end;
	}

	private static LocalDate monthDay(String monthDay, int year) {
		String[] md = monthDay.split("/");
		return LocalDate.of(year, Integer.parseInt(md[0]), Integer.parseInt(md[1]));
	}

	/** Chill hours of the season so far: below 45 °F, and from 32 °F to 45 °F. */
	double[] chillHours(JSONObject region) throws JSONException {
		LocalDate start = chillStart(region, today);
		LocalDateTime end = chillEnd(region, start).atTime(23, 0);
		double below45 = 0, from32to45 = 0;
		for (Reading r : between(start.atStartOfDay(), end.isBefore(latest) ? end : latest)) {
			if (r.temp < CHILL_45) below45++;
			if (r.temp >= CHILL_32 && r.temp < CHILL_45) from32to45++;
		}
		return new double[] {below45, from32to45};
	}

	/** Days, from one date to another, whose maximum, minimum or rain pass the region's limits. */
	int[] extremeDays(JSONObject region, LocalDate from, LocalDate to) throws JSONException {
		int[] count = new int[3];
		for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
			List<Reading> day = ofDay(d);
			if (maxTemp(day) > region.getDouble("extmax")) count[0]++;
			if (minTemp(day) < region.getDouble("extmin")) count[1]++;
			if (sumRain(day) > region.getDouble("exrain")) count[2]++;
		}
		return count;
	}
}
