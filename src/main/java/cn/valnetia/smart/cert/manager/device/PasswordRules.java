/*
 * Holds password regular expressions: public lookahead fragments for combinations of character
 * classes, and the separate pattern that isValidPassword applies.
 */
package cn.valnetia.smart.cert.manager.device;

import java.util.regex.Pattern;

/**
 * Each fragment is a group of positive lookaheads, and each lookahead requires at least one
 * character of its class somewhere in the input, so the order inside a group does not matter.
 */
public class PasswordRules {
    // 前缀
    public static String prefixPattern = "^(";
    // 大写字母+数字
    public static String upperDigitPattern = "((?=.*[0-9])(?=.*[A-Z]))";
    // 小写字母+数字
    public static String lowerDigitPattern = "((?=.*[0-9])(?=.*[a-z]))";
    // 数字+符号
    public static String digitSymbolPattern = "((?=.*[0-9])(?=.*[\\\\_)(#.,?!';…~@/\\-:$+=`^*%&\\[\\]<>{|·¥£€}\"]))";
    // 大写字母+小写字母+数字
    public static String upperLowerDigitPattern = "((?=.*[0-9])(?=.*[A-Z])(?=.*[a-z]))";
    // 大写字母+数字+符号
    public static String upperDigitSymbolPattern = "((?=.*[0-9])(?=.*[A-Z])(?=.*[\\\\_)(#.,?!';…~@/\\-:$+=`^*%&\\[\\]<>{|·¥£€}\"]))";
    // 大写字母+小写字母+数字+符号
    public static String upperLowerDigitSymbolPattern = "((?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[\\\\_)(#.,?!';…~@/\\-:$+=`^*%&\\[\\]<>{|·¥£€}\"]))";
    // 小写字母+数字+符号
    public static String lowerDigitSymbolPattern = "((?=.*[0-9])(?=.*[a-z])(?=.*[\\\\_)(#.,?!';…~@/\\-:$+=`^*%&\\[\\]<>{|·¥£€}\"]))";
    // 大写字母+小写字母
    public static String upperLowerPattern = "((?=.*[A-Z])(?=.*[a-z]))";
    // 大写字母+符号
    public static String upperSymbolPattern = "((?=.*[A-Z])(?=.*[\\\\_)(#.,?!';…~@/\\-:$+=`^*%&\\[\\]<>{|·¥£€}\"]))";
    // 大写字母+小写字母+符号
    public static String upperLowerSymbolPattern = "((?=.*[A-Z])(?=.*[a-z])(?=.*[\\\\_)(#.,?!';…~@/\\-:$+=`^*%&\\[\\]<>{|·¥£€}\"]))";
    // 小写字母+符号
    public static String lowerSymbolPattern = "((?=.*[a-z])(?=.*[\\\\_)(#.,?!';…~@/\\-:$+=`^*%&\\[\\]<>{|·¥£€}\"]))";
    // 后缀
    public static String suffixPattern = ")";

    static {
        String regexPassword = prefixPattern + upperDigitPattern + "|" + lowerDigitPattern + "|" + digitSymbolPattern + "|" + upperLowerDigitPattern + "|" + upperDigitSymbolPattern + "|" + lowerDigitSymbolPattern + "|" + upperLowerDigitSymbolPattern + "|" + upperLowerPattern + "|" + upperSymbolPattern + "|" + upperLowerSymbolPattern + "|" + lowerSymbolPattern + suffixPattern + "[\\\\_)(#.,?!';…~@/\\-:$+=`^*%&\\[\\]<>{|·¥£€}\"A-Za-z0-9]{6,20}$";
    }

    /**
     * Accepts 6 to 18 ASCII letters and digits that are neither all digits nor all letters; the
     * leading lookahead also rejects a symbol as the first character. For example "abc123" passes,
     * "123456" and "abcdef" fail, "abc12" is too short, and "abc_123" fails on the underscore.
     */
    public static final String REGEX_PASSWORD_NEW = "^(?![\\\\_)(#.,?!';…~@/\\-:$+=`^*%&\\[\\]<>{|·¥£€}\"])(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$";

    /**
     * Compiles the pattern on every call and requires the whole string to match; a null argument
     * makes the matcher throw NullPointerException.
     */
    public static boolean isValidPassword(String passwordStr) {
        return Pattern.compile(REGEX_PASSWORD_NEW).matcher(passwordStr).matches();
    }
}
