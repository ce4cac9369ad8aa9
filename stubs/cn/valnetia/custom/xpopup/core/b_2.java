// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): the obfuscated name
// one caller uses for the popup settings (same fields as PopupInfo, assigned to a popup's r).
package cn.valnetia.custom.xpopup.core;

public class b_2 extends PopupInfo {
}
