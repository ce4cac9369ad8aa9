// Stands in for: the app's notice service on api.example (help entries, user agreement, privacy
// policy, cancellation terms) and the web pages those notices point at (part of the local stand-in,
// see Backend).
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Notices by type ({@code using_help}, {@code user_pro}, {@code privacy_policy}, {@code cancel_pro}),
 * each {name, describe, fileUrl, type}; fileUrl is a page this server serves
 * ({@code https://api.example/notice/<type>/<n>.html}). A few notices are published at start;
 * {@link #publish} adds more.
 */
public final class NoticeEndpoints implements Router.Group {
    private static final String PAGES = "https://api.example/notice/";

    /** One notice and the text of its page. */
    public static final class Notice {
        public final String type, name, describe, fileUrl;
        final String page;

        Notice(String type, String name, String describe, String fileUrl, String page) {
            this.type = type;
            this.name = name;
            this.describe = describe;
            this.fileUrl = fileUrl;
            this.page = page;
        }
    }

    private final Map<String, List<Notice>> byType = new LinkedHashMap<>();
    private final Map<String, Notice> byUrl = new LinkedHashMap<>();

    NoticeEndpoints() {
        publish("using_help", "How to apply for a certificate", "Applying, paying and receiving a certificate", "apply");
        publish("using_help", "How to sign with a certificate", "Scanning a QR code and signing with the PIN", "sign");
        publish("using_help", "Forgotten PIN", "Resetting a certificate's PIN", "pin");
        publish("user_pro", "User agreement", "Terms of use of the app", "user agreement");
        publish("privacy_policy", "Privacy policy", "How the app handles personal data", "privacy policy");
        publish("cancel_pro", "Account cancellation terms", "What cancelling the account removes", "cancellation terms");
    }

    /** Adds a notice of a type whose page shows its name, description and body; returns it. */
    public synchronized Notice publish(String type, String name, String describe, String body) {
        List<Notice> list = byType.computeIfAbsent(type, t -> new ArrayList<>());
        String url = PAGES + type + "/" + (list.size() + 1) + ".html";
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1><p>" + describe + "</p><p>" + body + "</p></body></html>";
        Notice n = new Notice(type, name, describe, url, page);
        list.add(n);
        byUrl.put(url, n);
        return n;
    }

    /** The notices of a type, in the order published (empty when none). */
    public synchronized List<Notice> notices(String type) {
        return new ArrayList<>(byType.getOrDefault(type, List.of()));
    }

    @Override
    public void register(Router r) {
        r.add("GET", "https://api.example/api/notice", c -> {
            List<Map<String, String>> data = new ArrayList<>();
            for (Notice n : notices(c.required("type"))) {
                data.add(Map.of("type", n.type, "name", n.name, "describe", n.describe, "fileUrl", n.fileUrl));
            }
            return Reply.ok("success").with("data", data);
        });
        r.add("GET", PAGES + "{type}/{page}", c -> {
            Notice n;
            synchronized (this) {
                n = byUrl.get(PAGES + c.path("type") + "/" + c.path("page"));
            }
            if (n == null) throw new ApiError(404, 404, "no such page");
            return Reply.bytes("text/html;charset=utf-8", n.page.getBytes(StandardCharsets.UTF_8));
        });
    }
}
