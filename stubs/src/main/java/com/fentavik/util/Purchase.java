/* Stand-in for the in-app billing sample's purchase (see IabHelper). */
package com.fentavik.util;

public class Purchase {
    private final String mSku;

    public Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
