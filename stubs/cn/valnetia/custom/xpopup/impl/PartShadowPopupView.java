// Stand-in for the XPopup popup library's PartShadowPopupView (renamed cn.valnetia.custom.xpopup):
// a full-width popup that opens right under the view it is attached to (the builder's view).
package cn.valnetia.custom.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.valnetia.custom.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.TOP;
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected boolean usesAtView() {
        return true;
    }
}
