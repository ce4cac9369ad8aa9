/*
 * Enumerates four certificate authorities, each holding a display name that getName returns.
 */
package cn.valnetia.mcm.sdk.config;

public enum CertificateAuthority {
    SmartCA("智慧CA"),
    iTrustChina("天威诚信CA"),
    CFCA("CFCA"),
    BJCA("北京CA");

    private final String name;

    CertificateAuthority(String _name) {
        name = _name;
    }

    public String getName() {
        return name;
    }
}
