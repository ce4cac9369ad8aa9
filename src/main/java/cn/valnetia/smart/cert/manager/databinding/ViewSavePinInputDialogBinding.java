/*
 * Holds typed references to the views of the view_save_pin_input_dialog layout, so callers use
 * final fields instead of repeated lookups. Both inflate overloads build the tree from that layout
 * and pass its root to bind. bind finds nine child views by ID, checks each one for null and hands
 * them, with the root, to the private constructor. A caller may also call bind on a tree it
 * inflated itself, provided the root is a LinearLayout and every ID is present.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.PasswordEditText;

public final class ViewSavePinInputDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed from the View that
     * ViewBinding declares to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dialogCancel;

    @NonNull
    public final PasswordEditText dialogInput;

    @NonNull
    public final Button dialogOk;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final AppCompatTextView pinLicense;

    @NonNull
    public final CheckBox saveCb;

    @NonNull
    public final LinearLayout srlList;

    @NonNull
    public final TextView tvApplies;

    @NonNull
    public final TextView tvError;

    /**
     * Private, so every instance comes from bind, where each argument has already been checked to
     * be non-null.
     */
    private ViewSavePinInputDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView dialogCancel, @NonNull PasswordEditText dialogInput,
            @NonNull Button dialogOk, @NonNull TextView dialogTitle,
            @NonNull AppCompatTextView pinLicense, @NonNull CheckBox saveCb,
            @NonNull LinearLayout srlList, @NonNull TextView tvApplies, @NonNull TextView tvError) {
        this.rootView = rootView;
        this.dialogCancel = dialogCancel;
        this.dialogInput = dialogInput;
        this.dialogOk = dialogOk;
        this.dialogTitle = dialogTitle;
        this.pinLicense = pinLicense;
        this.saveCb = saveCb;
        this.srlList = srlList;
        this.tvApplies = tvApplies;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSavePinInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSavePinInputDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent supplies layout params for the root, while false stops the inflater from
        // attaching it; addView below attaches it instead, so bind receives the same root either
        // way.
        View root = inflater.inflate(R.layout.view_save_pin_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSavePinInputDialogBinding bind(@NonNull View rootView) {
        // Set only just before a break, so it always names the first ID that was not found when
        // the throw below reads it.
        String missingName;
        // Each lookup leaves the block on the first null, so only one missing view is reported, in
        // check order: if both dialog_title and tv_error are absent, the message names
        // dialogTitle.
        missingId: {
            ImageView dialogCancel = (ImageView) rootView.findViewById(R.id.dialog_cancel);
            if (dialogCancel == null) {
                missingName = "dialogCancel";
                break missingId;
            }

            PasswordEditText dialogInput = (PasswordEditText) rootView.findViewById(R.id.dialog_input);
            if (dialogInput == null) {
                missingName = "dialogInput";
                break missingId;
            }

            Button dialogOk = (Button) rootView.findViewById(R.id.dialog_ok);
            if (dialogOk == null) {
                missingName = "dialogOk";
                break missingId;
            }

            TextView dialogTitle = (TextView) rootView.findViewById(R.id.dialog_title);
            if (dialogTitle == null) {
                missingName = "dialogTitle";
                break missingId;
            }

            AppCompatTextView pinLicense = (AppCompatTextView) rootView.findViewById(R.id.pin_license);
            if (pinLicense == null) {
                missingName = "pinLicense";
                break missingId;
            }

            CheckBox saveCb = (CheckBox) rootView.findViewById(R.id.save_cb);
            if (saveCb == null) {
                missingName = "saveCb";
                break missingId;
            }

            LinearLayout srlList = (LinearLayout) rootView.findViewById(R.id.srl_list);
            if (srlList == null) {
                missingName = "srlList";
                break missingId;
            }

            TextView tvApplies = (TextView) rootView.findViewById(R.id.tv_applies);
            if (tvApplies == null) {
                missingName = "tvApplies";
                break missingId;
            }

            TextView tvError = (TextView) rootView.findViewById(R.id.tv_error);
            if (tvError == null) {
                missingName = "tvError";
                break missingId;
            }

            // The cast requires the view passed to bind to be a LinearLayout; any other root type
            // throws ClassCastException, but only after all nine lookups succeed.
            return new ViewSavePinInputDialogBinding((LinearLayout) rootView, dialogCancel,
                    dialogInput, dialogOk, dialogTitle, pinLicense, saveCb, srlList, tvApplies,
                    tvError);
        }
        // Reached only through a break, giving for example "Missing required view with ID:
        // saveCb".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
