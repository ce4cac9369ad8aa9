// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): the obfuscated name of
// the cancel listener. It is an OnCancelListener, so it goes wherever that one is taken.
package cn.valnetia.custom.xpopup.d;

import cn.valnetia.custom.xpopup.interfaces.OnCancelListener;

public interface a_2 extends OnCancelListener {
}
