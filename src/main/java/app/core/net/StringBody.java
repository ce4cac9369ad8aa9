package app.core.net;

/** A JSON text sent as a request body. */
public final class StringBody {
    final String text;

    public StringBody(String text) {
        this.text = text;
    }
}
