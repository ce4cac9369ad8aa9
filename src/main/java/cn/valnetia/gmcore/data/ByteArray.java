/*
 * Wraps a nullable byte array so it can cross a Parcel. writeToParcel sends an int length prefix,
 * with -1 for null, and then the bytes. readFromParcel reads the same layout back in the same
 * order, and the CREATOR calls it through the protected constructor.
 */
package cn.valnetia.gmcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.valnetia.gmcore.utils.StringUtils;

public final class ByteArray implements Parcelable {

    private byte[] mByteArray;

    public ByteArray() {
        mByteArray = null;
    }

    public void setByteArray(byte[] value) {
        mByteArray = value;
    }

    public byte[] getByteArray() {
        return mByteArray;
    }

    public static final Creator<ByteArray> CREATOR = new Creator<ByteArray>() {
        @Override
        public ByteArray createFromParcel(Parcel in) {
            return new ByteArray(in);
        }

        @Override
        public ByteArray[] newArray(int size) {
            return new ByteArray[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The -1 marker lets a null array come back as null rather than as an empty array, while a
        // zero-length array writes 0 and then an empty array.
        dest.writeInt(mByteArray == null ? -1 : mByteArray.length);
        if (mByteArray != null) {
            dest.writeByteArray(mByteArray);
        }
    }

    public void readFromParcel(Parcel in) {
        int len = in.readInt();
        if (len == -1) {
            mByteArray = null;
            return;
        }
        // The buffer is sized from the prefix before reading, because readByteArray fills an
        // existing array whose length must match what was written.
        mByteArray = new byte[len];
        in.readByteArray(mByteArray);
    }

    protected ByteArray(Parcel in) {
        this.readFromParcel(in);
    }

    @Override
    public String toString() {
        // Gives hex text from StringUtils for contents, and the fixed text "(null)" when no array
        // is set.
        if (mByteArray == null) {
            return "(null)";
        }
        return StringUtils.bytesToHexString(mByteArray);
    }
}
