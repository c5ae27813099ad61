/*
 * A shop that sells a service at a single fixed cost.
 */
package com.melvofen.android.saga.shop;

public class ServiceShop extends ShopBase {
    private int cost;

    public ServiceShop(String _shopType, int _cost) {
        super(_shopType);

        cost = _cost;
    }

    public int getCost() {return cost;}

}
