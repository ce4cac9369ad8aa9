// Stand-in for the XPopup popup library's BasePopupView (renamed cn.valnetia.custom.xpopup),
// written from this app's calls. A popup is a full-screen layer added over the activity's content
// (android.R.id.content): its shadow covers the screen and the inflated content layout
// (getImplLayoutId) sits in it. The one-letter members are the names the app's code uses:
// A() inflates the content, v() runs once before the first show (views are looked up there),
// c() is the colour pass subclasses override, w() runs on every show; x(), y() and show() show,
// g() and dismiss() dismiss, t() and isShow() tell whether it is showing; r holds the settings.
package cn.valnetia.custom.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BasePopupView extends FrameLayout {
    /** The settings this popup is shown with; a builder replaces them with its own. */
    public PopupInfo r;
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        r = new PopupInfo();
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    /** The content layout; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content layout is inflated into. */
    protected ViewGroup getImplParent() {
        return this;
    }

    /** The child of this layer that is placed on screen (the content, or a frame around it). */
    protected View getPlacedView() {
        return implView;
    }

    /** Gravity of the content in the layer. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Width of the content: the max width if one is set, else as wide as it wants. */
    protected int getPopupWidth() {
        return r.j > 0 ? r.j : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public View getPopupImplView() {
        return implView;
    }

    /** Inflates the content layout (once). */
    protected void A() {
        if (implView != null || getImplLayoutId() == 0) {
            return;
        }
        ViewGroup parent = getImplParent();
        implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
        parent.addView(implView);
    }

    /** Runs once, before the first show, with the content inflated. */
    protected void v() {
    }

    /** Colour pass; subclasses apply their colours here. */
    protected void c() {
    }

    /** Runs on every show, after the popup is on screen. */
    public void w() {
    }

    /** Runs on every show, before the popup is placed on screen. */
    protected void beforeShow() {
    }

    public void show() {
        if (showing) {
            return;
        }
        ViewGroup host = findHost();
        if (host == null) {
            Log.w("BasePopupView", "no activity to show the popup in");
            return;
        }
        A();
        if (!created) {
            created = true;
            v();
            if (r.callback != null) r.callback.c(this);
        }
        if (r.callback != null) r.callback.d(this);
        beforeShow();
        setBackgroundColor(r.u ? r.v : Color.TRANSPARENT);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        place(host);
        showing = true;
        requestFocus();
        w();
        if (r.callback != null) r.callback.g(this);
    }

    public void x() {
        show();
    }

    public void y() {
        show();
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        if (r.callback != null) r.callback.f(this);
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (r.callback != null) r.callback.a(this);
        if (r.destroyOnDismiss) {
            release();
        }
    }

    public void g() {
        dismiss();
    }

    public boolean isShow() {
        return showing;
    }

    public boolean t() {
        return isShow();
    }

    /** Dismisses and drops the content; a later show inflates it again. */
    public void onDestroy() {
        dismiss();
        release();
    }

    private void release() {
        if (implView != null && implView.getParent() instanceof ViewGroup) {
            ((ViewGroup) implView.getParent()).removeView(implView);
        }
        implView = null;
        created = false;
    }

    private void place(ViewGroup host) {
        View placed = getPlacedView();
        if (placed == null) {
            return;
        }
        LayoutParams lp = new LayoutParams(getPopupWidth(), LayoutParams.WRAP_CONTENT, getPopupGravity());
        View atView = r.atView;
        if (atView != null && usesAtView()) {
            int[] at = new int[2];
            int[] origin = new int[2];
            atView.getLocationInWindow(at);
            host.getLocationInWindow(origin);
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.topMargin = at[1] - origin[1] + atView.getHeight();
            lp.leftMargin = lp.width == LayoutParams.MATCH_PARENT ? 0 : at[0] - origin[0];
        }
        lp.topMargin += r.offsetY;
        placed.setLayoutParams(lp);
    }

    /** Popups placed under their r.atView say true. */
    protected boolean usesAtView() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View placed = getPlacedView();
            Rect rect = new Rect();
            if (placed != null) {
                placed.getHitRect(rect);
            }
            if (placed == null || !rect.contains((int) event.getX(), (int) event.getY())) {
                if (r.callback != null) r.callback.e(this);
                if (r.b) {
                    dismiss();
                }
            }
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && showing) {
            boolean kept = r.callback != null && r.callback.b(this);
            if (!kept && r.a) {
                dismiss();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && showing || super.onKeyDown(keyCode, event);
    }

    private ViewGroup findHost() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return null;
        }
        return ((Activity) context).findViewById(android.R.id.content);
    }
}
