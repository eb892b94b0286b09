/*
 * Holds one city row: its labels, its time offset and 24 hour cells indexed by hour of day. The
 * constructor fills hours 1 to 23 as plain cells. fillHours then overlays sleep hours, work hours,
 * a midnight cell at slot 0 and the current-hour mark, so slot 0 stays null until fillHours has
 * run.
 */
package com.caldavik.ulticlock.widget.view;

public class CityDisplayItem {
	private String city = "";
	private String flag = "";
	private String timezone = "";
	private String localTime = "";
	private String contactName = "";
	private float offset;
	/**
	 * Each index equals the hour its cell shows, from 0 to 23.
	 */
	private HourCell[] hourCells;

	public CityDisplayItem() {
		hourCells = new HourCell[24];
		initHours();
	}

	private void setStateAt(int index) {
		HourCell cell = hourCells[index];
		// Only the state changes, to 4; the type keeps the background chosen earlier.
		cell.setState(4);
		hourCells[index] = cell;
	}

	private int wrapHour(int hour) {
		// Handles a single wrap only, so input must lie between -24 and 47.
		if (hour >= 24) return hour - 24;
		if (hour < 0) return hour + 24;
		return hour;
	}

	private void initHours() {
		for(int index = 1; index < 24; index++){
			HourCell localHourCell = new HourCell();
			localHourCell.setHour(index);
			localHourCell.setType(1);
			localHourCell.setState(1);
			hourCells[index] = localHourCell;
		}
	}

	private void initMidnight() {
		HourCell localHourCell = new HourCell();
		localHourCell.setHour(0);
		localHourCell.setType(3);
		localHourCell.setState(3);
		hourCells[0] = localHourCell;
	}

	public String getContactName() {
		return contactName;
	}

	public void setOffset(float offset) {
		this.offset = offset;
	}

	public void fillHours(int startHour, int stopHour, int sleepHourStart, int sleepHourStop, int currentHour) {
		// The range length wraps past midnight: sleep from 22 to 6 gives wrapHour(-16) = 8 cells,
		// for hours 22 to 5, while equal start and stop give no cells.
		for (int i = 0; i < wrapHour(sleepHourStop - sleepHourStart); i++) {
			HourCell localHourCell = new HourCell();
			localHourCell.setHour(wrapHour(sleepHourStart + i));
			localHourCell.setType(2);
			localHourCell.setState(2);
			hourCells[wrapHour(sleepHourStart + i)] = localHourCell;
		}
		// Work hours are written after sleep hours, so they replace sleep cells wherever the two
		// ranges overlap.
		for (int i = 0; i < wrapHour(stopHour - startHour); i++) {
			HourCell localHourCell = new HourCell();
			localHourCell.setHour(wrapHour(startHour + i));
			localHourCell.setType(0);
			localHourCell.setState(0);
			hourCells[wrapHour(startHour + i)] = localHourCell;
		}

		// Midnight is set after both ranges, so it overrides them; currentHour must be 0 to 23 or
		// the array access fails.
		initMidnight();
		setStateAt(currentHour);
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getLocalTime() {
		return localTime;
	}

	public void setLocalTime(String localTime) {
		this.localTime = localTime;
	}

	public float getOffset() {
		return offset;
	}

	public HourCell[] getHourCells() {
		return hourCells;
	}
}
