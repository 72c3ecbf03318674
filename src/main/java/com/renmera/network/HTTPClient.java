package com.renmera.network;

/**
 * The client that a request reports to when it ends. The app sends its requests on their own,
 * without a client, so there is nothing to release here.
 */
public class HTTPClient {
    void finishRequest(String tag) {
    }
}
