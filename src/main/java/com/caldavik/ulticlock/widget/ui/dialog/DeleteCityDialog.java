/*
 * Confirms deleting one city. newInstance stores the city, its list position and its id in the
 * arguments, and readArguments restores them each time the dialog is built. OK reports them to the
 * DeleteCityListener set through setListener.
 */
package com.caldavik.ulticlock.widget.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.model.SelectedCity;

public class DeleteCityDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {

    private DeleteCityListener listener;

    private static final String SELECTED_CITY_KEY = "selected_city_key";

    private static final String POSITION_KEY = "position_key";

    private static final String CITY_ID_KEY = "id_key";

    private SelectedCity city;

    private int position;

    private int cityId;

    public static DeleteCityDialog newInstance(SelectedCity city, int position, int id) {
        DeleteCityDialog dialog = new DeleteCityDialog();

        Bundle args = new Bundle();
        args.putSerializable(SELECTED_CITY_KEY, city);
        args.putInt(POSITION_KEY, position);
        args.putInt(CITY_ID_KEY, id);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Builds the message from the city name, the tokenizer and the country through the
     * format_namecity string. When the country is null or empty, the message is an empty string,
     * whatever the city name.
     */
    private String formatCityName(SelectedCity city) {
        String cityName = city.getSelectedCity();
        String country = city.getSelectedCountry();
        String tokenizer = getString(R.string.label_tokenizer);
        return !TextUtils.isEmpty(country) ? String.format(
                getString(R.string.format_namecity), cityName, tokenizer, country) : "";
    }

    private void readArguments() {
        Bundle args = this.getArguments();
        // Without arguments, the fields keep their defaults: a null city and zeros.
        if (args != null) {
            city = (SelectedCity) args.getSerializable(SELECTED_CITY_KEY);
            position = args.getInt(POSITION_KEY);
            cityId = args.getInt(CITY_ID_KEY);
        }
    }

    public DeleteCityDialog setListener(DeleteCityListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The deletion is reported before the position reset, and both calls use the stored
        // position.
        listener.onCityDeleted(city, this.position, cityId);
        listener.onPositionReset(position);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        readArguments();

        AlertDialog.Builder builder = new AlertDialog.Builder(getConfigActivity());
        builder.setTitle(getString(R.string.label_countries_delete)).setMessage(
                formatCityName(city));

        // Marked not cancelable and, below, set to ignore outside touches, leaving the buttons to
        // close it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.btn_ok, this);
        // No has no listener, so it closes without calling the DeleteCityListener.
        builder.setNegativeButton(R.string.btn_no, null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
