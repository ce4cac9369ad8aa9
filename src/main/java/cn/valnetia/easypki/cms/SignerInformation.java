package cn.valnetia.easypki.cms;

import org.bouncycastle.cms.CMSTypedData;

/**
 * A signer of a parsed CMS SignedData, read through BouncyCastle's SignerInformation
 * (signature, signed attributes, digest algorithm, signer id).
 */
public class SignerInformation extends org.bouncycastle.cms.SignerInformation {

    private SignerInformation(org.bouncycastle.cms.SignerInformation baseInfo) {
        super(baseInfo);
    }

    /**
     * The signed content is already held by baseInfo (it came from the same CMSSignedData), so
     * content is not stored again.
     */
    public static SignerInformation getInstance(org.bouncycastle.cms.SignerInformation baseInfo, CMSTypedData content) {
        return new SignerInformation(baseInfo);
    }
}
