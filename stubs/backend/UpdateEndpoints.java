// Stands in for: the vendor's version-control service on support.vendor.example (the app's update
// check) and its package downloads (part of the local stand-in, see Backend).
package backend;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A version table of the app (project {@code smart-cert-manager}, system Android), empty at start;
 * {@link #publish} adds a version with its package. The check answers with the newest published
 * version above the asked one: FORCED when any version above the asked one is forced, else
 * UNFORCED, with the package's download URL, MD5 (lower-case hex) and length. With nothing newer it
 * answers code 0 without data.
 */
public final class UpdateEndpoints implements Router.Group {
    public static final String PROJECT = "smart-cert-manager", SYSTEM = "Android";
    private static final String BASE = "https://support.vendor.example//api/biz/ca/support/manager/versioncontrol/";
    private static final String PACKS = "https://support.vendor.example/api/biz/ca/support/manager/versioncontrol/pack/";

    /** One published version. */
    public static final class Version {
        public final String version, versionType, describe, md5;
        public final boolean forced;
        final byte[] pack;

        Version(String version, String versionType, boolean forced, String describe, byte[] pack) {
            this.version = version;
            this.versionType = versionType;
            this.forced = forced;
            this.describe = describe;
            this.pack = pack;
            this.md5 = md5(pack);
        }
    }

    private final Map<String, Version> versions = new LinkedHashMap<>();
    private final List<String> downloads = new ArrayList<>();

    /** Publishes a version ("1.2.0.0"; type dev or release) with its install package. */
    public synchronized Version publish(String version, String versionType, boolean forced, String describe, byte[] pack) {
        Version v = new Version(version, versionType, forced, describe, pack.clone());
        versions.put(version, v);
        return v;
    }

    /** The versions whose package was downloaded, in order. */
    public synchronized List<String> downloads() {
        return new ArrayList<>(downloads);
    }

    @Override
    public void register(Router r) {
        r.add("POST", BASE + "verify", this::verify);
        r.add("GET", PACKS + "{version}", c -> {
            Version v;
            synchronized (this) {
                v = versions.get(c.path("version"));
                if (v != null) downloads.add(v.version);
            }
            if (v == null) throw new ApiError(404, 404, "no such package");
            return Reply.bytes("application/vnd.android.package-archive", v.pack);
        });
    }

    private synchronized Reply verify(Call c) {
        String asked = c.required("version");
        if (!asked.matches("\\d+(\\.\\d+)*")) throw new ApiError(Accounts.BAD_PARAM, "版本号格式错误");
        if (!PROJECT.equals(c.required("projectId")) || !SYSTEM.equals(c.required("supportSystem"))) {
            throw new ApiError(Accounts.BAD_PARAM, "未知的项目或系统");
        }
        Version newest = null;
        boolean forced = false;
        for (Version v : versions.values()) {
            if (compare(v.version, asked) <= 0) continue;
            forced |= v.forced;
            if (newest == null || compare(v.version, newest.version) > 0) newest = v;
        }
        if (newest == null) return Reply.ok("当前已是最新版本");
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("downloadUrl", PACKS + newest.version);
        pack.put("packMd5", newest.md5);
        pack.put("packlength", String.valueOf(newest.pack.length));
        pack.put("describe", newest.describe);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("projectId", PROJECT);
        data.put("version", newest.version);
        data.put("versionType", newest.versionType);
        data.put("upgradeStrategy", forced ? "FORCED" : "UNFORCED");
        data.put("installPackInfo", pack);
        return Reply.ok("success").with("data", data);
    }

    /** Compares dotted version numbers part by part; a missing part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            BigInteger p = new BigInteger(i < x.length && !x[i].isEmpty() ? x[i] : "0");
            BigInteger q = new BigInteger(i < y.length && !y[i].isEmpty() ? y[i] : "0");
            int d = p.compareTo(q);
            if (d != 0) return d;
        }
        return 0;
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
