/*
 * Binds the settings dialog layout to a holder with a button, a TextInputEditText, a
 * TextInputLayout and a text view under a LinearLayout root. Inflate creates the views and hands
 * the root to bind, which looks them up by id in field order and throws on the first one not
 * found, so a returned holder has all four.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvenor.monitor.R;

public final class DialogSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSetCurrentUrl;

  @NonNull
  public final TextInputEditText etUrl;

  @NonNull
  public final TextInputLayout inputLayoutUrl;

  @NonNull
  public final TextView tvCurrentUrl;

  /**
   * Private: bind calls it only after all four lookups return a view.
   */
  private DialogSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSetCurrentUrl, @NonNull TextInputEditText etUrl,
      @NonNull TextInputLayout inputLayoutUrl, @NonNull TextView tvCurrentUrl) {
    this.rootView = rootView;
    this.btnSetCurrentUrl = btnSetCurrentUrl;
    this.etUrl = etUrl;
    this.inputLayoutUrl = inputLayoutUrl;
    this.tvCurrentUrl = tvCurrentUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnSetCurrentUrl;
      MaterialButton btnSetCurrentUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCurrentUrl == null) {
        break missingId;
      }

      id = R.id.etUrl;
      TextInputEditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.inputLayoutUrl;
      TextInputLayout inputLayoutUrl = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutUrl == null) {
        break missingId;
      }

      id = R.id.tvCurrentUrl;
      TextView tvCurrentUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUrl == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root given to bind is not a LinearLayout.
      return new DialogSettingsBinding((LinearLayout) rootView, btnSetCurrentUrl, etUrl,
          inputLayoutUrl, tvCurrentUrl);
    }
    // For example, with every view present except tvCurrentUrl, the last lookup breaks out and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
