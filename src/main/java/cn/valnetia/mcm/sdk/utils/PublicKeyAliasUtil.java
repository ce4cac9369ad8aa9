package cn.valnetia.mcm.sdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

public class PublicKeyAliasUtil {

    /**
     * A stable name for a key: the upper-case hex SHA-1 of its encoding, so every certificate of
     * the same key pair gets the same alias.
     */
    public static String getAlias(PublicKey publicKey) {
        try {
            return StringConverter.toHexadecimal(MessageDigest.getInstance("SHA-1").digest(publicKey.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
