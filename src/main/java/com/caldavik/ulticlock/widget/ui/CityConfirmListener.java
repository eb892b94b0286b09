/*
 * Handles the answer to the confirm-changes dialog shown by SetupCityActivity. Yes saves the
 * edited city unless working times overlap, No discards the edits, and both then finish.
 */
package com.caldavik.ulticlock.widget.ui;

import android.content.DialogInterface;

class CityConfirmListener implements DialogInterface.OnClickListener {
    final SetupCityActivity activity;

    CityConfirmListener(SetupCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            boolean overlap = activity.cityFragment.hasWorkingTimeOverlap();
            // An overlap keeps the activity open so the user can fix the ranges.
            if (overlap) {
                ToastUtils.showIntersectToast(activity);
                return;
            } else {
                activity.cityFragment.saveToStore();
            }
        }
        activity.finishWithResult();
    }
}
