/*
 * Drives NavigationActivity under Robolectric and checks what a user would see: drawer contents,
 * the title, the URL the web view last loaded, the offline retry panel, the progress spinner and
 * Back handling. Most tests start through LaunchApp.launch(), so the first brand is already
 * loading; network state and web view history are faked through Robolectric shadows.
 */
package com.syvotix.app.fashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;

import com.syvotix.app.fashion.utils.Brand;
import com.syvotix.app.fashion.utils.BrandManager;
import com.syvotix.app.fashion.utils.Utils;
import com.syvotix.app.topbrands.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /**
     * Built the same way as the activity's own list, so brands.get(i) is the brand behind drawer
     * row i.
     */
    private final List<Brand> brands = Utils.prepareBrandList(BrandManager.getInstance().getBrandMap());

    private static WebView webView(NavigationActivity activity) {
        return activity.findViewById(R.id.web_view);
    }

    /**
     * A down and an up event together make one full press; the activity's onKeyDown reacts to the
     * down event.
     */
    private static void pressBack(NavigationActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * A null active network is how the connectivity manager reports no connection; online uses a
     * connected Wi-Fi network.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void launcherOpensDrawerWithAllBrandsAndShowsTheFirst() {
        NavigationActivity activity = LaunchApp.launch();

        assertNotNull(activity.findViewById(R.id.drawer_layout));
        ListView list = activity.findViewById(R.id.brand_list);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(list.getItemAtPosition(i));
        }
        // The drawer rows must equal the name list in order, and the first brand must be both the
        // title and the loaded URL.
        assertEquals(Utils.prepareBrandListName(BrandManager.getInstance().getBrandMap()), shown);
        assertEquals(brands.get(0).getName(), activity.getTitle());
        assertEquals(brands.get(0).getUrl(), shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void pickingABrandShowsItsPageAndClosesTheDrawer() {
        NavigationActivity activity = LaunchApp.launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ListView list = activity.findViewById(R.id.brand_list);
        // false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(list, false);

        // Clicks row 5, so at least six brands must exist; its id is also 5.
        list.performItemClick(null, 5, 5);
        // Robolectric draws no frames: computeScroll moves the drawer's slide on as a frame would.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }

        Brand brand = brands.get(5);
        assertEquals(brand.getName(), activity.getTitle());
        WebView webView = webView(activity);
        assertEquals(brand.getUrl(), shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        // Sixty 16 ms frames, about 960 ms, leave the close animation time to finish before this
        // check.
        assertFalse(drawer.isDrawerOpen(list));
    }

    @Test
    public void pickedBrandSurvivesRecreation() {
        ActivityController<NavigationActivity> controller =
                Robolectric.buildActivity(NavigationActivity.class).setup();
        ((ListView) controller.get().findViewById(R.id.brand_list)).performItemClick(null, 5, 5);
        // Idle so the fragment for brand 5 is committed before the state is saved.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() passes a saved bundle, so onCreate skips selectItem(0) and brand 5 must come
        // back from the restored state.
        NavigationActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(brands.get(5).getName(), activity.getTitle());
        assertEquals(brands.get(5).getUrl(), shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsRetryPanelAndRetryLoadsOnceOnline() {
        // Set before launch so the very first load already sees no network.
        setOnline(false);
        NavigationActivity activity = LaunchApp.launch();
        View retry = activity.findViewById(R.id.retry_connection_btn);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_connection_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.web_view_layout).getVisibility());
        // While still offline, the retry click must leave the panel up.
        retry.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_connection_layout).getVisibility());

        setOnline(true);
        // Once online, the same button hides the panel, shows the web view and loads brand 0.
        retry.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.no_connection_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_view_layout).getVisibility());
        assertEquals(brands.get(0).getUrl(), shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void backWhileOfflineClosesTheApp() {
        setOnline(false);
        NavigationActivity activity = LaunchApp.launch();
        // With no page loaded there is no history, so the fragment leaves the key to the activity,
        // which finishes.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressShowsWhileLoadingAndHidesAtFullProgress() {
        NavigationActivity activity = LaunchApp.launch();
        WebView webView = webView(activity);
        View progress = activity.findViewById(R.id.progres_view);
        ShadowWebView shadow = shadowOf(webView);
        // Makes the shadow fire the web view client's page callbacks whenever a URL is loaded.
        shadow.performSuccessfulPageLoadClientCallbacks();

        shadow.getWebChromeClient().onProgressChanged(webView, 30);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Loading another URL with callbacks enabled completes the page, after which the spinner
        // must be gone.
        webView.loadUrl(brands.get(1).getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void backGoesThroughPageHistoryThenClosesTheApp() {
        NavigationActivity activity = LaunchApp.launch();
        ShadowWebView shadow = shadowOf(webView(activity));
        shadow.pushEntryToHistory(brands.get(0).getUrl());
        // Two entries, so one step back is possible.
        shadow.pushEntryToHistory("http://example.com/page");

        pressBack(activity);
        // The first press moves back in the page history instead of closing.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        pressBack(activity);
        // The count stays at 1: with no earlier page the press falls through and finishes the
        // activity.
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageScriptShowsToastThroughAndroidBridge() throws Exception {
        NavigationActivity activity = LaunchApp.launch();
        // The bridge is registered under the name "Android", the name page scripts call it by.
        Object bridge = shadowOf(webView(activity)).getJavascriptInterface("Android");
        Method showToast = bridge.getClass().getMethod("showToast", String.class);
        // Without this annotation, WebView on API 17 and later hides the method from JavaScript.
        assertNotNull(showToast.getAnnotation(JavascriptInterface.class));

        showToast.invoke(bridge, "hello from the page");
        assertEquals("hello from the page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksLoadInsideTheWebView() {
        NavigationActivity activity = LaunchApp.launch();
        WebView webView = webView(activity);
        // false means the web view loads the link itself rather than handing it to another app.
        assertFalse(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "http://other.example.com/"));
    }
}
