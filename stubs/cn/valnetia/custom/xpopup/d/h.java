// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): the popup life-cycle
// callback, in the obfuscated names the app overrides. Every method does nothing unless overridden.
package cn.valnetia.custom.xpopup.d;

import cn.valnetia.custom.xpopup.core.BasePopupView;

public class h {
    /** Drag progress (not raised: this stand-in has no drag). */
    public void a(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
    }

    /** Soft keyboard height changed (not raised). */
    public void a(BasePopupView popupView, int height) {
    }

    /** Back key pressed; true keeps the popup open. */
    public boolean b(BasePopupView popupView) {
        return false;
    }

    /** Content created, once, before the first show. */
    public void c(BasePopupView popupView) {
    }

    /** About to show. */
    public void d(BasePopupView popupView) {
    }

    /** Touch outside the content. */
    public void e(BasePopupView popupView) {
    }

    /** About to dismiss. */
    public void f(BasePopupView popupView) {
    }

    /** Shown. */
    public void g(BasePopupView popupView) {
    }

    /** Dismissed. */
    public void a(BasePopupView popupView) {
    }
}
