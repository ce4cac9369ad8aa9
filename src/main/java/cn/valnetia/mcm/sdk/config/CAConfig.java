/*
 * Integer codes for certificate authorities: CA is 0, and the nested constants number three
 * authorities from 0 to 2.
 */
package cn.valnetia.mcm.sdk.config;

public class CAConfig {
    public static final int CA = 0;

    public static final class CertificateAuthority{
        /** 智慧CA */
        public static final int SmartCA = 0;
        /** 天威诚信CA */
        public static final int iTrustChina = 1;
        /** CFCA */
        public static final int CFCA = 2;
    }
}
