/*
 * Binds a history item layout to a holder with three text views, named for time, title and URL,
 * under a LinearLayout root. Inflate creates the row and passes its root to bind, which finds the
 * three views by id in that order and throws on the first missing one.
 */
package com.evvenor.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvenor.monitor.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHistoryTime;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvHistoryUrl;

  /**
   * Private: only bind constructs it, once all three views are found.
   */
  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHistoryTime,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvHistoryUrl) {
    this.rootView = rootView;
    this.tvHistoryTime = tvHistoryTime;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvHistoryUrl = tvHistoryUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row layout params from that parent while
   * leaving it unattached.
   */
  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tvHistoryTime;
      TextView tvHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTime == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvHistoryUrl;
      TextView tvHistoryUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryUrl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ItemHistoryBinding((LinearLayout) rootView, tvHistoryTime, tvHistoryTitle,
          tvHistoryUrl);
    }
    // With only tvHistoryTitle absent, the time view passes, the title lookup breaks out, and the
    // message names the title id; the URL view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
