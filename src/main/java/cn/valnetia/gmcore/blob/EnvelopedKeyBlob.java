/*
 * Holds a digital envelope (version, symmetric algorithm id, encrypted private key bytes, an ECC
 * public key blob and an ECC cipher blob) and moves it across Android Parcels. writeToParcel emits
 * the fields in a fixed order. readFromParcel, reached through the Parcel constructor and CREATOR,
 * consumes them in that same order and hands the two nested blobs to their own parcel methods.
 */
package cn.valnetia.gmcore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import cn.valnetia.gmcore.data.Algorithm;
import cn.valnetia.gmcore.utils.StringUtils;

/**
 * 数字信封格式定义
 */
public final class EnvelopedKeyBlob implements Parcelable {
    /**
     * Defaults to 1 for a newly built blob; readFromParcel replaces it with whatever the sender
     * wrote.
     */
    private int mVersion = 1;//版本
    /**
     * Raw integer id. setSymmAlg and setSymmAlgID both write it, and getSymmAlg maps it back
     * through Algorithm.get.
     */
    private int mSymmAlgID = 0;//对称算法标识
    private byte[] mEncryptedPriKey = null;//加密的私钥
    private ECCPublicKeyBlob mPubKey = null;//ECC 公钥
    private ECCCipherBlob mECCCipherBlob = null;//ECC 密文结构

    /**
     * Creates empty nested blobs so a fresh instance can be written to a Parcel before setPubKey
     * or setECCCipherBlob is called.
     */
    public EnvelopedKeyBlob(){
        mEncryptedPriKey = null;
        mPubKey = new ECCPublicKeyBlob();
        mECCCipherBlob = new ECCCipherBlob();
    }

    /**
     * ECC 密文结构属性
     * @return ECC 密文结构
     */
    public ECCCipherBlob getECCCipherBlob() {
        return mECCCipherBlob;
    }

    /**
     * 加密的私钥
     * @return 加密的私钥
     */
    public byte[] getEncryptedPriKey() {
        return mEncryptedPriKey;
    }

    /**
     * ECC 公钥结构属性
     * @return ECC 公钥
     */
    public ECCPublicKeyBlob getPubKey() {
        return mPubKey;
    }

    /**
     * 对称算法
     * @return 对称算法
     */
    public Algorithm getSymmAlg() {
        return Algorithm.get(mSymmAlgID);
    }

    /**
     * 对称算法标识
     * @return 对称算法标识
     */
    public int getSymmAlgID() {
        return mSymmAlgID;
    }

    /**
     * 版本
     * @return 版本
     */
    public int getVersion() {
        return mVersion;
    }

    /**
     * A length of -1 restores null. Any other length, e.g. 48, allocates a 48-byte array for
     * Parcel.readByteArray to fill, which requires the size to match what writeByteArray recorded.
     * The nested blobs are replaced by new objects, so references obtained earlier from the
     * getters keep their old contents.
     */
    public void readFromParcel(Parcel i_Parcel) {
        mVersion = i_Parcel.readInt();
        mSymmAlgID = i_Parcel.readInt();

        int temp_int = i_Parcel.readInt();
        if(-1 == temp_int){
            mEncryptedPriKey = null;
        }else {
            mEncryptedPriKey = new byte[temp_int];
            i_Parcel.readByteArray(mEncryptedPriKey);
        }
        mPubKey = new ECCPublicKeyBlob();
        mPubKey.readFromParcel(i_Parcel);
        mECCCipherBlob = new ECCCipherBlob();
        mECCCipherBlob.readFromParcel(i_Parcel);
    }


    /**
     * ECC 密文结构属性
     * @param eccCipherBlob ECC 密文结构
     */
    public void setECCCipherBlob(ECCCipherBlob eccCipherBlob) {
        this.mECCCipherBlob = eccCipherBlob;
    }

    /**
     * 加密的私钥
     * @param encryptedPriKey 加密的私钥
     */
    public void setEncryptedPriKey(byte[] encryptedPriKey) {
        this.mEncryptedPriKey = encryptedPriKey;
    }

    /**
     * ECC 公钥结构属性
     * @param pubKey ECC 公钥结构
     */
    public void setPubKey(ECCPublicKeyBlob pubKey) {
        this.mPubKey = pubKey;
    }

    /**
     * 对称算法
     * @param symmAlg 对称算法
     */
    public void setSymmAlg(@NonNull Algorithm symmAlg) {
        this.mSymmAlgID = symmAlg.value();
    }

    /**
     * 对称算法标识
     * @param symmAlgID 对称算法标识
     */
    public void setSymmAlgID(int symmAlgID) {
        this.mSymmAlgID = symmAlgID;
    }

    /**
     * 版本
     * @param version 版本
     */
    public void setVersion(int version) {
        this.mVersion = version;
    }

    /**
     * Each byte array prints as hex followed by its length in parentheses, so a 2-byte key ends in
     * "(2)". Null parts print "(null)", and the text ends with a trailing ", ".
     */
    @Override
    public String toString() {
        StringBuilder buffer = new  StringBuilder("");
        buffer.append("Version: " + mVersion); buffer.append(", ");
        buffer.append("SymmAlgID: " + mSymmAlgID); buffer.append(", ");
        buffer.append("EncryptedPriKey: ");
        if(null==mEncryptedPriKey)
            buffer.append("(null)");
        else
            buffer.append(StringUtils.bytesToHexString(mEncryptedPriKey)+"("+mEncryptedPriKey.length+")");
        buffer.append(", ");
        buffer.append("PubKey:");
        if(null==mPubKey)
            buffer.append("(null)");
        else
            buffer.append("("+mPubKey.toString()+")");
        buffer.append(", ");
        buffer.append("Cipher:");
        if(null==mECCCipherBlob)
            buffer.append("(null)");
        else
            buffer.append("("+mECCCipherBlob.toString()+")");
        buffer.append(", ");
        return buffer.toString();
    }






    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel i_Parcel, int i) {
        i_Parcel.writeInt(mVersion);
        i_Parcel.writeInt(mSymmAlgID);
        // The length goes first, with -1 for null, so the reader can tell null from an empty array
        // and size the array before reading it.
        i_Parcel.writeInt(null==mEncryptedPriKey?-1:mEncryptedPriKey.length);
        if(null!=mEncryptedPriKey) i_Parcel.writeByteArray(mEncryptedPriKey);
        // Both nested blobs must be non-null here. The setters accept any value, so a cleared blob
        // has to be set again before writing.
        mPubKey.writeToParcel(i_Parcel, i);
        mECCCipherBlob.writeToParcel(i_Parcel, i);
    }

    public EnvelopedKeyBlob(Parcel i_Parcel){
        readFromParcel(i_Parcel);
    }

    /**
     * Android uses this to rebuild instances when unparcelling. Field initializers run first, and
     * readFromParcel then overwrites every field.
     */
    public static final Creator<EnvelopedKeyBlob> CREATOR = new Creator<EnvelopedKeyBlob>() {
        @Override
        public EnvelopedKeyBlob createFromParcel(Parcel i_Parcel) {
            return new EnvelopedKeyBlob(i_Parcel);
        }

        @Override
        public EnvelopedKeyBlob[] newArray(int size) {
            return new EnvelopedKeyBlob[size];
        }
    };
}
