/*
 * Describes one field record as a mutable bean holding identifiers, text descriptions, dates kept
 * as strings, a coordinate pair and two yes/no flags, each reached through a plain getter and
 * setter pair. Values go in and out unchanged, and no method checks, parses or derives anything.
 * Keeping related members consistent, such as soilId with soilType or commodityId with commodity,
 * is left to whoever fills the object.
 */
package com.calbelio.smaabc.model;

public class Field {

    /**
     * Members have package-private access, so other classes in this package can read or write them
     * directly without going through the accessors.
     */
    Integer fieldId;

    Integer soilId;
    String description;
    String soilType;
    /**
     * Dates are plain strings whose format is whatever the caller stores, and nothing here parses
     * or compares them.
     */
    String plantingdate;
    String harvestDate;
    String stationName;
    String commodity;
    String dowUpdate;
    /**
     * The two flags are primitive booleans, so a fresh object reports false for both, while the
     * boxed members start as null; for example, new Field() gives isIrrigated() == false but
     * getStation() == null.
     */
    boolean irrigated;
    boolean harvested;

    Double baseGdd;
    Double latitude;
    Double longitude;

    /**
     * Integer members may be null, so a caller that unboxes one, for instance by comparing
     * getMaturity() to an int, must check for null first or get a NullPointerException.
     */
    Integer property;
    Integer commodityId;
    Integer maturity;
    Integer station;
    Integer vgiRadius;
    Integer index;


    public Integer getFieldId() {
        return fieldId;
    }

    public void setFieldId(Integer fieldId) {
        this.fieldId = fieldId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSoilType() {
        return soilType;
    }

    public void setSoilType(String soilType) {
        this.soilType = soilType;
    }

    public String getPlantingdate() {
        return plantingdate;
    }

    public void setPlantingdate(String plantingdate) {
        this.plantingdate = plantingdate;
    }

    public String getHarvestDate() {
        return harvestDate;
    }

    public void setHarvestDate(String harvestDate) {
        this.harvestDate = harvestDate;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getDowUpdate() {
        return dowUpdate;
    }

    public void setDowUpdate(String dowUpdate) {
        this.dowUpdate = dowUpdate;
    }

    public Integer getProperty() {
        return property;
    }

    public void setProperty(Integer property) {
        this.property = property;
    }

    public Integer getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(Integer commodityId) {
        this.commodityId = commodityId;
    }

    public Integer getMaturity() {
        return maturity;
    }

    public void setMaturity(Integer maturity) {
        this.maturity = maturity;
    }

    public Integer getSoilId() {
        return soilId;
    }

    public void setSoilId(Integer soilId) {
        this.soilId = soilId;
    }

    public Integer getVgiRadius() {
        return vgiRadius;
    }

    public void setVgiRadius(Integer vgiRadius) {
        this.vgiRadius = vgiRadius;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getStation() {
        return station;
    }

    public void setStation(Integer station) {
        this.station = station;
    }

    public Double getBaseGdd() {
        return baseGdd;
    }

    public void setBaseGdd(Double baseGdd) {
        this.baseGdd = baseGdd;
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

    public boolean isIrrigated() {
        return irrigated;
    }

    public void setIrrigated(boolean irrigated) {
        this.irrigated = irrigated;
    }

    public boolean isHarvested() {
        return harvested;
    }

    public void setHarvested(boolean harvested) {
        this.harvested = harvested;
    }
}
