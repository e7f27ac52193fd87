/*
 * Starts NavigationActivity the way a device launcher would and prints what the first screen
 * shows. launch() is shared with NavigationActivityTest, which asserts on the same state that
 * start() only prints.
 */
package com.syvotix.app.fashion;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.syvotix.app.topbrands.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, which stands in for an Android device: the launcher's intent
 * from the manifest opens NavigationActivity. Run it with: mvn -B -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /** Launches the app as Android's launcher does, from the manifest's MAIN/LAUNCHER activity. */
    static NavigationActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, postCreate, resume and visible, so the drawer and list exist
        // when it returns.
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent)
                .setup().get();
        // Fails if the launcher starts some other activity.
        if (!activity.getComponentName().equals(intent.getComponent())) {
            throw new IllegalStateException("The launcher starts " + intent.getComponent());
        }
        // The fragment transaction is committed asynchronously, so idling the main looper is what
        // adds the WebViewFragment and starts its page load.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() {
        NavigationActivity activity = launch();
        ListView brands = activity.findViewById(R.id.brand_list);
        for (int i = 0; i < brands.getCount(); i++) {
            System.out.println("drawer: " + brands.getItemAtPosition(i));
        }
        WebView webView = activity.findViewById(R.id.web_view);
        System.out.println("title: " + activity.getTitle());
        System.out.println("loading: " + shadowOf(webView).getLastLoadedUrl());
    }
}
