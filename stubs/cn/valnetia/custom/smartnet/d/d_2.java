// Stand-in for the OkGo-style HTTP client (cn.valnetia.custom.smartnet), obfuscated name of its
// download callback: the reply body is written to destDir/fileName. a(request) when the request
// starts, b(progress) while bytes arrive, a(reply with the File) on success, b(reply) on failure.
package cn.valnetia.custom.smartnet.d;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cn.valnetia.custom.smartnet.callback.AbsCallback;
import cn.valnetia.custom.smartnet.j.c_2;

/**
 * Download callback that streams the body into destDir/fileName and posts progress to the main
 * thread at most every 100 ms, where OkGo's file converter reports every 300 ms.
 */
public abstract class d_2 extends AbsCallback<File> {
    private final String destDir;
    private final String fileName;

    public d_2(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    public void a(cn.valnetia.custom.smartnet.k.e.d_2<File, ? extends cn.valnetia.custom.smartnet.k.e.d_2> request) {
    }

    public void b(c_2 progress) {
    }

    public abstract void a(cn.valnetia.custom.smartnet.j.d_2<File> response);

    public void b(cn.valnetia.custom.smartnet.j.d_2<File> response) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new java.io.IOException("cannot create " + dir);
        }
        // A null fileName makes this throw NullPointerException, whereas OkGo takes the name from
        // the reply headers or the URL.
        File file = new File(dir, fileName);
        long total = response.body().contentLength();
        long done = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 100) {
                    lastReport = now;
                    final c_2 progress = new c_2(done, total);
                    runOnMainThread(() -> dispatchProgress(progress));
                }
            }
        }
        final c_2 progress = new c_2(done, total > 0 ? total : done);
        runOnMainThread(() -> dispatchProgress(progress));
        return file;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void dispatchStart(cn.valnetia.custom.smartnet.k.e.d_2<?, ?> request) {
        a((cn.valnetia.custom.smartnet.k.e.d_2) request);
    }

    @Override
    public void dispatchProgress(c_2 progress) {
        b(progress);
    }

    @Override
    public void dispatchSuccess(cn.valnetia.custom.smartnet.j.d_2<File> response) {
        a(response);
    }

    @Override
    public void dispatchError(cn.valnetia.custom.smartnet.j.d_2<File> response) {
        b(response);
    }
}
