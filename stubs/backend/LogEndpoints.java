// Stands in for: the app's log collection endpoint on app.example (crash and error reports) (part
// of the local stand-in, see Backend).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** {@code POST https://app.example/api/mobile-log}: keeps every JSON report it receives, in order. */
public final class LogEndpoints implements Router.Group {
    private final List<JsonObject> reports = new ArrayList<>();

    /** The reports received so far. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    @Override
    public void register(Router r) {
        r.add("POST", "https://app.example/api/mobile-log", c -> {
            JsonObject report = c.json();
            if (report.size() == 0) throw new ApiError(Accounts.BAD_PARAM, "日志内容为空");
            synchronized (this) {
                reports.add(report);
            }
            return Reply.ok("success");
        });
    }
}
