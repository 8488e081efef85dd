/*
 * Binds the views of the v_popup_account_privacy layout. inflate builds the view tree from that
 * layout and hands it to bind, which finds the scroll view and five text views by ID and stores
 * them with the root ConstraintLayout. The caller then reaches each child through a field, and
 * getRoot returns the top view to display. bind fails at once when any required child is absent.
 */
package com.torvolio.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvolio.ad.R;

/**
 * A view binding class for the resource file {@code ./R.layout.v_popup_account_privacy}.
 */
@SuppressWarnings("ClassName")
public final class VPopupAccountPrivacyBinding implements ViewBinding {
  /**
   * The resource this binding corresponds to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  public final ScrollView sMain;

  public final TextView tvCancel;

  public final TextView tvClickPrivacy;

  public final TextView tvSure;

  public final TextView tvTips;

  public final TextView tvTitle;

  private VPopupAccountPrivacyBinding(@NonNull ConstraintLayout rootView, ScrollView sMain,
      TextView tvCancel, TextView tvClickPrivacy, TextView tvSure, TextView tvTips,
      TextView tvTitle) {
    this.rootView = rootView;
    this.sMain = sMain;
    this.tvCancel = tvCancel;
    this.tvClickPrivacy = tvClickPrivacy;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate {@link VPopupAccountPrivacyBinding} from {@link R.layout#v_popup_account_privacy}.
   */
  @NonNull
  public static VPopupAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate {@link VPopupAccountPrivacyBinding} from {@link R.layout#v_popup_account_privacy}.
   */
  @NonNull
  public static VPopupAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout parameters; attaching happens separately
    // below, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.v_popup_account_privacy, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind {@link VPopupAccountPrivacyBinding} from {@link View}.
   */
  @NonNull
  public static VPopupAccountPrivacyBinding bind(@NonNull View view) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // the ID of the first missing view for the error message below.
    missingId: {
      id = R.id.sMain;
      ScrollView sMain = ViewBindings.findChildViewById(view, id);
      if (sMain == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(view, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClickPrivacy;
      TextView tvClickPrivacy = ViewBindings.findChildViewById(view, id);
      if (tvClickPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(view, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(view, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast succeeds only when the bound view is a ConstraintLayout; binding any other view
      // type throws ClassCastException.
      return new VPopupAccountPrivacyBinding((ConstraintLayout) view, sMain, tvCancel,
          tvClickPrivacy, tvSure, tvTips, tvTitle);
    }
    // getResourceName turns the numeric ID back into its package-qualified name, so a missing
    // tvSure gives a message ending in ":id/tvSure".
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
