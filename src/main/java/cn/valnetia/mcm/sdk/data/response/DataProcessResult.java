package cn.valnetia.mcm.sdk.data.response;

/**
 * Outcome of a key operation: ret 0 on success with result holding the output text (for example
 * Base64 signature or plaintext), otherwise an error code and message.
 */
public class DataProcessResult {
    private final int ret;
    private final String message;
    private final String result;

    public DataProcessResult(int ret, String message, String result) {
        this.ret = ret;
        this.message = message;
        this.result = result;
    }

    public int getRet() {
        return ret;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
