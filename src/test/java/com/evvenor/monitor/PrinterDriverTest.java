/*
 * Opens the printer-driver dialog from the menu, presses one button and reads the intent that was
 * started. By default Robolectric records started intents without resolving them, so market: links
 * succeed. The second test turns resolution on and registers only a browser, which forces the
 * https fallback.
 */
package com.evvenor.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The printer-driver dialog: each button opens its app's page in the store. */
@RunWith(RobolectricTestRunner.class)
public class PrinterDriverTest {
  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

  private String press(int button) {
    shadowOf(activity).clickMenuItem(R.id.action_printer_driver);
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(button).performClick();
    // Each press starts exactly one recorded intent, which is taken here.
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    return started.getDataString();
  }

  @Test
  public void buttonsOpenTheStoreApp() {
    assertEquals("market://details?id=ru.a402d.rawbtprinter", press(R.id.btnDownloadRawbt));
    assertEquals("market://details?id=pe.diegoveloper.printerserverapp",
        press(R.id.btnDownloadQuickPrinter));
  }

  @Test
  public void theWebPageWhenNoAppTakesMarketLinks() {
    String web = "https://play.google.com/store/apps/details?id=com.nokoprint";
    Application application = RuntimeEnvironment.getApplication();
    // Only a browser is installed: starting a market: link fails as on a device.
    shadowOf(application).checkActivities(true);
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "browser.Main";
    // Only the https intent resolves, so the fallback's startActivity succeeds and is recorded.
    shadowOf(application.getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
    assertEquals(web, press(R.id.btnDownloadNokoPrint));
  }
}
