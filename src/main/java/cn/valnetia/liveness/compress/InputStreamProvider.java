/*
 * Source of compression input: open supplies a stream, close releases it, and getPath identifies
 * the source.
 */
package cn.valnetia.liveness.compress;

import java.io.IOException;
import java.io.InputStream;

/**
 * @description: 压缩输入流提供者
 **/
public interface InputStreamProvider {

    InputStream open() throws IOException;

    void close();

    String getPath();
}
