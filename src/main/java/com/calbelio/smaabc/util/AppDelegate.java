/*
 * Holds the app's shared state in one lazily created instance: the two server base addresses,
 * lists loaded from the server, current selections and forecast targets, loading and feature
 * flags, the user and languages, and device details. Tasks and screens read and write it through
 * plain getters and setters, so whatever one stores, the next reader sees. For example, AddField
 * writes the new id into the selected field and SetLogField later sends that id. List getters hand
 * out the stored list itself, and setters keep the given reference.
 */
package com.calbelio.smaabc.util;

import android.app.Application;
import android.os.Build;

import com.calbelio.smaabc.model.City;
import com.calbelio.smaabc.model.Commodity;
import com.calbelio.smaabc.model.CurrentWeather;
import com.calbelio.smaabc.model.Field;
import com.calbelio.smaabc.model.Forecast;
import com.calbelio.smaabc.model.HourlyForecast;
import com.calbelio.smaabc.model.Notification;
import com.calbelio.smaabc.model.Observed;
import com.calbelio.smaabc.model.ObservedDay;
import com.calbelio.smaabc.model.ObservedField;
import com.calbelio.smaabc.model.Property;
import com.calbelio.smaabc.model.Region;
import com.calbelio.smaabc.model.SoilType;
import com.calbelio.smaabc.model.Station;
import com.calbelio.smaabc.model.StationList;
import com.calbelio.smaabc.model.User;
import com.calbelio.smaabc.model.Weather;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class AppDelegate extends Application {
	
	/**
	 * Filled by getInstance on first use; being static, it lives as long as the process.
	 */
	private static AppDelegate instance=null;
	// The setting smaabc.webservices points both servers at another address, such as this machine's
	private String weatherUrl = System.getProperty("smaabc.webservices", "https://weather-service.example/webservices");
	/**
	 * Base for the set and logaccess requests in this code, SetToken's included. When the property
	 * is absent it differs from weatherUrl; setting the property makes both the same.
	 */
	private String defaultUrl = System.getProperty("smaabc.webservices", "http://app-service.example/webservices");
	/**
	 * Starts at latitude 0, longitude 0 until setDefaultPosition replaces it.
	 */
	private LatLng defaultPosition = new LatLng(0, 0);
	
	/**
	 * Lists start empty rather than null, so callers can iterate them before any load. Setters may
	 * replace them with whatever is passed, null included.
	 */
	ArrayList<Station> arrayStations = new  ArrayList<Station>();
	ArrayList<Property> arrayProperties = new  ArrayList<Property>();
	ArrayList<Field> arrayFields = new ArrayList<Field>();
	ArrayList<Weather> arrayWeather = new ArrayList<Weather>();
	ArrayList<Commodity> arrayCommodities = new ArrayList<Commodity>();
	ArrayList<SoilType> arraySoilTypes = new ArrayList<SoilType>();
	ArrayList<StationList> stationList = new ArrayList<StationList>();
	ArrayList<Region> arrayRegions = new ArrayList<Region>();
	ArrayList<HourlyForecast> arrayHourlyForecast = new ArrayList<HourlyForecast>();
	ArrayList<Forecast> arrayForecast = new ArrayList<Forecast>();
	ArrayList<Notification> arrayNotifications = new ArrayList<Notification>();
	ArrayList<City> arrayCities = new ArrayList<City>();
	/**
	 * Object fields such as these start as null until set, so readers like the log tasks depend on
	 * earlier setup or their own null checks.
	 */
	Integer stationForecastId;
	Integer propertyForecastId;
	Integer cityForecastId;
	Property propertyForecast;
	Property propertySelected;
	Station stationForecast;
	Region regionSelected;
	City cityForecast;
	CurrentWeather currentWeather;
	Weather weatherSelected;
	Field fieldSelected;
	Double baseGddTemp;
	/**
	 * These are boxed Double and Integer values, so unboxing one into a primitive before it is set
	 * throws a NullPointerException.
	 */
	Double tempFieldLatitude;
	Double tempFieldLongitude;
	Integer newFieldStation;
	Double newFieldLatitude;
	Double newFieldLongitude;
	Observed observedData;
	ObservedDay observedDayData;
	ObservedField observedField;
	/**
	 * Chooses the target in SetLogForecast: when true, propertyForecast is logged with type P,
	 * otherwise stationForecast with type S.
	 */
	boolean isPropertyForecast;
	boolean isCityForecast;
	boolean commodityLoaded;
	boolean soilTypesLoaded;
	boolean citiesLoaded;
	boolean hasForecast;
	boolean hasDroughtIndex;
	boolean hasEtCalculated;
	boolean hasCities;
	private boolean isAddingNewProperty;
	private boolean locationSelected;
	boolean shouldSaveNewStationAndCoordinate;
	boolean isFirsTime;
	private boolean reloadData;
	private boolean connectionError;
	private boolean forecastFromResult;
	String lastUpdate;
	User user;
	/**
	 * Defaults to EN and is sent by SetToken as language. languageUser has no default, so until it
	 * is set it appears as the text null in that request.
	 */
	String language = "EN";	
	String languageUser;
	Integer mapType;
	/**
	 * Device name and SDK level are read from Build once, when the instance is built, and prefixed
	 * with an empty string to make them strings. All four log tasks send both.
	 */
	String device = ""+ Build.DEVICE;
	String osversion = ""+ Build.VERSION.SDK;
	String oldOsVersion;
	private String deviceToken;
	
	
	
		
	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all tasks share one state. Nothing here resets it.
	 */
	public static AppDelegate getInstance(){ 

		if(instance==null){ 
			instance = new AppDelegate();
		} 
		return instance; 
	}
	
	
	public String getWeatherUrl() {
		return weatherUrl;
	}


	public void setWeatherUrl(String weatherUrl) {
		this.weatherUrl = weatherUrl;
	}


	/**
	 * Each request builder reads this at the moment it runs, so a new value set here affects only
	 * requests built afterwards.
	 */
	public String getDefaultUrl() {
		return defaultUrl;
	}


	public void setDefaultUrl(String defaultUrl) {
		this.defaultUrl = defaultUrl;
	}


	public LatLng getDefaultPosition() {
		return defaultPosition;
	}


	public void setDefaultPosition(LatLng defaultPosition) {
		this.defaultPosition = defaultPosition;
	}


	
	
	public boolean isConnectionError() {
		return connectionError;
	}


	public void setConnectionError(boolean connectionError) {
		this.connectionError = connectionError;
	}


	public boolean isReloadData() {
		return reloadData;
	}


	public void setReloadData(boolean reloadData) {
		this.reloadData = reloadData;
	}


	public boolean isForecastFromResult() {
		return forecastFromResult;
	}


	public void setForecastFromResult(boolean forecastFromResult) {
		this.forecastFromResult = forecastFromResult;
	}


	/**
	 * Starts null. SetToken takes its token as an argument rather than reading this field.
	 */
	public String getDeviceToken() {
		return deviceToken;
	}


	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
	
	

	/**
	 * Returns the live list, not a copy, so adding to it changes the shared state.
	 */
	public ArrayList<Station> getArrayStations() {
		return arrayStations;
	}


	/**
	 * Stores the reference passed in, so later changes the caller makes to that list show here
	 * too.
	 */
	public void setArrayStations(ArrayList<Station> arrayStations) {
		this.arrayStations = arrayStations;
	}


	public ArrayList<Field> getArrayFields() {
		return arrayFields;
	}


	public void setArrayFields(ArrayList<Field> arrayFields) {
		this.arrayFields = arrayFields;
	}


	public ArrayList<Weather> getArrayWeather() {
		return arrayWeather;
	}


	public void setArrayWeather(ArrayList<Weather> arrayWeather) {
		this.arrayWeather = arrayWeather;
	}


	public ArrayList<Property> getArrayProperties() {
		return arrayProperties;
	}


	public void setArrayProperties(ArrayList<Property> arrayProperties) {
		this.arrayProperties = arrayProperties;
	}


	/**
	 * SetLogStation reads the station id from this selection.
	 */
	public Weather getWeatherSelected() {
		return weatherSelected;
	}


	public void setWeatherSelected(Weather weatherSelected) {
		this.weatherSelected = weatherSelected;
	}


	public String getLastUpdate() {
		return lastUpdate;
	}


	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}


	/**
	 * AddField writes the server's new id into this object and SetLogField reads its id, so it
	 * must be set before either runs.
	 */
	public Field getFieldSelected() {
		return fieldSelected;
	}


	public void setFieldSelected(Field fieldSelected) {
		this.fieldSelected = fieldSelected;
	}


	public ArrayList<Commodity> getArrayCommodities() {
		return arrayCommodities;
	}


	public void setArrayCommodities(ArrayList<Commodity> arrayCommodities) {
		this.arrayCommodities = arrayCommodities;
	}


	public ArrayList<SoilType> getArraySoilTypes() {
		return arraySoilTypes;
	}


	public void setArraySoilTypes(ArrayList<SoilType> arraySoilTypes) {
		this.arraySoilTypes = arraySoilTypes;
	}


	public boolean isCommodityLoaded() {
		return commodityLoaded;
	}


	public void setCommodityLoaded(boolean commodityLoaded) {
		this.commodityLoaded = commodityLoaded;
	}


	public boolean isSoilTypesLoaded() {
		return soilTypesLoaded;
	}


	public void setSoilTypesLoaded(boolean soilTypesLoaded) {
		this.soilTypesLoaded = soilTypesLoaded;
	}


	public ArrayList<StationList> getStationList() {
		return stationList;
	}


	public void setStationList(ArrayList<StationList> stationList) {
		this.stationList = stationList;
	}


	public Double getTempFieldLatitude() {
		return tempFieldLatitude;
	}


	public void setTempFieldLatitude(Double tempFieldLatitude) {
		this.tempFieldLatitude = tempFieldLatitude;
	}


	public Double getTempFieldLongitude() {
		return tempFieldLongitude;
	}


	public void setTempFieldLongitude(Double tempFieldLongitude) {
		this.tempFieldLongitude = tempFieldLongitude;
	}


	public boolean isLocationSelected() {
		return locationSelected;
	}


	public void setLocationSelected(boolean locationSelected) {
		this.locationSelected = locationSelected;
	}


	/**
	 * Returns the stored user. SetLogField, SetLogForecast, SetLogMain and SetLogStation all call
	 * getUserId on it, so setUser must run first.
	 */
	public User getUser_2() {
		return user;
	}


	public void setUser(User user) {
		this.user = user;
	}


	public String getLanguage() {
		return language;
	}


	public void setLanguage(String language) {
		this.language = language;
	}


	public String getLanguageUser() {
		return languageUser;
	}


	public void setLanguageUser(String languageUser) {
		this.languageUser = languageUser;
	}


	public Integer getNewFieldStation() {
		return newFieldStation;
	}


	public void setNewFieldStation(Integer newFieldStation) {
		this.newFieldStation = newFieldStation;
	}


	public Double getNewFieldLatitude() {
		return newFieldLatitude;
	}


	public void setNewFieldLatitude(Double newFieldLatitude) {
		this.newFieldLatitude = newFieldLatitude;
	}


	public Double getNewFieldLongitude() {
		return newFieldLongitude;
	}


	public void setNewFieldLongitude(Double newFieldLongitude) {
		this.newFieldLongitude = newFieldLongitude;
	}


	public boolean isShouldSaveNewStationAndCoordinate() {
		return shouldSaveNewStationAndCoordinate;
	}


	public void setShouldSaveNewStationAndCoordinate(
			boolean shouldSaveNewStationAndCoordinate) {
		this.shouldSaveNewStationAndCoordinate = shouldSaveNewStationAndCoordinate;
	}


	/**
	 * AddProperty sets this object's id from the server reply, so a property must be selected
	 * before that task runs.
	 */
	public Property getPropertySelected() {
		return propertySelected;
	}


	public void setPropertySelected(Property propertySelected) {
		this.propertySelected = propertySelected;
	}


	public boolean isAddingNewProperty() {
		return isAddingNewProperty;
	}


	public void setAddingNewProperty(boolean isAddingNewProperty) {
		this.isAddingNewProperty = isAddingNewProperty;
	}


	public Observed getObservedData() {
		return observedData;
	}


	public void setObservedData(Observed observedData) {
		this.observedData = observedData;
	}


	public ObservedDay getObservedDayData() {
		return observedDayData;
	}


	public void setObservedDayData(ObservedDay observedDayData) {
		this.observedDayData = observedDayData;
	}


	public ObservedField getObservedField() {
		return observedField;
	}


	public void setObservedField(ObservedField observedField) {
		this.observedField = observedField;
	}


	public Double getBaseGddTemp() {
		return baseGddTemp;
	}


	public void setBaseGddTemp(Double baseGddTemp) {
		this.baseGddTemp = baseGddTemp;
	}


	public Region getRegionSelected() {
		return regionSelected;
	}


	public void setRegionSelected(Region regionSelected) {
		this.regionSelected = regionSelected;
	}


	public ArrayList<Region> getArrayRegions() {
		return arrayRegions;
	}


	public void setArrayRegions(ArrayList<Region> arrayRegions) {
		this.arrayRegions = arrayRegions;
	}


	public ArrayList<HourlyForecast> getArrayHourlyForecast() {
		return arrayHourlyForecast;
	}


	public void setArrayHourlyForecast(
			ArrayList<HourlyForecast> arrayHourlyForecast) {
		this.arrayHourlyForecast = arrayHourlyForecast;
	}


	public ArrayList<Forecast> getArrayForecast() {
		return arrayForecast;
	}


	public void setArrayForecast(ArrayList<Forecast> arrayForecast) {
		this.arrayForecast = arrayForecast;
	}


	public ArrayList<Notification> getArrayNotifications() {
		return arrayNotifications;
	}


	public void setArrayNotifications(ArrayList<Notification> arrayNotifications) {
		this.arrayNotifications = arrayNotifications;
	}


	/**
	 * Separate from stationForecast: SetLogForecast reads the Station object's id, not this value.
	 */
	public Integer getStationForecastId() {
		return stationForecastId;
	}


	public void setStationForecastId(Integer stationForecastId) {
		this.stationForecastId = stationForecastId;
	}


	public Integer getPropertyForecastId() {
		return propertyForecastId;
	}


	public void setPropertyForecastId(Integer propertyForecastId) {
		this.propertyForecastId = propertyForecastId;
	}


	/**
	 * When the property flag is on, SetLogForecast reads station and property ids from this
	 * object. If it is null, it sends 0 for both.
	 */
	public Property getPropertyForecast() {
		return propertyForecast;
	}


	public void setPropertyForecast(Property propertyForecast) {
		this.propertyForecast = propertyForecast;
	}






	public boolean isPropertyForecast() {
		return isPropertyForecast;
	}


	/**
	 * This overload, which takes a boolean, sets only the flag. A literal null argument picks the
	 * Property overload, since a primitive cannot be null.
	 */
	public void setPropertyForecast(boolean isPropertyForecast) {
		this.isPropertyForecast = isPropertyForecast;
	}


	/**
	 * Used by SetLogForecast when the property flag is off; if it is null there, station 0 is
	 * logged.
	 */
	public Station getStationForecast() {
		return stationForecast;
	}


	public void setStationForecast(Station stationForecast) {
		this.stationForecast = stationForecast;
	}


	public CurrentWeather getCurrentWeather() {
		return currentWeather;
	}


	public void setCurrentWeather(CurrentWeather currentWeather) {
		this.currentWeather = currentWeather;
	}


	public boolean isCityForecast() {
		return isCityForecast;
	}


	/**
	 * Sets only the city flag; the City overload stores the object, and setCityForecast(null)
	 * resolves to that one.
	 */
	public void setCityForecast(boolean isCityForecast) {
		this.isCityForecast = isCityForecast;
	}


	public ArrayList<City> getArrayCities() {
		return arrayCities;
	}


	public void setArrayCities(ArrayList<City> arrayCities) {
		this.arrayCities = arrayCities;
	}


	public Integer getCityForecastId() {
		return cityForecastId;
	}


	public void setCityForecastId(Integer cityForecastId) {
		this.cityForecastId = cityForecastId;
	}


	public City getCityForecast() {
		return cityForecast;
	}


	public void setCityForecast(City cityForecast) {
		this.cityForecast = cityForecast;
	}


	public boolean isHasForecast() {
		return hasForecast;
	}


	public void setHasForecast(boolean hasForecast) {
		this.hasForecast = hasForecast;
	}


	public boolean isHasDroughtIndex() {
		return hasDroughtIndex;
	}


	public void setHasDroughtIndex(boolean hasDroughtIndex) {
		this.hasDroughtIndex = hasDroughtIndex;
	}


	public boolean isHasEtCalculated() {
		return hasEtCalculated;
	}


	public void setHasEtCalculated(boolean hasEtCalculated) {
		this.hasEtCalculated = hasEtCalculated;
	}


	public boolean isCitiesLoaded() {
		return citiesLoaded;
	}


	public void setCitiesLoaded(boolean citiesLoaded) {
		this.citiesLoaded = citiesLoaded;
	}


	public boolean isHasCities() {
		return hasCities;
	}


	public void setHasCities(boolean hasCities) {
		this.hasCities = hasCities;
	}


	/**
	 * An Integer that is null until set, so unboxing it to an int before then throws.
	 */
	public Integer getMapType() {
		return mapType;
	}


	public void setMapType(Integer mapType) {
		this.mapType = mapType;
	}


	public boolean isFirsTime() {
		return isFirsTime;
	}


	public void setFirsTime(boolean isFirsTime) {
		this.isFirsTime = isFirsTime;
	}


	/**
	 * Sent as os in every access log request. It holds the SDK level read at construction unless
	 * replaced here.
	 */
	public String getOsversion() {
		return osversion;
	}


	public void setOsversion(String osversion) {
		this.osversion = osversion;
	}


	public String getOldOsVersion() {
		return oldOsVersion;
	}


	public void setOldOsVersion(String oldOsVersion) {
		this.oldOsVersion = oldOsVersion;
	}


	/**
	 * Sent as device in every access log request.
	 */
	public String getDevice() {
		return device;
	}


	public void setDevice(String device) {
		this.device = device;
	}
	
	
	
}
