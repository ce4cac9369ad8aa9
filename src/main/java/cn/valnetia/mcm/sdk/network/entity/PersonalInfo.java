/*
 * The same fields as EnterpriseInfo without enterprise: five strings with getters only, so each
 * reads null unless filled another way, such as by reflection.
 */
package cn.valnetia.mcm.sdk.network.entity;

/**
 * Subject fields of a personal certificate request.
 */
public class PersonalInfo {
    private String commonName;
    private String organizationUnit;
    private String organization;
    private String city;
    private String province;

    public String getCommonName() {
        return commonName;
    }

    public String getOrganizationUnit() {
        return organizationUnit;
    }

    public String getOrganization() {
        return organization;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
