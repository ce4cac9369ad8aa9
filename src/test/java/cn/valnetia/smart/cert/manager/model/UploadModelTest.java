/*
 * Runs UploadModel.uploadFile against a JDK HttpServer on a loopback port and records each
 * callback as a string. The handler answers with the status and reply the current test sets. It
 * replaces $KEY with the multipart key field only when the file content arrived too. upload()
 * writes a temp file, starts the upload and pumps the main looper until a callback arrives or ten
 * seconds pass. The tests cover a parsed success, an error status carrying code 10107, a non-zero
 * code and an unreachable server.
 */
package cn.valnetia.smart.cert.manager.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.smart.cert.manager.callback.Callback;
import cn.valnetia.smart.cert.manager.network.dto.UploadResultDto;

/** UploadModel posts to the URL it is given, so it reaches a local server through SmartNet/OkHttp. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadModelTest {
    /**
     * Created anew before each test on port 0, so the system picks a free port that url() reads
     * back.
     */
    private HttpServer server;
    /**
     * Written by the test thread and read on the server's handler thread, hence volatile, like
     * reply.
     */
    private volatile int status;
    private volatile String reply;
    /**
     * Filled by the callbacks; upload() stops waiting once it is non-empty, so a test clears it
     * before another upload.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // echo the "key" form field back as objectKey when the file part arrived with it
            Matcher key = Pattern.compile("name=\"key\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(body);
            // Example: a body with name="key", a blank line, then obj-42 and elsewhere
            // file-content turns {"objectKey":"$KEY"} into objectKey obj-42; without both, $KEY
            // becomes empty.
            String text = reply.replace("$KEY", key.find() && body.contains("file-content") ? key.group(1) : "");
            byte[] out = text.getBytes(StandardCharsets.UTF_8);
            // The declared length is the exact byte count of the reply, so the client reads a
            // fixed-length body.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void upload(String url) throws Exception {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "file-content".getBytes(StandardCharsets.UTF_8));
        new UploadModel().uploadFile(url, "obj-42", file, new Callback<UploadResultDto>() {
            @Override
            public void onSuccess(UploadResultDto dto) {
                events.add("success:" + dto.getObjectKey());
            }

            @Override
            public void onErrorCode(Integer code, String message) {
                events.add("code:" + code + ":" + message);
            }

            @Override
            public void onError(String message) {
                events.add("error:" + message);
            }
        });
        // Idling the main looper runs any callback posted to it; after ten seconds the loop gives
        // up and the assertions see whatever events hold.
        long end = System.currentTimeMillis() + 10_000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs work queued with the first callback, such as onError following
        // onErrorCode in the 401 case.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    @Test
    public void multipartUploadReachesServerAndParsedReplyReachesOnSuccess() throws Exception {
        status = 200;
        reply = "{\"code\":0,\"objectKey\":\"$KEY\"}";
        upload(url());
        assertEquals(List.of("success:obj-42"), events);
    }

    @Test
    public void failuresReachOnError() throws Exception {
        List<Object> bus = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every value posted on this key is collected.
        LiveDataBus.get().with("NET_DATA_CODE_10107", Boolean.class).observeForever(bus::add);

        // an error status with a code in its body: onErrorCode, then onError, and code 10107 on the bus
        status = 401;
        reply = "{\"code\":10107,\"message\":\"login again\"}";
        upload(url());
        assertEquals(List.of("code:10107:login again", "error:login again"), events);
        assertEquals(List.of(true), bus);

        // a reply with a non-zero code: onError with the server's message
        events.clear();
        status = 200;
        reply = "{\"code\":3,\"message\":\"bad key\"}";
        upload(url());
        assertEquals(List.of("error:bad key"), events);

        // no server at all
        events.clear();
        // With the server stopped the connection fails, which must surface as exactly one onError.
        server.stop(0);
        upload(url());
        assertEquals(1, events.size());
        // The failure text comes from the connection error, so only its prefix is checked.
        assertTrue(events.get(0), events.get(0).startsWith("error:"));
    }
}
