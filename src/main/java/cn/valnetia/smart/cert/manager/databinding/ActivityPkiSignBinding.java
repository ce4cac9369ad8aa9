/*
 * Gives typed, non-null access to the views of the activity_pki_sign layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree from the layout resource and hands it
 * to bind. bind looks up seventeen child views by ID in a fixed order. It either stores them all
 * in a new instance or throws on the first one it cannot find. bind can also be called directly on
 * a tree inflated elsewhere, and the instance holds no state beyond the views found at bind time.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityPkiSignBinding implements ViewBinding {

    /**
     * Held privately and typed as LinearLayout; it is the same object passed to bind, cast once
     * when the instance is built.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.btn_cancel; the missing-view message uses the field name, not the resource
     * name.
     */
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final TextView data;

    @NonNull
    public final TextView dataDesc;

    @NonNull
    public final LinearLayout dataDetail;

    @NonNull
    public final TextView dataTitle;

    @NonNull
    public final LinearLayout envelopeSealData;

    @NonNull
    public final LinearLayout llDesc;

    @NonNull
    public final LinearLayout llSelectCert;

    @NonNull
    public final RadioGroup rgSelect;

    @NonNull
    public final RecyclerView rvQrloginCert;

    /**
     * Bound from R.id.title_bar; if the view with that ID is not a TitleBar, the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDescMore;

    @NonNull
    public final TextView tvSelectTit;

    @NonNull
    public final TextView tvShowData;

    /**
     * Private, so instances come only from bind, after every argument has been checked non-null.
     */
    private ActivityPkiSignBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnSubmit,
            @NonNull TextView data, @NonNull TextView dataDesc, @NonNull LinearLayout dataDetail,
            @NonNull TextView dataTitle, @NonNull LinearLayout envelopeSealData, @NonNull LinearLayout llDesc,
            @NonNull LinearLayout llSelectCert, @NonNull RadioGroup rgSelect, @NonNull RecyclerView rvQrloginCert,
            @NonNull TitleBar titleBar, @NonNull TextView tvAction, @NonNull TextView tvDesc,
            @NonNull TextView tvDescMore, @NonNull TextView tvSelectTit, @NonNull TextView tvShowData) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.data = data;
        this.dataDesc = dataDesc;
        this.dataDetail = dataDetail;
        this.dataTitle = dataTitle;
        this.envelopeSealData = envelopeSealData;
        this.llDesc = llDesc;
        this.llSelectCert = llSelectCert;
        this.rgSelect = rgSelect;
        this.rvQrloginCert = rvQrloginCert;
        this.titleBar = titleBar;
        this.tvAction = tvAction;
        this.tvDesc = tvDesc;
        this.tvDescMore = tvDescMore;
        this.tvSelectTit = tvSelectTit;
        this.tvShowData = tvShowData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPkiSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPkiSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the returned view is this layout's root rather than
        // parent, and parent still lets the inflater build the root's layout params. Attaching, if
        // asked, is done by addView below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_pki_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, on the same root, so the lookups see the same tree either
        // way.
        return bind(root);
    }

    /**
     * Works on any view tree that holds these IDs, not only one from inflate. rootView itself must
     * be a LinearLayout, or the final cast throws ClassCastException, and that cast happens only
     * after all seventeen lookups succeed.
     */
    @NonNull
    public static ActivityPkiSignBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first view that is not found.
        int id;
        String missingName;
        // Each step sets id and missingName before its lookup, so after a break they still
        // describe the view that failed. For example, if R.id.btn_submit is absent, the break
        // after the second lookup reaches the throw with missingName "btnSubmit".
        missingId: {
            id = R.id.btn_cancel;
            missingName = "btnCancel";
            // findViewById searches rootView and its descendants and returns the first match, so a
            // repeated ID binds whichever copy is found first.
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            missingName = "btnSubmit";
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.data;
            missingName = "data";
            TextView data = rootView.findViewById(id);
            if (data == null) {
                break missingId;
            }

            id = R.id.dataDesc;
            missingName = "dataDesc";
            TextView dataDesc = rootView.findViewById(id);
            if (dataDesc == null) {
                break missingId;
            }

            id = R.id.dataDetail;
            missingName = "dataDetail";
            LinearLayout dataDetail = rootView.findViewById(id);
            if (dataDetail == null) {
                break missingId;
            }

            id = R.id.dataTitle;
            missingName = "dataTitle";
            TextView dataTitle = rootView.findViewById(id);
            if (dataTitle == null) {
                break missingId;
            }

            id = R.id.envelopeSealData;
            missingName = "envelopeSealData";
            LinearLayout envelopeSealData = rootView.findViewById(id);
            if (envelopeSealData == null) {
                break missingId;
            }

            id = R.id.llDesc;
            missingName = "llDesc";
            LinearLayout llDesc = rootView.findViewById(id);
            if (llDesc == null) {
                break missingId;
            }

            id = R.id.llSelectCert;
            missingName = "llSelectCert";
            LinearLayout llSelectCert = rootView.findViewById(id);
            if (llSelectCert == null) {
                break missingId;
            }

            id = R.id.rgSelect;
            missingName = "rgSelect";
            RadioGroup rgSelect = rootView.findViewById(id);
            if (rgSelect == null) {
                break missingId;
            }

            id = R.id.rvQrloginCert;
            missingName = "rvQrloginCert";
            RecyclerView rvQrloginCert = rootView.findViewById(id);
            if (rvQrloginCert == null) {
                break missingId;
            }

            id = R.id.title_bar;
            missingName = "titleBar";
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvAction;
            missingName = "tvAction";
            TextView tvAction = rootView.findViewById(id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            missingName = "tvDesc";
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_desc_more;
            missingName = "tvDescMore";
            TextView tvDescMore = rootView.findViewById(id);
            if (tvDescMore == null) {
                break missingId;
            }

            id = R.id.tvSelectTit;
            missingName = "tvSelectTit";
            TextView tvSelectTit = rootView.findViewById(id);
            if (tvSelectTit == null) {
                break missingId;
            }

            id = R.id.tv_show_data;
            missingName = "tvShowData";
            TextView tvShowData = rootView.findViewById(id);
            if (tvShowData == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null; this return ends the
            // block, so the throw below can be reached only through a break.
            return new ActivityPkiSignBinding((LinearLayout) rootView, btnCancel, btnSubmit, data, dataDesc,
                    dataDetail, dataTitle, envelopeSealData, llDesc, llSelectCert, rgSelect, rvQrloginCert, titleBar,
                    tvAction, tvDesc, tvDescMore, tvSelectTit, tvShowData);
        }
        // The message carries the field-style name, so a missing R.id.tv_desc_more is reported as
        // "tvDescMore".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
