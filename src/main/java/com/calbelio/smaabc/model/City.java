/*
 * Holds a city's id, name, UF and tag through setters. cityUf has a setter but no getter here. The
 * Integer fields are boxed, so an unset id or tag reads as null, and unboxing it throws.
 */
package com.calbelio.smaabc.model;

/**
 * One city of a region whose forecasts come from cities.
 */
public class City {

    Integer cityId;
    String cityName;
    String cityUf;
    Integer tag;

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityUf(String cityUf) {
        this.cityUf = cityUf;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }
}
