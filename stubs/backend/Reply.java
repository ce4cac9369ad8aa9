// Stands in for: the app's backend servers (part of the local stand-in, see Backend).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** One reply in the envelope the app's models parse: {code, message, data?, ...}; code 0 = success. */
public final class Reply {
    private static final Gson GSON = new Gson();
    final int status;
    final JsonObject body = new JsonObject();
    /** A reply that is not the JSON envelope (a web page, a file): its bytes and content type. */
    byte[] raw;
    String type = "application/json;charset=utf-8";

    private Reply(int status, int code, String message) {
        this.status = status;
        body.addProperty("code", code);
        body.addProperty("message", message);
    }

    public static Reply ok(String message) {
        return new Reply(200, 0, message);
    }

    /** A web page or file instead of the envelope. */
    public static Reply bytes(String contentType, byte[] data) {
        Reply r = new Reply(200, 0, "");
        r.type = contentType;
        r.raw = data;
        return r;
    }

    static Reply error(ApiError e) {
        return new Reply(e.status, e.code, e.getMessage());
    }

    /** Adds a field beside code and message (e.g. "data", or the top-level fields some DTOs read). */
    public Reply with(String field, Object value) {
        body.add(field, GSON.toJsonTree(value));
        return this;
    }
}
