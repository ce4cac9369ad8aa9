/*
 * Mutable byte-array holder that native code can fill and Android can parcel. Null stays distinct
 * from empty because a length of -1 is written in place of any bytes.
 */
package cn.valnetia.security.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.valnetia.security.encoding.ByteEncoder;

public final class ByteArray implements Parcelable {
    private byte[] mByteArray;

    public ByteArray(){
        mByteArray = null;
    }

    public final byte[] getByteArray() {
        return mByteArray;
    }

    @Override
    public final int describeContents() {
        return 0;
    }


    /**
     * Mirrors writeToParcel: -1 restores null; any other length allocates an array of that size
     * and fills it, so an empty array round-trips as empty.
     */
    public final void readFromParcel(Parcel input) {
        int len = input.readInt();
        if (len == -1) {
            mByteArray = null;
            return;
        }

        byte[] ret = new byte[len];
        mByteArray = ret;
        input.readByteArray(ret);
    }


    public final void setByteArray(byte[] array) {
        mByteArray = array;
    }

    @Override
    public final String toString() {
        if (mByteArray == null) {
            return "(null)";
        }

        return ByteEncoder.toHexString(mByteArray);
    }


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // A null array writes length -1 and no bytes; an empty array writes 0 followed by the
        // empty array.
        int len = (mByteArray == null ? -1 : mByteArray.length);
        out.writeInt(len);
        if (len >= 0) {
            out.writeByteArray(mByteArray);
        }
    }

    public ByteArray(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android rebuilds instances from a Parcel through this creator.
     */
    public static final Parcelable.Creator CREATOR = new ByteArrayParcel();
}
