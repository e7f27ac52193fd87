/*
 * A spinner with two visibility switches; hide uses GONE rather than INVISIBLE, so the bar also
 * gives up its layout space.
 */
package com.syvotix.app.fashion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinner that the web view fragment shows while a page loads.
 */
public class ProgressView extends ProgressBar {

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
