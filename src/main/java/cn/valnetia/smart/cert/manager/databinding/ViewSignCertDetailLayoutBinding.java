/*
 * Holds typed references to the views of the view_sign_cert_detail_layout layout, so callers can
 * fill in certificate details without looking views up themselves. The inflate method adds the
 * layout's views to a given parent and then calls bind on that parent. The bind method looks up 30
 * views by ID under the root, one after another, and throws on the first one that is absent. A
 * binding is created only when every lookup succeeds, so each public field is non-null and fixed
 * for the binding's lifetime.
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

import cn.valnetia.liveness.personal.R;

/**
 * 个人数字证书的证书信息item
 */
public final class ViewSignCertDetailLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the caller's parent container, not a view
   * created from the layout, because inflate binds against the parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is set once, from the lookup for its ID in bind, and the fields are declared
   * in the same order that bind checks them.
   */
  @NonNull
  public final LinearLayout algorithmLayout;

  @NonNull
  public final AppCompatTextView certIssueTv;

  @NonNull
  public final AppCompatTextView certSerialTv;

  @NonNull
  public final LinearLayout certStatusLayout;

  @NonNull
  public final AppCompatTextView certStatusTv;

  @NonNull
  public final AppCompatTextView certSubjectTv;

  @NonNull
  public final LinearLayout fingerprintLayout;

  @NonNull
  public final AppCompatTextView fingerprintTv;

  @NonNull
  public final LinearLayout issueLayout;

  /**
   * The line fields are typed as plain View, so bind accepts a view of any class under these IDs.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final View line90;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final AppCompatTextView modifyPinTv;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final AppCompatTextView publicAlgorithmTv;

  @NonNull
  public final LinearLayout secretKeyLayout;

  @NonNull
  public final AppCompatTextView secretKeyTv;

  @NonNull
  public final LinearLayout serialNumLayout;

  /**
   * The only ConstraintLayout field. The generic findViewById result is cast to the declared type,
   * so a view of another class under this ID fails with ClassCastException rather than returning
   * null.
   */
  @NonNull
  public final ConstraintLayout signatureLayout;

  @NonNull
  public final LinearLayout subjectLayout;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all
   * lookups have returned non-null views.
   */
  private ViewSignCertDetailLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout algorithmLayout, @NonNull AppCompatTextView certIssueTv,
      @NonNull AppCompatTextView certSerialTv, @NonNull LinearLayout certStatusLayout,
      @NonNull AppCompatTextView certStatusTv, @NonNull AppCompatTextView certSubjectTv,
      @NonNull LinearLayout fingerprintLayout, @NonNull AppCompatTextView fingerprintTv,
      @NonNull LinearLayout issueLayout, @NonNull View line0, @NonNull View line1,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6,
      @NonNull View line7, @NonNull View line8, @NonNull View line9, @NonNull View line90,
      @NonNull LinearLayout llDate, @NonNull AppCompatTextView modifyPinTv,
      @NonNull LinearLayout nameLayout, @NonNull AppCompatTextView publicAlgorithmTv,
      @NonNull LinearLayout secretKeyLayout, @NonNull AppCompatTextView secretKeyTv,
      @NonNull LinearLayout serialNumLayout, @NonNull ConstraintLayout signatureLayout,
      @NonNull LinearLayout subjectLayout, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.algorithmLayout = algorithmLayout;
    this.certIssueTv = certIssueTv;
    this.certSerialTv = certSerialTv;
    this.certStatusLayout = certStatusLayout;
    this.certStatusTv = certStatusTv;
    this.certSubjectTv = certSubjectTv;
    this.fingerprintLayout = fingerprintLayout;
    this.fingerprintTv = fingerprintTv;
    this.issueLayout = issueLayout;
    this.line0 = line0;
    this.line1 = line1;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.line90 = line90;
    this.llDate = llDate;
    this.modifyPinTv = modifyPinTv;
    this.nameLayout = nameLayout;
    this.publicAlgorithmTv = publicAlgorithmTv;
    this.secretKeyLayout = secretKeyLayout;
    this.secretKeyTv = secretKeyTv;
    this.serialNumLayout = serialNumLayout;
    this.signatureLayout = signatureLayout;
    this.subjectLayout = subjectLayout;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  /**
   * Returns the same view that bind received. After inflate, this is the whole parent container,
   * including any children it held before.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no attach flag: the layout is always attached to the parent, and the parent becomes the
   * binding's root.
   */
  @NonNull
  public static ViewSignCertDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because it becomes the root that bind searches. The check fails with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent.
    // The returned view is not kept because bind searches from parent instead.
    inflater.inflate(R.layout.view_sign_cert_detail_layout, parent);
    // findViewById returns the first match in a depth-first walk. If parent already holds views
    // with these IDs, for example after an earlier inflate into the same parent, the binding may
    // point at those earlier views.
    return bind(parent);
  }

  /**
   * Works on any view whose subtree contains all 30 IDs. Each lookup walks the tree again, and
   * nothing is cached between calls.
   */
  @NonNull
  public static ViewSignCertDetailLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its field name.
    String missingName;
    // A break leaves this labelled block and skips the return, so control reaches the throw below.
    // Example: algorithmLayout and certIssueTv are found but cert_serial_tv is absent, so
    // missingName is still "certSerialTv" when the break runs.
    missingId: {
      missingName = "algorithmLayout";
      LinearLayout algorithmLayout = rootView.findViewById(R.id.algorithm_layout);
      if (algorithmLayout == null) {
        break missingId;
      }

      missingName = "certIssueTv";
      AppCompatTextView certIssueTv = rootView.findViewById(R.id.cert_issue_tv);
      if (certIssueTv == null) {
        break missingId;
      }

      missingName = "certSerialTv";
      AppCompatTextView certSerialTv = rootView.findViewById(R.id.cert_serial_tv);
      if (certSerialTv == null) {
        break missingId;
      }

      missingName = "certStatusLayout";
      LinearLayout certStatusLayout = rootView.findViewById(R.id.cert_status_layout);
      if (certStatusLayout == null) {
        break missingId;
      }

      missingName = "certStatusTv";
      AppCompatTextView certStatusTv = rootView.findViewById(R.id.cert_status_tv);
      if (certStatusTv == null) {
        break missingId;
      }

      missingName = "certSubjectTv";
      AppCompatTextView certSubjectTv = rootView.findViewById(R.id.cert_subject_tv);
      if (certSubjectTv == null) {
        break missingId;
      }

      missingName = "fingerprintLayout";
      LinearLayout fingerprintLayout = rootView.findViewById(R.id.fingerprint_layout);
      if (fingerprintLayout == null) {
        break missingId;
      }

      missingName = "fingerprintTv";
      AppCompatTextView fingerprintTv = rootView.findViewById(R.id.fingerprint_tv);
      if (fingerprintTv == null) {
        break missingId;
      }

      missingName = "issueLayout";
      LinearLayout issueLayout = rootView.findViewById(R.id.issue_layout);
      if (issueLayout == null) {
        break missingId;
      }

      missingName = "line0";
      View line0 = rootView.findViewById(R.id.line0);
      if (line0 == null) {
        break missingId;
      }

      missingName = "line1";
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      missingName = "line3";
      View line3 = rootView.findViewById(R.id.line3);
      if (line3 == null) {
        break missingId;
      }

      missingName = "line4";
      View line4 = rootView.findViewById(R.id.line4);
      if (line4 == null) {
        break missingId;
      }

      missingName = "line5";
      View line5 = rootView.findViewById(R.id.line5);
      if (line5 == null) {
        break missingId;
      }

      missingName = "line6";
      View line6 = rootView.findViewById(R.id.line6);
      if (line6 == null) {
        break missingId;
      }

      missingName = "line7";
      View line7 = rootView.findViewById(R.id.line7);
      if (line7 == null) {
        break missingId;
      }

      missingName = "line8";
      View line8 = rootView.findViewById(R.id.line8);
      if (line8 == null) {
        break missingId;
      }

      missingName = "line9";
      View line9 = rootView.findViewById(R.id.line9);
      if (line9 == null) {
        break missingId;
      }

      missingName = "line90";
      View line90 = rootView.findViewById(R.id.line90);
      if (line90 == null) {
        break missingId;
      }

      missingName = "llDate";
      LinearLayout llDate = rootView.findViewById(R.id.ll_date);
      if (llDate == null) {
        break missingId;
      }

      missingName = "modifyPinTv";
      AppCompatTextView modifyPinTv = rootView.findViewById(R.id.modify_pin_tv);
      if (modifyPinTv == null) {
        break missingId;
      }

      missingName = "nameLayout";
      LinearLayout nameLayout = rootView.findViewById(R.id.name_layout);
      if (nameLayout == null) {
        break missingId;
      }

      missingName = "publicAlgorithmTv";
      AppCompatTextView publicAlgorithmTv = rootView.findViewById(R.id.public_algorithm_tv);
      if (publicAlgorithmTv == null) {
        break missingId;
      }

      missingName = "secretKeyLayout";
      LinearLayout secretKeyLayout = rootView.findViewById(R.id.secret_key_layout);
      if (secretKeyLayout == null) {
        break missingId;
      }

      missingName = "secretKeyTv";
      AppCompatTextView secretKeyTv = rootView.findViewById(R.id.secret_key_tv);
      if (secretKeyTv == null) {
        break missingId;
      }

      missingName = "serialNumLayout";
      LinearLayout serialNumLayout = rootView.findViewById(R.id.serial_num_layout);
      if (serialNumLayout == null) {
        break missingId;
      }

      missingName = "signatureLayout";
      ConstraintLayout signatureLayout = rootView.findViewById(R.id.signature_layout);
      if (signatureLayout == null) {
        break missingId;
      }

      missingName = "subjectLayout";
      LinearLayout subjectLayout = rootView.findViewById(R.id.subject_layout);
      if (subjectLayout == null) {
        break missingId;
      }

      missingName = "tvDate";
      AppCompatTextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      missingName = "tvName";
      AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when none of the 30 lookups returned null.
      return new ViewSignCertDetailLayoutBinding(rootView, algorithmLayout, certIssueTv,
          certSerialTv, certStatusLayout, certStatusTv, certSubjectTv, fingerprintLayout,
          fingerprintTv, issueLayout, line0, line1, line3, line4, line5, line6, line7, line8, line9,
          line90, llDate, modifyPinTv, nameLayout, publicAlgorithmTv, secretKeyLayout, secretKeyTv,
          serialNumLayout, signatureLayout, subjectLayout, tvDate, tvName);
    }
    // The message carries the field name, not the resource ID name. For example, a missing
    // R.id.ll_date is reported as "Missing required view with ID: llDate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
