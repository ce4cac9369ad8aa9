/*
 * Holds typed references to the views of the enterprise detail layout, bound once and then read
 * through public final fields. The two inflate overloads create the view tree from
 * R.layout.activity_enterrise_detail and pass its root to bind. bind resolves each child by id in
 * a fixed order and hands them to the private constructor. The first missing child aborts
 * construction with an exception naming that field. The root ConstraintLayout is kept privately
 * and exposed through getRoot.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityEnterriseDetailBinding implements ViewBinding {
  /**
   * Top view of the layout. It is separate from the constraintLayout field, which is found by id
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoCert;

  @NonNull
  public final Button btnRest;

  @NonNull
  public final Button btnTel;

  /**
   * A second ConstraintLayout, looked up by R.id.constraintLayout. findViewById also checks the
   * view it is called on, so this could be the root itself if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Bound from R.id.title_bar, converted to camel case like the other underscore ids.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Each value TextView sits next to a matching Lable TextView in the field list. Both of a pair
   * are required, so removing either from the XML makes bind fail.
   */
  @NonNull
  public final TextView tvCardid;

  @NonNull
  public final TextView tvCardidLable;

  @NonNull
  public final TextView tvDataLable;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEnterpriseId;

  @NonNull
  public final TextView tvEnterpriseIdLable;

  @NonNull
  public final TextView tvEnterpriseName;

  @NonNull
  public final TextView tvEnterpriseNameLable;

  @NonNull
  public final TextView tvFarenName;

  @NonNull
  public final TextView tvFarenNameLable;

  @NonNull
  public final TextView tvForm;

  @NonNull
  public final TextView tvFormLable;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitleLable;

  /**
   * Private; only bind calls it, passing the already checked views in the declared field order.
   */
  private ActivityEnterriseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoCert, @NonNull Button btnRest, @NonNull Button btnTel,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBg,
      @NonNull ImageView ivIcon, @NonNull TitleBar titleBar, @NonNull TextView tvCardid,
      @NonNull TextView tvCardidLable, @NonNull TextView tvDataLable, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvEnterpriseId,
      @NonNull TextView tvEnterpriseIdLable, @NonNull TextView tvEnterpriseName,
      @NonNull TextView tvEnterpriseNameLable, @NonNull TextView tvFarenName,
      @NonNull TextView tvFarenNameLable, @NonNull TextView tvForm, @NonNull TextView tvFormLable,
      @NonNull TextView tvStatus, @NonNull TextView tvTitleLable) {
    this.rootView = rootView;
    this.btnGoCert = btnGoCert;
    this.btnRest = btnRest;
    this.btnTel = btnTel;
    this.constraintLayout = constraintLayout;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.titleBar = titleBar;
    this.tvCardid = tvCardid;
    this.tvCardidLable = tvCardidLable;
    this.tvDataLable = tvDataLable;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvEnterpriseId = tvEnterpriseId;
    this.tvEnterpriseIdLable = tvEnterpriseIdLable;
    this.tvEnterpriseName = tvEnterpriseName;
    this.tvEnterpriseNameLable = tvEnterpriseNameLable;
    this.tvFarenName = tvFarenName;
    this.tvFarenNameLable = tvFarenNameLable;
    this.tvForm = tvForm;
    this.tvFormLable = tvFormLable;
    this.tvStatus = tvStatus;
    this.tvTitleLable = tvTitleLable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same instance stored at construction, for use with setContentView or addView.
    return rootView;
  }

  @NonNull
  public static ActivityEnterriseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params derived from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterriseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment forced to false, so the returned view is the layout root even when
    // a parent is given. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_enterrise_detail, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEnterriseDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name of the first missing view before leaving the block.
    int id;
    // Set only just before a break. After the block it always holds the field name of the view
    // that failed.
    String missingId;
    // Labeled block used as an early exit: every successful path returns inside it, so falling
    // past it means a lookup failed.
    missingId: {
      id = R.id.btnGoCert;
      Button btnGoCert = rootView.findViewById(id);
      if (btnGoCert == null) {
        missingId = "btnGoCert";
        break missingId;
      }

      id = R.id.btnRest;
      Button btnRest = rootView.findViewById(id);
      if (btnRest == null) {
        missingId = "btnRest";
        break missingId;
      }

      id = R.id.btnTel;
      Button btnTel = rootView.findViewById(id);
      if (btnTel == null) {
        missingId = "btnTel";
        break missingId;
      }

      id = R.id.constraintLayout;
      // Lookup result is inferred as ConstraintLayout. A different view class under this id throws
      // ClassCastException instead of the missing-view message.
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        missingId = "constraintLayout";
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        missingId = "ivBg";
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        missingId = "ivIcon";
        break missingId;
      }

      id = R.id.title_bar;
      // The field is titleBar, but the id is title_bar. Error messages use the field spelling.
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      id = R.id.tv_cardid;
      TextView tvCardid = rootView.findViewById(id);
      if (tvCardid == null) {
        missingId = "tvCardid";
        break missingId;
      }

      id = R.id.tv_cardid_lable;
      TextView tvCardidLable = rootView.findViewById(id);
      if (tvCardidLable == null) {
        missingId = "tvCardidLable";
        break missingId;
      }

      // Looked up before tv_date, following the alphabetical field order. If both are missing, the
      // message names tvDataLable.
      id = R.id.tv_data_lable;
      TextView tvDataLable = rootView.findViewById(id);
      if (tvDataLable == null) {
        missingId = "tvDataLable";
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        missingId = "tvDate";
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        missingId = "tvDesc";
        break missingId;
      }

      id = R.id.tv_enterprise_id;
      TextView tvEnterpriseId = rootView.findViewById(id);
      if (tvEnterpriseId == null) {
        missingId = "tvEnterpriseId";
        break missingId;
      }

      id = R.id.tv_enterprise_id_lable;
      TextView tvEnterpriseIdLable = rootView.findViewById(id);
      if (tvEnterpriseIdLable == null) {
        missingId = "tvEnterpriseIdLable";
        break missingId;
      }

      id = R.id.tv_enterprise_name;
      TextView tvEnterpriseName = rootView.findViewById(id);
      if (tvEnterpriseName == null) {
        missingId = "tvEnterpriseName";
        break missingId;
      }

      id = R.id.tv_enterprise_name_lable;
      TextView tvEnterpriseNameLable = rootView.findViewById(id);
      if (tvEnterpriseNameLable == null) {
        missingId = "tvEnterpriseNameLable";
        break missingId;
      }

      id = R.id.tv_faren_name;
      TextView tvFarenName = rootView.findViewById(id);
      if (tvFarenName == null) {
        missingId = "tvFarenName";
        break missingId;
      }

      id = R.id.tv_faren_name_lable;
      TextView tvFarenNameLable = rootView.findViewById(id);
      if (tvFarenNameLable == null) {
        missingId = "tvFarenNameLable";
        break missingId;
      }

      id = R.id.tv_form;
      TextView tvForm = rootView.findViewById(id);
      if (tvForm == null) {
        missingId = "tvForm";
        break missingId;
      }

      id = R.id.tv_form_lable;
      TextView tvFormLable = rootView.findViewById(id);
      if (tvFormLable == null) {
        missingId = "tvFormLable";
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        missingId = "tvStatus";
        break missingId;
      }

      id = R.id.tv_title_lable;
      TextView tvTitleLable = rootView.findViewById(id);
      if (tvTitleLable == null) {
        missingId = "tvTitleLable";
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null views.
      return new ActivityEnterriseDetailBinding((ConstraintLayout) rootView, btnGoCert, btnRest,
          btnTel, constraintLayout, ivBg, ivIcon, titleBar, tvCardid, tvCardidLable, tvDataLable,
          tvDate, tvDesc, tvEnterpriseId, tvEnterpriseIdLable, tvEnterpriseName,
          tvEnterpriseNameLable, tvFarenName, tvFarenNameLable, tvForm, tvFormLable, tvStatus,
          tvTitleLable);
    }
    // Example: with btnGoCert present but btnRest absent, the message is "Missing required view
    // with ID: btnRest", and no later lookups run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
