package cn.valnetia.smart.cert.manager.device;

/**
 * Hides the middle of a phone number for display: the first three and the last four digits stay,
 * e.g. "13800001234" gives "138****1234". A number too short to hide anything is returned as it is.
 */
public class PhoneMasker {

    public static String mask(String phone) {
        if (phone == null || phone.length() <= 7) {
            return phone;
        }
        StringBuilder masked = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(phone.substring(phone.length() - 4)).toString();
    }
}
