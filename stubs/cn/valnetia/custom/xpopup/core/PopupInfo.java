// Stand-in for the XPopup popup library's PopupInfo (renamed cn.valnetia.custom.xpopup), written
// from this app's calls: the settings a popup is shown with. The one-letter fields are the names
// the app's code writes.
package cn.valnetia.custom.xpopup.core;

import android.content.res.Resources;
import android.view.View;

import cn.valnetia.custom.xpopup.d.h;

public class PopupInfo {
    /** Back key dismisses the popup. */
    public boolean a = true;
    /** A touch outside the popup's content dismisses it. */
    public boolean b = true;
    /** List and confirm popups dismiss themselves after a choice. */
    public boolean c = true;
    /** Largest content width in px; 0 means no limit. */
    public int j;
    /** Corner radius in px that the bottom popups give their background. */
    public float n = 15 * Resources.getSystem().getDisplayMetrics().density;
    /** A shadow colour covers the screen behind the popup. */
    public boolean u = true;
    /** The shadow colour. */
    public int v = 0x7F000000;
    /** Show animation; this stand-in shows without animation. */
    public int O;

    public View atView;
    public h callback;
    public boolean destroyOnDismiss;
    public boolean darkStatusBar;
    public boolean enableDrag = true;
    public boolean autoOpenSoftInput;
    public int offsetY;
}
