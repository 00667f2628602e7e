/*
 * A ResponseBody whose media type, length and source are fixed at construction. They are kept in
 * public final fields and returned unchanged by the getters, so close() closes the same source
 * that was passed in.
 */
package body;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okio.BufferedSource;

public class SizedBody extends ResponseBody {

    public final MediaType mediaType;
    /**
     * Stored as given: nothing here checks it against the number of bytes the source actually
     * holds.
     */
    public final long length;
    public final BufferedSource source;

    public SizedBody(MediaType contentType, long contentLength, BufferedSource content) {
        this.mediaType = contentType;
        this.length = contentLength;
        this.source = content;
    }

    /**
     * May return null, because the constructor accepts any media type, null included.
     */
    @Override public @Nullable MediaType contentType() {
        return mediaType;
    }

    @Override public long contentLength() {
        return length;
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
