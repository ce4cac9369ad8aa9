package cn.valnetia.smart.cert.manager.network.dto;

/**
 * Fields every reply carries. code stays -1 when the reply has none, so only an explicit 0 reads as
 * success; message stays null when the server sends none.
 */
public class BaseDto {
    private int code = -1;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
