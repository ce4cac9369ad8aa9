// Stand-in for the XPopup popup library's EasyAdapter (renamed cn.valnetia.custom.xpopup): one row
// layout for every item; subclasses bind rows in a(holder, item, position).
package cn.valnetia.custom.xpopup.jeasyadapter;

import java.util.List;

public abstract class EasyAdapter<T> extends MultiItemTypeAdapter<T> {
    private final int mLayoutId;

    public EasyAdapter(List<T> data, int layoutId) {
        super(data);
        this.mLayoutId = layoutId;
    }

    @Override
    protected int rowLayoutId() {
        return mLayoutId;
    }
}
