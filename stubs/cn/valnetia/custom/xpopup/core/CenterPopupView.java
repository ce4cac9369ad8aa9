// Stand-in for the XPopup popup library's CenterPopupView (renamed cn.valnetia.custom.xpopup): a
// popup centred on the screen. b2 is the content layout a subclass may be given; s() is where a
// centre popup looks up its views, once, before the first show.
package cn.valnetia.custom.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    /** Content layout; 0 leaves it to getImplLayoutId. */
    public int b2;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return b2;
    }

    @Override
    protected void v() {
        super.v();
        s();
    }

    protected void s() {
    }
}
