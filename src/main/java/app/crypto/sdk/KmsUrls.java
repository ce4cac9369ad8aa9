/*
 * Builds the KMS endpoint paths from the address in CertDataSource. They are computed once, when
 * the class first loads, so setKmsAddr must run before any constant here is read.
 */
package app.crypto.sdk;

public class KmsUrls {

    private static final String BASE_URL = CertDataSource.getInstance().getAppId() + "/clientapi/kms/v1";

    public static final String CHALLENGE_CODE_URL = BASE_URL + "/challengecode/generate";

    static {
        String decryptUrl = BASE_URL + "/asymmetric/decrypt";
    }

    public static final String SIGN_P1_URL = BASE_URL + "/sign/p1";
    public static final String SIGN_P7_URL = BASE_URL + "/sign/p7";

    public static final String UNPACK_URL = BASE_URL + "/digital-envelope/unpacking";
    public static final String APPLY_AUTH_CODE_URL = BASE_URL + "/authorizationcode/apply";

}
