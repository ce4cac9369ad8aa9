/*
 * Six subject strings with getters but no setters or constructor, so plain Java code cannot set
 * them and each getter returns null unless the fields are filled another way, such as by
 * reflection.
 */
package cn.valnetia.mcm.sdk.network.entity;

/**
 * Subject fields of an enterprise certificate request.
 */
public class EnterpriseInfo {
    private String commonName;
    /**
     * A field that PersonalInfo lacks, held apart from organization.
     */
    private String enterprise;
    private String organizationUnit;
    private String organization;
    private String city;
    private String province;

    public String getCommonName() {
        return commonName;
    }

    public String getEnterprise() {
        return enterprise;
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
