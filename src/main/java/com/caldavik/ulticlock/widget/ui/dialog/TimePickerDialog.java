/*
 * Edits one pair of hours for a city, either its working time or its sleeping time, in a dialog
 * that holds two TimePicker views. newInstance packs the start hour, end hour, mode index and city
 * into the fragment arguments. onCreateDialog reads them back, sets both pickers to the system's
 * 12 or 24 hour format and preloads the hours. Pressing Set writes the chosen hours into the city
 * object, and every button press and every dismissal is reported to the optional
 * OnTimeDialogListener.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.model.SelectedCity;
import com.caldavik.ulticlock.widget.view.TimePicker;

public class TimePickerDialog extends DialogFragment
        implements DialogInterface.OnClickListener {

    /**
     * Filled by loadArguments. An index of 0 means working time and any other value means sleeping
     * time.
     */
    private int timeFrom, timeTo, index;
    /**
     * Assigned in onCreateDialog, so saveTime must not run before the dialog has been built.
     */
    private TimePicker fromPicker, toPicker;
    private View pickerView;
    private OnTimeDialogListener listener;
    private SelectedCity city;

    /**
     * Creates a new TimePickerDialog and initialises it with values. Index defines which
     * type of time picking should be invoked.
     */
    public static TimePickerDialog newInstance(int timeFrom, int timeTo,
                                               int index, SelectedCity city) {
        // The values travel in arguments rather than constructor fields so that they survive the
        // fragment being recreated. This is also why the city must be Serializable.
        Bundle args = new Bundle();
        args.putInt("time_from_key", timeFrom);
        args.putInt("time_to_key", timeTo);
        args.putInt("index_key", index);
        args.putSerializable("selected_city_key", city);

        TimePickerDialog fragment = new TimePickerDialog();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Reads stored values from arguments
     */
    private void loadArguments() {
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: both hours 0, index 0 (working time)
        // and a null city.
        if (args != null) {
            timeFrom = args.getInt("time_from_key");
            timeTo = args.getInt("time_to_key");
            index = args.getInt("index_key");
            city = (SelectedCity) args.getSerializable("selected_city_key");
        }
    }

    /**
     * Updates stored SelectedCity entry with new working or sleeping times.
     */
    private void saveTime() {
        // Both hours are read from the pickers. The city object is changed in place and nothing
        // here persists it.
        if (index == 0) {
            city.setWorkingTimeFrom(fromPicker.getChosenHour());
            city.setWorkingTimeTo(toPicker.getChosenHour());
        } else {
            city.setSleepingTimeFrom(fromPicker.getChosenHour());
            city.setSleepingTimeTo(toPicker.getChosenHour());
        }
    }

    //sets the listener notified when the time is set and when the dialog is dismissed
    public TimePickerDialog setListener(OnTimeDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int clicked) {
        // Only the Set button saves. Cancel skips saving and goes straight to the dismissal and
        // notification below.
        switch (clicked) {
            case DialogInterface.BUTTON_POSITIVE:
                saveTime();
                break;
        }
        dialogInterface.dismiss();
        // onTimeSet is sent after either button.
        if (listener != null) listener.onTimeSet();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must come first, because the title, icon and initial hours below all read the fields it
        // fills.
        loadArguments();
        final FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        pickerView = inflater.inflate(R.layout.custom_timepicker_layout, null);

        builder.setView(pickerView);
        builder.setTitle(index == 0 ?
                R.string.label_working_time :
                R.string.label_sleeping_time);
        builder.setIcon(index == 0 ?
                R.drawable.time_of_day :
                R.drawable.time_of_night);

        // Both ids must exist in the custom layout as TimePicker views, or this cast or the calls
        // that follow fail.
        fromPicker = (TimePicker) pickerView.findViewById(R.id.timePickerFrom);
        toPicker = (TimePicker) pickerView.findViewById(R.id.timePickerTo);

        //if the 24 hour format selected in the system settings use 24
        //otherwise set to 12
        if (android.text.format.DateFormat.is24HourFormat(activity)){
            fromPicker.setCurrentTimeFormate(24);
            toPicker.setCurrentTimeFormate(24);
        } else {
            fromPicker.setCurrentTimeFormate(12);
            toPicker.setCurrentTimeFormate(12);
        }

        // The stored hours are preloaded after the format has been chosen.
        fromPicker.setHour(timeFrom);
        toPicker.setHour(timeTo);

        // This fragment handles both buttons through onClick.
        builder.setPositiveButton(getString(R.string.btn_set), this);
        builder.setNegativeButton(getString(R.string.btn_cancel), this);

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the one from onClick and those from back press or an
        // outside touch. So onDismissed can follow onTimeSet for the same button press.
        super.onDismiss(dialog);
        if (listener != null) listener.onDismissed();
    }
}
