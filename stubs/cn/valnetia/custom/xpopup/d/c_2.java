// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): the obfuscated name of
// the confirm listener. It is an OnConfirmListener, so it goes wherever that one is taken.
package cn.valnetia.custom.xpopup.d;

import cn.valnetia.custom.xpopup.interfaces.OnConfirmListener;

public interface c_2 extends OnConfirmListener {
}
