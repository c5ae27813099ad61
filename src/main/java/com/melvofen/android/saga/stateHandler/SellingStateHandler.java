/*
 * Lets the player sell inventory items for gold on the buyer screen. Each press first finds the
 * item behind the checked radio button; then the first button sells it and the ninth returns to
 * walking.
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

public class SellingStateHandler extends StateHandlerBase
{
    private static final String TAG = SellingStateHandler.class.getSimpleName();

    public SellingStateHandler(Game game, Activity activity)
    {
        super(game, activity);
    }

    @Override
    public String doAction(int buttonPressed) throws QuitRequestException
    {
        Character character = game.getCharacter();

        // The checked button's label is matched against the character's inventory by the item name
        // prefix.
        RadioGroup radioInvGroup = (RadioGroup) activity.findViewById(R.id.radioInventory);
        int radioButtonID = radioInvGroup.getCheckedRadioButtonId();
        RadioButton radioInvButton = (RadioButton) activity.findViewById(radioButtonID);

        //Find item selected
        Item selectItem = null;

        for (int a = 0; a < character.getInventory().size(); a++)
        {
            // When no checked button is found, the item stays null and the loop ends at once.
            if (radioInvButton == null)
            {
                selectItem = null;
                break;
            }

            // The label must start with the item name and the " (" before its value, so a name
            // that only begins another's doesn't match.
            if (radioInvButton.getText().toString().startsWith(
                    character.getInventory().get(a).getItemName() + " ("))
            {
                // The first matching item wins, so with two items of the same name the earlier one
                // in the list is sold.
                selectItem = character.getInventory().get(a);
                break;
            }
        }

        switch (buttonPressed)
        {
            case R.id.button1: //Sell
                // The empty inventory is checked before the selection, so it gets its own message
                // even when nothing is checked.
                if (character.getInventory().size() == 0)
                {
                    return activity.getString(R.string.nothing_sale);
                }
                else if (selectItem == null) // nothing selected
                {
                    return null;
                } //Give the player gold and take away the item
                else
                {
                    // Gold rises by the sell value and the selected item is removed. For example,
                    // 40 gold and a sell value of 15 leave 55 gold and a message ending "gained
                    // 15g."
                    character.setGold(character.getGold() + selectItem.getSellValue());
                    character.getInventory().remove(selectItem);
                    return "You sold " + selectItem.getItemName() + " and gained " +
                            selectItem.getSellValue() + "g.";
                }

            case R.id.button9: //Quit
                // Leaving hides the inventory layout as well as switching state.
                game.setGameState(GameState.Explore);
                activity.findViewById(R.id.inventoryLayout).setVisibility(View.INVISIBLE);
                break;
        }

        return null;
    }
}
