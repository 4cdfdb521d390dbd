/*
 * Stateless unit conversions for temperature, speed, length, distance and growing degree-days,
 * each a single arithmetic expression on a boxed Double; a null argument throws
 * NullPointerException on unboxing.
 */
package com.calbelio.smaabc.util;

public class Converter {

	public Double convertCelsiusToFahrenheit(Double c)
	{
		return (c * 9/5) + 32;
	}

	public Double convertFahreintToCelsius(Double f)
	{
		return (f - 32) / 1.8;
	}
	
	public Double convertMeterPerSecondToKilometersPerHour(Double m)
	{
		return (m * 3600)/1000;
	}
	
	public Double convertMilimitersToInches(Double mm)
	{
		return mm / 25.4;
	}
	
	public Double convertMilesToKilometers(Double miles)
	{
		return miles * 1.60934;
	}
	
	public Double convertKilometersToMiles(Double km)
	{
		return km * 0.621371;
	}
	
	/**
	 * Degree-days are temperature differences, so only the 1.8 scale applies, without the 32
	 * offset.
	 */
	public Double convertGddCelsiusToGddFahreint(Double degreeDays)
	{
		return degreeDays * 1.8;
	}
}
