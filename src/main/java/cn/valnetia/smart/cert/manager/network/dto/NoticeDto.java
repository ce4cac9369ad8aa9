/*
 * Holds agreement and help notices: DataBean has four named Notice slots, and each Notice is a
 * small record of title, description, file URL and type. getData never returns null and falls back
 * to an empty DataBean whose slots are null. Notice setters return the same instance, so calls can
 * be chained.
 */
package cn.valnetia.smart.cert.manager.network.dto;

//公告返回参数
public class NoticeDto extends BaseDto {

    private DataBean data;

    public DataBean getData() {
        // The fallback is a fresh DataBean on each call, so setting slots on it does not change
        // this DTO.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    //公告详情
    public static class Notice {

        /**
         * All Notice fields start as "", so getters return empty strings for any value never set.
         */
        private String describe = "";

        private String fileUrl = "";//公告内容

        private String name = "";//公告标题

        private String type = "";

        /**
         * Returns this, so new Notice().setTitle(t).setFileUrl(u) builds a notice in one
         * expression.
         */
        public Notice setDescribe(String describe) {
            this.describe = describe;
            return this;
        }

        public Notice setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
            return this;
        }

        /**
         * Writes the name field. setTitle and getTitle are its only accessors; there is no setName
         * or getName.
         */
        public Notice setTitle(String name) {
            this.name = name;
            return this;
        }

        public Notice setType(String type) {
            this.type = type;
            return this;
        }

        public String getDescribe() {
            return describe;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getTitle() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    public static class DataBean {
        private Notice cancel_pro;
        private Notice privacy_policy;
        private Notice user_pro;
        private Notice using_help;

        public Notice getCancel_pro() {
            return cancel_pro;
        }

        public Notice getPrivacy_policy() {
            return privacy_policy;
        }

        public Notice getUser_pro() {
            return user_pro;
        }

        public Notice getUsing_help() {
            return using_help;
        }

        public void setCancel_pro(Notice cancel_pro) {
            this.cancel_pro = cancel_pro;
        }

        public void setPrivacy_policy(Notice privacy_policy) {
            this.privacy_policy = privacy_policy;
        }

        public void setUser_pro(Notice user_pro) {
            this.user_pro = user_pro;
        }

        public void setUsing_help(Notice using_help) {
            this.using_help = using_help;
        }
    }


}
