/*
 * Shows the About screen: an HTML page in a WebView, filled from a string resource with the app
 * name and version. Two buttons open the website for the chosen language and the app's Play Store
 * page. Mail links inside the page are caught by MailtoLinkClient and become an email chooser
 * whose subject holds the app name and device details. Before Honeycomb, a black overlay covers
 * the WebView until AboutChromeClient reports the page loaded, and HideOverlayRunnable then hides
 * it through the shared handler.
 */
package com.caldavik.ulticlock.widget.ui.setup;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.prefs.LanguageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AboutFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = AboutFragment.class.getSimpleName();
    private WebView webView;
    /**
     * Created only by setupChromeClient, so it stays null on Honeycomb and later.
     */
    LinearLayout overlay;

    /**
     * Bound to the looper of the thread that creates the fragment. AboutChromeClient posts
     * hideOverlayTask to it.
     */
    Handler handler = new Handler();
    Runnable hideOverlayTask = new HideOverlayRunnable(this);

    /**
     * The address is URL-decoded because it comes straight from the page's link. If decoding
     * throws, the intent is returned without a recipient.
     */
    private Intent buildEmailIntent(String emailList, String appData) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        try {
            emailIntent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{URLDecoder.decode(emailList, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, appData);

        // The rfc822 type asks the system for apps that handle email messages.
        emailIntent.setType("message/rfc822");
        return emailIntent;
    }

    private void setupButtons(View v) {
        v.findViewById(R.id.button_visit_website).setOnClickListener(this);
        v.findViewById(R.id.button_rate_app).setOnClickListener(this);
        // Set here rather than in setupWebView so that mail links work on every API level.
        webView.setWebViewClient(new MailtoLinkClient(this));
    }

    private void setupWebView(WebView wView) {
        // Honeycomb and later get a transparent background drawn in software. Older versions get
        // the overlay workaround instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            wView.setBackgroundColor(Color.TRANSPARENT);
            wView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            setupChromeClient(wView);
        }
    }

    void sendEmail(String emailAddress) {
        // The subject is the app name followed directly by the formatted device info, with no
        // separator added here.
        StringBuffer emailSubject = new StringBuffer();
        emailSubject.append(getString(R.string.name_app))
                .append(deviceInfo());
        String chooseClient = getResources().getString(R.string.title_choose_email_client);
        startActivity(Intent.createChooser(buildEmailIntent(emailAddress,
                emailSubject.toString()), chooseClient));
    }

    private void openWebsite() {
        // The website address depends on the language stored in settings.
        String baseUrl =
                new LanguageManager().getLanguage(dataSource.getLanguage()).getBaseUrl();
        Uri webSiteUri = Uri.parse(baseUrl);
        startActivity(new Intent(Intent.ACTION_VIEW).setData(webSiteUri));
    }

    private void loadAboutText(WebView wView) {
        String appInfo = getString(R.string.name_app);
        String versionText = getString(R.string.label_version);
        String version = appVersion();
        // The template takes three arguments in this order: app name, version label and version
        // number.
        String aboutString = getString(R.string.new_about_text, appInfo, versionText, version);
        // Loads the string as HTML with no base URL. Link clicks in it go to the WebViewClient set
        // in setupButtons.
        wView.loadDataWithBaseURL(null, aboutString, "text/html", "UTF-8", null);
    }

    private void rateApp() {
        Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=com.caldavik.ulticlock.widget");
        startActivity(new Intent(Intent.ACTION_VIEW).setData(marketUri));
    }

    private void setupChromeClient(final WebView wView) {
        // Hide WebView by an overlay until the content is loaded
        Log.d(TAG, "workaround added to WebView");
        // The overlay is a child of the WebView sized to fill it, so it hides the page until
        // hideOverlayTask makes it invisible.
        overlay = new LinearLayout(getConfigActivity());
        overlay.setBackgroundColor(Color.BLACK);
        wView.addView(overlay, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        overlay.setVisibility(View.VISIBLE);
        // Receive notifications from Chrome
        wView.setWebChromeClient(new AboutChromeClient(this));
        // Drops any hide task still pending, so the overlay stays up until the next load reaches
        // 100.
        handler.removeCallbacks(hideOverlayTask);
    }

    private String deviceInfo() {
        // Formats the manufacturer, model and OS release into the info_about_device string.
        return this.getResources().getString(R.string.info_about_device,
                Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
    }

    private String appVersion() {
        // Stays empty when the package lookup fails, in which case the About page shows no version
        // number.
        String initialVersionText = "";
        try {
            PackageInfo pInfo = getConfigActivity().getPackageManager()
                    .getPackageInfo(getConfigActivity().getPackageName(), 0);
            initialVersionText = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return initialVersionText;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views other than the two buttons are ignored.
        switch (v.getId()) {
            case R.id.button_visit_website:
                openWebsite();
                break;
            case R.id.button_rate_app:
                rateApp();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters. webView must be assigned before setupButtons uses it, and
        // setupWebView runs before loadAboutText so the overlay and chrome client are in place
        // when loading starts.
        rootView = inflater.inflate(R.layout.about_layout, container, false);
        webView = (WebView) rootView.findViewById(R.id.web_view_about);
        setupWebView(webView);
        loadAboutText(webView);
        setupButtons(rootView);
        return rootView;
    }
}
