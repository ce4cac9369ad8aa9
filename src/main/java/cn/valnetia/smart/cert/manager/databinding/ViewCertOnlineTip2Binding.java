/*
 * Binds one inflated layout, whose root must be a ConstraintLayout, to typed final fields for five
 * Buttons, six TextViews, a nested ConstraintLayout, a ScrollView and one plain View. Several of
 * its lookup IDs, such as R.id.bt3 and R.id.step_cl, are the same names ViewCertCloudTipBinding
 * uses. Each binding still searches only under its own root. Both inflate overloads pass through
 * bind, which stops at the first missing view and throws with its field name, so a constructed
 * instance has every field set.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewCertOnlineTip2Binding implements ViewBinding {
    /**
     * Private root, returned as a ConstraintLayout by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button bt3;

    @NonNull
    public final Button bt4;

    @NonNull
    public final Button bt5;

    @NonNull
    public final Button bt6;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ConstraintLayout stepCl;

    @NonNull
    public final ScrollView sv;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Plain View, so any class of view under R.id.view is accepted.
     */
    @NonNull
    public final View view;

    /**
     * Private, so only bind can build an instance, after every lookup has returned non-null.
     * Arguments must stay in the order bind passes them.
     */
    private ViewCertOnlineTip2Binding(@NonNull ConstraintLayout rootView, @NonNull Button bt3,
            @NonNull Button bt4, @NonNull Button bt5, @NonNull Button bt6, @NonNull Button btnOk,
            @NonNull ConstraintLayout stepCl, @NonNull ScrollView sv, @NonNull TextView tv3,
            @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
            @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View view) {
        this.rootView = rootView;
        this.bt3 = bt3;
        this.bt4 = bt4;
        this.bt5 = bt5;
        this.bt6 = bt6;
        this.btnOk = btnOk;
        this.stepCl = stepCl;
        this.sv = sv;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means the inflater builds no container LayoutParams, so the caller attaches
     * getRoot() itself.
     */
    @NonNull
    public static ViewCertOnlineTip2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent fails at parent.addView.
     */
    @NonNull
    public static ViewCertOnlineTip2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always declined here so that inflate returns the layout root for bind. The
        // parent only supplies LayoutParams.
        View root = inflater.inflate(2131427589, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after attaching means a missing child throws with the root already inside
        // parent.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. The cast runs only once all fourteen lookups succeed.
     */
    @NonNull
    public static ViewCertOnlineTip2Binding bind(@NonNull View rootView) {
        // Name of the first required view that is missing, used in the exception message
        String missingId;
        // A null lookup breaks out with missingId naming it. If bt3 is found but bt4 is not, the
        // message names bt4 and no later ID is searched.
        missingId: {
            missingId = "bt3";
            Button bt3 = rootView.findViewById(R.id.bt3);
            if (bt3 == null) {
                break missingId;
            }

            missingId = "bt4";
            Button bt4 = rootView.findViewById(R.id.bt4);
            if (bt4 == null) {
                break missingId;
            }

            missingId = "bt5";
            Button bt5 = rootView.findViewById(R.id.bt5);
            if (bt5 == null) {
                break missingId;
            }

            missingId = "bt6";
            Button bt6 = rootView.findViewById(R.id.bt6);
            if (bt6 == null) {
                break missingId;
            }

            missingId = "btnOk";
            // Reported as btnOk, the field name, not btn_ok.
            Button btnOk = rootView.findViewById(R.id.btn_ok);
            if (btnOk == null) {
                break missingId;
            }

            missingId = "stepCl";
            ConstraintLayout stepCl = rootView.findViewById(R.id.step_cl);
            if (stepCl == null) {
                break missingId;
            }

            missingId = "sv";
            ScrollView sv = rootView.findViewById(R.id.sv);
            if (sv == null) {
                break missingId;
            }

            missingId = "tv3";
            TextView tv3 = rootView.findViewById(R.id.tv3);
            if (tv3 == null) {
                break missingId;
            }

            missingId = "tv4";
            TextView tv4 = rootView.findViewById(R.id.tv4);
            if (tv4 == null) {
                break missingId;
            }

            missingId = "tv5";
            TextView tv5 = rootView.findViewById(R.id.tv5);
            if (tv5 == null) {
                break missingId;
            }

            missingId = "tv6";
            TextView tv6 = rootView.findViewById(R.id.tv6);
            if (tv6 == null) {
                break missingId;
            }

            missingId = "tvContent";
            TextView tvContent = rootView.findViewById(R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "view";
            View view = rootView.findViewById(R.id.view);
            if (view == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a ConstraintLayout, even with every child
            // present.
            return new ViewCertOnlineTip2Binding((ConstraintLayout) rootView, bt3, bt4, bt5, bt6,
                    btnOk, stepCl, sv, tv3, tv4, tv5, tv6, tvContent, tvTitle, view);
        }
        // Reached only through break, giving for example "Missing required view with ID: tvTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
