/*
 * Binds one inflated layout, whose root must be a ConstraintLayout, to typed final fields for its
 * eleven Buttons, thirteen TextViews, a nested ConstraintLayout, a ScrollView and one plain View.
 * Both inflate overloads funnel into bind, which looks up each child by ID in a fixed order, stops
 * at the first one not found and throws an exception naming it. Only a complete lookup reaches the
 * private constructor, so any instance a caller holds has every field filled. Renaming an ID or
 * changing a view's class in the layout means matching changes to the field, the constructor
 * parameter and the lookup in bind.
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

public final class ViewCertCloudTipBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
     * rather than as the View passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is assigned once in the constructor from a lookup that bind has
     * already null-checked, so none is null on a constructed instance.
     */
    @NonNull
    public final Button bt1;

    @NonNull
    public final Button bt10;

    @NonNull
    public final Button bt2;

    @NonNull
    public final Button bt3;

    @NonNull
    public final Button bt4;

    @NonNull
    public final Button bt5;

    @NonNull
    public final Button bt6;

    @NonNull
    public final Button bt7;

    @NonNull
    public final Button bt8;

    @NonNull
    public final Button bt9;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ConstraintLayout stepCl;

    @NonNull
    public final ScrollView sv;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv10;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    @NonNull
    public final TextView tv7;

    @NonNull
    public final TextView tv8;

    @NonNull
    public final TextView tv9;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Declared as plain View, so bind accepts a view of any class under R.id.view without a
     * narrowing cast.
     */
    @NonNull
    public final View view;

    /**
     * Private, so instances come only from bind, directly or through inflate, which guarantees
     * every argument was found. Parameter order must match the constructor call at the end of
     * bind.
     */
    private ViewCertCloudTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button bt1,
            @NonNull Button bt10, @NonNull Button bt2, @NonNull Button bt3, @NonNull Button bt4,
            @NonNull Button bt5, @NonNull Button bt6, @NonNull Button bt7, @NonNull Button bt8,
            @NonNull Button bt9, @NonNull Button btnOk, @NonNull ConstraintLayout stepCl,
            @NonNull ScrollView sv, @NonNull TextView textView6, @NonNull TextView tv1,
            @NonNull TextView tv10, @NonNull TextView tv2, @NonNull TextView tv3,
            @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
            @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
            @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View view) {
        this.rootView = rootView;
        this.bt1 = bt1;
        this.bt10 = bt10;
        this.bt2 = bt2;
        this.bt3 = bt3;
        this.bt4 = bt4;
        this.bt5 = bt5;
        this.bt6 = bt6;
        this.bt7 = bt7;
        this.bt8 = bt8;
        this.bt9 = bt9;
        this.btnOk = btnOk;
        this.stepCl = stepCl;
        this.sv = sv;
        this.textView6 = textView6;
        this.tv1 = tv1;
        this.tv10 = tv10;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tv9 = tv9;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    /**
     * Returns the exact root passed to bind. When inflate was called without attaching, this is
     * the view the caller adds to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build LayoutParams from. The caller must
     * add the returned root somewhere itself.
     */
    @NonNull
    public static ViewCertCloudTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: attachToParent true requires a non-null parent, because parent.addView is then
     * called directly.
     */
    @NonNull
    public static ViewCertCloudTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams. Passing false
        // for attachment makes inflate return the layout's own root rather than the parent, which
        // is what bind needs.
        View root = inflater.inflate(2131427585, parent, false);
        // Attaching by hand after inflation keeps the layout root reference that bind receives.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere. rootView must be a ConstraintLayout, or the cast
     * in the final constructor call throws ClassCastException, and that happens only after every
     * lookup has succeeded.
     */
    @NonNull
    public static ViewCertCloudTipBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing, used in the exception message
        String missingId;
        // Labeled block: each failed lookup breaks out with missingId still naming that view,
        // which skips the return. Since the block's only normal exit is the return, the throw
        // below runs exactly when some lookup came back null.
        missingId: {
            missingId = "bt1";
            // Lookups run in this fixed order and stop at the first miss. For example, if bt1
            // exists but bt10 and tv3 are both absent, the exception names bt10 and tv3 is never
            // searched.
            Button bt1 = rootView.findViewById(R.id.bt1);
            if (bt1 == null) {
                break missingId;
            }

            missingId = "bt10";
            Button bt10 = rootView.findViewById(R.id.bt10);
            if (bt10 == null) {
                break missingId;
            }

            missingId = "bt2";
            Button bt2 = rootView.findViewById(R.id.bt2);
            if (bt2 == null) {
                break missingId;
            }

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

            missingId = "bt7";
            Button bt7 = rootView.findViewById(R.id.bt7);
            if (bt7 == null) {
                break missingId;
            }

            missingId = "bt8";
            Button bt8 = rootView.findViewById(R.id.bt8);
            if (bt8 == null) {
                break missingId;
            }

            missingId = "bt9";
            Button bt9 = rootView.findViewById(R.id.bt9);
            if (bt9 == null) {
                break missingId;
            }

            // missingId holds the Java field name, not the layout ID, so a missing R.id.btn_ok is
            // reported as btnOk.
            missingId = "btnOk";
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

            missingId = "textView6";
            TextView textView6 = rootView.findViewById(R.id.textView6);
            if (textView6 == null) {
                break missingId;
            }

            missingId = "tv1";
            TextView tv1 = rootView.findViewById(R.id.tv1);
            if (tv1 == null) {
                break missingId;
            }

            missingId = "tv10";
            TextView tv10 = rootView.findViewById(R.id.tv10);
            if (tv10 == null) {
                break missingId;
            }

            missingId = "tv2";
            TextView tv2 = rootView.findViewById(R.id.tv2);
            if (tv2 == null) {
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

            missingId = "tv7";
            TextView tv7 = rootView.findViewById(R.id.tv7);
            if (tv7 == null) {
                break missingId;
            }

            missingId = "tv8";
            TextView tv8 = rootView.findViewById(R.id.tv8);
            if (tv8 == null) {
                break missingId;
            }

            missingId = "tv9";
            TextView tv9 = rootView.findViewById(R.id.tv9);
            if (tv9 == null) {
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

            // The cast is checked only here. A root of another class fails even though all
            // children were found.
            return new ViewCertCloudTipBinding((ConstraintLayout) rootView, bt1, bt10, bt2, bt3,
                    bt4, bt5, bt6, bt7, bt8, bt9, btnOk, stepCl, sv, textView6, tv1, tv10, tv2,
                    tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvContent, tvTitle, view);
        }
        // Reached only through break. For example, when R.id.sv is absent the message is "Missing
        // required view with ID: sv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
