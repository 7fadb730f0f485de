package com.evvenor.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.material.appbar.MaterialToolbar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void startLoadsTheDefaultAddressUnderTheToolbar() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals(MainActivity.DEFAULT_URL,
        shadowOf(activity.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    assertEquals(activity.getString(R.string.toolbar_title),
        activity.<MaterialToolbar>findViewById(R.id.toolbar).getTitle().toString());
  }
}
