/*
 * Binds the printer driver dialog layout to a holder with four download buttons and four cards,
 * all found by id under a LinearLayout root. The inflate methods create the layout and pass its
 * root to bind, which checks the four buttons and then the four cards in that order and stops at
 * the first one not found. Only when all eight are present does it call the private constructor,
 * so every public field of a returned holder is set.
 */
package com.evvenor.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evvenor.monitor.R;

public final class DialogPrinterDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDownloadNokoPrint;

  @NonNull
  public final MaterialButton btnDownloadPrinterShare;

  @NonNull
  public final MaterialButton btnDownloadQuickPrinter;

  @NonNull
  public final MaterialButton btnDownloadRawbt;

  @NonNull
  public final MaterialCardView cardNokoPrint;

  @NonNull
  public final MaterialCardView cardPrinterShare;

  @NonNull
  public final MaterialCardView cardQuickPrinter;

  @NonNull
  public final MaterialCardView cardRawbt;

  /**
   * Takes the root first, then the four buttons, then the four cards, matching the order in which
   * bind finds them.
   */
  private DialogPrinterDriverBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDownloadNokoPrint,
      @NonNull MaterialButton btnDownloadPrinterShare,
      @NonNull MaterialButton btnDownloadQuickPrinter,
      @NonNull MaterialButton btnDownloadRawbt, @NonNull MaterialCardView cardNokoPrint,
      @NonNull MaterialCardView cardPrinterShare, @NonNull MaterialCardView cardQuickPrinter,
      @NonNull MaterialCardView cardRawbt) {
    this.rootView = rootView;
    this.btnDownloadNokoPrint = btnDownloadNokoPrint;
    this.btnDownloadPrinterShare = btnDownloadPrinterShare;
    this.btnDownloadQuickPrinter = btnDownloadQuickPrinter;
    this.btnDownloadRawbt = btnDownloadRawbt;
    this.cardNokoPrint = cardNokoPrint;
    this.cardPrinterShare = cardPrinterShare;
    this.cardQuickPrinter = cardQuickPrinter;
    this.cardRawbt = cardRawbt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrinterDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent layout params that is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrinterDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params of the root; the root is added by hand below when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_printer_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrinterDriverBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // All four buttons are checked before any card, so a layout lacking both a button and a card
    // reports the button.
    missingId: {
      id = R.id.btnDownloadNokoPrint;
      MaterialButton btnDownloadNokoPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadNokoPrint == null) {
        break missingId;
      }

      id = R.id.btnDownloadPrinterShare;
      MaterialButton btnDownloadPrinterShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadPrinterShare == null) {
        break missingId;
      }

      id = R.id.btnDownloadQuickPrinter;
      MaterialButton btnDownloadQuickPrinter = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadQuickPrinter == null) {
        break missingId;
      }

      id = R.id.btnDownloadRawbt;
      MaterialButton btnDownloadRawbt = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadRawbt == null) {
        break missingId;
      }

      id = R.id.cardNokoPrint;
      MaterialCardView cardNokoPrint = ViewBindings.findChildViewById(rootView, id);
      if (cardNokoPrint == null) {
        break missingId;
      }

      id = R.id.cardPrinterShare;
      MaterialCardView cardPrinterShare = ViewBindings.findChildViewById(rootView, id);
      if (cardPrinterShare == null) {
        break missingId;
      }

      id = R.id.cardQuickPrinter;
      MaterialCardView cardQuickPrinter = ViewBindings.findChildViewById(rootView, id);
      if (cardQuickPrinter == null) {
        break missingId;
      }

      id = R.id.cardRawbt;
      MaterialCardView cardRawbt = ViewBindings.findChildViewById(rootView, id);
      if (cardRawbt == null) {
        break missingId;
      }

      // The arguments are positional and share two types, so swapping two buttons or two cards
      // here would still compile yet fill the wrong fields.
      return new DialogPrinterDriverBinding((LinearLayout) rootView, btnDownloadNokoPrint,
          btnDownloadPrinterShare, btnDownloadQuickPrinter, btnDownloadRawbt, cardNokoPrint,
          cardPrinterShare, cardQuickPrinter, cardRawbt);
    }
    // getResourceName turns the integer id into a readable name for the message; with only the
    // last card absent, id is R.id.cardRawbt and the name ends in id/cardRawbt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
