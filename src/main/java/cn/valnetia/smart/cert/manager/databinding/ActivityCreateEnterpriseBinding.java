/*
 * Gives typed, non-null references to the views of the activity_create_enterprise layout. Both
 * inflate methods build the layout from R.layout.activity_create_enterprise and pass its root to
 * bind. Callers that already hold an inflated tree can call bind directly. bind looks up fifteen
 * child views by resource ID in a fixed order and calls the private constructor only when every
 * lookup returns a view, so a finished instance never holds a null field. The root itself must be
 * a ConstraintLayout, because bind casts it to that type for getRoot.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.CustomEditText;

public final class ActivityCreateEnterpriseBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields below are final and set once by the constructor. Only bind reaches the
   * constructor, after its null checks, so callers may use these fields without testing for null.
   */
  @NonNull
  public final Button bt1;

  @NonNull
  public final Button bt2;

  @NonNull
  public final Button bt3;

  /**
   * Found under R.id.btn_next, yet a missing-view error reports it by the field name btnNext.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CustomEditText etCardId;

  @NonNull
  public final CustomEditText etEnterpriseId;

  @NonNull
  public final CustomEditText etEnterpriseName;

  @NonNull
  public final CustomEditText etFarenName;

  @NonNull
  public final ConstraintLayout stepCl;

  /**
   * Found under R.id.title_bar, while an error for it names titleBar.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private so that bind is the only way to obtain an instance; it just stores each argument and
   * does no checking of its own.
   */
  private ActivityCreateEnterpriseBinding(@NonNull ConstraintLayout rootView, @NonNull Button bt1,
      @NonNull Button bt2, @NonNull Button bt3, @NonNull Button btnNext,
      @NonNull CustomEditText etCardId, @NonNull CustomEditText etEnterpriseId,
      @NonNull CustomEditText etEnterpriseName, @NonNull CustomEditText etFarenName,
      @NonNull ConstraintLayout stepCl, @NonNull TitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.btnNext = btnNext;
    this.etCardId = etCardId;
    this.etEnterpriseId = etEnterpriseId;
    this.etEnterpriseName = etEnterpriseName;
    this.etFarenName = etFarenName;
    this.stepCl = stepCl;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so no container layout params are applied and the caller must add the
   * returned root to a hierarchy itself.
   */
  @NonNull
  public static ActivityCreateEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater with attachToRoot false, which lets it supply layout params
   * for the root without adding it; the addView below then attaches it when asked.
   */
  @NonNull
  public static ActivityCreateEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_enterprise, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and all its descendants, so the fifteen views may be
   * nested at any depth. A missing ID throws NullPointerException, and a root that is not a
   * ConstraintLayout throws ClassCastException at the cast before the constructor.
   */
  @NonNull
  public static ActivityCreateEnterpriseBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup; its field name goes into the exception.
    int id;
    String missingId;
    // Every failed lookup breaks out of this labeled block to the throw below it; the block cannot
    // end normally because its last statement returns.
    missingId: {
      id = R.id.bt1;
      Button bt1 = rootView.findViewById(id);
      if (bt1 == null) {
        missingId = "bt1";
        break missingId;
      }

      id = R.id.bt2;
      Button bt2 = rootView.findViewById(id);
      if (bt2 == null) {
        missingId = "bt2";
        break missingId;
      }

      id = R.id.bt3;
      Button bt3 = rootView.findViewById(id);
      if (bt3 == null) {
        missingId = "bt3";
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        missingId = "btnNext";
        break missingId;
      }

      id = R.id.etCardId;
      CustomEditText etCardId = rootView.findViewById(id);
      if (etCardId == null) {
        missingId = "etCardId";
        break missingId;
      }

      id = R.id.etEnterpriseId;
      CustomEditText etEnterpriseId = rootView.findViewById(id);
      if (etEnterpriseId == null) {
        missingId = "etEnterpriseId";
        break missingId;
      }

      id = R.id.etEnterpriseName;
      CustomEditText etEnterpriseName = rootView.findViewById(id);
      if (etEnterpriseName == null) {
        missingId = "etEnterpriseName";
        break missingId;
      }

      id = R.id.etFarenName;
      CustomEditText etFarenName = rootView.findViewById(id);
      if (etFarenName == null) {
        missingId = "etFarenName";
        break missingId;
      }

      id = R.id.stepCl;
      ConstraintLayout stepCl = rootView.findViewById(id);
      if (stepCl == null) {
        missingId = "stepCl";
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        missingId = "tv1";
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        missingId = "tv2";
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        missingId = "tv3";
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        missingId = "view";
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        missingId = "view2";
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new ActivityCreateEnterpriseBinding((ConstraintLayout) rootView, bt1, bt2, bt3, btnNext,
          etCardId, etEnterpriseId, etEnterpriseName, etFarenName, stepCl, titleBar, tv1, tv2, tv3,
          view, view2);
    }
    // Only a break reaches here, so missingId is always set. When several views are absent, the
    // lookup order picks the name: if both etCardId and tv2 are missing, the message reads Missing
    // required view with ID: etCardId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
