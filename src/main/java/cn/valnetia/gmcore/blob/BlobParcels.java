package cn.valnetia.gmcore.blob;

import android.os.Parcel;

import cn.valnetia.gmcore.utils.StringUtils;

/**
 * Parcel form shared by the ECC blobs: a byte array as its length (-1 for null) followed by the
 * bytes, the same form RSAPublicKeyBlob and EnvelopedKeyBlob use.
 */
final class BlobParcels {
    private BlobParcels() {
    }

    static void write(Parcel out, byte[] value) {
        out.writeInt(value == null ? -1 : value.length);
        if (value != null) {
            out.writeByteArray(value);
        }
    }

    static byte[] read(Parcel in) {
        int len = in.readInt();
        if (len == -1) {
            return null;
        }
        byte[] value = new byte[len];
        in.readByteArray(value);
        return value;
    }

    static String hex(byte[] value) {
        return value == null ? "(null)" : StringUtils.bytesToHexString(value) + "(" + value.length + ")";
    }
}
