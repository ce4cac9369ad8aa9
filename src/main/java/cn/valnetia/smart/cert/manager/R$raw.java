/*
 * Holds resource IDs for the app's raw files under type byte 0x0f, ten entries from 0x0000 to
 * 0x0009 assigned in name order. Adding a raw file that sorts earlier shifts every later value.
 */
package cn.valnetia.smart.cert.manager;

public final class R$raw {
  public static final int detect_face_in = 0x7f0f0000;

  public static final int face_good = 0x7f0f0001;

  public static final int liveness_eye = 0x7f0f0002;

  public static final int liveness_head_down = 0x7f0f0003;

  public static final int liveness_head_left = 0x7f0f0004;

  public static final int liveness_head_left_right = 0x7f0f0005;

  public static final int liveness_head_right = 0x7f0f0006;

  public static final int liveness_head_up = 0x7f0f0007;

  public static final int liveness_mouth = 0x7f0f0008;

  public static final int ml_beep = 0x7f0f0009;

  private R$raw() {}
}
