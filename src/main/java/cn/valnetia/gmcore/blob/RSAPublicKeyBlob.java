/*
 * Holds an RSA public key as an algorithm id plus modulus and public-exponent byte arrays, and
 * copies it to and from Android Parcels. writeToParcel writes the id, then each array preceded by
 * its length (-1 for null). readFromParcel, reached through the Parcel constructor and CREATOR,
 * reads them back in that same order.
 */
package cn.valnetia.gmcore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import cn.valnetia.gmcore.utils.StringUtils;

/**
 * RSA 公钥结构
 */
public final class RSAPublicKeyBlob implements Parcelable {
    private int mAlgID = 0;                          //算法标识
    private byte[] mModulus = null;                    //模数
    private byte[] mPublicExponent = null;             //公钥指数

    /**
     * Starts with id 0 and both arrays null, so toString prints "(null)" for each array and
     * writeToParcel writes -1 for each length.
     */
    public RSAPublicKeyBlob(){
        mAlgID = 0;
        mModulus = null;
        mPublicExponent = null;
    }


    /**
     * 算法标识
     * @return 算法标识
     */
    public int getAlgID() {
        return mAlgID;
    }


    /**
     * 模数
     * @return 模数
     */
    public byte[] getModulus() {
        return mModulus;
    }

    /**
     * 公钥指数
     * @return 公钥指数
     */
    public byte[] getPublicExponent() {
        return mPublicExponent;
    }

    /**
     * Each array is read as a length int. Unless that int is -1, an array of exactly that size is
     * allocated for Parcel.readByteArray to fill; a 256-byte modulus arrives as the int 256
     * followed by writeByteArray's encoding of the bytes. Changing this order without changing
     * writeToParcel would misread every later field.
     */
    public void readFromParcel(Parcel i_Parcel) {
        mAlgID = i_Parcel.readInt();
        int temp_int = i_Parcel.readInt();
        if(-1 == temp_int){
            mModulus = null;
        }else {
            mModulus = new byte[temp_int];
            i_Parcel.readByteArray(mModulus);
        }
        temp_int = i_Parcel.readInt();
        if(-1 == temp_int){
            mPublicExponent = null;
        }else {
            mPublicExponent = new byte[temp_int];
            i_Parcel.readByteArray(mPublicExponent);
        }
    }


    /**
     * 算法标识
     * @param algID 算法标识
     */
    public void setAlgID(int algID) {
        this.mAlgID = algID;
    }


    /**
     * 模数
     * @param modulus 模数
     */
    public void setModulus(byte[] modulus) {
        // Stores the caller's array without copying, so later changes to it alter what this blob
        // reports and writes.
        this.mModulus = modulus;
    }

    /**
     * 公钥指数
     * @param publicExponent 公钥指数
     */
    public void setPublicExponent(byte[] publicExponent) {
        this.mPublicExponent = publicExponent;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new  StringBuilder("");
        buffer.append("AlgID: " + mAlgID); buffer.append(", ");
        buffer.append("Modulus: ");
        if(null==mModulus)
            buffer.append("(null)");
        else
            buffer.append(StringUtils.bytesToHexString(mModulus)+"("+mModulus.length+")");

        buffer.append(", ");
        buffer.append("PublicExponent: ");
        if(null==mPublicExponent)
            buffer.append("(null)");
        else
            buffer.append(StringUtils.bytesToHexString(mPublicExponent)+"("+mPublicExponent.length+")");
        buffer.append(", ");
        return buffer.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors readFromParcel field for field. A null array writes only -1 and no bytes, while an
     * empty array writes 0 followed by an empty byte array.
     */
    @Override
    public void writeToParcel(Parcel i_Parcel, int i) {
        i_Parcel.writeInt(mAlgID);
        i_Parcel.writeInt(null==mModulus?-1:mModulus.length);
        if(null!=mModulus) i_Parcel.writeByteArray(mModulus);
        i_Parcel.writeInt(null==mPublicExponent?-1:mPublicExponent.length);
        if(null!=mPublicExponent) i_Parcel.writeByteArray(mPublicExponent);
    }

    public RSAPublicKeyBlob(Parcel i_Parcel){
        readFromParcel(i_Parcel);
    }

    public static final Creator<RSAPublicKeyBlob> CREATOR = new Creator<RSAPublicKeyBlob>() {
        @Override
        public RSAPublicKeyBlob createFromParcel(Parcel i_Parcel) {
            return new RSAPublicKeyBlob(i_Parcel);
        }

        @Override
        public RSAPublicKeyBlob[] newArray(int size) {
            return new RSAPublicKeyBlob[size];
        }
    };
}
