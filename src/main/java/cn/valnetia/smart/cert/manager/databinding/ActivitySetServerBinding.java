/*
 * Binds the activity_set_server layout, rooted at a LinearLayout, into an instance exposing six
 * child views as typed non-null fields. The inflate overloads build the tree and call bind. bind
 * searches rootView's subtree by ID in the order llTip, scanIv, serverBtn, serverEt, titleBar,
 * uploadIv. It returns an instance when all six are present, and otherwise throws
 * NullPointerException naming the first missing one.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivitySetServerBinding implements ViewBinding {

    /**
     * Typed as LinearLayout, so getRoot returns it without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTip;

    @NonNull
    public final ImageView scanIv;

    @NonNull
    public final Button serverBtn;

    @NonNull
    public final EditText serverEt;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ImageView uploadIv;

    private ActivitySetServerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTip,
            @NonNull ImageView scanIv, @NonNull Button serverBtn, @NonNull EditText serverEt,
            @NonNull TitleBar titleBar, @NonNull ImageView uploadIv) {
        this.rootView = rootView;
        this.llTip = llTip;
        this.scanIv = scanIv;
        this.serverBtn = serverBtn;
        this.serverEt = serverEt;
        this.titleBar = titleBar;
        this.uploadIv = uploadIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object on every call: the root that bind received.
        return rootView;
    }

    @NonNull
    public static ActivitySetServerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the XML root's layout_ attributes yield no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so bind always receives this layout's root; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_set_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetServerBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first view that is not found.
        int id;
        String missingName;
        // For example, if R.id.serverEt is absent, the first three lookups pass and the throw
        // reports "serverEt".
        missingId: {
            id = R.id.llTip;
            missingName = "llTip";
            // findViewById checks rootView and its descendants and returns the first match for the
            // ID.
            LinearLayout llTip = rootView.findViewById(id);
            if (llTip == null) {
                break missingId;
            }

            id = R.id.scanIv;
            missingName = "scanIv";
            ImageView scanIv = rootView.findViewById(id);
            if (scanIv == null) {
                break missingId;
            }

            id = R.id.serverBtn;
            missingName = "serverBtn";
            Button serverBtn = rootView.findViewById(id);
            if (serverBtn == null) {
                break missingId;
            }

            id = R.id.serverEt;
            missingName = "serverEt";
            EditText serverEt = rootView.findViewById(id);
            if (serverEt == null) {
                break missingId;
            }

            id = R.id.titleBar;
            missingName = "titleBar";
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.uploadIv;
            missingName = "uploadIv";
            ImageView uploadIv = rootView.findViewById(id);
            if (uploadIv == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; rootView must be a LinearLayout or this
            // cast throws ClassCastException.
            return new ActivitySetServerBinding((LinearLayout) rootView, llTip, scanIv, serverBtn, serverEt, titleBar,
                    uploadIv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
