/*
 * Runs one HTTP request on an AsyncTask background thread and passes the response body to a
 * subclass in 4096-byte chunks through onDataRead. The background work reports each stage by
 * publishing a progress code for start, progress, failure or success. onProgressUpdate turns each
 * code into a listener callback, or into onComplete, on the UI thread. The method, headers, body
 * and timeouts must be set before the task executes, because doInBackground reads them when it
 * opens the connection. When a client is set, failure, success and cancellation each call its
 * finishRequest with the tag.
 */
package com.renmera.network;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class Request<T> extends AsyncTask<Object, Object, Object> {
    protected static final int UPDATE_PROGRESS = 2;
    /**
     * Minimum gap in milliseconds between two listener progress callbacks; onProgressUpdate
     * compares it against lastUpdateProgressTime.
     */
    protected static final int UPDATE_PROGRESS_RATE = 500;
    protected static final int UPDATE_START = 1;
    protected static final int UPDATE_FAILURE = 3;
    protected static final int UPDATE_SUCCESS = 4;

    private String tag;
    private String requestURI;
    protected RequestListener<T> listener;
    private long lastUpdateProgressTime;

    private int connectionTimeout = 10000;
    private int readTimeout = 20000;

    private String method = "GET";
    private Map<String, String> headers = new HashMap<>();
    private String data;
    private HTTPClient client;

    public Request(String tag, String requestURI, RequestListener<T> listener) {
        this.tag = tag;
        this.requestURI = requestURI;
        this.listener = listener;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setData(String data) {
        this.data = data;
        // The header counts the bytes from getBytes(), which are the same bytes doInBackground
        // writes as the body. A null argument throws a NullPointerException here.
        addHeader("Content-Length", Integer.toString(data.getBytes().length));
    }

    @Override
    protected Object doInBackground(Object... params) {
        InputStream input = null;
        HttpURLConnection connection = null;
        try {
            // When a subclass returns false, no connection is made, no listener callback fires,
            // and the task just returns null.
            if (onStart()) {
                publishProgress(UPDATE_START);

                connection = (HttpURLConnection) new URL(getRequestURI()).openConnection();

                connection.setRequestMethod(method);
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
                connection.setConnectTimeout(connectionTimeout);
                connection.setReadTimeout(readTimeout);

                // A body is written only for these methods. If setData was never called,
                // data.getBytes() throws; the catch below then reports a failure with code -1.
                if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")) {
                    connection.setDoOutput(true);
                    OutputStream os = connection.getOutputStream();
                    os.write(data.getBytes());
                    os.flush();
                }

                connection.connect();

                int responseCode = connection.getResponseCode();
                long contentLength;
                // Only 200 and 206 responses are read. Any other status is reported with its real
                // code, and the finally block still disconnects.
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                    contentLength = connection.getContentLength();
                    input = connection.getInputStream();
                } else {
                    Throwable throwable = new NullPointerException("responseCode != 200 && responseCode != 206");
                    publishProgress(UPDATE_FAILURE, connection.getResponseCode(), throwable.getMessage(), throwable);
                    return null;
                }

                int size;
                long transferredBytes = 0;
                byte[] buffer = new byte[4096];
                while ((size = input.read(buffer)) != -1) {
                    // Cancellation is checked between chunks. Returning here skips UPDATE_SUCCESS,
                    // so onComplete never runs and onCancelled informs the listener instead.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }

                    transferredBytes += size;
                    // getContentLength gives -1 when the length is unknown, so progress is
                    // published only when the server sent a length.
                    if (contentLength > 0) {
                        publishProgress(UPDATE_PROGRESS, transferredBytes, contentLength);
                    }

                    onDataRead(buffer, size);
                }

                publishProgress(UPDATE_SUCCESS);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            publishProgress(UPDATE_FAILURE, -1, exception.getMessage(), exception);
        } finally {
            if (input != null)
                try {
                    input.close();
                } catch (IOException e) {
                    // ignored
                }
            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (client != null)
            client.finishRequest(tag);
        listener.onCancel();
    }

    protected abstract void onComplete();

    protected abstract void onDataRead(byte[] buffer, int size) throws IOException;

    @Override
    protected void onProgressUpdate(Object... values) {
        // The code arrives as a boxed Integer; parsing its string form turns it into an int for
        // the switch.
        switch (Integer.valueOf(String.valueOf(values[0]))) {
            case UPDATE_START: {
                listener.onStart();
            }
            break;
            case UPDATE_PROGRESS: {
                // Throttles callbacks. Example: after a callback at 1000 ms, an update at 1400 ms
                // is dropped and one at 1600 ms passes. Success is not throttled, so the final
                // byte count may never reach onProgress.
                if (System.currentTimeMillis() - lastUpdateProgressTime > UPDATE_PROGRESS_RATE) {
                    long transferredBytes = 0;
                    // Defaults give the listener 0 of 1 when the transfer values are missing.
                    long contentLength = 1;
                    if (values.length == 3) {
                        transferredBytes = (long) values[1];
                        contentLength = (long) values[2];
                    }
                    listener.onProgress(transferredBytes, contentLength);

                    lastUpdateProgressTime = System.currentTimeMillis();
                }
            }
            break;
            case UPDATE_FAILURE: {
                if (client != null)
                    client.finishRequest(tag);
                Throwable throwable = new NullPointerException("no exception");
                // These casts unpack the values published with UPDATE_FAILURE. Missing entries
                // fall back to -1, the text "null", and a placeholder exception.
                int responseCode = values.length > 1 && values[1] != null ? (int) values[1] : -1;
                String responseMessage = values.length > 2 && values[2] != null ? (String) values[2] : "null";
                if (values.length > 3 && values[3] != null)
                    throwable = (Throwable) values[3];
                listener.onFailure(responseCode, responseMessage, throwable);
            }
            break;
            case UPDATE_SUCCESS: {
                if (client != null)
                    client.finishRequest(tag);
                onComplete();
            }
            break;
        }

        super.onProgressUpdate(values);
    }

    protected boolean onStart() {
        return true;
    }

    public String getRequestURI() {
        return requestURI;
    }

    public String getTag() {
        return tag;
    }

    /**
     * With the time set to 0, the next progress update passes the throttle check at once.
     */
    public void resetUpdateProgressTime() {
        lastUpdateProgressTime = 0;
    }

    /**
     * The client set here is told through finishRequest when the request ends by failure, success
     * or cancellation.
     */
    void setClient(HTTPClient client) {
        this.client = client;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
