/*
 * Works the address dialog through menu clicks and checks the saved preference, the loaded URL and
 * the toast or field error shown; isValidUrl is also checked directly. Every start in a test uses
 * the same "settings" preferences, so a second start acts as the next launch.
 */
package com.evvenor.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The page address dialog, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
      .getSharedPreferences(MainActivity.PREFS, 0);
  private MainActivity activity;
  private AlertDialog dialog;

  private WebView start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    return activity.findViewById(R.id.webView);
  }

  private void openSettings() {
    shadowOf(activity).clickMenuItem(R.id.action_settings);
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static String loadedUrl(WebView webView) {
    return shadowOf(webView).getLastLoadedUrl();
  }

  @Test
  public void savesTheCurrentPageForThisAndTheNextStart() {
    String current = "https://monitor.test/status";
    // The shadow keeps this as the WebView's current URL, which the dialog shows as the current
    // page.
    start().loadUrl(current);
    openSettings();
    assertEquals(current, ((TextView) dialog.findViewById(R.id.tvCurrentUrl)).getText().toString());
    EditText url = dialog.findViewById(R.id.etUrl);
    // Nothing is saved yet, so the field shows the default address.
    assertEquals(MainActivity.DEFAULT_URL, url.getText().toString());
    dialog.findViewById(R.id.btnSetCurrentUrl).performClick();
    assertEquals(current, url.getText().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(activity.getString(R.string.msg_url_saved), ShadowToast.getTextOfLatestToast());
    // A new activity loads the saved address, showing it lasts past this start.
    assertEquals(current, loadedUrl(start()));
  }

  @Test
  public void refusesAnAddressThatIsNotHttpOrHttps() {
    start();
    openSettings();
    ((EditText) dialog.findViewById(R.id.etUrl)).setText("ftp://monitor.test/");
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    assertTrue(dialog.isShowing());
    TextInputLayout input = dialog.findViewById(R.id.inputLayoutUrl);
    assertEquals(activity.getString(R.string.msg_invalid_url), input.getError().toString());
    // A refused address leaves the preferences without a saved URL.
    assertFalse(prefs.contains(MainActivity.KEY_URL));
  }

  @Test
  public void addressRules() {
    assertTrue(MainActivity.isValidUrl("http://localhost:8080/status"));
    // The scheme matches in any letter case.
    assertTrue(MainActivity.isValidUrl("HTTPS://monitor.test"));
    assertFalse(MainActivity.isValidUrl(""));
    assertFalse(MainActivity.isValidUrl("monitor.test"));
    // Has a scheme but no host, so it is refused.
    assertFalse(MainActivity.isValidUrl("http://"));
  }

  @Test
  public void resetDefaultSavesAndLoadsTheDefault() {
    // Stored with commit before the start, so onCreate loads it.
    prefs.edit().putString(MainActivity.KEY_URL, "https://monitor.test/old").commit();
    WebView webView = start();
    assertEquals("https://monitor.test/old", loadedUrl(webView));
    openSettings();
    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // The dialog runs the button's listener through a posted message, so idle is needed before the
    // reset takes effect.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(MainActivity.DEFAULT_URL, loadedUrl(webView));
    assertEquals(MainActivity.DEFAULT_URL, prefs.getString(MainActivity.KEY_URL, null));
  }
}
