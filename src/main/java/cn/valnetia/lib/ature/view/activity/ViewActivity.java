/*
 * Base activity that fixes the screen orientation, builds the content view and hands it to
 * subclasses. The content view comes from a view binding inflated by reflection, or from
 * getContentView when there is no binding, and generateContentView may wrap it. onCreate sets
 * orientation, creates the binding, sets the content view, adds a default background and calls
 * initActivity, in that order. If no root view results, no content is set and initActivity never
 * runs.
 */
package cn.valnetia.lib.ature.view.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public abstract class ViewActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Null when no type argument of the concrete class's direct superclass has a name ending in
     * "Binding".
     */
    protected VB vBinding;
    private View rootView;

    /**
     * Public and writable, so subclasses can replace it.
     */
    public String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(getScreenOrientation());
        vBinding = ViewBindingCreator.createViewBinding(this.getClass(), this.getLayoutInflater());
        // A binding root always wins, so getContentView is only consulted when no binding was
        // created.
        rootView = this.generateContentView(vBinding == null ? this.getContentView() : vBinding.getRoot());
        if (rootView != null) {
            setContentView(rootView);
            // A background already set on the root view is kept.
            if (rootView.getBackground() == null) {
                setBackgroundColor(getResources().getColor(R.color.colorBackgroundTint));
            }
            initActivity(this, rootView);
        }
    }

    /**
     * Requires that onCreate produced a root view, since rootView is otherwise null.
     */
    protected void setBackgroundColor(@ColorInt int colorId) {
        rootView.setBackgroundColor(colorId);
    }

    protected void setBackgroundDrawableRes(@DrawableRes int drawableResId) {
        rootView.setBackgroundResource(drawableResId);
    }

    protected View generateContentView(View sourceContentView) {
        return sourceContentView;
    }

    protected View getContentView() {
        return null;
    }

    protected int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Called once from onCreate, after the content view and background are in place.
     */
    protected abstract void initActivity(Context context, View root);

}
