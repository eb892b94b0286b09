/*
 * One row of a list, carrying a SelectedCity, a description text and an integer typeItem that
 * tells kinds of rows apart; all three start as null or 0, and nothing checks which of them is
 * set. equals and hashCode use all three. The city comparison goes through SelectedCity.equals,
 * which ignores cityId and sequenceOrder, so two rows whose cities differ only in those fields
 * count as equal.
 */
package com.caldavik.ulticlock.widget.model;

public class ListViewItem {
    private SelectedCity city;
    private String description;
    private int typeItem;

    public int getTypeItem() {
        return this.typeItem;
    }

    public void setTypeItem(int typeItem) {
        this.typeItem = typeItem;
    }

    public void setCity(SelectedCity city) {
        this.city = city;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public SelectedCity getCity() {
        return this.city;
    }

    /**
     * Null-safe on city and description: a null field matches only a null field, and typeItem must
     * match exactly.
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
        ListViewItem other = (ListViewItem) obj;
        if (this.city == null) {
            if (other.city != null) {
                return false;
            }
        } else if (!this.city.equals(other.city)) {
            return false;
        }
        if (this.description == null) {
            if (other.description != null) {
                return false;
            }
        } else if (!this.description.equals(other.description)) {
            return false;
        }
        if (this.typeItem != other.typeItem) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The city hash goes in first, then the description, and the sum is multiplied by 31 once
        // more before typeItem is added, so rows that differ only in typeItem get hashes that
        // differ by the same amount.
        int hashCode = ((((this.city == null ? 0 : this.city.hashCode()) + 31) * 31) + (this.description != null ? this.description.hashCode() : 0)) * 31;
        // With city and description null, the result is 29791 plus typeItem.
        return hashCode + this.typeItem;
    }

    public String toString() {
        return "ListViewItem [typeItem=" + this.typeItem + ", description=" + this.description + ", City=" + this.city + "]";
    }
}
