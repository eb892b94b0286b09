/*
 * Watches the About page's load progress. When progress reaches 100, it posts the owner's
 * overlay-hiding task to the owner's handler with a one-second delay.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AboutChromeClient extends WebChromeClient {
    final AboutFragment owner;

    AboutChromeClient(AboutFragment aboutFragment) {
        owner = aboutFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            owner.handler.postDelayed(owner.hideOverlayTask, 1000);
        }
    }
}
