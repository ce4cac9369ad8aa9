package app.core.net.client;

/** The answer of a request on the main thread, or the exception that stopped it. */
public abstract class ResponseCallback<T> {
    public abstract void onResponse(Response<T, String> response);

    public abstract void onException(Exception e);
}
