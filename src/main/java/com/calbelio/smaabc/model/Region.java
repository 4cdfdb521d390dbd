/*
 * Stores the settings and descriptive text for one region as a mutable bean: identity and span,
 * contact and website strings, chill date bounds, an API address, forecast and weather-source
 * settings, and a latitude and longitude pair. All members pass through their accessors unchanged,
 * and the class does no parsing, so strings that act as flags or dates keep whatever form the
 * filling code gave them. No constructor sets anything, so callers must treat every member as
 * possibly null.
 */
package com.calbelio.smaabc.model;

public class Region {

    /**
     * regionId and index are separate Integer members, and nothing ties one to the other or
     * requires either to be unique.
     */
    private Integer regionId;

    private Integer regionSpan;
    private Integer index;

    private String description;
    private String contactDescription;
    private String contactEmail;
    private String cooperative;
    private String website;

    /**
     * hasArid, hasEt and hasLeafWetness are Strings rather than booleans, so any yes/no meaning
     * depends on how callers compare the stored text, and an unset flag reads as null, not false.
     */
    private String hasArid;
    private String hasEt;

    /**
     * The chill bounds are plain strings with no parsing or ordering check, so chillDateIni is not
     * required to come before chillDateEnd.
     */
    private String chillDateIni;
    private String chillDateEnd;

    /**
     * apiUrl is returned exactly as stored, and nothing here adds a path, checks the scheme or
     * trims it.
     */
    private String apiUrl;

    /**
     * forecast and hourlyForecast are strings rather than structured data, and this class neither
     * parses nor validates their contents.
     */
    private String forecast;
    private String hourlyForecast;
    private String forecastSource;
    private String forecastSourceWebSite;
    /**
     * Source and website members come in pairs, each settable on its own, so a source may be set
     * while its website is still null.
     */
    private String weatherDatatSource;
    private String weatherDatatSourceWebSite;
    private String forecastFromCity;
    private String hasLeafWetness;

    /**
     * Coordinates are boxed Doubles, so unboxing them before they are set throws
     * NullPointerException.
     */
    private Double regionLatitude;
    private Double regionLongitude;

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCooperative() {
        return cooperative;
    }

    public void setCooperative(String cooperative) {
        this.cooperative = cooperative;
    }

    public Double getRegionLatitude() {
        return regionLatitude;
    }

    public void setRegionLatitude(Double regionLatitude) {
        this.regionLatitude = regionLatitude;
    }

    public Double getRegionLongitude() {
        return regionLongitude;
    }

    public void setRegionLongitude(Double regionLongitude) {
        this.regionLongitude = regionLongitude;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getChillDateIni() {
        return chillDateIni;
    }

    public void setChillDateIni(String chillDateIni) {
        this.chillDateIni = chillDateIni;
    }

    public String getChillDateEnd() {
        return chillDateEnd;
    }

    public void setChillDateEnd(String chillDateEnd) {
        this.chillDateEnd = chillDateEnd;
    }

    public String getHasArid() {
        return hasArid;
    }

    public void setHasArid(String hasArid) {
        this.hasArid = hasArid;
    }

    public String getHasEt() {
        return hasEt;
    }

    public void setHasEt(String hasEt) {
        this.hasEt = hasEt;
    }

    public String getForecast() {
        return forecast;
    }

    public void setForecast(String forecast) {
        this.forecast = forecast;
    }

    public String getHourlyForecast() {
        return hourlyForecast;
    }

    public void setHourlyForecast(String hourlyForecast) {
        this.hourlyForecast = hourlyForecast;
    }

    public String getForecastSource() {
        return forecastSource;
    }

    public void setForecastSource(String forecastSource) {
        this.forecastSource = forecastSource;
    }

    public String getForecastSourceWebSite() {
        return forecastSourceWebSite;
    }

    public void setForecastSourceWebSite(String forecastSourceWebSite) {
        this.forecastSourceWebSite = forecastSourceWebSite;
    }

    public String getWeatherDatatSource() {
        return weatherDatatSource;
    }

    public void setWeatherDatatSource(String weatherDatatSource) {
        this.weatherDatatSource = weatherDatatSource;
    }

    public String getWeatherDatatSourceWebSite() {
        return weatherDatatSourceWebSite;
    }

    public void setWeatherDatatSourceWebSite(String weatherDatatSourceWebSite) {
        this.weatherDatatSourceWebSite = weatherDatatSourceWebSite;
    }

    public String getForecastFromCity() {
        return forecastFromCity;
    }

    public void setForecastFromCity(String forecastFromCity) {
        this.forecastFromCity = forecastFromCity;
    }

    public String getHasLeafWetness() {
        return hasLeafWetness;
    }

    public void setHasLeafWetness(String hasLeafWetness) {
        this.hasLeafWetness = hasLeafWetness;
    }

    public Integer getRegionSpan() {
        return regionSpan;
    }

    public void setRegionSpan(Integer regionSpan) {
        this.regionSpan = regionSpan;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getContactDescription() {
        return contactDescription;
    }

    public void setContactDescription(String contactDescription) {
        this.contactDescription = contactDescription;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

}
