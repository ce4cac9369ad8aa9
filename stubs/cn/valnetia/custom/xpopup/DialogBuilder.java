// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): DialogBuilder.Builder,
// a builder under other setter names that builds the same list popup as
// XPopup.Builder.asBottomList, with a text colour for its title and rows.
package cn.valnetia.custom.xpopup;

import android.content.Context;

import cn.valnetia.custom.xpopup.d.f_2;
import cn.valnetia.custom.xpopup.impl.BottomListPopupView;

public class DialogBuilder {

    public static class Builder {
        private final XPopup.Builder builder;
        private Integer textColor;

        public Builder(Context context) {
            builder = new XPopup.Builder(context);
        }

        public Builder dismissOnBackPressed(Boolean value) {
            builder.b(value);
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            builder.c(value);
            return this;
        }

        public Builder hasShadowBackground(boolean value) {
            builder.setHasShadowBg(value);
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public BottomListPopupView buildBottomListDialog(CharSequence title, String[] data, int[] iconIds,
                                                         int checkedPosition, f_2 selectListener,
                                                         int layoutId, int itemLayoutId) {
            BottomListPopupView popup = builder.asBottomList(title, data, iconIds, checkedPosition,
                    selectListener, layoutId, itemLayoutId);
            if (textColor != null) popup.setTextColor(textColor);
            return popup;
        }
    }
}
