/*
 * Fragment counterpart of the binding-based activity base. On the first onCreateView it inflates
 * the binding with the supplied inflater, picks the root view and applies the background tint. It
 * then calls the abstract onCreateView(View) and returns the cached root. Once a binding exists,
 * later calls skip setup and return the same view.
 */
package cn.valnetia.lib.ature.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ature.view.activity.ViewBindingCreator;
import cn.valnetia.lib.base.R;

public abstract class ViewFragment<VB extends ViewBinding> extends Fragment {

    protected VB vBinding;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a binding this branch runs again on every call.
        if (vBinding == null) {
            vBinding = ViewBindingCreator.createViewBinding(this.getClass(), inflater);
            rootView = this.generateContentView(vBinding == null ? this.getContentView() : vBinding.getRoot());
            // Unlike the activity base, any background from the layout is replaced.
            rootView.setBackgroundColor(getResources().getColor(R.color.colorBackgroundTint));
            onCreateView(rootView);
        }
        // Returns the view from generateContentView.
        return rootView;
    }

    protected View generateContentView(View sourceContentView) {
        return sourceContentView;
    }

    protected View getContentView() {
        return null;
    }

    /**
     * Runs only when the view is built, not when the cached view is returned.
     */
    protected abstract void onCreateView(View root);

}
