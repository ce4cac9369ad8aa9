/*
 * Holds one payment option for a chooser: a title, an icon resource id and whether it is currently
 * selected. The constructor sets all three values, and setSelect changes the selection afterwards.
 */
package cn.valnetia.smart.cert.manager.bean;

/**
 * @Description 支付类型
 */
public class PayTypeInfo {
    private String title;
    /**
     * Android resource id for the icon, as passed in by the caller.
     */
    private int iconRid;
    private boolean isSelect;

    public PayTypeInfo(int iconRid, String title, boolean isSelect) {
        this.iconRid = iconRid;
        this.title = title;
        this.isSelect = isSelect;
    }

    public int getIconRid() {
        return iconRid;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIconRid(int iconRid) {
        this.iconRid = iconRid;
    }
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
