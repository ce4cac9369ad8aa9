// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): the obfuscated name of
// the list-item select listener: position and text of the chosen row.
package cn.valnetia.custom.xpopup.d;

public interface f_2 {
    void a(int position, String text);
}
