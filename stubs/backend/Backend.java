// Stands in for: the app's backend servers (the placeholder hosts app.example, api.example,
// orders.example, ...): one local HTTPS server with its state in memory, for tests and runs.
package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start with {@link #start()}: an HTTPS server on 127.0.0.1:443 in this JVM. The app's hosts stay as
 * written; settings point them here: {@code -Djdk.net.hosts.file} (the hosts -> 127.0.0.1) and
 * {@code -Djavax.net.ssl.trustStore} on the client side, {@code -Dbackend.keyStore} /
 * {@code -Dbackend.keyStorePassword} (the TLS key for those names) for the server; the build makes
 * all three under target/backend (build/backend-tls.sh). Endpoint groups are listed in
 * {@link #groups}; each adds its routes to the one {@link Router}.
 */
public final class Backend {
    public static final int PORT = 443;
    /** Names the thread that holds the running server, whichever class loader started it. */
    private static final String OWNER = "backend-stand-in";
    private static final long BIND_WAIT_MS = 120_000;

    private static Accounts accounts;
    private static LivenessEndpoints liveness;
    private static CertEndpoints certs;
    private static NoticeEndpoints notices;
    private static UpdateEndpoints updates;
    private static LogEndpoints logs;
    private static EnterpriseEndpoints enterprises;
    private static SealEndpoints seals;
    private static HomeEndpoints home;
    private static RelyingPartyEndpoints relyingParty;
    private static OrderEndpoints orders;
    private static KmsEndpoints kms;
    private static Thread owner;

    private Backend() {
    }

    private static Router.Group[] groups(Accounts accounts) {
        liveness = new LivenessEndpoints();
        certs = new CertEndpoints(accounts, liveness);
        notices = new NoticeEndpoints();
        updates = new UpdateEndpoints();
        logs = new LogEndpoints();
        enterprises = new EnterpriseEndpoints();
        seals = new SealEndpoints();
        home = new HomeEndpoints(accounts, notices);
        relyingParty = new RelyingPartyEndpoints();
        orders = new OrderEndpoints();
        kms = new KmsEndpoints();
        return new Router.Group[] {new AccountEndpoints(accounts), liveness, certs, notices, updates, logs, enterprises, seals, home, relyingParty, orders, kms};
    }

    /**
     * Starts the server once; later calls do nothing while it runs. A copy of this class in another
     * class loader (another Robolectric sandbox) has its own state: its server is stopped and this
     * one takes the port, so the state a test reads is the state the server serves.
     */
    public static synchronized void start() {
        if (owner != null && owner.isAlive()) return;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (OWNER.equals(t.getName())) {
                t.interrupt();
                try {
                    t.join(10_000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        Accounts state = new Accounts();
        Router router = new Router(state);
        for (Router.Group g : groups(state)) g.register(router);
        HttpsServer server = bind();
        server.createContext("/", router);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in-worker");
            t.setDaemon(true);
            return t;
        }));
        CountDownLatch started = new CountDownLatch(1);
        // started from a daemon thread, the server's dispatcher is a daemon too: it keeps no JVM alive
        owner = new Thread(() -> {
            try {
                server.start();
            } finally {
                started.countDown();
            }
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                server.stop(0);
            }
        }, OWNER);
        owner.setDaemon(true);
        owner.start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!owner.isAlive()) throw new IllegalStateException("backend stand-in did not start");
        accounts = state;
    }

    /** Users, sessions and the captcha "SMS" outbox of the running server (start() first). */
    public static synchronized Accounts accounts() {
        if (accounts == null) throw new IllegalStateException("backend stand-in not started");
        return accounts;
    }

    /** The real-name verification flows of the running server (start() first). */
    public static synchronized LivenessEndpoints liveness() {
        accounts();
        return liveness;
    }

    /** The certificates and apply flows of the running server (start() first). */
    public static synchronized CertEndpoints certs() {
        accounts();
        return certs;
    }

    /** The customers and the users' bindings to them of the running server (start() first). */
    public static synchronized HomeEndpoints home() {
        accounts();
        return home;
    }

    /** The notices (help, agreements) and their pages of the running server (start() first). */
    public static synchronized NoticeEndpoints notices() {
        accounts();
        return notices;
    }

    /** The app's version table and package downloads of the running server (start() first). */
    public static synchronized UpdateEndpoints updates() {
        accounts();
        return updates;
    }

    /** The relying party that issues PKI requests by QR code (start() first). */
    public static synchronized RelyingPartyEndpoints relyingParty() {
        accounts();
        return relyingParty;
    }

    /** The crash and error reports the running server received (start() first). */
    public static synchronized LogEndpoints logs() {
        accounts();
        return logs;
    }

    /** The users' enterprises and uploaded files of the running server (start() first). */
    public static synchronized EnterpriseEndpoints enterprises() {
        accounts();
        return enterprises;
    }

    /** The certificates' seals and the people's handwritten signatures of the running server (start() first). */
    public static synchronized SealEndpoints seals() {
        accounts();
        return seals;
    }

    /** The certificate orders of the running server (start() first). */
    public static synchronized OrderEndpoints orders() {
        accounts();
        return orders;
    }

    /** The customers' KMS with the users' cloud certificates and their keys (start() first). */
    public static synchronized KmsEndpoints kms() {
        accounts();
        return kms;
    }

    /** The code of the last captcha "SMS" sent to a phone, or null. */
    public static String lastSmsCode(String phone) {
        Accounts.Sms sms = accounts().lastSms(phone);
        return sms == null ? null : sms.code;
    }

    /** Binds 127.0.0.1:443; while another JVM holds the port (a parallel build), waits for it. */
    private static HttpsServer bind() {
        long deadline = System.currentTimeMillis() + BIND_WAIT_MS;
        try {
            SSLContext tls = tls();
            while (true) {
                try {
                    HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
                    server.setHttpsConfigurator(new HttpsConfigurator(tls));
                    return server;
                } catch (BindException e) {
                    if (System.currentTimeMillis() > deadline) throw e;
                    Thread.sleep(500);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in cannot listen on 127.0.0.1:" + PORT, e);
        }
    }

    private static SSLContext tls() throws Exception {
        String file = System.getProperty("backend.keyStore", "target/backend/server.p12");
        char[] password = System.getProperty("backend.keyStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, password);
        } catch (IOException e) {
            throw new IOException("TLS key of the backend stand-in (-Dbackend.keyStore): " + file, e);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        // the first TLS provider, as the client side has it: under Robolectric that is Conscrypt,
        // before which the JDK's own TLS cannot start (it reads curves that Conscrypt refuses)
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        ctx.createSSLEngine(); // sets the provider's TLS up now, under the providers of this moment
        return ctx;
    }
}
