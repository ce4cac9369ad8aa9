package cn.valnetia.signature.library.config;

/**
 * The pen colours the signature screen offers in its colour picker.
 */
public class PenColor {
    public static final int[] colors = {
            0xFF000000, 0xFF424242, 0xFF0D47A1, 0xFF1E88E5, 0xFF00838F, 0xFF2E7D32,
            0xFFB71C1C, 0xFFE53935, 0xFFD81B60, 0xFF6A1B9A, 0xFF4E342E, 0xFFEF6C00,
    };
}
