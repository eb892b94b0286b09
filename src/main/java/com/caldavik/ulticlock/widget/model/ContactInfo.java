package com.caldavik.ulticlock.widget.model;

/**
 * Four string slots that start empty, not null. There is no equals or hashCode, so two instances
 * are equal only when they are the same object.
 */
public class ContactInfo {
    private String firstValue = "";
    private String fourthValue = "";
    private String secondValue = "";
    private String thirdValue = "";

    public String getFirstValue() {
        return this.firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public String getSecondValue() {
        return this.secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public String getThirdValue() {
        return this.thirdValue;
    }

    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }

    public String getFourthValue() {
        return this.fourthValue;
    }

    public void setFourthValue(String fourthValue) {
        this.fourthValue = fourthValue;
    }
}
