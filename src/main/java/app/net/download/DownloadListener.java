package app.net.download;

/** The course of one download, on the main thread. onSuccess gets the saved file's path. */
public abstract class DownloadListener {
    public abstract void onStart();

    public abstract void onCancel();

    public abstract void onFinish();

    public abstract void onSuccess(String path);

    public abstract void onError(Exception error);
}
