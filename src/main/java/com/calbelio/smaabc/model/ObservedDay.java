/*
 * Holds eight boxed Double values for a day's observed summary, with no units or ranges enforced;
 * any value left unset reads as null. accumulatedSolarRadiation and accumulatedWind have setters
 * but no getters here, so they cannot be read back through this class.
 */
package com.calbelio.smaabc.model;

/**
 * The observed summary of the current day at a station.
 */
public class ObservedDay {

    /**
     * Every value is boxed, so a reading that never arrives stays null rather than 0, and a caller
     * doing arithmetic on a value must check for null first.
     */
    Double accumulatedRain;
    Double maxTemp;
    Double minTemp;
    Double maxHum;
    Double minHum;
    Double accumulatedSolarRadiation;
    Double accumulatedWind;
    Double accumulatedLeafWetness;

    public Double getAccumulatedRain() {
        return accumulatedRain;
    }

    public void setAccumulatedRain(Double accumulatedRain) {
        this.accumulatedRain = accumulatedRain;
    }

    public Double getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(Double maxTemp) {
        this.maxTemp = maxTemp;
    }

    public Double getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(Double minTemp) {
        this.minTemp = minTemp;
    }

    public Double getMaxHum() {
        return maxHum;
    }

    public void setMaxHum(Double maxHum) {
        this.maxHum = maxHum;
    }

    public Double getMinHum() {
        return minHum;
    }

    public void setMinHum(Double minHum) {
        this.minHum = minHum;
    }

    /**
     * Stored only; no getter returns this value.
     */
    public void setAccumulatedSolarRadiation(Double accumulatedSolarRadiation) {
        this.accumulatedSolarRadiation = accumulatedSolarRadiation;
    }

    /**
     * Stored only; no getter returns this value.
     */
    public void setAccumulatedWind(Double accumulatedWind) {
        this.accumulatedWind = accumulatedWind;
    }

    public Double getAccumulatedLeafWetness() {
        return accumulatedLeafWetness;
    }

    public void setAccumulatedLeafWetness(Double accumulatedLeafWetness) {
        this.accumulatedLeafWetness = accumulatedLeafWetness;
    }
}
