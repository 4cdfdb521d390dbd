/*
 * Holds a crop's id, description, GDD base temperature, cicle and chill-hours flag. gddBaseTemp
 * and cicle can be set but are not read back through this class. chillHours is a primitive and
 * defaults to false, while every other field defaults to null.
 */
package com.calbelio.smaabc.model;

/**
 * One crop the user can plant; chillHours tells whether chill hours matter for it.
 */
public class Commodity {

    Integer commodityId;
    String description;
    Double gddBaseTemp;
    Integer cicle;
    boolean chillHours;

    public Integer getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(Integer commodityId) {
        this.commodityId = commodityId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGddBaseTemp(Double gddBaseTemp) {
        this.gddBaseTemp = gddBaseTemp;
    }

    public void setCicle(Integer cicle) {
        this.cicle = cicle;
    }

    public boolean isChillHours() {
        return chillHours;
    }

    public void setChillHours(boolean chillHours) {
        this.chillHours = chillHours;
    }
}
