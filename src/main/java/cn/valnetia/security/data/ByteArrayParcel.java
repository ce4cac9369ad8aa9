/*
 * Parcelable.Creator for ByteArray: rebuilds one through its Parcel constructor and allocates
 * ByteArray arrays of the requested size.
 */
package cn.valnetia.security.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ByteArrayParcel implements Parcelable.Creator {

    @Override
    public ByteArray createFromParcel(Parcel in) {
        return new ByteArray(in);
    }

    @Override
    public ByteArray[] newArray(int size) {
        return new ByteArray[size];
    }
}
