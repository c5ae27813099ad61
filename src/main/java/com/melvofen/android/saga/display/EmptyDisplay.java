/*
 * Drives the screens made only of widgets (menu, hero stats, shop, selling, equip, death, video),
 * so nothing is painted on the canvas. setupButtons reads the game's current state, relabels the
 * nine buttons and, for the stats and inventory states, fills and shows the matching layout. The
 * three inventory states share one RadioGroup. It is rebuilt on each call from the shop's or the
 * character's item list, and the code tries to keep the same entry checked.
 */
package com.melvofen.android.saga.display;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melvofen.android.saga.Character;
import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.R;
import com.melvofen.android.saga.enums.ItemType;
import com.melvofen.android.saga.item.Armor;
import com.melvofen.android.saga.item.Item;
import com.melvofen.android.saga.item.Shield;
import com.melvofen.android.saga.item.Weapon;
import com.melvofen.android.saga.shop.InventoryShop;

public class EmptyDisplay extends DisplayBase
{
	@SuppressWarnings({"UnusedDeclaration", "FieldCanBeLocal"})
	private static final String TAG = "EmptyDisplay";

	public EmptyDisplay(Activity activity, Game game)
	{
		super(activity, game);
	}

	/**
	 * Draws nothing, because everything these states show lives in views.
	 */
	@Override
	public void draw(Canvas canvas)
	{
	}

	public void setupButtons()
	{
		RadioButton selected = null;
		String prevSelText = "";

		switch (game.getGameState())
		{
			case Menu:
				// Menu puts load on button1, run on button3 and quit on button9; every other
				// button gets the empty label.
				setButtonLabels(new int[]{R.string.load, R.string.empty, R.string.run, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.Quit});
				break;

			case HeroStats:
				// Stats puts inventory on button1 and done on button5, then makes the hero panel
				// visible before filling it.
				setButtonLabels(new int[]{R.string.inventory, R.string.empty, R.string.empty, R.string.empty, R.string.done, R.string.empty, R.string.empty, R.string.empty, R.string.empty});
				activity.findViewById(R.id.heroLayout).setVisibility(View.VISIBLE);
				// The defense shown below is base defense plus enhancements, so 5 base and 3 from
				// gear shows 8; position shows as x,y.
				Character c = game.getCharacter();
				((TextView) activity.findViewById(R.id.heroHP)).setText(Integer.toString(c.getCurHealth()) + "/" + Integer.toString(c.getMaxHealth()));
				((TextView) activity.findViewById(R.id.heroLevel)).setText(Integer.toString(c.getLevel()));
				((TextView) activity.findViewById(R.id.heroGold)).setText(Integer.toString(c.getGold()));
				((TextView) activity.findViewById(R.id.heroPos)).setText(c.getLocation().x + "," + c.getLocation().y);
				((TextView) activity.findViewById(R.id.heroStr)).setText(Integer.toString(c.getStrength()));
				((TextView) activity.findViewById(R.id.heroDef)).setText(Integer.toString(c.getDefense() + c.getDefenseEnhancements()));
				((TextView) activity.findViewById(R.id.heroExp)).setText(Integer.toString(c.getExp()));

				// An empty slot shows "None"; otherwise the name is followed by the stat in
				// brackets. The cast requires the WEAPON slot to hold a Weapon, or it throws
				// ClassCastException.
				Item item = c.getEquipment().get(ItemType.WEAPON);
				String itemName = (item == null) ? "None" : item.getItemName() + "(" + ((Weapon) item).getDamage() + ")";
				((TextView) activity.findViewById(R.id.heroWeapon)).setText(itemName);

				// Armor and shield add a plus sign, so a defense of 2 gives Name(+2).
				item = c.getEquipment().get(ItemType.ARMOR);
				itemName = (item == null) ? "None" : item.getItemName() + "(+" + ((Armor) item).getDefense() + ")";
				((TextView) activity.findViewById(R.id.heroArmor)).setText(itemName);

				item = c.getEquipment().get(ItemType.SHIELD);
				itemName = (item == null) ? "None" : item.getItemName() + "(+" + ((Shield) item).getDefense() + ")";
				((TextView) activity.findViewById(R.id.heroShield)).setText(itemName);
				break;

			case Shop:
				setButtonLabels(new int[]{R.string.buy, R.string.empty, R.string.info, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.exit});
				// The shop reuses the shared radioInventory group, and the label joins a localized
				// prefix to the character's current gold.
				RadioGroup shopGroup = (RadioGroup) activity.findViewById(R.id.radioInventory);
				((TextView) activity
						.findViewById(R.id.inventoryLabel))
						.setText(activity.getString(R.string.shopping_your_gold) + game.getCharacter().getGold());

				// The checked button is read before removeAllViews so its text can be matched
				// against the rebuilt list. With nothing checked the id is -1, findViewById gives
				// null, and prevSelText stays empty.
				RadioButton prevShopSelBtn = (RadioButton) activity.findViewById(shopGroup.getCheckedRadioButtonId());

				if (prevShopSelBtn != null)
				{
					prevSelText = prevShopSelBtn.getText().toString();
				}

				shopGroup.removeAllViews();

				// Buttons are created fresh on each call, one per shop item, labelled with name
				// and cost, e.g. a 50-gold Potion becomes "Potion (50g)".
				for (int i = 0; i < ((InventoryShop) game.getCurrentShop()).getInventory().size(); i++)
				{
					Item itemDuJour = ((InventoryShop) game.getCurrentShop()).getInventory().get(i);
					RadioButton shopItemBtn = new RadioButton(activity);
					shopItemBtn.setTextColor(Color.WHITE);
					shopItemBtn.setText(itemDuJour.getItemName() + " (" + itemDuJour.getCost() + "g)");

					// Matching is by label text alone, so when two items share name and price the
					// later one gets the check.
					if (prevSelText != null && prevSelText.equals(shopItemBtn.getText().toString()))
					{
						selected = shopItemBtn;
					}

					// Index 0 sets a default; since it runs first, a later text match overrides
					// it. An empty list leaves nothing checked.
					if (i == 0)
					{
						selected = shopItemBtn;
					}

					shopGroup.addView(shopItemBtn);
				}

				if (selected != null)
				{
					selected.setChecked(true);
				}

				// The panel is shown only after the group is filled.
				activity.findViewById(R.id.inventoryLayout).setVisibility(View.VISIBLE);
				break;

			case Selling:
				// Selling lists the character's own inventory and labels each item with its sell
				// value instead of its shop cost.
				setButtonLabels(new int[]{R.string.sell, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.exit});
				RadioGroup sellGroup = (RadioGroup) activity.findViewById(R.id.radioInventory);
				((TextView) activity
						.findViewById(R.id.inventoryLabel))
						.setText(activity.getString(R.string.selling_your_gold) + game.getCharacter().getGold());

				RadioButton prevSelSelBtn = (RadioButton) activity.findViewById(sellGroup.getCheckedRadioButtonId());

				if (prevSelSelBtn != null)
				{
					prevSelText = prevSelSelBtn.getText().toString();
				}

				// The same keep-the-previous-check rule as the shop applies, starting from no
				// selection.
				selected = null;
				sellGroup.removeAllViews();

				for (int i = 0; i < game.getCharacter().getInventory().size(); i++)
				{
					Item itemDuJour = game.getCharacter().getInventory().get(i);
					RadioButton shopItemBtn = new RadioButton(activity);
					shopItemBtn.setText(itemDuJour.getItemName() + " (" + itemDuJour.getSellValue() + "g)");
					shopItemBtn.setTextColor(Color.WHITE);

					if (prevSelText != null && prevSelText.equals(shopItemBtn.getText().toString()))
					{
						selected = shopItemBtn;
					}

					if (i == 0)
					{
						selected = shopItemBtn;
					}

					sellGroup.addView(shopItemBtn);
				}

				if (selected != null)
				{
					selected.setChecked(true);
				}

				activity.findViewById(R.id.inventoryLayout).setVisibility(View.VISIBLE);
				break;

			case Equip:
				// Equip labels show only item names, so items with identical names can't be told
				// apart when restoring the check; the last match wins.
				setButtonLabels(new int[]{R.string.equip, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.exit});
				RadioGroup equipGroup = (RadioGroup) activity.findViewById(R.id.radioInventory);
				((TextView) activity
						.findViewById(R.id.inventoryLabel)).setText(activity.getString(R.string.select_item_equip));

				RadioButton eqSelBut = (RadioButton) activity.findViewById(equipGroup.getCheckedRadioButtonId());
				if (eqSelBut != null)
				{
					prevSelText = eqSelBut.getText().toString();
				}

				selected = null;
				equipGroup.removeAllViews();

				for (int i = 0; i < game.getCharacter().getInventory().size(); i++)
				{
					Item itemDuJour = game.getCharacter().getInventory().get(i);
					RadioButton eqItemBtn = new RadioButton(activity);
					eqItemBtn.setText(itemDuJour.getItemName());
					eqItemBtn.setTextColor(Color.WHITE);

					if (prevSelText != null && prevSelText.equals(eqItemBtn.getText().toString()))
					{
						selected = eqItemBtn;
					}

					if (i == 0)
					{
						selected = eqItemBtn;
					}

					equipGroup.addView(eqItemBtn);
				}

				if (selected != null)
				{
					selected.setChecked(true);
				}

				activity.findViewById(R.id.inventoryLayout).setVisibility(View.VISIBLE);
				break;

			case Dead:
				// Death offers only resurrect, on button1.
				setButtonLabels(new int[]{R.string.resurrect, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty});
				break;

			case Video:
				// Video offers watch on button1 and exit on button9.
				setButtonLabels(new int[]{R.string.watch, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.exit});
				break;

			// Any other state leaves the buttons and views as they were.
			default:
		}
	}
}
