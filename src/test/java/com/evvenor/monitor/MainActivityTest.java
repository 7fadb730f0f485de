/*
 * Checks the start, the progress bar, pull to refresh, the error panel, reload, print and exit. It
 * does this by calling the clients MainActivity set on the WebView and by clicking menu items
 * through Robolectric. The fields build a fresh activity for every test, since JUnit makes a new
 * instance of the class for each test method. Printing is observed through a shadow that records
 * the job names.
 */
package com.evvenor.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The start and the main screen's jobs, played through the clients that MainActivity sets. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  private final WebView webView = activity.findViewById(R.id.webView);
  private final ShadowWebView page = shadowOf(webView);
  private final View errorPanel = activity.findViewById(R.id.layoutError);

  @Test
  public void startLoadsTheDefaultAddressUnderTheToolbar() {
    assertEquals(MainActivity.DEFAULT_URL, page.getLastLoadedUrl());
    MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
    assertEquals(activity.getString(R.string.toolbar_title), toolbar.getTitle().toString());
  }

  @Test
  public void progressShowsWhileThePageLoads() {
    LinearProgressIndicator progress = activity.findViewById(R.id.progressBar);
    // 40 is below 100, so the bar is visible and shows 40.
    page.getWebChromeClient().onProgressChanged(webView, 40);
    assertEquals(View.VISIBLE, progress.getVisibility());
    assertEquals(40, progress.getProgress());
    // Robolectric plays a whole load: progress up to 100, then the finish.
    page.performSuccessfulPageLoadClientCallbacks();
    webView.loadUrl("https://monitor.test/");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, progress.getVisibility());
    assertEquals(View.GONE, errorPanel.getVisibility());
  }

  @Test
  public void pullToRefreshReloadsUntilThePageFinishes() throws Exception {
    SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
    // A pull ends in this listener; Robolectric plays no drag gestures.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    // Set to refreshing first, so that the assertion below shows onPageFinished clearing it.
    swipe.setRefreshing(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    assertEquals(1, page.getReloadInvocations());
    page.getWebViewClient().onPageFinished(webView, MainActivity.DEFAULT_URL);
    assertFalse(swipe.isRefreshing());
  }

  @Test
  public void mainPageErrorShowsThePanelAndRetryReloads() {
    // The newer form of onReceivedError forwards to the deprecated one only for main-frame
    // requests, so a failed subresource leaves the panel hidden.
    loadWithError(false);
    assertEquals(View.GONE, errorPanel.getVisibility());
    loadWithError(true);
    assertEquals(View.VISIBLE, errorPanel.getVisibility());
    activity.findViewById(R.id.btnRetry).performClick();
    assertEquals(View.GONE, errorPanel.getVisibility());
    // The retry button is the only thing that reloads in this test, so the count is 1.
    assertEquals(1, page.getReloadInvocations());
  }

  // Plays a load in which one request fails, as Android calls the client.
  private void loadWithError(boolean mainFrame) {
    String url = MainActivity.DEFAULT_URL;
    // A proxy answers isForMainFrame and getUrl; every other method answers null.
    WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
        (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame
            : method.getName().equals("getUrl") ? Uri.parse(url) : null);
    WebResourceError error = new WebResourceError() {
      @Override
      public int getErrorCode() {
        return WebViewClient.ERROR_HOST_LOOKUP;
      }

      @Override
      public CharSequence getDescription() {
        return "net::ERR_NAME_NOT_RESOLVED";
      }
    };
    WebViewClient client = page.getWebViewClient();
    client.onPageStarted(webView, url, null);
    client.onReceivedError(webView, request, error);
    client.onPageFinished(webView, url);
  }

  @Test
  public void reloadReloadsThePage() {
    shadowOf(activity).clickMenuItem(R.id.action_reload);
    assertEquals(1, page.getReloadInvocations());
  }

  /** Records the jobs that reach Android's print system, which is the host here. */
  @Implements(PrintManager.class)
  public static class ShadowRecordingPrintManager {
    /**
     * Static, so it outlives each test; the print test clears it before it clicks.
     */
    static final List<String> jobNames = new ArrayList<>();

    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter adapter,
        PrintAttributes attributes) {
      jobNames.add(name);
      // MainActivity ignores the returned job, so null is enough.
      return null;
    }
  }

  @Test
  @Config(shadows = ShadowRecordingPrintManager.class)
  public void printHandsThePageToThePrintSystem() {
    ShadowRecordingPrintManager.jobNames.clear();
    shadowOf(activity).clickMenuItem(R.id.action_print);
    assertEquals(List.of(activity.getString(R.string.print_job_title)),
        ShadowRecordingPrintManager.jobNames);
  }

  @Test
  public void exitFinishesTheActivity() {
    shadowOf(activity).clickMenuItem(R.id.action_exit);
    assertTrue(activity.isFinishing());
  }
}
