/*
 * Holds aggregated rain, temperature, degree-day, chill, extreme-event, aridity and
 * evapotranspiration figures as a mutable bean. Every accessor reads or writes one member with no
 * computation. Derived figures, such as a daily mean and its accumulated total, agree only if the
 * code that fills the object makes them agree. Several members share names and types with those in
 * Observed, but the two classes are unrelated types, so values pass between them only through
 * explicit getter and setter calls.
 */
package com.calbelio.smaabc.model;

public class ObservedField {

    /**
     * Getters return the boxed member itself, so a caller reading an unset value gets null and
     * must check it before unboxing.
     */
    private Double accumulatedRain;
    private Double dailyMeanRain;
    /**
     * daysNoRain is a Double rather than an integer count, so it can carry a fractional value, and
     * it starts as null.
     */
    private Double daysNoRain;
    private Double maximumMean;
    private Double minimumMean;

    /**
     * absoluteMinimum and absoluteMaximum are independent members, and nothing keeps the minimum
     * at or below the maximum. averageTemperatureRange is stored as given rather than derived from
     * them.
     */
    private Double absoluteMinimum;
    private Double absoluteMaximum;
    private Double averageTemperatureRange;

    private Double accumulatedGdd;

    private Double chill45;
    private Double chill32;

    /**
     * chilldate is a free-form string, kept exactly as set.
     */
    private String chilldate;
    /**
     * Five integer counts sit here: extTempBigger and extTempSmaller add two count categories
     * beyond the three shared with Observed, and each count is paired with a Double value further
     * down.
     */
    private Integer extremetmindays;
    private Integer extremetmaxdays;
    private Integer extremeraindays;
    private Integer extTempBigger;
    private Integer extTempSmaller;

    /**
     * Each value is set independently of its count, so a count of zero may coexist with a non-null
     * value, or the reverse; readers should not assume one implies the other.
     */
    private Double extmaxvalue;
    private Double extminvalue;
    private Double exrainvalue;
    private Double extTempBiggerValue;
    private Double extTempSmallerValue;
    /**
     * extHourlyRain has no matching count member, unlike the other extreme values.
     */
    private Double extHourlyRain;

    /**
     * meanArid, accumulatedEt and dailyMeanEt are plain stored Doubles. As with rain, the mean and
     * the accumulated figure are not linked, so setting one leaves the other unchanged.
     */
    private Double meanArid;
    private Double accumulatedEt;
    private Double dailyMeanEt;


    public Double getAccumulatedRain() {
        return accumulatedRain;
    }

    public void setAccumulatedRain(Double accumulatedRain) {
        this.accumulatedRain = accumulatedRain;
    }

    public Double getDailyMeanRain() {
        return dailyMeanRain;
    }

    public void setDailyMeanRain(Double dailyMeanRain) {
        this.dailyMeanRain = dailyMeanRain;
    }

    public Double getDaysNoRain() {
        return daysNoRain;
    }

    public void setDaysNoRain(Double daysNoRain) {
        this.daysNoRain = daysNoRain;
    }

    public Double getMaximumMean() {
        return maximumMean;
    }

    public void setMaximumMean(Double maximumMean) {
        this.maximumMean = maximumMean;
    }

    public Double getMinimumMean() {
        return minimumMean;
    }

    public void setMinimumMean(Double minimumMean) {
        this.minimumMean = minimumMean;
    }

    public Double getAbsoluteMinimum() {
        return absoluteMinimum;
    }

    public void setAbsoluteMinimum(Double absoluteMinimum) {
        this.absoluteMinimum = absoluteMinimum;
    }

    public Double getAbsoluteMaximum() {
        return absoluteMaximum;
    }

    public void setAbsoluteMaximum(Double absoluteMaximum) {
        this.absoluteMaximum = absoluteMaximum;
    }

    public Double getAverageTemperatureRange() {
        return averageTemperatureRange;
    }

    public void setAverageTemperatureRange(Double averageTemperatureRange) {
        this.averageTemperatureRange = averageTemperatureRange;
    }

    public Double getAccumulatedGdd() {
        return accumulatedGdd;
    }

    public void setAccumulatedGdd(Double accumulatedGdd) {
        this.accumulatedGdd = accumulatedGdd;
    }

    public Double getChill45() {
        return chill45;
    }

    public void setChill45(Double chill45) {
        this.chill45 = chill45;
    }

    public Double getChill32() {
        return chill32;
    }

    public void setChill32(Double chill32) {
        this.chill32 = chill32;
    }

    public String getChilldate() {
        return chilldate;
    }

    public void setChilldate(String chilldate) {
        this.chilldate = chilldate;
    }

    public Integer getExtremetmindays() {
        return extremetmindays;
    }

    public void setExtremetmindays(Integer extremetmindays) {
        this.extremetmindays = extremetmindays;
    }

    public Integer getExtremetmaxdays() {
        return extremetmaxdays;
    }

    public void setExtremetmaxdays(Integer extremetmaxdays) {
        this.extremetmaxdays = extremetmaxdays;
    }

    public Integer getExtremeraindays() {
        return extremeraindays;
    }

    public void setExtremeraindays(Integer extremeraindays) {
        this.extremeraindays = extremeraindays;
    }

    public Double getExtmaxvalue() {
        return extmaxvalue;
    }

    public void setExtmaxvalue(Double extmaxvalue) {
        this.extmaxvalue = extmaxvalue;
    }

    public Double getExtminvalue() {
        return extminvalue;
    }

    public void setExtminvalue(Double extminvalue) {
        this.extminvalue = extminvalue;
    }

    public Double getExrainvalue() {
        return exrainvalue;
    }

    public void setExrainvalue(Double exrainvalue) {
        this.exrainvalue = exrainvalue;
    }

    public Double getMeanArid() {
        return meanArid;
    }

    public void setMeanArid(Double meanArid) {
        this.meanArid = meanArid;
    }

    public Double getAccumulatedEt() {
        return accumulatedEt;
    }

    public void setAccumulatedEt(Double accumulatedEt) {
        this.accumulatedEt = accumulatedEt;
    }

    public Double getDailyMeanEt() {
        return dailyMeanEt;
    }

    public void setDailyMeanEt(Double dailyMeanEt) {
        this.dailyMeanEt = dailyMeanEt;
    }

    public Integer getExtTempBigger() {
        return extTempBigger;
    }

    public void setExtTempBigger(Integer extTempBigger) {
        this.extTempBigger = extTempBigger;
    }

    public Integer getExtTempSmaller() {
        return extTempSmaller;
    }

    public void setExtTempSmaller(Integer extTempSmaller) {
        this.extTempSmaller = extTempSmaller;
    }

    public Double getExtTempBiggerValue() {
        return extTempBiggerValue;
    }

    public void setExtTempBiggerValue(Double extTempBiggerValue) {
        this.extTempBiggerValue = extTempBiggerValue;
    }

    public Double getExtTempSmallerValue() {
        return extTempSmallerValue;
    }

    public void setExtTempSmallerValue(Double extTempSmallerValue) {
        this.extTempSmallerValue = extTempSmallerValue;
    }

    public Double getExtHourlyRain() {
        return extHourlyRain;
    }

    public void setExtHourlyRain(Double extHourlyRain) {
        this.extHourlyRain = extHourlyRain;
    }

}
