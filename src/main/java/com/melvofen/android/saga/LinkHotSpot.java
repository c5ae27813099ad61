/*
 * Tags a map point with a tile type given at construction; the tile can be read afterwards but is
 * never replaced.
 */
package com.melvofen.android.saga;

import android.graphics.Point;

import com.melvofen.android.saga.enums.TileType;

public class LinkHotSpot extends MapPoint {
	private static final long serialVersionUID = 1L;
	private TileType linkTile;
	public LinkHotSpot(TileType linkTile, int map, Point point) {
		super(map, point);
		this.linkTile = linkTile;
	}
	public TileType getLinkTile() {
		return linkTile;
	}
}
