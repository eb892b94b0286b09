/*
 * Makes mailto links in the About page open an email chooser. Any URL starting with mailto goes to
 * the owner's chooser instead of being loaded, and all other URLs load in the WebView as usual.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MailtoLinkClient extends WebViewClient {
    final AboutFragment owner;

    MailtoLinkClient(AboutFragment aboutFragment) {
        owner = aboutFragment;
    }

    @Override
    //emulating HTML's mailto link
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("mailto")) {
            // The part after the first colon is used as the address, and any text after a second
            // colon is dropped.
            String[] result = url.split(":");
            owner.sendEmail(result[1]);
            // Handled here, so the page stays instead of loading the mailto URL.
            return true;
        }
        // Returning false lets the WebView load the URL itself.
        return false;
    }
}
