/*
 * A shop whose item list starts empty; getInventory hands out the live list, so callers stock it
 * directly.
 */
package com.melvofen.android.saga.shop;

import com.melvofen.android.saga.item.Item;

import java.util.ArrayList;
import java.util.List;

public class InventoryShop extends ShopBase{
    private List<Item> inventory = new ArrayList<Item>();

    public InventoryShop(String _shopType) {
        super(_shopType);
    }

    public List<Item> getInventory() {return inventory;}

}
