/*
 * Abstract request body: a subclass reports its media type and byte length, and writes its bytes
 * into an okio sink.
 */
package body;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okio.BufferedSink;

public abstract class BodyBase {

    @Nullable public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract void writeTo(BufferedSink sink);
}
