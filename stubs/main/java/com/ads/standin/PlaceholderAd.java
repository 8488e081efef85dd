// Stand-in for the ad SDKs' ad views (no network): a plain placeholder ad that shows, can be tapped,
// skipped, and ends by itself after a few seconds, so each callback path of the app's code runs.
package com.ads.standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlaceholderAd extends FrameLayout {
    public interface Events {
        void clicked();

        void closed(boolean skipped);
    }

    public static final long DURATION_MS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PlaceholderAd(Context context, String label, Events events) {
        super(context);
        setBackgroundColor(Color.rgb(255, 193, 7));
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.BLACK);
        text.setTextSize(24);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setId(android.R.id.closeButton);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.DKGRAY);
        skip.setPadding(24, 12, 24, 12);
        addView(skip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(v -> events.clicked());
        skip.setOnClickListener(v -> finish(events, true));
        handler.postDelayed(() -> finish(events, false), DURATION_MS);
    }

    private void finish(Events events, boolean skipped) {
        handler.removeCallbacksAndMessages(null);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        events.closed(skipped);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Posts on the main thread, as the SDKs answer. */
    public static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
