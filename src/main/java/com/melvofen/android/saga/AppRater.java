/*
 * Counts app launches in the private "apprater" preferences and, once enough launches and days
 * have passed, shows a dialog asking the player to rate the app. app_launched updates the counters
 * and decides whether to prompt. It passes its open preferences editor into showRateDialog, so the
 * dialog's buttons can later store the "dontshowagain" opt-out. Every button reports its choice
 * through EasyTrackerWrapper.
 */
package com.melvofen.android.saga;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvofen.android.saga.enums.BuildTarget;

public class AppRater {
	
	private final static int DAYS_UNTIL_PROMPT = 2;
	private final static int LAUNCHES_UNTIL_PROMPT = 3;
	/**
	 * Not final because app_launched replaces it with the app_name string resource on each call,
	 * and the dialog text built afterwards uses that value.
	 */
	private static String APP_TITLE = "Saga RPG: First Blade";
	private final static String APP_PNAME = "com.melvofen.android.saga";
	
	public static void app_launched(Context context) {
		APP_TITLE = MelvoFenSagaActivity.getStringRes(R.string.app_name);
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Once the rate button or the never button has stored this flag, every later launch
		// returns here without counting anything.
		if (prefs.getBoolean("dontshowagain", false)) { return ; }
		
		SharedPreferences.Editor editor = prefs.edit();
		
		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		// The counter defaults to 0 when absent, so the first launch stores 1.
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means no first-launch time has been recorded yet; the time is stored once and never
		// changed afterwards.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		
		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// The delay is 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, computed in int. From the
			// third launch on, the dialog appears on every launch made at least 48 hours after the
			// first one, until the opt-out flag is stored.
			if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showRateDialog(context, editor);
			}
		}
		
		// Runs after the dialog is shown because show does not wait for a button press; the button
		// handlers commit the same editor again later.
		editor.commit();
	}
	
	/**
	 * A null editor is accepted; no button can then record the opt-out.
	 */
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle(MelvoFenSagaActivity.getStringRes(R.string.rate_this_button_1) + APP_TITLE);
		
		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		TextView tv = new TextView(mContext);
		tv.setText(MelvoFenSagaActivity.getStringRes(R.string.rate_this_1) + APP_TITLE + MelvoFenSagaActivity.getStringRes(R.string.rate_this_2));
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);
		
		Button b1 = new Button(mContext);
		b1.setText("Rate " + APP_TITLE);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                try {
                    // If no activity handles the market URI, startActivity throws and the catch
                    // block dismisses the dialog, logs an error event with the build target name
                    // and shows a notice instead.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                    dialog.dismiss();
                    EasyTrackerWrapper.send(mContext, "Feature", "Rating", "Rated", null);
                }
                catch(Exception e) {
                    dialog.dismiss();
                    EasyTrackerWrapper.send(mContext, "Error", "Rating", BuildTarget.getActiveDisplayName(), null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(MelvoFenSagaActivity.getStringRes(R.string.rate_this_3));
                    builder.setPositiveButton(MelvoFenSagaActivity.getStringRes(R.string.close), null);
                    builder.show();
                }

                // Reached after both success and failure, so a failed attempt to open the store
                // also stops future prompts.
                if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
			}
		});
		ll.addView(b1);
		
		Button b2 = new Button(mContext);
		b2.setText(MelvoFenSagaActivity.getStringRes(R.string.rate_this_button_2));
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// "Later" only dismisses the dialog, so the dialog returns on the next launch that
				// passes both thresholds.
				dialog.dismiss();
                EasyTrackerWrapper.send(mContext, "Feature", "Rating", "Later", null);
			}
		});
		ll.addView(b2);
		
		Button b3 = new Button(mContext);
		b3.setText(MelvoFenSagaActivity.getStringRes(R.string.rate_this_button_3));
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
                EasyTrackerWrapper.send(mContext, "Feature", "Rating", "Never", null);
			}
		});
		ll.addView(b3);

		dialog.setContentView(ll);
        dialog.show();
	}
}
