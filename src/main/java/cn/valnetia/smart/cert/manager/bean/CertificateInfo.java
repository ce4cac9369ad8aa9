/*
 * Holds one certificate's data for display: its apply mode, person or enterprise type, status
 * code, identifiers, and the signing and encryption Certificate objects from the SDK. Each
 * constructor fills a different subset of the fields. Anything a constructor skips keeps its Java
 * default, except hasSeal, which starts true. getCn and getStatusText turn stored values into
 * display strings and return an empty string when there is nothing to show. writeToParcel writes
 * the type, the mode and both certificates, while rebuilding from a Parcel restores only the type
 * and the mode.
 */
package cn.valnetia.smart.cert.manager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.valnetia.mcm.sdk.data.entity.Certificate;

/**
 * @Description 证书信息
 */
public class CertificateInfo implements Parcelable {

    public static final int LOCAL = 0;          //本地证书
    public static final int ONLINE = 1;         //在线证书
    public static final int CLOUD = 2;          //云托管证书

    public static final int PERSON_CERT = 1;         //个人证书
    public static final int ENT_CERT = 2;         //企业证书

    private String status;      //状态：NOT_APPLIED 未申请、ISSUE 已签发、REVOKED 已注销、EXPIRED 已过期
    private int applyMode;      //证书申请方式
    private int certType;       //证书类型
    private String certId;      //证书id
    private String serialNumber;//证书序列号

    private Certificate certificate;
    private Certificate encCertificate;
    /**
     * Starts true, so constructors that take no hasSeal argument leave it true.
     */
    private boolean hasSeal = true;
    private boolean isAuth = false;     //是否经过认证
    private String waitReceiveId;  //待领取编号

    //其他状态
    public static final String ISSUE = "ISSUE";
    /**
     * getStatusText compares status against these four constants; any other value, including null,
     * yields an empty label.
     */
    public static final String NOT_APPLIED = "NOT_APPLIED";
    public static final String REVOKED = "REVOKED";
    public static final String EXPIRED = "EXPIRED";

    public int getApplyMode() {
        return applyMode;
    }

    public String getCertId() {
        return certId;
    }

    public int getCertType() {
        return certType;
    }

    public Certificate getCertificate() {
        return certificate;
    }

    public String getCn(){
        // Returns an empty string rather than null when no signing certificate is set, so callers
        // can show the result directly.
        if (certificate == null) return "";
        return certificate.getName();
    }

    public Certificate getEncCertificate() {
        return encCertificate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        // Each equals is called on the constant, so a null status does not throw and falls through
        // to the empty string.
        String text = "";
        if(EXPIRED.equals(status)) text="已过期";
        else if(ISSUE.equals(status)) text="已签发";
        else if(NOT_APPLIED.equals(status)) text="未申请";
        else if(REVOKED.equals(status)) text="已注销";
        return text;
    }

    public String getWaitReceiveId() {
        return waitReceiveId;
    }

    public boolean isAuth() {
        return isAuth;
    }

    public boolean isHasSeal() {
        return hasSeal;
    }

    public void setApplyMode(int applyMode) {
        this.applyMode = applyMode;
    }

    public void setAuth(boolean auth) {
        this.isAuth = auth;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public void setCertificate(Certificate certificate) {
        this.certificate = certificate;
    }

    public void setEncCertificate(Certificate encCertificate) {
        this.encCertificate = encCertificate;
    }

     public void setHasSeal(boolean is) {
        this.hasSeal = is;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWaitReceiveId(String waitReceiveId) {
        this.waitReceiveId = waitReceiveId;
    }




    /**
     * Builds an entry that carries only a wait-receive id. Because no Certificate, status or
     * serial number is set, getCn and getStatusText both return empty strings.
     */
    public CertificateInfo(int certType, int applyMode,String waitReceiveId) {
        this.applyMode = applyMode;
        this.certType = certType;
        this.waitReceiveId = waitReceiveId;
    }

    public CertificateInfo(int certType, int applyMode, Certificate certificate, Certificate encCertificate) {
        this.applyMode = applyMode;
        this.certType = certType;
        this.certificate = certificate;
        this.encCertificate = encCertificate;
    }
    public CertificateInfo(int certType, int applyMode, Certificate certificate, Certificate encCertificate,boolean hasSeal,String status) {
        this.applyMode = applyMode;
        this.certType = certType;
        this.certificate = certificate;
        this.encCertificate = encCertificate;
        this.hasSeal = hasSeal;
        this.status = status;
    }

    public CertificateInfo(int certType, int applyMode, Certificate certificate, Certificate encCertificate,boolean hasSeal,String status, String serialNumber) {
        this.applyMode = applyMode;
        this.certType = certType;
        this.certificate = certificate;
        this.encCertificate = encCertificate;
        this.hasSeal = hasSeal;
        this.status = status;
        this.serialNumber = serialNumber;
    }

    /**
     * Leaves encCertificate, status and certId null, hasSeal true and isAuth false.
     */
    public CertificateInfo(int certType, int applyMode, Certificate certificate, String serialNumber) {
        this.applyMode = applyMode;
        this.certType = certType;
        this.certificate = certificate;
        this.serialNumber = serialNumber;
    }


    /**
     * Sets every instance field except waitReceiveId.
     */
    public CertificateInfo(int certType, int applyMode, Certificate certificate, Certificate encCertificate,
                           boolean hasSeal, String status, String serialNumber, boolean isAuth, String certId) {
        this.applyMode = applyMode;
        this.certType = certType;
        this.certificate = certificate;
        this.encCertificate = encCertificate;
        this.hasSeal = hasSeal;
        this.status = status;
        this.serialNumber = serialNumber;
        this.isAuth = isAuth;
        this.certId = certId;
    }

    public CertificateInfo(int certType, int applyMode, Certificate certificate, String serialNumber,boolean isAuth,String certId) {
        this.applyMode = applyMode;
        this.certType = certType;
        this.certificate = certificate;
        this.serialNumber = serialNumber;
        this.isAuth = isAuth;
        this.certId = certId;
    }


    /**
     * Reads the two ints in the order writeToParcel wrote them. It does not read the certificate
     * values written after them, so a rebuilt object has null certificates and default status and
     * ids.
     */
    private CertificateInfo(Parcel in) {
        certType = in.readInt();
        applyMode = in.readInt();
    }

    /**
     * Lets the framework rebuild instances through the private Parcel constructor and allocate
     * typed arrays.
     */
    public static final Creator<CertificateInfo> CREATOR = new Creator<CertificateInfo>() {
        @Override
        public CertificateInfo createFromParcel(Parcel in) {
            return new CertificateInfo(in);
        }

        @Override
        public CertificateInfo[] newArray(int size) {
            return new CertificateInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Writes type, mode, then the two certificates via writeValue. Any reader must consume the
        // values in exactly this order.
        dest.writeInt(certType);
        dest.writeInt(applyMode);
        dest.writeValue(certificate);
        dest.writeValue(encCertificate);
    }
}
