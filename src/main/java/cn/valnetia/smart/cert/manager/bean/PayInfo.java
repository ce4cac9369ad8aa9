/*
 * Describes one payment option shown in a list: an icon resource id, a title and whether the
 * option is currently selected.
 */
package cn.valnetia.smart.cert.manager.bean;

/**
 * @Des: 支付方式
 **/
public class PayInfo {
    /**
     * Holds a drawable resource id passed in by the caller. It is stored as given and never
     * checked.
     */
    private int iconRid;
    private String title;
    private boolean isSelect;

    public PayInfo(int iconRid, String title, boolean isSelect) {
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
