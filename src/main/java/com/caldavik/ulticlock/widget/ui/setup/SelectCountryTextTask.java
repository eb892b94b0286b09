/*
 * Runnable posted by CityEditFragment that puts the country field's caret at the end of its text.
 */
package com.caldavik.ulticlock.widget.ui.setup;

class SelectCountryTextTask implements Runnable {

    final CityEditFragment owner;

    SelectCountryTextTask(CityEditFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        int length = owner.countryInput.getText().length();
        owner.countryInput.setSelection(length, length);
    }
}
