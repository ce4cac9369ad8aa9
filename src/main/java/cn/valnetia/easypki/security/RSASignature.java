/*
 * Wraps one JCA Signature, chosen by algorithm name from whichever installed provider offers it,
 * and forwards sign and verify calls to it one for one. Callers run initSign or initVerify, then
 * update, then sign or verify, the order that JCA Signature enforces by throwing
 * SignatureException.
 */
package cn.valnetia.easypki.security;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;

public class RSASignature {
   private Signature signature = null;

   public RSASignature(String algorithmID) throws NoSuchAlgorithmException {
      this.signature = Signature.getInstance(algorithmID);
   }

   public void initSign(PrivateKey key) throws InvalidKeyException {
      this.signature.initSign(key);
   }

   public final void initVerify(PublicKey key) throws InvalidKeyException {
      this.signature.initVerify(key);
   }

   public byte[] sign() throws SignatureException {
      return this.signature.sign();
   }

   public final void update(byte[] data) throws SignatureException {
      this.signature.update(data);
   }

   public final boolean verify(byte[] signature) throws SignatureException {
      return this.signature.verify(signature);
   }

   public final void initVerify(Certificate certificate) throws InvalidKeyException {
      this.signature.initVerify(certificate);
   }

   /**
    * Leaves signature null. Because it is private, every outside instance comes from the public
    * constructor.
    */
   private RSASignature() {
   }
}
