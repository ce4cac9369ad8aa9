/*
 * Holds the single menu resource ID for code that inflates menus.
 */
package cn.valnetia.smart.cert.manager;

public final class R$menu {
        public static final int menu_navigation_fix = 0x7f0c0000;

        private R$menu() {}
}
