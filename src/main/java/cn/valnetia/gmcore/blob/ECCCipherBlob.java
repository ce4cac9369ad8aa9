/*
 * Holds the four parts of an SM2 ciphertext as separate byte arrays and carries them through an
 * Android Parcel. BlobParcels writes each part as a length, -1 for null, followed by its bytes, so
 * null parts come back as null. readFromParcel must read the fields in the order writeToParcel
 * writes them.
 */
package cn.valnetia.gmcore.blob;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ECC 密文结构: an SM2 ciphertext split into C1 (the X and Y coordinates), C3 (the SM3 hash) and
 * C2 (the cipher text).
 */
public final class ECCCipherBlob implements Parcelable {
    /**
     * Every part starts null, and the setters keep the caller's arrays as given.
     */
    private byte[] mXCoordinate = null;
    private byte[] mYCoordinate = null;
    private byte[] mHASH = null;
    private byte[] mCipher = null;

    public ECCCipherBlob() {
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

    public byte[] getHASH() {
        return mHASH;
    }

    public void setHASH(byte[] hash) {
        this.mHASH = hash;
    }

    public byte[] getCipher() {
        return mCipher;
    }

    public void setCipher(byte[] cipher) {
        this.mCipher = cipher;
    }

    /**
     * Reads X, Y, HASH and Cipher in the order writeToParcel writes them.
     */
    public void readFromParcel(Parcel in) {
        // The order X, Y, HASH, Cipher must match writeToParcel. If one step is out of order,
        // every later part is read from the wrong bytes.
        mXCoordinate = BlobParcels.read(in);
        mYCoordinate = BlobParcels.read(in);
        mHASH = BlobParcels.read(in);
        mCipher = BlobParcels.read(in);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        BlobParcels.write(out, mXCoordinate);
        BlobParcels.write(out, mYCoordinate);
        BlobParcels.write(out, mHASH);
        BlobParcels.write(out, mCipher);
    }

    @Override
    public String toString() {
        // Each part prints as hex followed by its length in parentheses, or as "(null)".
        return "XCoordinate: " + BlobParcels.hex(mXCoordinate) + ", YCoordinate: " + BlobParcels.hex(mYCoordinate)
                + ", HASH: " + BlobParcels.hex(mHASH) + ", Cipher: " + BlobParcels.hex(mCipher) + ", ";
    }
}
