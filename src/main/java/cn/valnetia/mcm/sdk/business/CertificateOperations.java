/*
 * Declares lower-level operations reached through CertificateHandle.getOperations(): a PIN change,
 * signing with a given X509 certificate, and encryption for a recipient certificate, optionally
 * with a certificate chain and a boolean flag.
 */
package cn.valnetia.mcm.sdk.business;

import cn.valnetia.mcm.sdk.data.response.PinUpdateResult;
import cn.valnetia.mcm.sdk.data.response.PkiResult;

import java.security.cert.X509Certificate;
import java.util.List;

public  interface CertificateOperations {


    /**
     * CertificateManager.updatePin2 calls this with the certificate id and its two PIN arguments,
     * then maps the result code to a status.
     */
    PinUpdateResult changePin(String paramString1, String paramString2, String paramString3);

    PkiResult signWithCertificate(X509Certificate paramX509Certificate, byte[] paramArrayOfByte, String paramString);


   PkiResult signWithCertificateAndPin(X509Certificate paramX509Certificate1, byte[] paramArrayOfByte, String inData, String flag);

    PkiResult encryptWithCertificate(byte[] paramArrayOfByte, String paramString, X509Certificate paramX509Certificate);

    PkiResult encryptWithChain(byte[] paramArrayOfByte, String paramString, X509Certificate paramX509Certificate, List<X509Certificate> paramList);

    PkiResult encryptWithChainAndFlag(byte[] paramArrayOfByte, boolean paramBoolean, String paramString, X509Certificate paramX509Certificate, List<X509Certificate> paramList);

}
