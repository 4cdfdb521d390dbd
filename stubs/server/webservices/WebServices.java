/*
 * Stand-in for the maker's web services (the .php paths under .../webservices), which can't be
 * had here. A small HTTP server on this machine (the JDK's com.sun.net.httpserver) that answers
 * each path the app calls from its data file, stubs/webservices.json, and from what the app
 * writes to it, held in memory. Readings and every weather figure are computed by Readings.
 * Region rows carry apiurl, which points back at this server under /region/<id>.
 *
 * Every user is unpaid (purchase_status SMA_E_S); only a test's own call to markPaid makes one
 * paid. Run on its own with the command the README gives; it prints its address.
 */
package webservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebServices {

	public static final String DATA_FILE = "stubs/webservices.json";

	private static final Pattern PATH = Pattern.compile("/webservices(?:/region/(\\d+))?/(.+)");
	private static final DateTimeFormatter US_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
	private static final DateTimeFormatter WORLD_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	private static final DateTimeFormatter US_DATE_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm");
	private static final DateTimeFormatter WORLD_DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

	private final HttpServer server;
	private JSONObject data;
	private int nextId;
	private Clock clock;
	private final Set<Integer> paidUsers = new HashSet<Integer>();
	private final Map<String, List<Map<String, String>>> calls = new LinkedHashMap<String, List<Map<String, String>>>();
	private final Map<String, String> devices = new HashMap<String, String>();
	private final Map<String, Integer> tokens = new HashMap<String, Integer>();
	private final Set<String> registrations = new HashSet<String>();

	private WebServices(int port) throws IOException {
		reset();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setExecutor(Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "webservices");
			thread.setDaemon(true);
			return thread;
		}));
		server.createContext("/webservices", this::handle);
		server.start();
	}

	/** Starts the stand-in on the loopback address; port 0 takes a free port. */
	public static WebServices start(int port) throws IOException {
		return new WebServices(port);
	}

	public static void main(String[] args) throws IOException {
		WebServices services = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Web-services stand-in at " + services.url());
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/webservices";
	}

	/** Reloads the data file and forgets what the app wrote, the paid users and the calls. */
	public synchronized void reset() throws IOException {
		try {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		nextId = 1000;
		clock = Clock.systemUTC();
		paidUsers.clear();
		calls.clear();
		devices.clear();
		tokens.clear();
		registrations.clear();
	}

	/** For tests: marks the user with this login as paid. */
	public synchronized void markPaid(String login) throws JSONException {
		paidUsers.add(find("users", "login", login).getInt("id"));
	}

	/** For tests: the stand-in's clock, from which readings are dated. */
	public synchronized void setClock(Clock clock) {
		this.clock = clock;
	}

	/** The query parameters of each call made to a path such as "logaccess/main.php". */
	public synchronized List<Map<String, String>> calls(String path) {
		List<Map<String, String>> list = calls.get(path);
		return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(list);
	}

	/** The data, live, so a test can read or change it. */
	public synchronized JSONObject data() {
		return data;
	}

	public synchronized boolean isRegistered(String regId) {
		return registrations.contains(regId);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String body;
		int status = 200;
		synchronized (this) {
			Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
			Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
			try {
				if (!m.matches()) throw new IllegalArgumentException("no such path");
				String path = m.group(2);
				int region = m.group(1) != null ? Integer.parseInt(m.group(1)) : Integer.parseInt(param(q, "region", "0"));
				List<Map<String, String>> list = calls.get(path);
				if (list == null) calls.put(path, list = new ArrayList<Map<String, String>>());
				list.add(q);
				body = answer(path, region, q);
			} catch (IllegalArgumentException e) {
				status = 404;
				body = e.getMessage();
			} catch (JSONException | DateTimeParseException e) {
				body = "{\"error\": " + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
			}
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String answer(String path, int region, Map<String, String> q) throws JSONException {
		switch (path) {
		case "get/user.php": return user(q).toString();
		case "get/regions.php": return regions().toString();
		case "get/weather.php": return weather(region).toString();
		case "get/properties_fields.php": return properties(q).toString();
		case "get/commodities.php": return list("Commodities", "commodities").toString();
		case "get/soil_types.php": return list("Soils", "soils").toString();
		case "get/cities.php": return cities(region).toString();
		case "get/notifications.php": return notifications(q).toString();
		case "weather/get/observed.php": return observed(q).toString();
		case "weather/get/observed_field.php": return observedField(q).toString();
		case "get/current_conditions.php": return currentConditions(find("stations", "id", intParam(q, "station"))).toString();
		case "get/current_conditions_city.php": return currentConditions(find("cities", "id", intParam(q, "city"))).toString();
		case "get/forecast.php": return forecast(find("stations", "id", intParam(q, "station"))).toString();
		case "get/forecast_city.php": return forecast(find("cities", "id", intParam(q, "city"))).toString();
		case "get/forecast_hourly.php": return hourlyForecast(find("stations", "id", intParam(q, "station"))).toString();
		case "get/forecast_hourly_city.php": return hourlyForecast(find("cities", "id", intParam(q, "city"))).toString();
		case "set/property.php": return setProperty(q).toString();
		case "set/field.php": return setField(q).toString();
		case "edit/property.php": return editProperty(q);
		case "edit/field.php": return editField(q);
		case "delete/property.php": return remove("properties", intParam(q, "property"), "-->PropertyDeleted<--");
		case "delete/field.php": return deleteField(intParam(q, "field"));
		case "set/token.php": return setToken(q);
		case "set/device.php": return setDevice(q);
		case "edit/device.php": return editDevice(q);
		case "register.php": return register(q);
		case "logaccess/main.php":
		case "logaccess/station.php":
		case "logaccess/field.php":
		case "logaccess/forecast.php":
			return "-->AccessLogged<--";
		default:
			throw new IllegalArgumentException("no such service: " + path);
		}
	}

	// ---------------------------------------------------------------- users, regions, lists

	private JSONObject user(Map<String, String> q) throws JSONException {
		JSONArray users = new JSONArray();
		JSONObject u = findOrNull("users", "login", param(q, "username", ""));
		if (u != null && u.getString("pass").equals(param(q, "password", ""))) {
			users.put(new JSONObject().put("id", u.getInt("id")).put("login", u.getString("login"))
					.put("pass", u.getString("pass")).put("valid", u.getString("valid")).put("region", u.getInt("region"))
					.put("purchase_status", paidUsers.contains(u.getInt("id")) ? "V" : "SMA_E_S"));
		}
		return new JSONObject().put("User", users);
	}

	private JSONObject regions() throws JSONException {
		JSONArray regions = new JSONArray();
		JSONArray rows = data.getJSONArray("regions");
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = new JSONObject(rows.getJSONObject(i).toString());
			LocalDate start = Readings.chillStart(r, today(r));
			r.put("chilldateend", US_DATE.format(Readings.chillEnd(r, start)));
			r.put("chilldateini", US_DATE.format(start));
			r.put("apiurl", url() + "/region/" + r.getInt("id"));
			regions.put(r);
		}
		return new JSONObject().put("Regions", regions);
	}

	private JSONObject list(String key, String table) throws JSONException {
		return new JSONObject().put(key, data.getJSONArray(table));
	}

	private JSONObject cities(int region) throws JSONException {
		JSONArray cities = new JSONArray();
		for (JSONObject c : rows("cities", "region", region)) {
			cities.put(new JSONObject().put("city_id", c.getInt("id")).put("city_name", c.getString("name")).put("uf", c.getString("uf")));
		}
		return new JSONObject().put("Cities", cities);
	}

	// ---------------------------------------------------------------- weather

	private Readings readings(JSONObject site) throws JSONException {
		return new Readings(site, region(site).getInt("gmt"), clock.instant());
	}

	private JSONObject region(JSONObject row) throws JSONException {
		return find("regions", "id", row.getInt("region"));
	}

	private LocalDate today(JSONObject region) throws JSONException {
		return LocalDateTime.ofInstant(clock.instant(), ZoneOffset.ofHours(region.getInt("gmt"))).toLocalDate();
	}

	private JSONObject weather(int region) throws JSONException {
		JSONArray weather = new JSONArray();
		for (JSONObject s : rows("stations", "region", region)) {
			Readings readings = readings(s);
			Readings.Reading r = readings.at(readings.latest);
			weather.put(new JSONObject().put("station", s.getInt("id")).put("name", s.getString("name"))
					.put("x", s.getDouble("lat")).put("y", s.getDouble("lon"))
					.put("mdate", US_DATE_TIME.format(r.time)).put("gmt_a", region(s).getInt("gmt"))
					.put("temp", r.temp).put("rh", r.rh).put("dew", r.dew).put("wind", r.wind).put("winddir", r.winddir)
					.put("rain", r.rain).put("rad", r.rad).put("mo", r.leafWetness));
		}
		return new JSONObject().put("Weather", weather);
	}

	private JSONObject observed(Map<String, String> q) throws JSONException {
		JSONObject station = find("stations", "id", intParam(q, "station"));
		JSONObject region = region(station);
		Readings readings = readings(station);
		JSONObject o = new JSONObject();
		for (int n : new int[] {1, 2, 3, 7, 14, 30}) {
			o.put("accumulatedrain" + n, Readings.sumRain(readings.lastDays(n)));
		}
		for (int n : new int[] {7, 14, 30}) {
			o.put("temp" + n, Readings.meanTemp(readings.lastDays(n)));
			o.put("gdd" + n, Readings.degreeDays(readings.lastDays(n), region.getDouble("gddbase")));
		}
		double[] chill = readings.chillHours(region);
		o.put("chill45", chill[0]).put("chill32", chill[1]);
		o.put("chilldate", WORLD_DATE.format(Readings.chillStart(region, readings.today)));
		// Extreme days over the 30 whole days before today
		int[] extreme = readings.extremeDays(region, readings.today.minusDays(30), readings.today.minusDays(1));
		o.put("extremetmaxdays", extreme[0]).put("extremetmindays", extreme[1]).put("extremeraindays", extreme[2]);
		o.put("extmaxvalue", region.getDouble("extmax")).put("extminvalue", region.getDouble("extmin")).put("exrainvalue", region.getDouble("exrain"));
		// Today so far
		List<Readings.Reading> day = readings.between(readings.today.atStartOfDay(), readings.latest);
		double maxHum = 0, minHum = 100, rad = 0, wind = 0, wetness = 0;
		for (Readings.Reading r : day) {
			maxHum = Math.max(maxHum, r.rh);
			minHum = Math.min(minHum, r.rh);
			rad += r.rad;
			wind += r.wind * 3.6;
			wetness += r.leafWetness;
		}
		o.put("accumulatedrain_day", Readings.sumRain(day)).put("maxtemp_day", Readings.maxTemp(day)).put("mintemp_day", Readings.minTemp(day));
		o.put("maxhum_day", maxHum).put("minhum_day", minHum).put("accrad_day", rad).put("accwind_day", wind).put("accmo_day", wetness);
		return new JSONObject().put("Observed", new JSONArray().put(o));
	}

	private JSONObject observedField(Map<String, String> q) throws JSONException {
		JSONObject field = findField(intParam(q, "field"));
		JSONObject station = find("stations", "id", field.getInt("station"));
		JSONObject region = region(station);
		JSONObject commodity = find("commodities", "id", field.getInt("commodityId"));
		Readings readings = readings(station);
		// Whole days from planting to harvest, or to yesterday while the crop is in the field
		LocalDate from = LocalDate.parse(field.getString("planting"), US_DATE);
		LocalDate harvest = LocalDate.parse(field.getString("h_date"), US_DATE);
		LocalDate to = harvest.isBefore(readings.today) ? harvest : readings.today.minusDays(1);
		int days = 0, dry = 0, hotHours = 0, coldHours = 0;
		double rain = 0, sumMax = 0, sumMin = 0, absMax = -Double.MAX_VALUE, absMin = Double.MAX_VALUE;
		double gdd = 0, et = 0, arid = 0, maxHourlyRain = 0;
		for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
			List<Readings.Reading> day = readings.ofDay(d);
			days++;
			double dayRain = Readings.sumRain(day), max = Readings.maxTemp(day), min = Readings.minTemp(day);
			rain += dayRain;
			if (dayRain == 0) dry++;
			sumMax += max;
			sumMin += min;
			absMax = Math.max(absMax, max);
			absMin = Math.min(absMin, min);
			gdd += Readings.degreeDays(day, commodity.getDouble("gddbasetemp"));
			for (Readings.Reading r : day) {
				et += r.et;
				arid += r.arid;
				maxHourlyRain = Math.max(maxHourlyRain, r.rain);
				if (r.temp > commodity.getDouble("tmaxcrop")) hotHours++;
				if (r.temp < commodity.getDouble("tmincrop")) coldHours++;
			}
		}
		int[] extreme = days > 0 ? readings.extremeDays(region, from, to) : new int[3];
		double[] chill = readings.chillHours(region);
		JSONObject o = new JSONObject();
		o.put("chuvaacumulada", rain).put("chuvamedia", days > 0 ? rain / days : 0).put("dias_sem_chuva_per", days > 0 ? round(100.0 * dry / days) : 0);
		o.put("mediamaxtemp", days > 0 ? sumMax / days : 0).put("mediamintemp", days > 0 ? sumMin / days : 0);
		o.put("maxabsoluta", days > 0 ? absMax : 0).put("minabsoluta", days > 0 ? absMin : 0);
		o.put("daily_mean_range", days > 0 ? (sumMax - sumMin) / days : 0).put("graudias", gdd);
		o.put("aridmedio", days > 0 ? arid / (24 * days) : 0).put("accumulatedEt", et).put("meanEt", days > 0 ? et / days : 0);
		o.put("chillDate", WORLD_DATE.format(Readings.chillStart(region, readings.today)));
		o.put("chill45", chill[0]).put("chill32", chill[1]);
		o.put("extremetmaxdays", extreme[0]).put("extremetmindays", extreme[1]).put("extremeraindays", extreme[2]);
		o.put("extmaxvalue", region.getDouble("extmax")).put("extminvalue", region.getDouble("extmin")).put("exrainvalue", region.getDouble("exrain"));
		o.put("extmaxcrop", hotHours).put("extmincrop", coldHours);
		o.put("extmaxcropvalue", commodity.getDouble("tmaxcrop")).put("extmincropvalue", commodity.getDouble("tmincrop"));
		o.put("maxhourlyrain", round(maxHourlyRain));
		return new JSONObject().put("ObservedField", new JSONArray().put(o));
	}

	// ---------------------------------------------------------------- forecasts, in °F and mph

	private static double fahrenheit(double celsius) {
		return celsius * 1.8 + 32;
	}

	private static double mph(double metresPerSecond) {
		return metresPerSecond * 2.23694;
	}

	/** Two decimals, for the figures the app shows as they come. */
	private static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}

	private JSONObject currentConditions(JSONObject site) throws JSONException {
		Readings readings = readings(site);
		Readings.Reading r = readings.at(readings.latest);
		String conditions = r.rain > 0 ? "Rain" : r.rh >= 90 ? "Cloudy" : "Clear";
		JSONObject c = new JSONObject().put("conditions", conditions).put("temp", fahrenheit(r.temp)).put("humidity", r.rh)
				.put("windSpeed", mph(r.wind)).put("rain", Readings.sumRain(readings.between(readings.today.atStartOfDay(), readings.latest)));
		return new JSONObject().put("CurrentConditions", new JSONArray().put(c));
	}

	private JSONObject forecast(JSONObject site) throws JSONException {
		Readings readings = readings(site);
		JSONArray days = new JSONArray();
		int count = region(site).optInt("forecast_days", 5);
		for (int i = 1; i <= count; i++) {
			LocalDate date = readings.today.plusDays(i);
			JSONObject d = readings.day(date);
			days.put(new JSONObject().put("date", date.toString()).put("maxTemp", fahrenheit(d.getDouble("tmax")))
					.put("minTemp", fahrenheit(d.getDouble("tmin"))).put("humidity", (d.getDouble("rhmin") + d.getDouble("rhmax")) / 2)
					.put("windSpeed", mph(d.getDouble("wind"))).put("precProb", d.getDouble("rain")));
		}
		return new JSONObject().put("Forecast", days);
	}

	private JSONObject hourlyForecast(JSONObject site) throws JSONException {
		Readings readings = readings(site);
		JSONArray hours = new JSONArray();
		// The chance of rain is 100 % for an hour whose reading rains, else 0 %
		for (Readings.Reading r : readings.between(readings.latest.plusHours(1), readings.latest.plusHours(region(site).optInt("forecast_hours", 18)))) {
			hours.put(new JSONObject().put("time", WORLD_DATE_TIME.format(r.time)).put("temp", fahrenheit(r.temp)).put("precprob", r.rain > 0 ? 100 : 0));
		}
		return new JSONObject().put("HourlyForecast", hours);
	}

	// ---------------------------------------------------------------- farms and fields

	private JSONObject properties(Map<String, String> q) throws JSONException {
		JSONArray properties = new JSONArray();
		int region = intParam(q, "region");
		for (JSONObject p : rows("properties", "user", intParam(q, "user"))) {
			if (p.getInt("region") != region) continue;
			JSONArray fields = new JSONArray();
			JSONArray rows = p.getJSONArray("fields");
			for (int i = 0; i < rows.length(); i++) {
				JSONObject f = new JSONObject(rows.getJSONObject(i).toString());
				JSONObject commodity = find("commodities", "id", f.getInt("commodityId"));
				JSONObject station = find("stations", "id", f.getInt("station"));
				f.put("property", p.getInt("id"));
				f.put("soil", find("soils", "id", f.getInt("soilId")).getString("description"));
				f.put("commodity", commodity.getString("description")).put("basegdd", commodity.getDouble("gddbasetemp"));
				f.put("stationname", station.getString("name"));
				boolean harvested = LocalDate.parse(f.getString("h_date"), US_DATE).isBefore(today(region(station)));
				f.put("harvested", harvested ? "Y" : "N");
				fields.put(f);
			}
			JSONObject station = find("stations", "id", p.getInt("st"));
			properties.put(new JSONObject().put("id", p.getInt("id")).put("description", p.getString("description"))
					.put("latitude", p.getDouble("latitude")).put("longitude", p.getDouble("longitude"))
					.put("st", p.getInt("st")).put("stationname", station.getString("name")).put("fields", fields));
		}
		return new JSONObject().put("Properties", properties);
	}

	private JSONObject setProperty(Map<String, String> q) throws JSONException {
		find("users", "id", intParam(q, "user"));
		find("stations", "id", intParam(q, "station"));
		JSONObject p = new JSONObject().put("id", nextId++).put("user", intParam(q, "user")).put("region", intParam(q, "region"))
				.put("description", name(q)).put("latitude", doubleParam(q, "lat")).put("longitude", doubleParam(q, "lon"))
				.put("st", intParam(q, "station")).put("fields", new JSONArray());
		data.getJSONArray("properties").put(p);
		return new JSONObject().put("PropertyAdded", new JSONArray().put(new JSONObject().put("idproperty", p.getInt("id"))));
	}

	private JSONObject setField(Map<String, String> q) throws JSONException {
		JSONObject p = find("properties", "id", intParam(q, "property"));
		JSONObject f = new JSONObject().put("field_id", nextId++);
		fillField(f, q);
		p.getJSONArray("fields").put(f);
		return new JSONObject().put("FieldAdded", new JSONArray().put(new JSONObject().put("idfield", f.getInt("field_id"))));
	}

	private String editField(Map<String, String> q) throws JSONException {
		fillField(findField(intParam(q, "field")), q);
		return "-->FieldUpdated<--";
	}

	/** Checks the field's values and writes them into its row. */
	private void fillField(JSONObject f, Map<String, String> q) throws JSONException {
		find("commodities", "id", intParam(q, "crop"));
		find("soils", "id", intParam(q, "soil"));
		find("stations", "id", intParam(q, "station"));
		LocalDate.parse(param(q, "pdate", ""), US_DATE);
		LocalDate.parse(param(q, "hdate", ""), US_DATE);
		f.put("description", name(q)).put("planting", q.get("pdate")).put("h_date", q.get("hdate"))
				.put("commodityId", intParam(q, "crop")).put("soilId", intParam(q, "soil")).put("dowupdate", param(q, "dw", "-"))
				.put("irrigated", "Y".equals(q.get("irrigated")) ? "Y" : "N").put("maturity", intParam(q, "maturity"))
				.put("latitude", doubleParam(q, "latitude")).put("longitude", doubleParam(q, "longitude"))
				.put("station", intParam(q, "station"));
	}

	private String editProperty(Map<String, String> q) throws JSONException {
		JSONObject p = find("properties", "id", intParam(q, "property"));
		find("stations", "id", intParam(q, "station"));
		p.put("description", name(q)).put("latitude", doubleParam(q, "lat")).put("longitude", doubleParam(q, "lon"))
				.put("st", intParam(q, "station"));
		return "-->PropertyUpdated<--";
	}

	private String deleteField(int id) throws JSONException {
		JSONArray properties = data.getJSONArray("properties");
		for (int i = 0; i < properties.length(); i++) {
			JSONArray fields = properties.getJSONObject(i).getJSONArray("fields");
			for (int j = 0; j < fields.length(); j++) {
				if (fields.getJSONObject(j).getInt("field_id") == id) {
					fields.remove(j);
					return "-->FieldDeleted<--";
				}
			}
		}
		return "-->FieldNotFound<--";
	}

	private String remove(String table, int id, String marker) throws JSONException {
		JSONArray rows = data.getJSONArray(table);
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getInt("id") == id) {
				rows.remove(i);
				return marker;
			}
		}
		return "-->NotFound<--";
	}

	private JSONObject findField(int id) throws JSONException {
		for (JSONObject p : rows("properties", null, 0)) {
			JSONArray fields = p.getJSONArray("fields");
			for (int i = 0; i < fields.length(); i++) {
				if (fields.getJSONObject(i).getInt("field_id") == id) return fields.getJSONObject(i);
			}
		}
		throw new JSONException("no field " + id);
	}

	// ---------------------------------------------------------------- devices, tokens, notifications

	private static boolean given(String value) {
		return value != null && !value.isEmpty() && !value.equals("null");
	}

	private String setToken(Map<String, String> q) {
		if (!given(q.get("token"))) return "-->NoToken<--";
		tokens.put(q.get("token"), Integer.parseInt(param(q, "userid", "0")));
		return "-->TokenSet<--";
	}

	private String setDevice(Map<String, String> q) {
		if (!given(q.get("device"))) return "-->NoDevice<--";
		devices.put(q.get("device"), q.get("osversion"));
		return "-->DeviceSet<--";
	}

	private String editDevice(Map<String, String> q) {
		if (!devices.containsKey(q.get("device"))) return "-->NoDevice<--";
		devices.put(q.get("device"), q.get("osversion"));
		return "-->DeviceSet<--";
	}

	private String register(Map<String, String> q) {
		if (!given(q.get("regId"))) return "-->NotRegistered<--";
		registrations.add(q.get("regId"));
		return "-->Registered<--";
	}

	private JSONObject notifications(Map<String, String> q) throws JSONException {
		JSONArray notifications = new JSONArray();
		int user = intParam(q, "user");
		Integer owner = tokens.get(param(q, "token", ""));
		if (owner != null && owner == user) {
			for (JSONObject n : rows("notifications", "user", user)) {
				JSONObject p = findOrNull("properties", "id", n.getInt("property"));
				notifications.put(new JSONObject().put("idnotification", n.getInt("idnotification")).put("description", n.getString("description"))
						.put("n_date", n.getString("n_date")).put("property", n.getInt("property")).put("field", n.getString("field"))
						.put("p_name", p == null ? "" : p.getString("description")));
			}
		}
		return new JSONObject().put("Notifications", notifications);
	}

	// ---------------------------------------------------------------- data and parameters

	/** The rows of a table whose key holds the value; all rows when the key is null or the value 0. */
	private List<JSONObject> rows(String table, String key, int value) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray rows = data.getJSONArray(table);
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if (key == null || value == 0 || row.getInt(key) == value) list.add(row);
		}
		return list;
	}

	private JSONObject findOrNull(String table, String key, Object value) throws JSONException {
		JSONArray rows = data.getJSONArray(table);
		for (int i = 0; i < rows.length(); i++) {
			if (String.valueOf(rows.getJSONObject(i).get(key)).equals(String.valueOf(value))) return rows.getJSONObject(i);
		}
		return null;
	}

	private JSONObject find(String table, String key, Object value) throws JSONException {
		JSONObject row = findOrNull(table, key, value);
		if (row == null) throw new JSONException("no " + table + " row with " + key + " " + value);
		return row;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new LinkedHashMap<String, String>();
		if (raw == null) return q;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	private static String param(Map<String, String> q, String key, String fallback) {
		String value = q.get(key);
		return value == null ? fallback : value;
	}

	private static int intParam(Map<String, String> q, String key) throws JSONException {
		try {
			return Integer.parseInt(param(q, key, ""));
		} catch (NumberFormatException e) {
			throw new JSONException("bad " + key);
		}
	}

	private static double doubleParam(Map<String, String> q, String key) throws JSONException {
		try {
			return Double.parseDouble(param(q, key, ""));
		} catch (NumberFormatException e) {
			throw new JSONException("bad " + key);
		}
	}

	private static String name(Map<String, String> q) throws JSONException {
		String name = param(q, "name", "").trim();
		if (name.isEmpty()) throw new JSONException("no name");
		return name;
	}
}
