/*
 * Holds resource IDs for the app's XML resource files under type byte 0x13, eight entries from
 * 0x0000 to 0x0007 in name order. The private constructor leaves only the static constants usable.
 */
package cn.valnetia.smart.cert.manager;

public final class R$xml {
  public static final int network_security_config = 0x7f130000;

  public static final int provider_paths = 0x7f130001;

  public static final int spiderid_provider_paths = 0x7f130002;

  public static final int standalone_badge = 0x7f130003;

  public static final int standalone_badge_gravity_bottom_end = 0x7f130004;

  public static final int standalone_badge_gravity_bottom_start = 0x7f130005;

  public static final int standalone_badge_gravity_top_start = 0x7f130006;

  public static final int standalone_badge_offset = 0x7f130007;

  private R$xml() {}
}
