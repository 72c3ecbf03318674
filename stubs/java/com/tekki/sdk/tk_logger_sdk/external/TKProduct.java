// Stand-in for the TK logger analytics SDK (not served by a registry): a bought product as the app describes it.
package com.tekki.sdk.tk_logger_sdk.external;

import java.util.List;

public class TKProduct {
    public String productId;
    public String productName;
    public long price;
    public String currencyCode;
    public String planId;
    public String offerId;
    public List<Price> prices;

    public static class Price {
        public long price;
        public String currencyCode;
    }
}
