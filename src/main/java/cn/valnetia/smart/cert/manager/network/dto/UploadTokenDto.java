package cn.valnetia.smart.cert.manager.network.dto;

// Where to upload a file, and the key to upload it under
public class UploadTokenDto extends BaseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String objectKey;

        public String getUrl() {
            return url;
        }

        public String getObjectKey() {
            return objectKey;
        }
    }
}
