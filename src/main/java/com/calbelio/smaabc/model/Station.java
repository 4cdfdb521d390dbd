/*
 * Holds a station's id, name, latitude, longitude and tag. All five are boxed, so unset ones read
 * as null. The coordinates are stored as given, with no range check.
 */
package com.calbelio.smaabc.model;

/**
 * One weather station of the selected region, with its map position.
 */
public class Station {

    Integer stationId;
    String name;
    Double latitude;
    Double longitude;
    Integer tag;

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }
}
