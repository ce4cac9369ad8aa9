package cn.valnetia.mcm.sdk.data.response;

/**
 * Outcome of a store query: ret 0 on success with the found object, otherwise an error code and
 * message.
 */
public class ObjectResult<T> {
    private final int ret;
    private final String message;
    private final T object;

    public ObjectResult(int ret, String message, T object) {
        this.ret = ret;
        this.message = message;
        this.object = object;
    }

    public int getRet() {
        return ret;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }
}
