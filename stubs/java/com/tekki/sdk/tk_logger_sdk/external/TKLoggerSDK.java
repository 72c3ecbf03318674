// Stand-in for the TK logger analytics SDK (not served by a registry): it writes what it is given to the log.
package com.tekki.sdk.tk_logger_sdk.external;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

public class TKLoggerSDK {
    private static final String TAG = "TKLoggerSDK";
    private static TKLoggerSDK instance;

    private TKLoggerSDK() {
    }

    public static synchronized TKLoggerSDK getInstance(Context context) {
        if (instance == null) {
            instance = new TKLoggerSDK();
        }
        return instance;
    }

    public void logEvent(String eventName, Map<String, Object> params) {
        Log.i(TAG, "event " + eventName + " " + params);
    }

    public void logAdImpression(String adType, String adUnitId, String network, String placement,
                                double revenue, String currency) {
        Log.i(TAG, "ad impression " + adType + " " + adUnitId + " " + network + " " + placement
                + " " + revenue + " " + currency);
    }

    public void logPurchase(String type, String signature, String originalJson, List<TKProduct> products) {
        StringBuilder ids = new StringBuilder();
        for (TKProduct product : products) {
            ids.append(' ').append(product.productId);
        }
        Log.i(TAG, "purchase " + type + ids + " " + originalJson);
    }
}
