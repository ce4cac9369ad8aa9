/*
 * Holds a server's display details and whether it supports self-registration, and can be passed
 * between components as a Parcelable. writeToParcel writes seven strings and then the boolean. The
 * Parcel constructor reads them back in the same order, and CREATOR uses that constructor to
 * rebuild instances. The public no-argument constructor leaves every string null and selfRegister
 * false for the setters to fill.
 */
package cn.valnetia.smart.cert.manager.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 服务端信息
 */
public class ServerInfo implements Parcelable {

    private  boolean selfRegister = false; //服务端是否支持自助注册，默认false
    private String logo;
    private String banner;
    private String name;
    private String qrcode;
    private String introduce;
    private String shortName;
    private String id;

    public ServerInfo() {
    }

    public String getBanner() {
        return banner;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getShortName() {
        return shortName;
    }

    public boolean isSelfRegister() {
        return selfRegister;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setSelfRegister(boolean selfRegister) {
        this.selfRegister = selfRegister;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the reads in ServerInfo(Parcel) exactly. Parcel values carry
        // no names, so a new field must be appended in both places.
        parcel.writeString(logo);
        parcel.writeString(banner);
        parcel.writeString(name);
        parcel.writeString(qrcode);
        parcel.writeString(introduce);
        parcel.writeString(shortName);
        parcel.writeString(id);
        parcel.writeBoolean(selfRegister);
    }


    /**
     * Reads fields in write order: logo, banner, name, qrcode, introduce, shortName, id, then
     * selfRegister. Swapping two reads would put one string into another's field without any
     * error.
     */
    protected ServerInfo(Parcel in) {
        logo = in.readString();
        banner = in.readString();
        name = in.readString();
        qrcode = in.readString();
        introduce = in.readString();
        shortName = in.readString();
        id = in.readString();
        selfRegister = in.readBoolean();
    }
    /**
     * Lets the framework rebuild instances through the protected Parcel constructor and allocate
     * typed arrays.
     */
    public static final Creator<ServerInfo> CREATOR = new Creator<ServerInfo>() {
        @Override
        public ServerInfo createFromParcel(Parcel in) {
            return new ServerInfo(in);
        }

        @Override
        public ServerInfo[] newArray(int size) {
            return new ServerInfo[size];
        }
    };

}
