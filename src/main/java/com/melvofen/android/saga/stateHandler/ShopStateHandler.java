/*
 * Runs the weapon and armor shop screen. Every press first maps the checked radio label to an item
 * of the current shop; then the first button buys it, the third describes it and the ninth returns
 * to walking. The shop comes from the Game, where the explore handler stored it when the player
 * acted on a weapons or armor shop.
 */
package com.melvofen.android.saga.stateHandler;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melvofen.android.saga.Character;
import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.R;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.exception.QuitRequestException;
import com.melvofen.android.saga.item.Armor;
import com.melvofen.android.saga.item.Item;
import com.melvofen.android.saga.item.Shield;
import com.melvofen.android.saga.item.Weapon;
import com.melvofen.android.saga.shop.InventoryShop;

public class ShopStateHandler extends StateHandlerBase
{
    private static final String TAG = ShopStateHandler.class.getSimpleName();

    public ShopStateHandler(Game game, Activity activity)
    {
        super(game, activity);
    }

    @Override
    public String doAction(int buttonPressed) throws QuitRequestException
    {

        Character character = game.getCharacter();

        RadioGroup radioInvGroup = (RadioGroup) activity.findViewById(R.id.radioInventory);
        int radioButtonID = radioInvGroup.getCheckedRadioButtonId();
        RadioButton radioInvButton = (RadioButton) activity.findViewById(radioButtonID);

        //Inventory shop.  The other shop (healer), goes elsewhere
        InventoryShop iShop = (InventoryShop) game.getCurrentShop();

        //Find item selected
        Item selectItem = null;
        // The cast above expects an inventory shop, and the explore handler enters the Shop state
        // only for weapons and armor shops. Items are tried in list order, and the first one whose
        // name matches the label is taken.
        for (int a = 0; a < iShop.getInventory().size(); a++)
        {
            // The label must start with the item name and the " (" before its price, so a name
            // that only begins another's doesn't match. With nothing checked no item is selected.
            if (radioInvButton != null &&
                    radioInvButton.getText().toString()
                            .startsWith(iShop.getInventory().get(a).getItemName() + " ("))
            {
                selectItem = iShop.getInventory().get(a);
                break;
            }
        }

        switch (buttonPressed)
        {
            //Buy
            case R.id.button1:
                //If character has enough funds,
                //add equipment to inventory
                //take gold from character
                if (selectItem == null) // nothing selected
                {
                    // Buying or inspecting with nothing selected returns null and changes nothing.
                    return null;
                }
                // Gold equal to the cost is enough. For example, 100 gold buys a 100g item and
                // leaves 0, while 80 gold gets "You need 100g to buy this".
                if (character.getGold() >= selectItem.getCost())
                {
                    character.setGold(character.getGold() - selectItem.getCost());
                    // The shop's item object goes into the inventory and the shop list is left
                    // unchanged, so the item can be bought again.
                    character.getInventory().add(selectItem);
                    return "You bought " + selectItem.getItemName();
                }
                else
                {
                    return "You need " + selectItem.getCost() + "g to buy this";
                }
            //Inspect
            case R.id.button3:
                if (selectItem == null) // nothing selected
                {
                    return null;
                }
                // Weapons report their damage and shields their defense; any other item is cast to
                // Armor and reports its defense.
                if (selectItem instanceof Weapon)
                {
                    Weapon wep = (Weapon) selectItem;
                    return "Dmg bonus: " + wep.getDamage();
                }
                else if (selectItem instanceof Shield)
                {
                    Shield shl = (Shield) selectItem;
                    return "Def +" + shl.getDefense();
                }
                else //Armor
                {
                    Armor arm = (Armor) selectItem;
                    return "Def +" + arm.getDefense();
                }
            //Escape
            case R.id.button9:
                // Escape hides the inventory layout, the same one the selling screen hides.
                game.setGameState(GameState.Explore);
                activity.findViewById(R.id.inventoryLayout).setVisibility(View.INVISIBLE);
                break;
        }

        return null;
    }

}
