/*
 * Holds one snapshot of a conditions text and four numeric readings as a mutable bean, where every
 * getter returns exactly what the matching setter last stored, with no validation or conversion.
 */
package com.calbelio.smaabc.model;

public class CurrentWeather {

    private String conditions;
    /**
     * The readings are boxed Doubles, so a new instance returns null from each getter until it is
     * set, and unboxing such a null throws NullPointerException.
     */
    private Double temp;
    private Double relHumidity;
    private Double windSpeed;
    private Double rain;

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public Double getTemp() {
        return temp;
    }

    public void setTemp(Double temp) {
        this.temp = temp;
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

    public Double getRain() {
        return rain;
    }

    public void setRain(Double rain) {
        this.rain = rain;
    }

}
