/*
 * Paints an overview map: a 32 by 32 tile window centred on the character, showing only tiles in
 * the character's explored collection plus map-link overlays, with the hero sprite drawn last.
 * Tile sizes come from the canvas itself and are recomputed whenever the current map id differs
 * from the last one drawn. The only control offered is done on button5.
 */
package com.melvofen.android.saga.display;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.melvofen.android.saga.Character;
import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.GameMap;
import com.melvofen.android.saga.LinkHotSpot;
import com.melvofen.android.saga.MapPoint;
import com.melvofen.android.saga.R;
import com.melvofen.android.saga.dataloader.BitmapLoader;
import com.melvofen.android.saga.dataloader.MapLoader;
import com.melvofen.android.saga.enums.TileType;

import java.util.Map;

public class MapDisplay extends DisplayBase
{
	final int charSrcWidth = 32;
	final int charSrcHeight = 32;
	/**
	 * These start at 8, but initSize replaces them with 32 before displayTiles exists or any
	 * drawing uses it.
	 */
	int tilesX = 8;
	int tilesY = 8;
	@SuppressWarnings({"UnusedDeclaration", "FieldCanBeLocal"})
	private static final String TAG = "MapDisplay";
	private Bitmap bitmapChar;
	private Bitmap bitmapLand;
	private Rect[][] displayTiles;
	int tileWidth;
	int tileHeight;
	/**
	 * Starts at -1 so the first draw, for any map id other than -1, runs initSize.
	 */
	private int lastMap = -1;

	public MapDisplay(Activity activity, Game game)
	{
		super(activity, game);
		bitmapChar = BitmapLoader.getBitmap(activity.getResources(), R.drawable.chain_armor_bandit);
		bitmapLand = BitmapLoader.getBitmap(activity.getResources(), R.drawable.tileset);
	}

	public void draw(Canvas canvas)
	{
		// Sizes are recomputed only on a map change, so a canvas size change on the same map keeps
		// the old tile rectangles.
		if (game.getCurrentMap(activity).getMapId() != lastMap)
		{
			initSize(canvas.getWidth(), canvas.getHeight());
			lastMap = game.getCurrentMap(activity).getMapId();
		}

		Character character = game.getCharacter();
		MapPoint charPos = character.getLocation();
		GameMap map = game.getCurrentMap(activity);
		// With 32 tiles the window starts 16 back, which puts the character in column and row 16.
		Point start = new Point(charPos.x - tilesX / 2, charPos.y - tilesY / 2);
		Map<MapPoint, LinkHotSpot> links = MapLoader.getLinkSpots().get(charPos.getMap());

		for (int i = 0; i < tilesX; i++)
		{
			for (int j = 0; j < tilesY; j++)
			{
				MapPoint dot = new MapPoint(map.getMapId(), new Point(start.x + i, start.y + j));

				// Nothing is drawn for unexplored tiles, and link overlays on them are skipped
				// too.
				if (!character.getExplored().contains(dot))
				{
					continue;
				}

				TileType tile = map.get(start.x + i, start.y + j);
				canvas.drawBitmap(bitmapLand, tile.rect(), displayTiles[i][j], null);

				if (links != null && links.containsKey(dot))
				{
					LinkHotSpot linkSpot = links.get(dot);
					canvas.drawBitmap(bitmapLand, linkSpot.getLinkTile().rect(), displayTiles[i][j], null);
				}
			}
		}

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

		Rect charSrc = new Rect(0, charDir * charSrcHeight, charSrcWidth, (charDir + 1) * charSrcHeight);

		Rect charDest = new Rect(
				(charPos.x - start.x) * tileWidth,
				(charPos.y - start.y) * tileHeight,
				((charPos.x - start.x) * tileWidth) + tileWidth,
				((charPos.y - start.y) * tileHeight) + tileHeight
		);

		canvas.drawBitmap(bitmapChar, charSrc, charDest, null);
	}

	private void initSize(int width, int height)
	{
		tilesX = 32;
		tilesY = 32;

		// For example, a 640 by 480 canvas gives 20 by 15 px tiles; any remainder past the 32nd
		// tile stays unpainted.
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

	public void setupButtons()
	{
		// Only done is offered, on button5.
		setButtonLabels(new int[]{R.string.empty, R.string.empty, R.string.empty, R.string.empty, R.string.done, R.string.empty, R.string.empty, R.string.empty, R.string.empty});
	}
}
