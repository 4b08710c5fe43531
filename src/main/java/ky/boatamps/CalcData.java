/*
 * Holds one device row: its name, amp draw, and usage time as whole hours plus minutes.
 * CalcAdapter builds a new one for each edit, and Calculator reads these values to total
 * amp-hours.
 */
package ky.boatamps;

/**
 * Java object so hold our calculator data
 */
public class CalcData
{
	private String name;
	private float ampUsage;
	private int hourUsage;
	/**
	 * Calculator turns hours*60 plus this into hours, so 2 hours 30 minutes at 3 amps counts 7.5
	 * amp-hours.
	 */
	private float minuteUsage;
	
	public CalcData(){}
	
	public CalcData(String name, float ampUsage, int hourUsage, float minuteUsage)
	{
		this.name = name;
		this.ampUsage = ampUsage;
		this.hourUsage = hourUsage;
		this.minuteUsage = minuteUsage;
	}
	
	/**
	 * Sets all four fields as the constructor does, so the empty instance can be filled later.
	 */
	public void createObject(String name, float ampUsage, int hourUsage, float minuteUsage)
	{
		this.name = name;
		this.ampUsage = ampUsage;
		this.hourUsage = hourUsage;
		this.minuteUsage = minuteUsage;
	}
	
	
	public String getName() {
		return name;
	}
	public float getAmps() {
		return ampUsage;
	}
	public int getHourUsage() {
		return hourUsage;
	}
	public float getMinuteUsage() {
		return minuteUsage;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public void setAmps(float amps) {
		this.ampUsage = amps;
	}
	public void setHours(int hours) {
		this.hourUsage = hours;
	}
	public void setMinutes(float mins) {
		this.minuteUsage = mins;
	}
	
}
