package com.google.android.gms.internal.ads;

import java.io.InputStream;
import java.util.List;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: an HTTP response.
 */
public final class zzaq {
    private final int statusCode;
    private final List<zzl> headers;
    private final int contentLength;
    private final InputStream content;

    public zzaq(int statusCode, List<zzl> headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<zzl> zzq() {
        return headers;
    }

    public int getContentLength() {
        return contentLength;
    }

    public InputStream getContent() {
        return content;
    }
}
