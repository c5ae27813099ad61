/*
 * Base for the game's screen renderers: it holds the activity and game that subclasses read, and
 * relabels the nine shared on-screen buttons. Subclasses paint the play area in draw and set the
 * button labels and panels for the current game state in setupButtons.
 */
package com.melvofen.android.saga.display;

import android.app.Activity;
import android.graphics.Canvas;
import android.widget.Button;

import com.melvofen.android.saga.Game;
import com.melvofen.android.saga.MelvoFenSagaActivity;
import com.melvofen.android.saga.R;

public abstract class DisplayBase
{
	protected Activity activity;
	protected Game game;

	protected DisplayBase(final Activity activity, final Game game)
	{
		this.activity = activity;
		this.game = game;
	}

	/**
	 * Maps idResList[0..8] in order onto button1..button9. The array needs at least nine entries
	 * or indexing throws, and any entries past the ninth are ignored.
	 */
	protected void setButtonLabels(final int [] idResList)
	{
		setButtonLabel(R.id.button1, idResList[0]);
		setButtonLabel(R.id.button2, idResList[1]);
		setButtonLabel(R.id.button3, idResList[2]);
		setButtonLabel(R.id.button4, idResList[3]);
		setButtonLabel(R.id.button5, idResList[4]);
		setButtonLabel(R.id.button6, idResList[5]);
		setButtonLabel(R.id.button7, idResList[6]);
		setButtonLabel(R.id.button8, idResList[7]);
		setButtonLabel(R.id.button9, idResList[8]);
	}

	private void setButtonLabel(int id, int stringResId)
	{
		((Button) activity.findViewById(id)).setText(MelvoFenSagaActivity.getStringRes(stringResId));
	}

	public abstract void draw(Canvas canvas);
	public abstract void setupButtons();
}
