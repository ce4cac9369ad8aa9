/*
 * Holds a single fixed int ID constant; the private constructor blocks instantiation.
 */
package cn.valnetia.custom.xpopup;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 0x7f0e0000;

    private R$plurals() {
    }
}
