/*
 * Paints the game onto an Android surface. Once the surface exists, surfaceCreated builds the
 * explore, map and empty displays and draws once. Each later render() picks one of them from the
 * game state, lets it set up its buttons and draws it over a black fill on a locked canvas. A
 * render() before the surface is created finds the chosen display still null and draws nothing.
 */
package com.melvofen.android.saga;

import android.app.Activity;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melvofen.android.saga.display.DisplayBase;
import com.melvofen.android.saga.display.EmptyDisplay;
import com.melvofen.android.saga.display.ExploreDisplay;
import com.melvofen.android.saga.display.MapDisplay;

import java.util.Random;

public class MainGamePanel extends SurfaceView implements SurfaceHolder.Callback
{

	private static final String TAG = MainGamePanel.class.getSimpleName();
	private DisplayBase display;
	public String msg = "";
	Canvas canvas;
	SurfaceHolder holder;
	
	// Keep the state of the display items
	ExploreDisplay exploreDisplay;
	MapDisplay mapDisplay;
	EmptyDisplay emptyDisplay;

	Random rnd = new Random();

	Game game;

	// Keep the activity
	Activity activity;

	public MainGamePanel(Activity activity, Game game)
	{
		super(activity);
		this.game = game;
		this.activity = activity;
		getHolder().addCallback(this);
		holder = getHolder();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "Width: " + getWidth() + " Height: " + getHeight());
		// Load the surfaces
		exploreDisplay = new ExploreDisplay(activity, getWidth(), getHeight(), this.game);
		mapDisplay = new MapDisplay(activity, this.game);
		emptyDisplay = new EmptyDisplay(activity, this.game);

		render();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	public void render() {
		setDisplay();
		if (display != null) {
			display.setupButtons();
			try {
				canvas = holder.lockCanvas();
				synchronized (holder) {
					canvas.drawColor(android.graphics.Color.BLACK);
					display.draw(canvas);
				}
			} catch (Exception ex) {
				Log.e(TAG, "Error in render() - ", ex);
				ex.printStackTrace();
			} finally {
				// Posting runs even if drawing throws, so the surface is not left locked; a null
				// canvas from a failed lock is not posted.
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	/**
	 * Menu keeps whatever display was chosen before, so on a fresh panel it stays null and nothing
	 * is drawn; any state not listed throws.
	 */
	private void setDisplay() {
		switch (game.getGameState()) {
		case Battle:
		case Explore:
		case Message:
			this.display = this.exploreDisplay;
			break;
		case Menu:
			break;
		case Dead:
		case Shop:
		case Equip:
		case HeroStats:
		case Selling:
		case Video:
			this.display = this.emptyDisplay;
			break;
		case Map:
			this.display = this.mapDisplay;
			break;
		default:
			throw new RuntimeException("Display not configured in MainGamePanel.setDisplay");
		}
	}

}
