/*
 * STAND-IN: an analytics service, which would send usage data to its maker's servers, is not
 * rebuilt here. This plain stand-in holds only the calls InitApplication makes and sends nothing.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static class Builder {

        private boolean logEnabled;

        public Builder withLogEnabled(boolean logEnabled) {
            // The flag is only stored and never read, so no log output follows, unlike the Flurry
            // SDK, where it enables logging.
            this.logEnabled = logEnabled;
            return this;
        }

        /** Starts no session: nothing is recorded or sent. */
        public void build(Context context, String apiKey) {
        }
    }
}
