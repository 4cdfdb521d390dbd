/*
 * Pairs a station id and description with a distance and an index. distance is a primitive float,
 * so an unset distance reads as 0, while the id, description and index read as null.
 */
package com.calbelio.smaabc.model;

/**
 * A station ranked by its distance, in miles, from a point.
 */
public class StationList {

    Integer stationId;
    String description;
    float distance;
    Integer index;

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
