// Stand-in for the face-liveness SDK's ImageInfo (the SDK is not served by any registry).
package cn.valnetia.liveness.platform.model;

/** One face image of a liveness session, as Base64 of a JPEG. */
public class ImageInfo {
    private final String base64;

    public ImageInfo(String base64) {
        this.base64 = base64;
    }

    public String getBase64() {
        return base64;
    }
}
