/*
 * Records one weather reading as a mutable bean: a date string, several numeric measurements, the
 * station both as an object and as an id, solar radiation and an integer leaf-wetness value. Each
 * accessor passes values through unchanged.
 */
package com.calbelio.smaabc.model;

public class Weather {

    /**
     * Members are package-private, so code in the same package can bypass the setters.
     */
    String date;

    Double temp;
    Double rh;
    Double dew;
    Double wind;
    Double winddir;
    Double rain;

    /**
     * station and stationId are stored independently, so setting one does not update the other. A
     * caller that changes the station object must also set stationId if both are read later.
     */
    Station station;
    Integer stationId;

    Double solarRadiation;
    /**
     * leafWetness is an Integer while the other readings are Doubles, so it holds whole numbers
     * only, and it starts as null.
     */
    Integer leafWetness;

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getTemp() {
        return temp;
    }

    public void setTemp(Double temp) {
        this.temp = temp;
    }

    public Double getRh() {
        return rh;
    }

    public void setRh(Double rh) {
        this.rh = rh;
    }

    public Double getDew() {
        return dew;
    }

    public void setDew(Double dew) {
        this.dew = dew;
    }

    public Double getWind() {
        return wind;
    }

    public void setWind(Double wind) {
        this.wind = wind;
    }

    public Double getWinddir() {
        return winddir;
    }

    public void setWinddir(Double winddir) {
        this.winddir = winddir;
    }

    public Double getRain() {
        return rain;
    }

    public void setRain(Double rain) {
        this.rain = rain;
    }

    public Station getStation() {
        return station;
    }

    public void setStation(Station station) {
        this.station = station;
    }

    public Double getSolarRadiation() {
        return solarRadiation;
    }

    public void setSolarRadiation(Double solarRadiation) {
        this.solarRadiation = solarRadiation;
    }

    public Integer getLeafWetness() {
        return leafWetness;
    }

    public void setLeafWetness(Integer leafWetness) {
        this.leafWetness = leafWetness;
    }

}
