package com.renmera.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A request whose response body is read as UTF-8 text and handed to onSuccess once complete.
 */
public class StringRequest extends Request<String> {
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public StringRequest(String tag, String requestURI, RequestListener<String> listener) {
        super(tag, requestURI, listener);
    }

    @Override
    protected void onDataRead(byte[] buffer, int size) {
        body.write(buffer, 0, size);
    }

    @Override
    protected void onComplete() {
        listener.onSuccess(new String(body.toByteArray(), StandardCharsets.UTF_8));
    }
}
