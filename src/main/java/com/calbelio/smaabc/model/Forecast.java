/*
 * Holds one day's date text and five boxed Double values. The date is kept exactly as set, with no
 * parsing or format check, and no units are fixed here.
 */
package com.calbelio.smaabc.model;

/**
 * One day of the forecast.
 */
public class Forecast {

    String date;
    /**
     * The values are boxed, so an absent one stays null; a caller that unboxes one into a double
     * must check for null first or get a NullPointerException.
     */
    Double tempMax;
    Double tempMin;
    Double relHumidity;
    Double windSpeed;
    Double rainAmount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getTempMax() {
        return tempMax;
    }

    public void setTempMax(Double tempMax) {
        this.tempMax = tempMax;
    }

    public Double getTempMin() {
        return tempMin;
    }

    public void setTempMin(Double tempMin) {
        this.tempMin = tempMin;
    }

    public Double getRelHumidity() {
        return relHumidity;
    }

    public void setRelHumidity(Double relHumidity) {
        this.relHumidity = relHumidity;
    }

    public Double getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(Double windSpeed) {
        this.windSpeed = windSpeed;
    }

    public Double getRainAmount() {
        return rainAmount;
    }

    public void setRainAmount(Double rainAmount) {
        this.rainAmount = rainAmount;
    }
}
