/*
 * Holds one hour's time text, temperature and rain probability, with the numbers boxed so a
 * missing value stays null.
 */
package com.calbelio.smaabc.model;

/**
 * One hour of the forecast.
 */
public class HourlyForecast {

    String time;
    Double temp;
    Double rainProb;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Double getTemp() {
        return temp;
    }

    public void setTemp(Double temp) {
        this.temp = temp;
    }

    public Double getRainProb() {
        return rainProb;
    }

    public void setRainProb(Double rainProb) {
        this.rainProb = rainProb;
    }
}
