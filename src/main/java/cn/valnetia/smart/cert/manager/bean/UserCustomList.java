/*
 * Wraps a list of UserCustom entries. Each entry pairs an openid, an app name, and a customer id
 * and name with that customer's personal certificates as CertificateInfo objects. customList has
 * only a getter, and no method here assigns it. writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so an instance passed through a Parcel comes back with a null list.
 */
package cn.valnetia.smart.cert.manager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserCustomList implements Parcelable {

    /**
     * Returns the held list itself, so changes the caller makes to it show up here.
     */
    public List<UserCustom> getCustomList() {
        return customList;
    }

    private List<UserCustom> customList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Static nested class, so it can be created without an enclosing UserCustomList.
     */
    public static class UserCustom{
        private String openid;
        private String appName;
        private String customerId;
        private String customerName;
        private List<CertificateInfo> personCert;   //个人证书

        public String getAppName() {
            return appName;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getOpenid() {
            return openid;
        }

        public List<CertificateInfo> getPersonCert() {
            return personCert;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setPersonCert(List<CertificateInfo> personCert) {
            this.personCert = personCert;
        }
    }

    /**
     * Reads nothing from the Parcel, matching writeToParcel, which writes nothing.
     */
    protected UserCustomList(Parcel in) {
    }

    public static final Creator<UserCustomList> CREATOR = new Creator<UserCustomList>() {
        @Override
        public UserCustomList createFromParcel(Parcel in) {
            return new UserCustomList(in);
        }

        @Override
        public UserCustomList[] newArray(int size) {
            return new UserCustomList[size];
        }
    };
}
