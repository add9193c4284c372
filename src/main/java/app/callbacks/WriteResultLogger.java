package app.callbacks;

import android.util.Log;

import campaigns.FetchResponse;

import com.google.android.gms.common.internal.y_2;

import functions.Consumer;

import java.util.Locale;

/**
 * Logs either a failed rate limiter write or the number of messages fetched
 * from the backend, depending on the mode.
 */
public final class WriteResultLogger implements Consumer {

    public final int mode;

    public WriteResultLogger(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object v) {
        if (this.mode == 0) {
            Throwable t = (Throwable) v;
            Log.e("FIAM.Headless", "Rate limiter client write failure");
        } else {
            FetchResponse response = (FetchResponse) v;
            y_2.k(String.format(Locale.US, "Successfully fetched %d messages from backend", new Object[] { response.getMessages().size() }));
        }
    }
}
