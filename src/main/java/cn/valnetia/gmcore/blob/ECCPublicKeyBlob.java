package cn.valnetia.gmcore.blob;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ECC 公钥结构: the X and Y coordinates of an SM2 public key, 32 bytes each, big-endian.
 */
public final class ECCPublicKeyBlob implements Parcelable {
    private byte[] mXCoordinate = null;
    private byte[] mYCoordinate = null;

    public ECCPublicKeyBlob() {
    }

    public byte[] getXCoordinate() {
        return mXCoordinate;
    }

    public void setXCoordinate(byte[] xCoordinate) {
        this.mXCoordinate = xCoordinate;
    }

    public byte[] getYCoordinate() {
        return mYCoordinate;
    }

    public void setYCoordinate(byte[] yCoordinate) {
        this.mYCoordinate = yCoordinate;
    }

    /**
     * Reads X then Y, each as its length (-1 for null) followed by the bytes, as writeToParcel
     * writes them.
     */
    public void readFromParcel(Parcel in) {
        mXCoordinate = BlobParcels.read(in);
        mYCoordinate = BlobParcels.read(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        BlobParcels.write(out, mXCoordinate);
        BlobParcels.write(out, mYCoordinate);
    }

    @Override
    public String toString() {
        return "XCoordinate: " + BlobParcels.hex(mXCoordinate) + ", YCoordinate: " + BlobParcels.hex(mYCoordinate) + ", ";
    }
}
