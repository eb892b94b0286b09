/*
 * Makes the owner's loading overlay invisible. It is posted only by AboutChromeClient, which
 * exists only when the overlay was created.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;

class HideOverlayRunnable implements Runnable {
    final AboutFragment owner;

    HideOverlayRunnable(AboutFragment aboutFragment) {
        owner = aboutFragment;
    }

    @Override
    public void run() {
        owner.overlay.setVisibility(View.INVISIBLE);
    }
}
