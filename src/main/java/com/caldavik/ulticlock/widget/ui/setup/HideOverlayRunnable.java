package com.caldavik.ulticlock.widget.ui.setup;

import android.view.View;

class HideOverlayRunnable implements Runnable {
    final AboutFragment f;

    HideOverlayRunnable(AboutFragment aboutFragment) {
        f = aboutFragment;
    }

    @Override
    public void run() {
        f.overlay.setVisibility(View.INVISIBLE);
    }
}
