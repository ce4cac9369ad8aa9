/*
 * Carries a single int handle across a Parcel as one int, with 0, the NullHandle value, set by the
 * public constructor. The CREATOR rebuilds instances through readFromParcel, which must consume
 * exactly the one int that writeToParcel wrote.
 */
package cn.valnetia.gmcore.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class Handle implements Parcelable
{
    public static final int NullHandle = 0;
    private int  mHandle;

    public Handle() {
        mHandle = 0;
    }

    public static final Creator<Handle> CREATOR = new Creator<Handle>() {
        @Override
        public Handle createFromParcel(Parcel in) {
            return new Handle(in);
        }

        @Override
        public Handle[] newArray(int size) {
            return new Handle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mHandle);
    }

    public void readFromParcel(Parcel in) {
        mHandle = in.readInt();
    }

    protected Handle(Parcel in) {
        this.readFromParcel(in);
    }

    public void setHandle(int value) {
        mHandle = value;
    }

    public int getHandle() {
        return mHandle;
    }

    @Override
    public String toString() {
        // The int is widened to long before formatting, so a negative handle prints sign-extended:
        // -1 becomes 0XFFFFFFFFFFFFFFFF, and 255 becomes 0Xff because toHexString uses lowercase
        // digits.
        return "0X" + Long.toHexString(mHandle);
    }
}
