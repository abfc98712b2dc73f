/*
 * Gson fills code and data from the response body; a body without a code leaves it 0, so
 * isConnectSuccessful is false, and data may be null.
 */
package com.ufotosoft.shop.extension.model.resp;

import com.ufotosoft.shop.extension.model.info.ShopResourcePackageV2;

/**
 * The shop server's answer for one package: code 200 and the package, or another code.
 */
public class ShopDetailResourceResponse {
    private int code;
    private ShopResourcePackageV2 data;

    public boolean isConnectSuccessful() {
        return code == 200;
    }

    public ShopResourcePackageV2 getData() {
        return data;
    }
}
