package com.renmera.network;

/**
 * Hears a request's start, progress, cancel and its success or failure, on the UI thread.
 */
public interface RequestListener<T> {
    void onStart();

    void onCancel();

    void onSuccess(T response);

    void onFailure(int code, String message, Throwable throwable);

    void onProgress(long receivedBytes, long totalBytes);
}
