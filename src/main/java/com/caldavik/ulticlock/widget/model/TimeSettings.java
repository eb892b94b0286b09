package com.caldavik.ulticlock.widget.model;

/**
 * Holds the same four hour fields and sequenceOrder as SelectedCity, with no city data, no
 * defaults and no equality. All values start at 0.
 */
public class TimeSettings {
    private int sequenceOrder;
    private int sleepingTimeFrom;
    private int sleepingTimeTo;
    private int workingTimeFrom;
    private int workingTimeTo;

    public int getWorkingTimeFrom() {
        return this.workingTimeFrom;
    }

    public void setSequenceOrder(int sequenceOrder) {
        this.sequenceOrder = sequenceOrder;
    }

    public int getWorkingTimeTo() {
        return this.workingTimeTo;
    }

    public void setWorkingTimeFrom(int workingTimeFrom) {
        this.workingTimeFrom = workingTimeFrom;
    }

    public int getSleepingTimeFrom() {
        return this.sleepingTimeFrom;
    }

    public void setWorkingTimeTo(int workingTimeTo) {
        this.workingTimeTo = workingTimeTo;
    }

    public int getSleepingTimeTo() {
        return this.sleepingTimeTo;
    }

    public void setSleepingTimeFrom(int sleepingTimeFrom) {
        this.sleepingTimeFrom = sleepingTimeFrom;
    }

    public void setSleepingTimeTo(int sleepingTimeTo) {
        this.sleepingTimeTo = sleepingTimeTo;
    }
}
