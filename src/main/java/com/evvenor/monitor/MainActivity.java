/*
 * Shows one configurable web page full screen and adds settings, visit history, printing, store
 * links and an update check around it. onCreate loads the saved address into the WebView.
 * PageClient tracks each main-page load through pageFailed, so that onPageFinished either shows
 * the error panel or adds the page to a history list kept as JSON text in the "settings"
 * preferences. The settings dialog writes the address to the same preferences and loads it at
 * once, so the next start opens it too. The update check downloads its document on a plain
 * background thread, then compares it with the installed version code on the main thread.
 */
package com.evvenor.monitor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.PackageInfoCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evvenor.monitor.databinding.ActivityMainBinding;
import com.evvenor.monitor.databinding.DialogAboutBinding;
import com.evvenor.monitor.databinding.DialogPrinterDriverBinding;
import com.evvenor.monitor.databinding.DialogSettingsBinding;
import com.evvenor.monitor.databinding.ItemHistoryBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;

/**
 * The app's one screen: a WebView on the saved address, with a menu for settings, history, print,
 * printer-driver links, about and the update check.
 */
public class MainActivity extends AppCompatActivity {
  // Plain defaults: the saved settings of the same keys replace them.
  static final String DEFAULT_URL = "https://example.com/";
  /**
   * Nothing in this class writes KEY_UPDATE_URL, so this address is used unless a value is already
   * stored under that key.
   */
  static final String DEFAULT_UPDATE_URL = "https://example.com/monitor/update.json";
  /**
   * All keys live in this one private preferences file, and the tests open it through these
   * constants, so renaming a key also changes what they read.
   */
  static final String PREFS = "settings";
  static final String KEY_URL = "url";
  static final String KEY_HISTORY = "history";
  static final String KEY_UPDATE_URL = "update_url";

  /**
   * Set in onCreate; every other method and listener reaches the views through it, so none of them
   * may run before onCreate.
   */
  private ActivityMainBinding binding;
  private SharedPreferences prefs;
  // Set when the main page fails, so that its finish shows the error panel and records nothing.
  private boolean pageFailed;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setSupportActionBar(binding.toolbar);
    setTitle(R.string.toolbar_title);
    prefs = getSharedPreferences(PREFS, MODE_PRIVATE);

    WebView webView = binding.webView;
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new PageClient());
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // For example, 40 shows the bar at 40, and 100 hides it.
        binding.progressBar.setProgress(newProgress);
        binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
      }
    });
    // The refresh spinner is cleared only in onPageFinished, so a reload that never finishes
    // leaves it spinning.
    binding.swipeRefreshLayout.setOnRefreshListener(webView::reload);
    binding.btnRetry.setOnClickListener(v -> {
      // The panel is hidden before the reload so the page shows again; if the reload fails,
      // pageFailed brings the panel back when the load finishes.
      showError(false);
      webView.reload();
    });
    // On a first start nothing is saved, so DEFAULT_URL is loaded.
    webView.loadUrl(prefs.getString(KEY_URL, DEFAULT_URL));
  }

  private class PageClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Reset for every load, so an earlier failure does not hide a later good page; this relies
      // on onPageStarted coming before any error of the same load.
      pageFailed = false;
    }

    // Android calls this form for the main frame only, so a failed image or script is passed over.
    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
      // Only the flag is set here; the panel waits for onPageFinished, which also decides whether
      // the page is recorded.
      pageFailed = true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // Stops the pull indicator whether the load failed or not.
      binding.swipeRefreshLayout.setRefreshing(false);
      // A successful finish passes false, which also hides a panel left over from an earlier
      // failure.
      showError(pageFailed);
      if (!pageFailed) {
        addHistory(view.getTitle(), url);
      }
    }
  }

  private void showError(boolean shown) {
    binding.layoutError.setVisibility(shown ? View.VISIBLE : View.GONE);
    // INVISIBLE rather than GONE keeps the page's space in the layout while the panel covers it.
    binding.swipeRefreshLayout.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The committed R's ids are not constants, so no switch.
    int id = item.getItemId();
    if (id == R.id.action_reload) {
      binding.webView.reload();
    } else if (id == R.id.action_print) {
      String jobName = getString(R.string.print_job_title);
      PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
      // The adapter prints what the WebView holds now; null attributes leave the paper and layout
      // choices to the print system.
      printManager.print(jobName, binding.webView.createPrintDocumentAdapter(jobName), null);
    } else if (id == R.id.action_settings) {
      showSettings();
    } else if (id == R.id.action_history) {
      showHistory();
    } else if (id == R.id.action_printer_driver) {
      showPrinterDrivers();
    } else if (id == R.id.action_about) {
      showAbout();
    } else if (id == R.id.action_exit) {
      finish();
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  private void showSettings() {
    DialogSettingsBinding settings = DialogSettingsBinding.inflate(getLayoutInflater());
    settings.tvCurrentUrl.setText(binding.webView.getUrl());
    settings.etUrl.setText(prefs.getString(KEY_URL, DEFAULT_URL));
    // Copies the live address into the field without saving it; only the positive button saves.
    settings.btnSetCurrentUrl.setOnClickListener(
        v -> settings.etUrl.setText(binding.webView.getUrl()));
    AlertDialog dialog = new MaterialAlertDialogBuilder(this)
        .setTitle(R.string.dialog_settings_title)
        .setMessage(R.string.dialog_settings_desc)
        .setView(settings.getRoot())
        .setPositiveButton(R.string.btn_save, null)
        .setNeutralButton(R.string.btn_reset_default, (d, which) -> saveUrl(DEFAULT_URL))
        .setNegativeButton(R.string.btn_cancel, null)
        .show();
    // Set after show, so that an invalid address keeps the dialog open.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
      // Trimmed before both the check and the save, so surrounding spaces are never stored.
      String url = String.valueOf(settings.etUrl.getText()).trim();
      if (!isValidUrl(url)) {
        settings.inputLayoutUrl.setError(getString(R.string.msg_invalid_url));
        return;
      }
      saveUrl(url);
      dialog.dismiss();
    });
  }

  static boolean isValidUrl(String url) {
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
        && !TextUtils.isEmpty(uri.getHost());
  }

  private void saveUrl(String url) {
    // apply writes in the background; the page is loaded from the argument, so it does not wait
    // for the write.
    prefs.edit().putString(KEY_URL, url).apply();
    binding.webView.loadUrl(url);
    Toast.makeText(this, R.string.msg_url_saved, Toast.LENGTH_SHORT).show();
  }

  private JSONArray history() {
    try {
      // A missing key gives "[]", and so an empty array; stored text that does not parse also
      // gives an empty array, and the next addHistory overwrites it.
      return new JSONArray(prefs.getString(KEY_HISTORY, "[]"));
    } catch (JSONException e) {
      return new JSONArray();
    }
  }

  /**
   * Builds a new array with the new entry first and copies the stored entries after it, so index 0
   * is always the newest. Loading a then b stores [b, a]. Every finished load is added, so reloads
   * of the same address appear as separate entries. The time is in milliseconds since the epoch.
   */
  private void addHistory(String title, String url) {
    JSONArray entries = new JSONArray();
    try {
      entries.put(new JSONObject()
          .put("title", TextUtils.isEmpty(title) ? url : title)
          .put("url", url)
          .put("time", System.currentTimeMillis()));
    } catch (JSONException e) {
      // Only a null name throws, and the names are fixed.
      throw new IllegalStateException(e);
    }
    // Newest first.
    JSONArray old = history();
    for (int i = 0; i < old.length(); i++) {
      // opt copies each stored entry as it is, including any that is not an object.
      entries.put(old.opt(i));
    }
    prefs.edit().putString(KEY_HISTORY, entries.toString()).apply();
  }

  private void showHistory() {
    // The dialog lists the entries as they were when it opened; a page recorded while it is
    // showing is not listed.
    JSONArray entries = history();
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
        .setTitle(R.string.history_title)
        .setNegativeButton(R.string.btn_cancel, null);
    // When the list is empty, only a message is shown and there is no clear button.
    if (entries.length() == 0) {
      builder.setMessage(R.string.history_empty);
    } else {
      builder.setAdapter(new HistoryAdapter(entries),
          (d, which) -> binding.webView.loadUrl(entries.optJSONObject(which).optString("url")));
      builder.setNeutralButton(R.string.btn_clear_history, (d, which) -> {
        // Removing the key makes the next history() fall back to an empty array.
        prefs.edit().remove(KEY_HISTORY).apply();
        Toast.makeText(this, R.string.msg_history_cleared, Toast.LENGTH_SHORT).show();
      });
    }
    builder.show();
  }

  /**
   * Reads its rows straight from the JSONArray; a row's id is its position.
   */
  private class HistoryAdapter extends BaseAdapter {
    private final JSONArray entries;
    /**
     * Short date and time in the device's default locale.
     */
    private final DateFormat timeFormat =
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

    HistoryAdapter(JSONArray entries) {
      this.entries = entries;
    }

    @Override
    public int getCount() {
      return entries.length();
    }

    @Override
    public Object getItem(int position) {
      return entries.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Reuses a recycled row by binding to it instead of inflating a new one.
      ItemHistoryBinding row = convertView == null
          ? ItemHistoryBinding.inflate(getLayoutInflater(), parent, false)
          : ItemHistoryBinding.bind(convertView);
      JSONObject entry = entries.optJSONObject(position);
      // optLong gives 0 for an entry without a time, which shows the start of the epoch.
      row.tvHistoryTime.setText(timeFormat.format(new Date(entry.optLong("time"))));
      row.tvHistoryTitle.setText(entry.optString("title"));
      row.tvHistoryUrl.setText(entry.optString("url"));
      return row.getRoot();
    }
  }

  private void showPrinterDrivers() {
    // Each button opens the store page for the fixed package name it is given.
    DialogPrinterDriverBinding drivers = DialogPrinterDriverBinding.inflate(getLayoutInflater());
    drivers.btnDownloadRawbt.setOnClickListener(v -> openStore("ru.a402d.rawbtprinter"));
    drivers.btnDownloadNokoPrint.setOnClickListener(v -> openStore("com.nokoprint"));
    drivers.btnDownloadPrinterShare.setOnClickListener(
        v -> openStore("com.dynamixsoftware.printershare"));
    drivers.btnDownloadQuickPrinter.setOnClickListener(
        v -> openStore("pe.diegoveloper.printerserverapp"));
    // The four cards outgrow a screen in landscape.
    ScrollView scroll = new ScrollView(this);
    scroll.addView(drivers.getRoot());
    new MaterialAlertDialogBuilder(this)
        .setTitle(R.string.printer_driver_title)
        .setView(scroll)
        .setNegativeButton(R.string.btn_cancel, null)
        .show();
  }

  // The store app when there is one, else its web page.
  private void openStore(String packageName) {
    try {
      // The market: scheme is handled by a store app; when none is installed, startActivity throws
      // ActivityNotFoundException and the https page is opened instead.
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + packageName)));
    } catch (ActivityNotFoundException e) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
  }

  private void showAbout() {
    // The version shown is the installed package's versionName; the check button leaves this
    // dialog open, and its result opens a dialog or a toast of its own.
    DialogAboutBinding about = DialogAboutBinding.inflate(getLayoutInflater());
    about.tvAboutVersion.setText(installedPackage().versionName);
    about.btnCheckUpdateAbout.setOnClickListener(v -> checkUpdate());
    new MaterialAlertDialogBuilder(this)
        .setTitle(R.string.about_title)
        .setView(about.getRoot())
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }

  private PackageInfo installedPackage() {
    try {
      // Flags of 0 ask for no extra package details; versionName and the version code are filled
      // in without them.
      return getPackageManager().getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      // The app's own package is always installed.
      throw new IllegalStateException(e);
    }
  }

  private void checkUpdate() {
    Toast.makeText(this, R.string.update_checking, Toast.LENGTH_SHORT).show();
    // The address and the installed code are read on the main thread before the thread starts, so
    // the thread touches no preferences or package data.
    String address = prefs.getString(KEY_UPDATE_URL, DEFAULT_UPDATE_URL);
    long installed = PackageInfoCompat.getLongVersionCode(installedPackage());
    new Thread(() -> {
      String document = download(address);
      // The result is posted back to the main thread because showUpdate builds dialogs and toasts.
      runOnUiThread(() -> showUpdate(document, installed));
    }).start();
  }

  // Runs off the main thread; null when the request fails.
  @Nullable
  private static String download(String address) {
    // Both timeouts are 10 seconds. Lines are joined with '\n', so line endings come out
    // normalized. Any IOException gives null: a bad address, a refused connection, or an HTTP
    // error status, because getInputStream throws on status 400 and above.
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(address).openConnection();
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      BufferedReader reader = new BufferedReader(
          new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
      StringBuilder document = new StringBuilder();
      for (String line; (line = reader.readLine()) != null; ) {
        document.append(line).append('\n');
      }
      return document.toString();
    } catch (IOException e) {
      return null;
    } finally {
      if (connection != null) {
        // Runs on both the success and the failure path.
        connection.disconnect();
      }
    }
  }

  /**
   * Compares the document's versionCode with the installed code. With an installed code of 1, a
   * versionCode of 2 offers the download, and 1 or less shows the up-to-date dialog. A missing
   * versionCode, versionName or url, or one of the wrong type, throws JSONException and ends in
   * the error toast.
   */
  private void showUpdate(@Nullable String document, long installed) {
    if (document != null) {
      try {
        JSONObject update = new JSONObject(document);
        if (update.getLong("versionCode") > installed) {
          // Parsed before the dialog is built, so a document without a url fails before anything
          // is shown.
          Uri url = Uri.parse(update.getString("url"));
          new MaterialAlertDialogBuilder(this)
              .setTitle(getString(R.string.update_available_title,
                  update.getString("versionName")))
              .setPositiveButton(R.string.update_btn_download,
                  (d, which) -> startActivity(new Intent(Intent.ACTION_VIEW, url)))
              .setNegativeButton(R.string.btn_cancel, null)
              .show();
        } else {
          new MaterialAlertDialogBuilder(this)
              .setTitle(R.string.update_latest_title)
              .setMessage(R.string.update_latest_msg)
              .setPositiveButton(android.R.string.ok, null)
              .show();
        }
        // Returns early so that only an unreadable document or a failed request reaches the error
        // toast.
        return;
      } catch (JSONException e) {
        // A document it cannot read is an error like a failed request.
      }
    }
    Toast.makeText(this, R.string.update_error, Toast.LENGTH_LONG).show();
  }
}
