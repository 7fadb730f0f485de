/*
 * Drives MainActivity through Robolectric's WebView shadow to check that finished loads are
 * stored, listed newest first, kept across a new activity, opened on click and cleared. Each start
 * builds a new activity on the same preferences, which stands for a restart within one test.
 */
package com.evvenor.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The visited pages: recorded as the WebView finishes them, listed from the menu. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
  private MainActivity activity;
  private WebView webView;

  private void start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    webView = activity.findViewById(R.id.webView);
  }

  // Robolectric plays the client's callbacks of a successful load.
  private void load(String url) {
    // Must be set before loadUrl for the load to play onPageStarted and onPageFinished; idle then
    // runs the posted callbacks.
    shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
    webView.loadUrl(url);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private AlertDialog openHistory() {
    shadowOf(activity).clickMenuItem(R.id.action_history);
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void listsShownPagesNewestFirstAfterARestartAndOpensOne() {
    start();
    load("https://monitor.test/a");
    load("https://monitor.test/b");
    // A page that fails is not recorded.
    WebViewClient client = shadowOf(webView).getWebViewClient();
    // Calls the client's callbacks directly in the order Android uses, so pageFailed is set when
    // the finish arrives.
    client.onPageStarted(webView, "https://monitor.test/down", null);
    client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused",
        "https://monitor.test/down");
    client.onPageFinished(webView, "https://monitor.test/down");

    start();
    AlertDialog dialog = openHistory();
    ListView list = dialog.getListView();
    ListAdapter rows = list.getAdapter();
    // Two rows, for a and b: the failed page is not stored, and the default page loaded in
    // onCreate ran before load() enabled the played callbacks.
    assertEquals(2, rows.getCount());
    View newest = rows.getView(0, null, list);
    assertEquals("https://monitor.test/b", text(newest, R.id.tvHistoryUrl));
    // The played load gives no page title, so addHistory stores the URL as the title.
    assertEquals("https://monitor.test/b", text(newest, R.id.tvHistoryTitle));
    assertFalse(text(newest, R.id.tvHistoryTime).isEmpty());
    assertEquals("https://monitor.test/a", text(rows.getView(1, null, list), R.id.tvHistoryUrl));

    // Position 1 is a, the older entry; clicking it loads a and closes the dialog.
    list.performItemClick(rows.getView(1, null, list), 1, 1);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("https://monitor.test/a", shadowOf(webView).getLastLoadedUrl());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void clearEmptiesTheHistory() {
    start();
    load("https://monitor.test/a");
    // The neutral button is the clear button, which exists only because the list has an entry.
    openHistory().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(activity.getString(R.string.msg_history_cleared),
        ShadowToast.getTextOfLatestToast());
    AlertDialog empty = openHistory();
    assertEquals(activity.getString(R.string.history_empty),
        ((TextView) empty.findViewById(android.R.id.message)).getText().toString());
  }
}
