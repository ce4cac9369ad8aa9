/*
 * Holds the one plurals resource ID, 0x7f0e0000: type byte 0x0e, entry index zero.
 */
package cn.valnetia.smart.cert.manager;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0000;

  private R$plurals() {}
}
