/*
 * Describes an app upgrade check: parms builds the request from a project id, a supported system
 * and the current version, and the reply nests an install package description inside DataBean.
 * Unlike the other response wrappers here, getData returns the field as it is, so callers get null
 * when the reply had no data. Every string field starts as an empty string, while the two nested
 * bean references start as null.
 */
package cn.valnetia.smart.cert.manager.network.dto;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeDto extends BaseDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        /**
         * Null until set, independently of the other DataBean fields, so readers must check it
         * before reading downloadUrl or packMd5.
         */
        private InstallPackInfoBean installPackInfo;
        /**
         * upgradeStrategy and versionType are plain strings; this class gives no meaning to their
         * values and defaults each to empty.
         */
        private String upgradeStrategy = "";
        private String version = "";
        private String projectId = "";
        private String projectName = "";
        private String versionType = "";


        public InstallPackInfoBean getInstallPackInfo() {
            return installPackInfo;
        }

        public void setInstallPackInfo(InstallPackInfoBean installPackInfo) {
            this.installPackInfo = installPackInfo;
        }

        public String getUpgradeStrategy() {
            return upgradeStrategy;
        }

        public void setUpgradeStrategy(String upgradeStrategy) {
            this.upgradeStrategy = upgradeStrategy;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getVersionType() {
            return versionType;
        }

        public void setVersionType(String versionType) {
            this.versionType = versionType;
        }

        /**
         * Download details for one package. Every field, including packlength and releaseTime, is
         * kept as a string, so any size or time arithmetic needs parsing by the caller.
         */
        public static class InstallPackInfoBean {

            private String downloadUrl = "";
            private String describe = "";
            private String releaseTime = "";
            /**
             * Stored as received; nothing in this class checks it against downloaded bytes.
             */
            private String packMd5 = "";
            private String packlength = "";

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }

            public String getPackMd5() {
                return packMd5;
            }

            public void setPackMd5(String packMd5) {
                this.packMd5 = packMd5;
            }

            public String getPacklength() {
                return packlength;
            }

            public void setPacklength(String packlength) {
                this.packlength = packlength;
            }
        }
    }

    /**
     * Keys match the parameter names one to one; a JSONException is only logged, and the partly
     * filled object is still returned.
     */
    public static JSONObject parms(String projectId, String supportSystem, String version) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("projectId", projectId);
            jsonObject.put("supportSystem", supportSystem);
            jsonObject.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
