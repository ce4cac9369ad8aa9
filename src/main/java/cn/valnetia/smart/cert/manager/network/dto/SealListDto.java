/*
 * Requests and holds seal lists grouped by owner. parms builds a body with sourceId, and the
 * response DataBean carries three lists of Seal, one each for company, person and unitid pages.
 * Each Seal has identity fields and a list of SealDto entries, each holding a seal value, a type
 * code and an image flag. SealDto.getSealTypeText turns a type code into a display label, and
 * Seal.PERSON_SEAL holds the code for personal seals. No getter here replaces null, so each list
 * may be null.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SealListDto extends BaseDto {

    private DataBean data;

    /**
     * Produces {"sourceId": value}. A JSONException is printed and the object is returned anyway.
     */
    public static JSONObject parms(String sourceId) {
        JSONObject parms = new JSONObject();
        try {
            parms.put("sourceId", sourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parms;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each list is null unless set, and nothing merges them, so a caller wanting all seals must
     * read all three.
     */
    public static class DataBean {
        private List<Seal> companySealPage;
        private List<Seal> personSealPage;
        private List<Seal> unitidSealPage;

        public List<Seal> getCompanySealPage() {
            return companySealPage;
        }

        public List<Seal> getPersonSealPage() {
            return personSealPage;
        }

        public List<Seal> getUnitidSealPage() {
            return unitidSealPage;
        }

        public void setCompanySealPage(List<Seal> companySealPage) {
            this.companySealPage = companySealPage;
        }

        public void setPersonSealPage(List<Seal> personSealPage) {
            this.personSealPage = personSealPage;
        }

        public void setUnitidSealPage(List<Seal> unitidSealPage) {
            this.unitidSealPage = unitidSealPage;
        }
    }

    public static class Seal {

        /**
         * Matches the "person_seal" case in SealDto.getSealTypeText, so the two values must change
         * together.
         */
        public static final String PERSON_SEAL = "person_seal";//个人印章类型

        private String cn;
        private String customerId;
        /**
         * Seal and SealDto each have their own hasImage flag, and nothing here keeps the two in
         * step.
         */
        private boolean hasImage;
        private String name;
        private String seal;
        private List<SealDto> sealDto;
        private String serialNumber;
        private String shortName;

        public String getCn() {
            return cn;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getName() {
            return name;
        }

        public String getSeal() {
            return seal;
        }

        public List<SealDto> getSealDto() {
            return sealDto;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getShortName() {
            return shortName;
        }

        public boolean isHasImage() {
            return hasImage;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setHasImage(boolean hasImage) {
            this.hasImage = hasImage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSeal(String seal) {
            this.seal = seal;
        }

        public void setSealDto(List<SealDto> sealDto) {
            this.sealDto = sealDto;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }

    public static class SealDto {
        private String seal;
        private String sealType;
        private boolean hasImage;

        public String getSeal() {
            return seal;
        }

        public String getSealType() {
            return sealType;
        }

        /**
         * Maps the type code to a label by exact, case-sensitive matching. Five codes are known,
         * and any other code, such as "company_stamp", returns "". sealType must be set before
         * calling, since a switch on a null String throws NullPointerException.
         */
        public String getSealTypeText() {
            // Starting from "" makes unknown codes yield an empty label rather than null.
            String typeText = "";
            switch (sealType) {
                case "person_seal":
                    typeText = "个人印章";
                    break;
                case "company_seal":
                    typeText = "企业公章";
                    break;
                case "company_financial":
                    typeText = "企业财务章";
                    break;
                case "company_contract":
                    typeText = "企业合同章";
                    break;
                case "corporate_seal":
                    typeText = "企业法人章";
                    break;


            }
            return typeText;
        }

        public boolean isHasImage() {
            return hasImage;
        }

        public void setHasImage(boolean hasImage) {
            this.hasImage = hasImage;
        }

        public void setSeal(String seal) {
            this.seal = seal;
        }

        public void setSealType(String sealType) {
            this.sealType = sealType;
        }
    }
}
