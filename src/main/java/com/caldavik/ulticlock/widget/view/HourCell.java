/*
 * A data holder for one hour square: the hour it shows, a type that CityRenderer uses to pick its
 * background drawable, and a state that picks its text paint.
 */
package com.caldavik.ulticlock.widget.view;

public class HourCell {
    private int state;
    private int hour;
    private int type;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
