/*
 * Carries an operation result: a success flag, a message, result text, signing and encryption
 * certificate strings, and a callback map. It implements Parcelable so it can be passed through an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order. CREATOR is what the platform calls to rebuild instances and arrays.
 */
package cn.valnetia.mcm.sdk.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class ResultInfo implements Parcelable {
    private boolean success;
    private String message;
    private String result;


    private String signCert;
    private String encCert;


    /**
     *  回调时给原样传给客户端
     */
    private Map<String, Object> callbackData;


    public ResultInfo() {
    }

    public Map<String, Object> getCallbackData() {
        return callbackData;
    }

    public String getEncCert() {
        return encCert;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getSignCert() {
        return signCert;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCallbackData(Map<String, Object> callbackData) {
        this.callbackData = callbackData;
    }

    public void setEncCert(String encCert) {
        this.encCert = encCert;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static final Parcelable.Creator<ResultInfo> CREATOR = new Parcelable.Creator<ResultInfo>() {

        @Override
        public ResultInfo createFromParcel(Parcel source) {
            return new ResultInfo(source);
        }

        @Override
        public ResultInfo[] newArray(int size) {
            return new ResultInfo[size];
        }

    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // The boolean travels as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (this.success ? 1 : 0));
        // The order here is message, result, signCert, encCert, then the map. It must match the
        // reads in ResultInfo(Parcel), so any new field has to be added at the same position in
        // both.
        dest.writeString(this.message);
        dest.writeString(this.result);
        dest.writeString(this.signCert);
        dest.writeString(this.encCert);
        // writeMap accepts only value types that a Parcel can write and throws for others, so
        // callbackData must hold such values.
        dest.writeMap(this.callbackData);
    }

    protected ResultInfo(Parcel in) {
        this.success = in.readByte() != 0;
        this.message = in.readString();
        this.result = in.readString();
        this.signCert = in.readString();
        this.encCert = in.readString();
        // The map comes back as a HashMap built by readHashMap, not necessarily the Map type that
        // was written.
        this.callbackData = in.readHashMap(Object.class.getClassLoader());
    }
}
