/*
 * A city the user picked, with display strings (city, country, time zone id, flag, contact name),
 * working and sleeping hours as ints, and a sequenceOrder position. The constructor sets the
 * strings to empty and leaves hours, id and order at 0. createDefault and createFirstInSequence
 * return new objects with working hours 9 to 18 and sleeping hours 22 to 6, the second with order
 * 1. copy and clone return a field-by-field copy made by Object.clone. Equality and hash cover the
 * strings and the hours but not cityId or sequenceOrder.
 */
package com.caldavik.ulticlock.widget.model;

import java.io.Serializable;

public class SelectedCity implements Serializable, Cloneable {
    private int cityId;
    private String selectedCity;
    private String selectedContactName;
    private String selectedCountry;
    private String selectedFlag;
    private String selectedTimezone;
    /**
     * Left out of equals and hashCode, so changing a city's position does not change its equality
     * with other entries.
     */
    private int sequenceOrder;
    /**
     * In the default hours the sleeping start (22) is larger than its end (6), so a "from" value
     * need not be below its "to" value.
     */
    private int sleepingTimeFrom;
    private int sleepingTimeTo;
    private int workingTimeFrom;
    private int workingTimeTo;

    public SelectedCity() {
        this.cityId = 0;
        this.selectedCountry = "";
        this.selectedCity = "";
        this.selectedTimezone = "";
        this.selectedFlag = "";
        this.selectedContactName = "";
    }

    public int getCityId() {
        return this.cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setSelectedCountry(String selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public String getSelectedCountry() {
        return this.selectedCountry;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public void setWorkingTimeFrom(int workingTimeFrom) {
        this.workingTimeFrom = workingTimeFrom;
    }

    public String getSelectedCity() {
        return this.selectedCity;
    }

    public void setSelectedTimezone(String selectedTimezone) {
        this.selectedTimezone = selectedTimezone;
    }

    public void setWorkingTimeTo(int workingTimeTo) {
        this.workingTimeTo = workingTimeTo;
    }

    public String getSelectedTimezone() {
        return this.selectedTimezone;
    }

    public void setSelectedFlag(String selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public void setSleepingTimeFrom(int sleepingTimeFrom) {
        this.sleepingTimeFrom = sleepingTimeFrom;
    }

    public String getSelectedFlag() {
        return this.selectedFlag;
    }

    public void setSelectedContactName(String selectedContactName) {
        this.selectedContactName = selectedContactName;
    }

    public void setSleepingTimeTo(int sleepingTimeTo) {
        this.sleepingTimeTo = sleepingTimeTo;
    }

    public String getSelectedContactName() {
        return this.selectedContactName;
    }

    public void setSequenceOrder(int sequenceOrder) {
        this.sequenceOrder = sequenceOrder;
    }

    public int getWorkingTimeFrom() {
        return this.workingTimeFrom;
    }

    public int getWorkingTimeTo() {
        return this.workingTimeTo;
    }

    public int getSleepingTimeFrom() {
        return this.sleepingTimeFrom;
    }

    public int getSleepingTimeTo() {
        return this.sleepingTimeTo;
    }

    public int getSequenceOrder() {
        return this.sequenceOrder;
    }

    /**
     * Reads nothing from this instance; the result is a fresh object built by createDefault, with
     * sequenceOrder changed from 0 to 1.
     */
    public SelectedCity createFirstInSequence() {
        SelectedCity selectedCity = createDefault();
        selectedCity.setSequenceOrder(1);
        return selectedCity;
    }

    /**
     * Builds a new object with empty strings and id 0, then sets the four default hours on it; the
     * receiver is not changed.
     */
    public SelectedCity createDefault() {
        SelectedCity selectedCity = new SelectedCity();
        selectedCity.applyDefaultHours();
        return selectedCity;
    }

    /**
     * Object.clone copies every field as is; since all fields are ints and Strings, which cannot
     * change, the copy shares no changeable state with the original.
     */
    public SelectedCity copy() throws CloneNotSupportedException {
        return (SelectedCity) super.clone();
    }

    /**
     * These four values are the same ones hasDefaultHours tests, so a change to either method must
     * also go into the other.
     */
    public void applyDefaultHours() {
        setWorkingTimeFrom(9);
        setWorkingTimeTo(18);
        setSleepingTimeFrom(22);
        setSleepingTimeTo(6);
    }

    /**
     * True only when all four hours equal the values set by applyDefaultHours; strings, id and
     * order play no part.
     */
    public boolean hasDefaultHours() {
        return 9 == getWorkingTimeFrom() && 18 == getWorkingTimeTo() && 22 == getSleepingTimeFrom() && 6 == getSleepingTimeTo();
    }

    /**
     * Hands off to copy, so clone and copy give the same result; the class implements Cloneable,
     * so Object.clone does not throw here despite the declared exception.
     */
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Compares the five strings null-safely, then the four hours; two entries with different
     * cityId or sequenceOrder but the same content are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SelectedCity other = (SelectedCity) obj;
        if (this.selectedTimezone == null) {
            if (other.selectedTimezone != null) {
                return false;
            }
        } else if (!this.selectedTimezone.equals(other.selectedTimezone)) {
            return false;
        }
        if (this.selectedContactName == null) {
            if (other.selectedContactName != null) {
                return false;
            }
        } else if (!this.selectedContactName.equals(other.selectedContactName)) {
            return false;
        }
        if (this.selectedCountry == null) {
            if (other.selectedCountry != null) {
                return false;
            }
        } else if (!this.selectedCountry.equals(other.selectedCountry)) {
            return false;
        }
        if (this.selectedFlag == null) {
            if (other.selectedFlag != null) {
                return false;
            }
        } else if (!this.selectedFlag.equals(other.selectedFlag)) {
            return false;
        }
        if (this.selectedCity == null) {
            if (other.selectedCity != null) {
                return false;
            }
        } else if (!this.selectedCity.equals(other.selectedCity)) {
            return false;
        }
        if (this.sleepingTimeFrom != other.sleepingTimeFrom) {
            return false;
        }
        if (this.sleepingTimeTo != other.sleepingTimeTo) {
            return false;
        }
        if (this.workingTimeFrom != other.workingTimeFrom) {
            return false;
        }
        if (this.workingTimeTo != other.workingTimeTo) {
            return false;
        }
        return true;
    }

    /**
     * Uses exactly the nine fields that equals uses, in the order city, contact, country, flag,
     * time zone, sleep from, sleep to, work from, work to; the int arithmetic wraps on overflow,
     * which still gives a consistent hash.
     */
    public int hashCode() {
        int hashCode = ((((this.selectedCity == null ? 0 : this.selectedCity.hashCode()) + 31) * 31) + (this.selectedContactName == null ? 0 : this.selectedContactName.hashCode())) * 31;
        int hashCode2 = ((hashCode + (this.selectedCountry == null ? 0 : this.selectedCountry.hashCode())) * 31) + (this.selectedFlag == null ? 0 : this.selectedFlag.hashCode());
        int timezoneHash = this.selectedTimezone == null ? 0 : this.selectedTimezone.hashCode();
        return ((((((((hashCode2 * 31) + timezoneHash) * 31) + this.sleepingTimeFrom) * 31) + this.sleepingTimeTo) * 31) + this.workingTimeFrom) * 31 + this.workingTimeTo;
    }

    /**
     * Prints id and sequenceOrder as well, even though equals ignores them, so two equal entries
     * can print differently.
     */
    public String toString() {
        return "SelectedCity [id=" + this.cityId + ", selectedCountry=" + this.selectedCountry + ", selectedCity=" + this.selectedCity + ", selectedTimezone=" + this.selectedTimezone + ", selectedFlag=" + this.selectedFlag + ", selectedContactName=" + this.selectedContactName + ", workingTimeFrom=" + this.workingTimeFrom + ", workingTimeTo=" + this.workingTimeTo + ", sleepingTimeFrom=" + this.sleepingTimeFrom + ", sleepingTimeTo=" + this.sleepingTimeTo + ", sequenceOrder=" + this.sequenceOrder + "]";
    }
}
