// Stand-in for the OkGo-style HTTP client's reply decryption (cn.valnetia.custom.smartnet). The
// backend stand-in sends plain JSON, so the reply is already what the models parse.
package cn.valnetia.custom.smartnet.crypto;

public class ResponseCrypto {
    public static byte[] decrypt(byte[] data) {
        return data;
    }
}
