package com.caldavik.ulticlock.widget.ui.setup;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AboutChromeClient extends WebChromeClient {
    final AboutFragment f;

    AboutChromeClient(AboutFragment aboutFragment) {
        f = aboutFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            f.handler.postDelayed(f.hideOverlayTask, 1000);
        }
    }
}
