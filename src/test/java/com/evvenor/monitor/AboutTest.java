/*
 * Runs the about dialog and the update check under Robolectric against an HttpServer on a free
 * loopback port. serve publishes a fixed document. check stores its address under the update key,
 * clicks the check button, and then polls the main looper, since the download runs on a real
 * thread. The tests read the dialog title, the started intent or the error toast that comes back.
 */
package com.evvenor.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** The about dialog and the update check, against a document served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
  private HttpServer server;
  private MainActivity activity;

  /**
   * Stops the server after each test so its thread and port are released; it is null in tests that
   * served nothing.
   */
  @After
  public void stopServer() {
    if (server != null) {
      server.stop(0);
    }
  }

  private Dialog openAbout() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(activity).clickMenuItem(R.id.action_about);
    return ShadowDialog.getLatestDialog();
  }

  private String serve(String document) throws IOException {
    // Port 0 lets the system pick a free port, and the returned URL is built from the port
    // actually bound.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/update.json", exchange -> {
      byte[] body = document.getBytes(StandardCharsets.UTF_8);
      // The length sent is the exact body length in bytes, so the client reads the whole document
      // and stops.
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/update.json";
  }

  // Presses the check and waits for its answer: a new dialog, or the error toast.
  private Dialog check(String updateUrl) throws InterruptedException {
    // commit writes synchronously, so the address is stored before the activity reads it when the
    // button is clicked.
    RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS, 0).edit()
        .putString(MainActivity.KEY_UPDATE_URL, updateUrl).commit();
    Dialog about = openAbout();
    about.findViewById(R.id.btnCheckUpdateAbout).performClick();
    // The checking toast replaces any earlier toast, so an error toast from a previous check
    // cannot end the wait below early.
    assertEquals(activity.getString(R.string.update_checking), ShadowToast.getTextOfLatestToast());
    String error = activity.getString(R.string.update_error);
    // Waits at most 500 × 20 ms, that is 10 seconds, and stops as soon as a new dialog replaces
    // the about dialog or the error toast appears; idle runs the task that runOnUiThread posted.
    for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == about
        && !error.equals(ShadowToast.getTextOfLatestToast()); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return ShadowDialog.getLatestDialog();
  }

  private static String title(Dialog dialog) {
    return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText()
        .toString();
  }

  @Test
  public void showsTheInstalledVersion() {
    TextView version = openAbout().findViewById(R.id.tvAboutVersion);
    // Expects the app's versionName to be 1.0.
    assertEquals("1.0", version.getText().toString());
  }

  @Test
  public void aNewerVersionOffersItsDownload() throws Exception {
    String apk = "https://monitor.test/monitor-1.1.apk";
    AlertDialog offer = (AlertDialog) check(
        serve("{\"versionCode\": 2, \"versionName\": \"1.1\", \"url\": \"" + apk + "\"}"));
    assertEquals(activity.getString(R.string.update_available_title, "1.1"), title(offer));
    offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent download = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, download.getAction());
    assertEquals(apk, download.getDataString());
  }

  @Test
  public void theSameVersionIsTheLatest() throws Exception {
    Dialog latest = check(serve("{\"versionCode\": 1, \"versionName\": \"1.0\", \"url\": \"x\"}"));
    assertEquals(activity.getString(R.string.update_latest_title), title(latest));
  }

  @Test
  public void anUnreachableServerOrAnUnreadableDocumentIsAnError() throws Exception {
    int closedPort;
    // The port is taken from a socket that is then closed, so connecting to it is refused.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    check("http://127.0.0.1:" + closedPort + "/update.json");
    assertEquals(activity.getString(R.string.update_error), ShadowToast.getTextOfLatestToast());
    check(serve("not json"));
    assertEquals(activity.getString(R.string.update_error), ShadowToast.getTextOfLatestToast());
  }
}
