/*
 * Paints an 8 by 8 window of the current map around the character, layers bosses, map links and
 * peasants on the tiles, and draws the hero sprite on top. It also sets the controls for the
 * explore, battle and message states. Every tile it paints is added to the character's explored
 * collection, which MapDisplay reads to decide which tiles to show. Tile rectangles are computed
 * once in the constructor from the given width and height, so they fit the canvas only when those
 * sizes match it.
 */
package com.melvofen.android.saga.display;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvofen.android.saga.Character;
import com.melvofen.android.saga.Critter;
import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.GameMap;
import com.melvofen.android.saga.LinkHotSpot;
import com.melvofen.android.saga.MapPoint;
import com.melvofen.android.saga.R;
import com.melvofen.android.saga.dataloader.BitmapLoader;
import com.melvofen.android.saga.dataloader.MapLoader;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.enums.TileType;
import com.melvofen.android.saga.shop.ShopBase;

import java.util.Map;

public class ExploreDisplay extends DisplayBase
{
	private static final String TAG = "ExploreDisplay";
	/**
	 * These are the pixel size of one frame in the character sheet; each row of the sheet holds
	 * one facing.
	 */
	final int charSrcWidth = 32;
	final int charSrcHeight = 32;
	final int tilesX = 8;
	final int tilesY = 8;
	/**
	 * Integer division drops the remainder, so a width of 500 over 8 tiles gives 62 px tiles
	 * covering 496 px.
	 */
	final int tileWidth;
	final int tileHeight;
	private Bitmap bitmapChar;
	private Bitmap bitmapLand;
	/**
	 * displayTiles[i][j] is the screen rectangle for column i and row j of the window.
	 */
	private Rect[][] displayTiles;

	public ExploreDisplay(Activity activity, int width, int height, Game game)
	{
		super(activity, game);
		bitmapChar = BitmapLoader.getBitmap(activity.getResources(), R.drawable.chain_armor_bandit);
		bitmapLand = BitmapLoader.getBitmap(activity.getResources(), R.drawable.tileset);
		tileWidth = width / tilesX;
		tileHeight = height / tilesY;
		displayTiles = new Rect[tilesX][tilesY];
		for (int i = 0; i < tilesX; i++)
		{
			for (int j = 0; j < tilesY; j++)
			{
				displayTiles[i][j] = new Rect(i * tileWidth, j * tileHeight, (i * tileWidth) + tileWidth, (j * tileHeight) + tileHeight);
			}
		}
	}

	public void draw(Canvas canvas)
	{
		Character character = game.getCharacter();
		MapPoint charPos = character.getLocation();
		GameMap map = game.getCurrentMap(activity);
		// The window starts four tiles up and left of the character. With eight tiles the
		// character therefore sits at column and row 4, just right of and below the centre.
		Point start = new Point(charPos.x - 4, charPos.y - 4);

		// These per-map lookups can be null, which the loop checks before using them.
		Map<MapPoint, Critter> bossSpots = MapLoader.getBossSpots().get(charPos.getMap());
		Map<MapPoint, LinkHotSpot> linkSpots = MapLoader.getLinkSpots().get(charPos.getMap());
		Map<MapPoint, String> peasants = MapLoader.getPeasants().get(charPos.getMap());

		for (int i = 0; i < tilesX; i++)
		{
			for (int j = 0; j < tilesY; j++)
			{
				TileType tile = map.get(start.x + i, start.y + j);
				canvas.drawBitmap(bitmapLand, tile.rect(), displayTiles[i][j], null);
				MapPoint tilePos = new MapPoint(map.getMapId(), new Point(start.x + i, start.y + j));
				// Every painted tile is added on every frame, even repeats; MapDisplay depends on
				// this to reveal explored ground.
				character.getExplored().add(tilePos);

				// A boss is drawn only until its position appears in bossKills. Overlays are drawn
				// as boss, then link, then peasant, so later ones cover earlier ones.
				if (bossSpots != null && bossSpots.containsKey(tilePos) && !character.getBossKills().contains(tilePos))
				{
					Critter bossThere = bossSpots.get(tilePos);
					canvas.drawBitmap(bitmapLand, bossThere.getType().getRect(), displayTiles[i][j], null);
				}

				if (linkSpots != null && linkSpots.containsKey(tilePos))
				{
					LinkHotSpot linkSpot = linkSpots.get(tilePos);
					canvas.drawBitmap(bitmapLand, linkSpot.getLinkTile().rect(), displayTiles[i][j], null);
				}

				if (peasants != null && peasants.containsKey(tilePos))
				{
					canvas.drawBitmap(bitmapLand, TileType.PEASANT.rect(), displayTiles[i][j], null);
				}

			}
		}

		// Sprite-sheet row for each facing: south 0, west 1, north 2, east 3; a direction not
		// listed keeps row 0.
		int charDir = 0;

		switch (character.getDirection())
		{
			case NORTH:
				charDir = 2;
				break;
			case SOUTH:
				charDir = 0;
				break;
			case EAST:
				charDir = 3;
				break;
			case WEST:
				charDir = 1;
				break;
		}

		// For example, NORTH gives row 2, which is the source rectangle (0,64)-(32,96).
		Rect charSrc = new Rect(0, charDir * charSrcHeight, charSrcWidth, (charDir + 1) * charSrcHeight);

		// charPos minus start is always 4, so with 60 px tiles the hero lands at
		// (240,240)-(300,300).
		Rect charDest = new Rect(
				(charPos.x - start.x) * tileWidth,
				(charPos.y - start.y) * tileHeight,
				((charPos.x - start.x) * tileWidth) + tileWidth,
				((charPos.y - start.y) * tileHeight) + tileHeight
		);

		canvas.drawBitmap(bitmapChar, charSrc, charDest, null);
	}

	public void setupButtons()
	{
		// INVISIBLE hides the battle panel in every state except Battle, but keeps its layout
		// space.
		activity.findViewById(R.id.battleLayout).setVisibility(game.getGameState() == GameState.Battle ? View.VISIBLE : View.INVISIBLE);

		switch (game.getGameState())
		{
			case Explore:
				Character character = game.getCharacter();
				MapPoint currentPos = character.getLocation();
				Map<MapPoint, LinkHotSpot> links = MapLoader.getLinkSpots().get(currentPos.getMap());
				Map<MapPoint, ShopBase> shops = MapLoader.getShopSpots().get(currentPos.getMap());
				Map<MapPoint, Critter> bosses = MapLoader.getBossSpots().get(currentPos.getMap());
				Map<MapPoint, String> peasants = MapLoader.getPeasants().get(currentPos.getMap());
				// Priority works as follows. A link or shop on the current tile gives go.
				// Otherwise an unbeaten boss on the tile being faced gives fight. Otherwise a
				// peasant on the current tile gives talk. If none applies, the button stays empty.
				int middleButton = R.string.empty;

				if ((links != null && links.containsKey(currentPos)) || (shops != null && shops.containsKey(currentPos)))
				{
					middleButton = R.string.go;
				}
				else
				{
					if (bosses != null && bosses.containsKey(character.getLookLocation()) && !character.getBossKills().contains(character.getLookLocation()))
					{
						middleButton = R.string.fight;
					}
					else
					{
						if (peasants != null && peasants.containsKey(currentPos))
						{
							middleButton = R.string.talk;
						}
					}
				}

				// The moves sit on button2, 4, 6 and 8, and the context action goes on button5.
				setButtonLabels(new int[]{
						R.string.hero, R.string.up, R.string.map, R.string.left, middleButton,
						R.string.right, R.string.Save, R.string.down, R.string.Quit
				});
				break;
			case Battle:
				Critter bad = game.getCurrentEnemy();
				// With no current enemy, the battle state leaves the labels and enemy panel
				// unchanged.
				if (bad != null)
				{
					setButtonLabels(new int[]{R.string.attack, R.string.empty, R.string.run, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty});
					Rect src = bad.getType().getRect();
					// The critter's sprite is cropped out of the tileset into a new bitmap on
					// every call.
					Bitmap critter = Bitmap.createBitmap(bitmapLand, src.left, src.top, src.width(), src.height());
					((ImageView) activity.findViewById(R.id.battleCritter)).setImageBitmap(critter);
					((TextView) activity.findViewById(R.id.enemyName)).setText(activity.getString(R.string.level_colon) + bad.getLevel() + " " + bad.getType().getName());
					((TextView) activity.findViewById(R.id.enemyHP)).setText(activity.getString(R.string.hp_colon) + bad.getHitPoints());
				}

				break;
			case Message:
				// While more than one message is queued, next appears on button3; the last message
				// offers done on button5. peek shows the head of the queue without removing it.
				if (game.getMessageQueue().size() > 1)
				{
					setButtonLabels(new int[]{R.string.empty, R.string.empty, R.string.next, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.empty});
				}
				else
				{
					setButtonLabels(new int[]{R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.done, R.string.empty, R.string.empty, R.string.empty, R.string.empty});
				}

				activity.findViewById(R.id.messageLayout).setVisibility(View.VISIBLE);
				((TextView) activity.findViewById(R.id.messageText)).setText(game.getMessageQueue().peek());
				break;
		}
	}
}
