/*
 * Declares what one stored certificate can do: sign a string, bytes or a digest under a PIN,
 * decrypt bytes, expose its X509Certificate and serial number, report whether its key is
 * accessible, and hand out a CertificateOperations object.
 */
package cn.valnetia.mcm.sdk.business;

import cn.valnetia.mcm.sdk.data.response.PkiResult;

import java.math.BigInteger;
import java.security.cert.X509Certificate;

public interface CertificateHandle {


    public  PkiResult signString(String paramString1, String paramString2);

    public   PkiResult signBytes(byte[] paramArrayOfByte, String paramString);

    public abstract PkiResult signBytesWithFlag(byte[] paramArrayOfByte, boolean paramBoolean, String pwd);

    public abstract BigInteger getSerialNumber();

    public   PkiResult signDigest(byte[] paramArrayOfByte, String paramString);
    public abstract boolean isKeyAccessible();

   public PkiResult decryptBytes(byte[] paramArrayOfByte, String paramString);

   public abstract X509Certificate getCertificate();

    public  CertificateOperations getOperations();

}
