/*
 * Equips the inventory item whose name matches the checked radio button, or closes the inventory
 * view. Equipping moves any item already in that slot back to the inventory, puts the chosen item
 * in the slot, removes it from the inventory and returns to HeroStats.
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
import com.melvofen.android.saga.item.Item;

public class EquipStateHandler extends StateHandlerBase {

    public EquipStateHandler(Game g, Activity act) {
        super(g, act);
    }

    @Override
    public String doAction(int buttonId) throws QuitRequestException {
        Character c = game.getCharacter();

        RadioGroup invRads = (RadioGroup) activity.findViewById(R.id.radioInventory);
        int checkedItemButton = invRads.getCheckedRadioButtonId();
        RadioButton rad = (RadioButton) activity.findViewById(checkedItemButton);
        Item item = null;
        int itemIndex = -1;
        // Items are found by matching button text to item name; with duplicate names the first in
        // the inventory wins, and no checked button leaves item null.
        for (int i = 0; i < c.getInventory().size(); i++) {
            if (rad != null && rad.getText().toString().equals(c.getInventory().get(i).getItemName())) {
                item = c.getInventory().get(i);
                itemIndex = i;
                break;
            }
        }

        switch(buttonId){
            case R.id.button1://equip
                if (item == null) {    // nothing selected
                    return null;
                }
                if (c.getEquipment().containsKey(item.getType())){    //give currently equipped item back to the inventory
                    // The old item is appended at the end, so itemIndex still points to the chosen
                    // item when it is removed below.
                    c.getInventory().add(c.getEquipment().get(item.getType()));
                }
                c.getEquipment().put(item.getType(), item);
                c.getInventory().remove(itemIndex);

                game.setGameState(GameState.HeroStats);
                activity.findViewById(R.id.inventoryLayout).setVisibility(View.INVISIBLE);
                return item.getItemName() + " now equipped";

            // Back hides the inventory layout and returns to HeroStats without changing equipment.
            case R.id.button9://back
                game.setGameState(GameState.HeroStats);
                activity.findViewById(R.id.inventoryLayout).setVisibility(View.INVISIBLE);
                break;
        }
        return null;
    }
}
