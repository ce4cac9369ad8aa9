// Stand-in for the XPopup popup library's BottomListPopupView under the second package name one
// caller imports (cn.valnetia.xpopup.impl); it is the same popup as
// cn.valnetia.custom.xpopup.impl.BottomListPopupView.
package cn.valnetia.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

public class BottomListPopupView extends cn.valnetia.custom.xpopup.impl.BottomListPopupView {

    public BottomListPopupView(@NonNull Context context, int layoutId, int itemLayoutId) {
        super(context, layoutId, itemLayoutId);
    }
}
