package cn.valnetia.smart.cert.manager.network.dto;

// Result of a file upload: the key the file was stored under
public class UploadResultDto extends BaseDto {
    private String objectKey;

    public String getObjectKey() {
        return objectKey;
    }
}
