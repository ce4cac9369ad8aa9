/*
 * Gives typed, non-null access to the ten child views of the activity_register layout, whose root
 * is a ConstraintLayout. The inflate overloads build the tree from the resource and pass it to
 * bind. bind looks each view up by ID in a fixed order and either builds an instance holding all
 * of them or throws NullPointerException naming the first one absent. Several fields use the types
 * CustomEditText and TitleBar, so the views with those IDs must be of those classes.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.CustomEditText;

public final class ActivityRegisterBinding implements ViewBinding {

    /**
     * The root passed to bind, stored after a cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnReg;

    /**
     * Declared as CheckBox; the lookup for R.id.rbAgreeLicense throws ClassCastException if that
     * view is not a CheckBox or subclass.
     */
    @NonNull
    public final CheckBox rbAgreeLicense;

    /**
     * regPassword, regPasswordCommit and regPhone are CustomEditText while regSmscode is a plain
     * EditText, so each ID's view in the layout must match its own declared type.
     */
    @NonNull
    public final CustomEditText regPassword;

    @NonNull
    public final CustomEditText regPasswordCommit;

    @NonNull
    public final CustomEditText regPhone;

    @NonNull
    public final EditText regSmscode;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvBreakLogin;

    @NonNull
    public final AppCompatTextView tvUserLicense;

    @NonNull
    public final AppCompatTextView tvUserPrivacy;

    /**
     * Private; bind is the only caller, so every argument has already been checked non-null.
     */
    private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReg,
            @NonNull CheckBox rbAgreeLicense, @NonNull CustomEditText regPassword,
            @NonNull CustomEditText regPasswordCommit, @NonNull CustomEditText regPhone, @NonNull EditText regSmscode,
            @NonNull TitleBar titleBar, @NonNull TextView tvBreakLogin, @NonNull AppCompatTextView tvUserLicense,
            @NonNull AppCompatTextView tvUserPrivacy) {
        this.rootView = rootView;
        this.btnReg = btnReg;
        this.rbAgreeLicense = rbAgreeLicense;
        this.regPassword = regPassword;
        this.regPasswordCommit = regPasswordCommit;
        this.regPhone = regPhone;
        this.regSmscode = regSmscode;
        this.titleBar = titleBar;
        this.tvBreakLogin = tvBreakLogin;
        this.tvUserLicense = tvUserLicense;
        this.tvUserPrivacy = tvUserPrivacy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below, so bind gets the
        // layout's own root rather than parent; when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Usable on any tree that holds these IDs; the root must be a ConstraintLayout, which the cast
     * checks only after all ten lookups succeed.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first view that is not found.
        int id;
        String missingName;
        // A break leaves id and missingName as set by the failing step. For example, if
        // R.id.regSmscode is absent, the first five lookups pass and the throw reports
        // "regSmscode".
        missingId: {
            id = R.id.btnReg;
            missingName = "btnReg";
            Button btnReg = rootView.findViewById(id);
            if (btnReg == null) {
                break missingId;
            }

            id = R.id.rbAgreeLicense;
            missingName = "rbAgreeLicense";
            CheckBox rbAgreeLicense = rootView.findViewById(id);
            if (rbAgreeLicense == null) {
                break missingId;
            }

            id = R.id.regPassword;
            missingName = "regPassword";
            CustomEditText regPassword = rootView.findViewById(id);
            if (regPassword == null) {
                break missingId;
            }

            id = R.id.regPasswordCommit;
            missingName = "regPasswordCommit";
            CustomEditText regPasswordCommit = rootView.findViewById(id);
            if (regPasswordCommit == null) {
                break missingId;
            }

            id = R.id.regPhone;
            missingName = "regPhone";
            CustomEditText regPhone = rootView.findViewById(id);
            if (regPhone == null) {
                break missingId;
            }

            id = R.id.regSmscode;
            missingName = "regSmscode";
            EditText regSmscode = rootView.findViewById(id);
            if (regSmscode == null) {
                break missingId;
            }

            id = R.id.titleBar;
            missingName = "titleBar";
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvBreakLogin;
            missingName = "tvBreakLogin";
            TextView tvBreakLogin = rootView.findViewById(id);
            if (tvBreakLogin == null) {
                break missingId;
            }

            id = R.id.tvUserLicense;
            missingName = "tvUserLicense";
            AppCompatTextView tvUserLicense = rootView.findViewById(id);
            if (tvUserLicense == null) {
                break missingId;
            }

            id = R.id.tvUserPrivacy;
            missingName = "tvUserPrivacy";
            AppCompatTextView tvUserPrivacy = rootView.findViewById(id);
            if (tvUserPrivacy == null) {
                break missingId;
            }

            // Reached only once all ten lookups are non-null.
            return new ActivityRegisterBinding((ConstraintLayout) rootView, btnReg, rbAgreeLicense, regPassword,
                    regPasswordCommit, regPhone, regSmscode, titleBar, tvBreakLogin, tvUserLicense, tvUserPrivacy);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
