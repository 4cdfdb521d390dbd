/*
 * Holds one farm's id, description, coordinates, station id and name, index, and its list of
 * fields. The list is kept by reference in both directions. getFields returns the stored list
 * itself, so a caller that adds or removes entries changes this property. setFields keeps the very
 * list passed, not a copy.
 */
package com.calbelio.smaabc.model;

import java.util.ArrayList;

/**
 * One farm of the user: its position, its station and its fields.
 */
public class Property {

    Integer propertyId;
    String description;
    Double latitude;
    Double longitude;
    /**
     * Only the station's id is kept here. setStation does not change stationName, so a caller
     * changing the station must set the name as well.
     */
    Integer station;
    String stationName;
    Integer index;
    ArrayList<Field> fields;

    public Integer getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public Integer getStation() {
        return station;
    }

    public void setStation(Integer station) {
        this.station = station;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public ArrayList<Field> getFields() {
        return fields;
    }

    /**
     * A null list is accepted, and getFields then returns null.
     */
    public void setFields(ArrayList<Field> fields) {
        this.fields = fields;
    }
}
