/*
 * Binds the about dialog layout to a holder with its update button and version text view under a
 * LinearLayout root. The inflate methods create the views and pass the root to bind, which looks
 * up the button and then the text view by id and throws if either is absent, so a returned holder
 * has both.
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

import com.google.android.material.button.MaterialButton;
import com.evvenor.monitor.R;

public final class DialogAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCheckUpdateAbout;

  @NonNull
  public final TextView tvAboutVersion;

  /**
   * Private: only bind calls it, once both lookups have succeeded.
   */
  private DialogAboutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCheckUpdateAbout, @NonNull TextView tvAboutVersion) {
    this.rootView = rootView;
    this.btnCheckUpdateAbout = btnCheckUpdateAbout;
    this.tvAboutVersion = tvAboutVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attaching happens next and only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnCheckUpdateAbout;
      MaterialButton btnCheckUpdateAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdateAbout == null) {
        break missingId;
      }

      id = R.id.tvAboutVersion;
      TextView tvAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogAboutBinding((LinearLayout) rootView, btnCheckUpdateAbout, tvAboutVersion);
    }
    // If both views are absent only the button is named, since the block breaks at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
