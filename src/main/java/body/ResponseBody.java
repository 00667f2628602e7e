/*
 * Abstract response body that exposes a media type, a length and a buffered source. close() asks
 * source() for the stream and closes it through closeQuietly, so whatever a subclass returns from
 * source() is what gets closed.
 */
package body;

import java.io.Closeable;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.internal.Util;

import okio.BufferedSource;

public abstract class ResponseBody implements Closeable {

    public abstract @Nullable
    MediaType contentType();

    public abstract long contentLength();

    public abstract BufferedSource source();

    @Override
    public void close() {
        Util.closeQuietly(source());
    }
}
