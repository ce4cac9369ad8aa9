/*
 * Binds a detail layout that is inflated straight into a parent the caller supplies, rather than
 * into a root of its own. inflate adds the layout's views to that parent and then binds the parent
 * itself, so getRoot returns the parent and every field points at one of its descendants. bind
 * checks twenty-nine children (linear layouts, one constraint layout, text views and plain views)
 * in declared order, and throws naming the first one it cannot find. Because the search starts at
 * the parent, the first view with a matching ID anywhere under it is the one bound.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewEncCertDetailLayoutBinding implements ViewBinding {
  /**
   * Typed View rather than ConstraintLayout because it is whatever view was passed to bind, which
   * for inflate is the caller's parent, not a root taken from the layout file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout encAlgorithmLayout;

  @NonNull
  public final AppCompatTextView encCertIssueTv;

  /**
   * The only child typed as ConstraintLayout; the view under enc_cert_layout must be one for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout encCertLayout;

  @NonNull
  public final AppCompatTextView encCertSerialTv;

  @NonNull
  public final LinearLayout encCertStatusLayout;

  @NonNull
  public final AppCompatTextView encCertStatusTv;

  @NonNull
  public final AppCompatTextView encCertSubjectTv;

  @NonNull
  public final LinearLayout encDateLayout;

  @NonNull
  public final AppCompatTextView encDateTv;

  @NonNull
  public final LinearLayout encFingerprintLayout;

  @NonNull
  public final AppCompatTextView encFingerprintTv;

  @NonNull
  public final LinearLayout encIssueLayout;

  @NonNull
  public final LinearLayout encNameLayout;

  @NonNull
  public final AppCompatTextView encNameTv;

  @NonNull
  public final AppCompatTextView encPublicAlgorithmTv;

  @NonNull
  public final LinearLayout encSecretKeyLayout;

  @NonNull
  public final AppCompatTextView encSecretKeyTv;

  @NonNull
  public final LinearLayout encSerialNumLayout;

  @NonNull
  public final LinearLayout encSubjectLayout;

  /**
   * Held as a plain View, so code using it gets only View methods unless it casts.
   */
  @NonNull
  public final View line10;

  @NonNull
  public final View line11;

  @NonNull
  public final View line13;

  @NonNull
  public final View line14;

  @NonNull
  public final View line15;

  @NonNull
  public final View line16;

  @NonNull
  public final View line17;

  @NonNull
  public final View line18;

  @NonNull
  public final View line19;

  @NonNull
  public final View line20;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ViewEncCertDetailLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout encAlgorithmLayout, @NonNull AppCompatTextView encCertIssueTv,
      @NonNull ConstraintLayout encCertLayout, @NonNull AppCompatTextView encCertSerialTv,
      @NonNull LinearLayout encCertStatusLayout, @NonNull AppCompatTextView encCertStatusTv,
      @NonNull AppCompatTextView encCertSubjectTv, @NonNull LinearLayout encDateLayout,
      @NonNull AppCompatTextView encDateTv, @NonNull LinearLayout encFingerprintLayout,
      @NonNull AppCompatTextView encFingerprintTv, @NonNull LinearLayout encIssueLayout,
      @NonNull LinearLayout encNameLayout, @NonNull AppCompatTextView encNameTv,
      @NonNull AppCompatTextView encPublicAlgorithmTv, @NonNull LinearLayout encSecretKeyLayout,
      @NonNull AppCompatTextView encSecretKeyTv, @NonNull LinearLayout encSerialNumLayout,
      @NonNull LinearLayout encSubjectLayout, @NonNull View line10, @NonNull View line11,
      @NonNull View line13, @NonNull View line14, @NonNull View line15, @NonNull View line16,
      @NonNull View line17, @NonNull View line18, @NonNull View line19, @NonNull View line20) {
    this.rootView = rootView;
    this.encAlgorithmLayout = encAlgorithmLayout;
    this.encCertIssueTv = encCertIssueTv;
    this.encCertLayout = encCertLayout;
    this.encCertSerialTv = encCertSerialTv;
    this.encCertStatusLayout = encCertStatusLayout;
    this.encCertStatusTv = encCertStatusTv;
    this.encCertSubjectTv = encCertSubjectTv;
    this.encDateLayout = encDateLayout;
    this.encDateTv = encDateTv;
    this.encFingerprintLayout = encFingerprintLayout;
    this.encFingerprintTv = encFingerprintTv;
    this.encIssueLayout = encIssueLayout;
    this.encNameLayout = encNameLayout;
    this.encNameTv = encNameTv;
    this.encPublicAlgorithmTv = encPublicAlgorithmTv;
    this.encSecretKeyLayout = encSecretKeyLayout;
    this.encSecretKeyTv = encSecretKeyTv;
    this.encSerialNumLayout = encSerialNumLayout;
    this.encSubjectLayout = encSubjectLayout;
    this.line10 = line10;
    this.line11 = line11;
    this.line13 = line13;
    this.line14 = line14;
    this.line15 = line15;
    this.line16 = line16;
    this.line17 = line17;
    this.line18 = line18;
    this.line19 = line19;
    this.line20 = line20;
  }

  /**
   * Returns the view given to bind; after inflate this is the parent, which still holds any
   * children it had before the layout was added.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent. Unlike the other bindings here, there is no overload without one,
   * because the layout's views are placed directly into that parent.
   */
  @NonNull
  public static ViewEncCertDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws before any inflation, so a null parent never reaches the inflater;
    // the message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent. That is why there is no
    // attach flag, and why the parent, not a returned view, is bound next.
    inflater.inflate(R.layout.view_enc_cert_detail_layout, parent);
    // Searching from the parent covers the newly added views. A descendant the parent already held
    // with one of these IDs would be found instead if it comes first in the search.
    return bind(parent);
  }

  @NonNull
  public static ViewEncCertDetailLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    missingId: {
      // Every lookup follows the same pattern: record the field name, search, then break out on
      // null. A null at any step skips all later lookups.
      missingId = "encAlgorithmLayout";
      LinearLayout encAlgorithmLayout = rootView.findViewById(R.id.enc_algorithm_layout);
      if (encAlgorithmLayout == null) {
        break missingId;
      }

      missingId = "encCertIssueTv";
      // Like the other AppCompatTextView fields, this assignment assumes the found view is that
      // class; a view of another class would raise ClassCastException.
      AppCompatTextView encCertIssueTv = rootView.findViewById(R.id.enc_cert_issue_tv);
      if (encCertIssueTv == null) {
        break missingId;
      }

      missingId = "encCertLayout";
      ConstraintLayout encCertLayout = rootView.findViewById(R.id.enc_cert_layout);
      if (encCertLayout == null) {
        break missingId;
      }

      missingId = "encCertSerialTv";
      AppCompatTextView encCertSerialTv = rootView.findViewById(R.id.enc_cert_serial_tv);
      if (encCertSerialTv == null) {
        break missingId;
      }

      missingId = "encCertStatusLayout";
      LinearLayout encCertStatusLayout = rootView.findViewById(R.id.enc_cert_status_layout);
      if (encCertStatusLayout == null) {
        break missingId;
      }

      missingId = "encCertStatusTv";
      AppCompatTextView encCertStatusTv = rootView.findViewById(R.id.enc_cert_status_tv);
      if (encCertStatusTv == null) {
        break missingId;
      }

      missingId = "encCertSubjectTv";
      AppCompatTextView encCertSubjectTv = rootView.findViewById(R.id.enc_cert_subject_tv);
      if (encCertSubjectTv == null) {
        break missingId;
      }

      missingId = "encDateLayout";
      LinearLayout encDateLayout = rootView.findViewById(R.id.enc_date_layout);
      if (encDateLayout == null) {
        break missingId;
      }

      missingId = "encDateTv";
      AppCompatTextView encDateTv = rootView.findViewById(R.id.enc_date_tv);
      if (encDateTv == null) {
        break missingId;
      }

      missingId = "encFingerprintLayout";
      LinearLayout encFingerprintLayout = rootView.findViewById(R.id.enc_fingerprint_layout);
      if (encFingerprintLayout == null) {
        break missingId;
      }

      missingId = "encFingerprintTv";
      AppCompatTextView encFingerprintTv = rootView.findViewById(R.id.enc_fingerprint_tv);
      if (encFingerprintTv == null) {
        break missingId;
      }

      missingId = "encIssueLayout";
      LinearLayout encIssueLayout = rootView.findViewById(R.id.enc_issue_layout);
      if (encIssueLayout == null) {
        break missingId;
      }

      // If the twelve lookups before this one succeed but enc_name_layout is absent, the break
      // leaves missingId as encNameLayout, and the sixteen lookups after it never run.
      missingId = "encNameLayout";
      LinearLayout encNameLayout = rootView.findViewById(R.id.enc_name_layout);
      if (encNameLayout == null) {
        break missingId;
      }

      missingId = "encNameTv";
      AppCompatTextView encNameTv = rootView.findViewById(R.id.enc_name_tv);
      if (encNameTv == null) {
        break missingId;
      }

      missingId = "encPublicAlgorithmTv";
      AppCompatTextView encPublicAlgorithmTv = rootView.findViewById(R.id.enc_public_algorithm_tv);
      if (encPublicAlgorithmTv == null) {
        break missingId;
      }

      missingId = "encSecretKeyLayout";
      LinearLayout encSecretKeyLayout = rootView.findViewById(R.id.enc_secret_key_layout);
      if (encSecretKeyLayout == null) {
        break missingId;
      }

      missingId = "encSecretKeyTv";
      AppCompatTextView encSecretKeyTv = rootView.findViewById(R.id.enc_secret_key_tv);
      if (encSecretKeyTv == null) {
        break missingId;
      }

      missingId = "encSerialNumLayout";
      LinearLayout encSerialNumLayout = rootView.findViewById(R.id.enc_serial_num_layout);
      if (encSerialNumLayout == null) {
        break missingId;
      }

      missingId = "encSubjectLayout";
      LinearLayout encSubjectLayout = rootView.findViewById(R.id.enc_subject_layout);
      if (encSubjectLayout == null) {
        break missingId;
      }

      // The last ten lookups return plain Views, so they check only that a view with the ID is
      // present, not its class.
      missingId = "line10";
      View line10 = rootView.findViewById(R.id.line10);
      if (line10 == null) {
        break missingId;
      }

      missingId = "line11";
      View line11 = rootView.findViewById(R.id.line11);
      if (line11 == null) {
        break missingId;
      }

      missingId = "line13";
      View line13 = rootView.findViewById(R.id.line13);
      if (line13 == null) {
        break missingId;
      }

      missingId = "line14";
      View line14 = rootView.findViewById(R.id.line14);
      if (line14 == null) {
        break missingId;
      }

      missingId = "line15";
      View line15 = rootView.findViewById(R.id.line15);
      if (line15 == null) {
        break missingId;
      }

      missingId = "line16";
      View line16 = rootView.findViewById(R.id.line16);
      if (line16 == null) {
        break missingId;
      }

      missingId = "line17";
      View line17 = rootView.findViewById(R.id.line17);
      if (line17 == null) {
        break missingId;
      }

      missingId = "line18";
      View line18 = rootView.findViewById(R.id.line18);
      if (line18 == null) {
        break missingId;
      }

      missingId = "line19";
      View line19 = rootView.findViewById(R.id.line19);
      if (line19 == null) {
        break missingId;
      }

      missingId = "line20";
      View line20 = rootView.findViewById(R.id.line20);
      if (line20 == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups return non-null views. rootView is passed
      // through without a cast, so unlike the other bindings no particular root class is required.
      return new ViewEncCertDetailLayoutBinding(rootView, encAlgorithmLayout, encCertIssueTv,
          encCertLayout, encCertSerialTv, encCertStatusLayout, encCertStatusTv, encCertSubjectTv,
          encDateLayout, encDateTv, encFingerprintLayout, encFingerprintTv, encIssueLayout,
          encNameLayout, encNameTv, encPublicAlgorithmTv, encSecretKeyLayout, encSecretKeyTv,
          encSerialNumLayout, encSubjectLayout, line10, line11, line13, line14, line15, line16,
          line17, line18, line19, line20);
    }
    // missingId here names the field whose lookup just returned null; for instance, line20 if only
    // the final search failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
