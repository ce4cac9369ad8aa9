package cn.valnetia.mcm.sdk.data.response;

/**
 * Outcome of a store query: ret 0 on success with the found object, otherwise an error code and
 * message. It is a BaseResult, so callers that only read ret and message take it as one.
 */
public class ObjectResult<T> extends BaseResult {
    private final T object;

    public ObjectResult(int ret, String message, T object) {
        setRet(ret);
        setMessage(message);
        this.object = object;
    }

    public T getObject() {
        return object;
    }
}
