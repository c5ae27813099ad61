/*
 * Common base for shops, storing only the shop type string.
 */
package com.melvofen.android.saga.shop;

public abstract class ShopBase {

    private String shopType;

    public ShopBase(String _shopType) {
        shopType = _shopType;
    }

    public String getShopType() {return shopType;}
}
