/*
 * Holds one city entry: country name, city name, time zone id and flag name, all starting as empty
 * strings, plus an integer id that stays 0 because no method here writes it. equals and hashCode
 * both use all five fields, so two entries match only when id, zone, city, country and flag all
 * match.
 */
package com.caldavik.ulticlock.widget.model;

public class City {
    private int cityId = 0;
    private String nameCountry = "";
    private String nameCity = "";
    private String idTimezone = "";
    private String nameFlag = "";

    public String getNameCountry() {
        return this.nameCountry;
    }

    public void setNameCountry(String nameCountry) {
        this.nameCountry = nameCountry;
    }

    public String getNameCity() {
        return this.nameCity;
    }

    public void setNameCity(String nameCity) {
        this.nameCity = nameCity;
    }

    public String getIdTimezone() {
        return this.idTimezone;
    }

    public void setIdTimezone(String idTimezone) {
        this.idTimezone = idTimezone;
    }

    public String getNameFlag() {
        return this.nameFlag;
    }

    public void setNameFlag(String nameFlag) {
        this.nameFlag = nameFlag;
    }

    /**
     * Compares the id first, then each string, where null equals only null; the getClass test
     * means an instance of a subclass never equals a plain City.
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
        City other = (City) obj;
        if (this.cityId != other.cityId) {
            return false;
        }
        if (this.idTimezone == null) {
            if (other.idTimezone != null) {
                return false;
            }
        } else if (!this.idTimezone.equals(other.idTimezone)) {
            return false;
        }
        if (this.nameCity == null) {
            if (other.nameCity != null) {
                return false;
            }
        } else if (!this.nameCity.equals(other.nameCity)) {
            return false;
        }
        if (this.nameCountry == null) {
            if (other.nameCountry != null) {
                return false;
            }
        } else if (!this.nameCountry.equals(other.nameCountry)) {
            return false;
        }
        if (this.nameFlag == null) {
            if (other.nameFlag != null) {
                return false;
            }
        } else if (!this.nameFlag.equals(other.nameFlag)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same five fields as equals with the usual multiply-by-31 steps, so equal cities
     * hash alike. With the default values the id is 0 and each empty string hashes to 0, so result
     * = 31 * 31 = 961, i2 = 961 * 31 * 31 = 923521, and the method returns 923521 * 31 = 28629151.
     */
    public int hashCode() {
        int result = ((this.cityId + 31) * 31) + (this.idTimezone == null ? 0 : this.idTimezone.hashCode());
        int i2 = ((result * 31) + (this.nameCity == null ? 0 : this.nameCity.hashCode())) * 31;
        return ((i2 + (this.nameCountry == null ? 0 : this.nameCountry.hashCode())) * 31)
                + (this.nameFlag != null ? this.nameFlag.hashCode() : 0);
    }

    /**
     * The id is shown under the label "id", although the field is cityId.
     */
    public String toString() {
        return "City [id=" + this.cityId + ", nameCountry=" + this.nameCountry + ", nameCity=" + this.nameCity + ", idTimezone=" + this.idTimezone + ", nameFlag=" + this.nameFlag + "]";
    }
}
