package app.crypto.sdk.model;

/** How data sent to the cloud certificate service is encoded; the constant name is sent. */
public enum DataEncoding {
    ORIGINAL, BASE64, DIGEST_BASE64
}
