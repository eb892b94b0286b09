/*
 * Keeps CityEditFragment's contactName in step with its text field and holds it to 10 characters.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldavik.ulticlock.widget.ui.ToastUtils;

class ContactNameWatcher implements TextWatcher {
    final CityEditFragment owner;

    ContactNameWatcher(CityEditFragment fragment) {
        owner = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 10) {
            ToastUtils.showLimitToast(owner.getActivity());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.contactName = owner.contactNameEdit.getText().toString();
        owner.onTimeSet();
        // A typed eleventh character is removed; the delete fires this watcher again, which then
        // stores the shortened text.
        if (s.length() == 11) {
            s.delete(10, 11);
        }
    }
}
