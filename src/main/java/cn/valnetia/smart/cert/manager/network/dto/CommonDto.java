package cn.valnetia.smart.cert.manager.network.dto;

/**
 * A reply whose data, when present, is a single text value (an auth code, a server time).
 */
public class CommonDto extends BaseDto {
    private String data;

    public String getData() {
        return data;
    }
}
