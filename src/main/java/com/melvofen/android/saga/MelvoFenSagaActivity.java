/*
 * Runs the game screen. onCreate restores the saved language code and applies its locale. It
 * stacks the drawing panel and overlay layouts in one frame, sets the game to Menu and routes the
 * numbered and menu buttons to onClick. From the menu, New or Load switches to Explore and starts
 * banner, interstitial and rewarded-video ads. Later presses go to the state handler for the
 * current game state: its text fills the message view, and its quit or save exceptions open the
 * quit dialog or save the character. After each press the panel redraws and the mini hero stats
 * refresh. The character and the language each live in a private file written with Java object
 * serialization.
 */
package com.melvofen.android.saga;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.melvofen.android.saga.dataloader.MapLoader;
import com.melvofen.android.saga.enums.BuildTarget;
import com.melvofen.android.saga.enums.GameState;
import com.melvofen.android.saga.enums.Languages;
import com.melvofen.android.saga.exception.QuitRequestException;
import com.melvofen.android.saga.exception.SaveRequestException;
import com.melvofen.android.saga.shop.ServiceShop;
import com.melvofen.android.saga.shop.ShopBase;
import com.melvofen.android.saga.stateHandler.StateHandlerFactory;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class MelvoFenSagaActivity extends Activity implements View.OnClickListener {
	
	private static final String TAG = MelvoFenSagaActivity.class.getSimpleName();
	/**
	 * Set to this activity in onCreate; the static string lookups below read it, so they only work
	 * once onCreate has run.
	 */
	private static Context context;
	/**
	 * Chosen in onCreate from the saved code and used both for the activity's own configuration
	 * and for the static resource copy.
	 */
	public static Languages currentLanguage;

	/**
	 * Lazily built copy of the app resources in currentLanguage's locale; onCreate resets it to
	 * null so the next lookup rebuilds it for the language just loaded.
	 */
	private static Resources currentResources;
	/**
	 * When true, initAds skips AdMob entirely.
	 */
	private final boolean TEST_MODE = false;
	StateHandlerFactory stateHandlerFactory;
	private final String FILENAME = "charState";
	private final String FILENAME_LANGUAGE = "lang";
	private RewardedAd rewardedVideoAd;
	private AdView admobAdView;
	MainGamePanel gamePanel;
	private InterstitialAd interstitial;

	/**
	 * Starting at epoch zero makes the first time-based check in handleSave treat the last attempt
	 * as long past.
	 */
	private Date interstitialLastAttempt = new Date(0l);

	/**
	 * Same epoch start, so the first rewarded-video load passes the 30-second cooldown.
	 */
	private Date videoLastAttempt = new Date(0l);
	/**
	 * The single game instance shared with the panel and the state handler factory.
	 */
	private Game game = new Game();
	

    /**
     * Copies the app's current configuration, swaps in the locale of currentLanguage and builds a
     * Resources object over the same assets and display metrics, reused until cleared.
     */
    private static Resources getCurrentResources() {
    	// Only initialize the resources when needed
    	if(currentResources == null) {
    		android.content.res.Configuration conf = new android.content.res.Configuration(context.getResources().getConfiguration()); 
    		conf.locale = currentLanguage.getLocale();
    		currentResources = new Resources(context.getResources().getAssets(), context.getResources().getDisplayMetrics(), conf);
    	}
    	return currentResources;
    }
    
    /**
     * Resolves a string resource by name in the chosen locale; an unknown name gives id 0 and so
     * an empty string.
     */
    public static String getStringRes(String resourceIdentifier) {
        int resId = getCurrentResources().getIdentifier(resourceIdentifier, "string", context.getPackageName());
        return (resId > 0 ? getStringRes(resId) : "");
    }

    public static String getStringRes(int resourceId) {
        return getCurrentResources().getString(resourceId);
    }
	
    
	/**
	 * Analytics tracking starts here and stops in onStop.
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		EasyTrackerWrapper.activityStart(this);
	}

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.context = this;
        // Reads the saved language code; without a readable file it falls back to the device
        // locale's language code.
        String langCode = handleRestore("");
        this.currentLanguage = Languages.get(langCode);
        Resources res = getBaseContext().getResources();
		android.content.res.Configuration conf = res.getConfiguration();
		// The base context's configuration is switched so layouts and getString use the chosen
		// locale, and the static cache is cleared so it is rebuilt for that locale.
		conf.locale = currentLanguage.getLocale();
		res.updateConfiguration(conf, res.getDisplayMetrics());
		this.currentResources = null;
		MapLoader.flushCacheForLocale();
        // Window features must be requested before setContentView, which Android rejects
        // otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        
        FrameLayout container = (FrameLayout) findViewById(R.id.main_view);
        
        game.setShowHeroStats(true);
        
        // Initialize the character for the first time
        if(game.getCharacter() == null) {
	        // A new character is made only when the game has none yet, placed with a MapPoint on
	        // map 1 at (3, 10).
	        game.setCharacter(new Character(new MapPoint(1, new Point(3, 10)), 18,
	        		1, 1));
        }
        
        //////// POPULATE DISPLAY ELEMENTS ////////////
        // Draw View around the gamePanel
        gamePanel = new MainGamePanel(this, game);

        gamePanel.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        // A frame draws its children in the order added, so the panel sits underneath and the
        // inventory overlay, added last, sits on top.
        container.addView(gamePanel);

        
        // Floating Views
        LayoutInflater inflater = getLayoutInflater();
        View heroView = inflater.inflate(R.layout.hero, null);
        View heroButtonView = inflater.inflate(R.layout.mini_hero, null);
        View inventoryView = inflater.inflate(R.layout.inventory, null);
        View messageView = inflater.inflate(R.layout.message, null);
        View battleView = inflater.inflate(R.layout.battle, null);
        container.addView(heroView);
        
        container.addView(battleView,
                new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));


        container.addView(heroButtonView);
        container.addView(messageView,
                new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));

        container.addView(inventoryView,
                new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
        
        // By default hide all these overlays
        inventoryView.setVisibility(View.INVISIBLE);
        messageView.setVisibility(View.INVISIBLE);
        heroView.setVisibility(View.INVISIBLE);
        battleView.setVisibility(View.INVISIBLE);
        
        stateHandlerFactory = new StateHandlerFactory(game, this);
        
        // In Menu the panel keeps its previous display, and the game view stays hidden until a
        // menu button is pressed in onClick.
        game.setGameState(GameState.Menu);
        findViewById(R.id.mainGameView).setVisibility(View.INVISIBLE);
        
        // Init the language drop down
        final Spinner dropdown = (Spinner) findViewById(R.id.dropdownLanguage);
        ArrayList<String> displayValues = Languages.getTranslatedDisplayValues(context.getResources());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, displayValues);
        dropdown.setAdapter(adapter);
        // Preselects the saved language by its index so the list matches the running locale.
        dropdown.setSelection(currentLanguage.getIndex());
        
        dropdown.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				Locale newLocale = Languages.get(position).getLocale();
				// A Spinner also reports the preset selection, so comparing locales keeps that
				// first callback from saving and restarting over and over.
				if(!newLocale.equals(currentLanguage.getLocale())) {
					// Save the new language
					handleSave(newLocale.getLanguage());
					// The event label joins old and new codes, such as "en-fr"; saving first lets
					// the relaunched activity's onCreate read the new code back.
					EasyTrackerWrapper.send(context, "Locale", "change", currentLanguage.getLocale().getLanguage()+"-"+newLocale.getLanguage(), null);
					
					// Reload the app
					Intent intent = getIntent();
					// Finishing and starting the same intent runs onCreate again, which applies
					// the saved locale.
					finish();
					startActivity(intent);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
				// Keep the same locale
				
			}});
        
        ///////// CREATE ONCLCK LISTENERS ////////////
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.button4).setOnClickListener(this);
        findViewById(R.id.button5).setOnClickListener(this);
        findViewById(R.id.button6).setOnClickListener(this);
        findViewById(R.id.button7).setOnClickListener(this);
        findViewById(R.id.button8).setOnClickListener(this);
        findViewById(R.id.button9).setOnClickListener(this);
        findViewById(R.id.buttonNewGame).setOnClickListener(this);
        findViewById(R.id.buttonLoadGame).setOnClickListener(this);
        findViewById(R.id.buttonContactUs).setOnClickListener(this);
        
    	// The SDK is initialized with an empty callback; actual ad loads start later in initAds.
    	MobileAds.initialize(this,
    	    new OnInitializationCompleteListener() {
    	      @Override
    	      public void onInitializationComplete(InitializationStatus initializationStatus) {
    	      }
    	    });
        
    }
    
    /**
     * In Menu every click except contact starts play; outside Menu each Button click goes to the
     * state handler for the current game state.
     */
    @Override
	public void onClick(View buttonView) {
    	if(game.getGameState() == GameState.Menu) {
    		// The contact button opens an email chooser and returns early, skipping the redraw
    		// below.
    		if(buttonView.getId() == R.id.buttonContactUs) {
    			Toast.makeText(this, "Emailing support@game.example", Toast.LENGTH_SHORT).show();
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@game.example" });
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Saga RPG: First Blade problem");
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                return;
    		}
    		EasyTrackerWrapper.send(context, "Store", BuildTarget.getActiveDisplayName(), "Start", null);
    		// Load the game
    		if(buttonView.getId() == R.id.buttonLoadGame) {
    			// Load replaces the character with the saved one; New keeps the character made in
    			// onCreate, and a failed load keeps it too.
    			handleRestore(game);
    		}
    		game.setGameState(GameState.Explore);
        	findViewById(R.id.mainMenuView).setVisibility(View.INVISIBLE);
        	findViewById(R.id.mainGameView).setVisibility(View.VISIBLE);
        	// Ads start only once play begins, not while the menu is shown.
        	initAds();
        	// The rating prompt is offered only from level 5 upwards.
        	if(game.getCharacter().getLevel() >= 5) {
        		AppRater.app_launched(context);
        	}
    	} else if(buttonView instanceof Button) {
        	int id = buttonView.getId();
        	TextView messageTextView = (TextView) findViewById(R.id.message);
        	try {
        		// The clicked view's id is the action; a null result leaves the current message
        		// text unchanged.
        		String message = stateHandlerFactory.getStateHandler(game.getGameState()).doAction(id);
        		if(message != null) {
        			messageTextView.setText(message);
        		}
        	} catch (QuitRequestException qre) {
        		// Quit and save requests arrive as exceptions from the handler rather than as
        		// return values.
        		handleQuit();
        	} catch (SaveRequestException sre) {
        		handleSave(game);
        	}
    	}
    	// The panel and the mini hero stats are refreshed after every click except the contact
    	// button.
    	gamePanel.render();
    	updateHeroView();
	}

	private void initAds() {
		// Admob ads
        if(!TEST_MODE) {
        	initAdmobAds();
        }

	}

	/**
	 * Adds a banner to the bannerAd layout and starts loading it, then requests an interstitial
	 * and a rewarded video.
	 */
	private void initAdmobAds() {
		// Create an ad.
        admobAdView = new AdView(this);
        admobAdView.setAdSize(AdSize.BANNER);
        admobAdView.setAdUnitId(BuildTarget.getActiveAdUnitId());

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        LinearLayout layout = (LinearLayout) findViewById(R.id.bannerAd);
        layout.addView(admobAdView);
        
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        
        // Start loading the ad.
        admobAdView.loadAd(adRequest);
        
        loadInterstitial();
        loadRewardedVideoAd();
	}
	
	
	/** Loads an ad for a rewarded video. */
	public void loadRewardedVideoAd() {
	    // Cooldown for ad load attempts
        if(videoLastAttempt.getTime() < new Date().getTime() - 30000) {
            // Requests go out at most once per 30000 ms: with a last attempt at t, a call at t+20
            // s does nothing while one at t+31 s loads. The time is stamped when the request is
            // sent, so an unfinished load also blocks repeats.
            RewardedAd.load(
                    this,
                    "YOUR_REWARDED_AD_UNIT_ID",
	                new AdRequest.Builder().build(),
	                    new RewardedAdLoadCallback(){
	                        @Override
	                        public void onAdFailedToLoad(LoadAdError adError) {
	                            Log.d(TAG, adError.toString());
	                            // A failed load clears the field so showRewardedVideo reports the
	                            // video as unavailable.
	                            rewardedVideoAd = null;
	                        }

	                        @Override
	                        public void onAdLoaded(RewardedAd ad) {
	                            rewardedVideoAd = ad;
	                            Log.d(TAG, "Ad was loaded.");
	                        }
	                    }
	        );
	
	        videoLastAttempt = new Date();
        }
	
 	}
	
	/**
	 * Has no cooldown of its own; handleSave decides when to call it, using the stamp set below.
	 */
	private void loadInterstitial() {
        InterstitialAd.load(
                this,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(TAG, adError.toString());
                        // Cleared on failure so handleSave does not try to show an ad.
                        interstitial = null;
                    }
                }
        );
        interstitialLastAttempt  = new Date();
    }
	
	/**
	 * Shows a loaded rewarded video, or else shows a toast and retries loading once the cooldown
	 * has passed.
	 */
	public void showRewardedVideo() {
        if(rewardedVideoAd != null) {
            rewardedVideoAd.show(this, new OnUserEarnedRewardListener() {

				@Override
				public void onUserEarnedReward(RewardItem item) {
					Log.d(TAG, "The user earned the reward.");
		            int rewardAmount = item.getAmount();
		            String rewardType = item.getType();
		            
		            Character c = game.getCharacter();

					// The gold credit is the cost of the service shop at the character's exact
					// location: shop spots are fetched by map number, then by the MapPoint itself,
					// so the character must stand on a ServiceShop. A cost of 50 raises 120 gold
					// to 170 and shows "+50g".
					Map<MapPoint, ShopBase> mapShopSpots = MapLoader.getShopSpots().get(c.getLocation().getMap());
					ServiceShop spot = (ServiceShop) mapShopSpots.get(c.getLocation());
					
					int restoreCost = spot.getCost();
					
		            c.setGold(game.getCharacter().getGold() + restoreCost);
		            setMessage("+"+restoreCost + "g");
		            EasyTrackerWrapper.send(context, "Feature", "VideoAd", "Rewarded", null);
		            // A fresh video is requested for the next reward.
		            loadRewardedVideoAd();
				}});
        }
        else {
        Toast.makeText(this, R.string.video_not_available, Toast.LENGTH_LONG).show();
	        // Cooldown for ad load attempts
	        if(videoLastAttempt.getTime() < new Date().getTime() - 30000) {
	        	loadRewardedVideoAd();
	        }
        }
	}

	/**
	 * Reads one serialized Character from the save file into the given game; any failure, such as
	 * no file on a first run, is only logged and the game keeps its current character.
	 */
	private void handleRestore(Game persistedGame) {
		try {
	        // use buffering
	        InputStream file = openFileInput(FILENAME);
	        InputStream buffer = new BufferedInputStream(file);
	        try{
	          ObjectInput input = new ObjectInputStream ( buffer );
	          Character c = (Character)input.readObject();
	          persistedGame.setCharacter(c);
		      Log.d(TAG, "Successfully loaded data from file...");
	        } finally{
	          // Closing the buffer also closes the file stream under it.
	          buffer.close();
	        }
    	}
		catch (Exception ex)
		{
		      Log.d(TAG, "Failed loading data from file...  New game will be started.", ex);
		}
	}
	
	/**
	 * Reads the saved language code from its own file; any failure returns the device locale's
	 * language code.
	 */
	private String handleRestore(String defaultLanguage) {
		try {
	        // use buffering
	        InputStream file = openFileInput(FILENAME_LANGUAGE);
	        InputStream buffer = new BufferedInputStream(file);
	        String lang;
	        try {
	        	ObjectInput input = new ObjectInputStream ( buffer );
	        	lang = (String) input .readObject();
	    	    Log.d(TAG, "Successfully loaded language from file...");
	        } finally {
	        	buffer.close();
	        }
	        return lang;
		}
		catch (Exception ex) {
		      Log.d(TAG, "Failed loading language from file...  Defaulting language.", ex);
		      return getBaseContext().getResources().getConfiguration().locale.getLanguage();
		}
	}
	
	/**
	 * Uses the activity's own getString, which reads the locale configured in onCreate.
	 */
	public void setMessage(int message) {
		setMessage(getString(message));
	}
	
	public void setMessage(String message) {
		TextView messageTextView = (TextView) findViewById(R.id.message);
		messageTextView.setText(message);
	}
	
	/**
	 * Writes only the character, replacing any previous save; on success it shows the save message
	 * and any loaded interstitial, and on failure it shows an alert.
	 */
	private void handleSave(Game persistedGame) {
		try {
			FileOutputStream fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
			ObjectOutput out = new ObjectOutputStream ( fos );
	        try {
	        	out.writeObject( persistedGame.getCharacter() );
			    Log.d(TAG, "Successfully saved data to file.");
			    TextView messageTextView = (TextView) findViewById(R.id.message);
				messageTextView.setText(getString(R.string.save_success));
				if(interstitial != null) {
					interstitial.show(this);
					// A shown interstitial can't be reused.
					interstitial = null;
				}
				// Reload the interstitial now and then, or once the last attempt is old enough
				Random r = new Random(new Date().getTime());
				// The reload runs on a 1-in-10 draw or when the last request is over 180000 ms
				// old: a last attempt 2 minutes ago with a draw of 4 means no load, while 4
				// minutes ago always loads.
				boolean tryToLoad = r.nextInt(10) == 1;
				if(tryToLoad
						|| interstitialLastAttempt.getTime() < new Date().getTime() - 180000) {
			    	loadInterstitial();
				}
	        } finally {
	          out.close();
	        }
			
		} catch (Exception ex)
		{
		      Log.d(TAG, "Failed to save data to file.", ex);
		      
		      AlertDialog.Builder adb = new AlertDialog.Builder(this); 

				adb.setMessage(getString(R.string.save_fail));
				adb.setPositiveButton(getString(R.string.dang_ok), null);
				adb.show();
				
		}
	}
	
	/**
	 * Stores the language code in its own file; a failure is only logged, so the next start falls
	 * back to the device language.
	 */
	private void handleSave(String language) {
		try {
			FileOutputStream fos = openFileOutput(FILENAME_LANGUAGE, Context.MODE_PRIVATE);
			ObjectOutput out = new ObjectOutputStream ( fos );
	        try {
	        	out.writeObject( language );
			    Log.d(TAG, "Successfully saved language to file.");
	        } finally {
	          out.close();
	        }
			
		} catch (Exception ex)
		{
		      Log.d(TAG, "Failed to save language to file.", ex);
		}
	}
	
	/**
	 * Asks for confirmation; yes finishes the activity and no just closes the dialog. The back
	 * key, the quit menu item and handler quit requests all come here.
	 */
	private void handleQuit() {
		AlertDialog.Builder adb = new AlertDialog.Builder(this); 

		adb.setMessage(getString(R.string.end_quest));
		adb.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A click on yes closes the game
				MelvoFenSagaActivity.this.finish();
			}});
		adb.setNegativeButton(getString(R.string.oops_no), null);
		adb.show();
	}
	
	@Override
	public void onBackPressed() {
		handleQuit();
	}
	
	/**
	 * Stats text is written only while the stats are shown, but visibility is set on every call so
	 * hiding takes effect at once.
	 */
	private void updateHeroView() {
		// Update the small hero view
		if(game.isShowHeroStats()) {
			Character c = game.getCharacter();
			((TextView)findViewById(R.id.miniHeroHP)).setText(Integer.toString(c.getCurHealth()));
			((TextView)findViewById(R.id.miniHeroLevel)).setText(Integer.toString(c.getLevel()));
		}
		findViewById(R.id.miniHeroLayout).setVisibility(game.isShowHeroStats()?View.VISIBLE:View.INVISIBLE);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu.
        // This adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.game_menu, menu);
        return true;
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Each branch runs its action, and the result of the superclass handler is always
		// returned.
		if(item.getItemId() == R.id.saveGame) {
			// Save the game
			handleSave(game);
		} else if(item.getItemId() == R.id.quitGame) {
			handleQuit();
		} else if(item.getItemId() == R.id.credits) {
			EasyTrackerWrapper.send(this, "Feature", "Display", "Credits", null);
			AlertDialog.Builder adb = new AlertDialog.Builder(this); 

			adb.setMessage(getString(R.string.credits_text));
			adb.setPositiveButton(getString(R.string.close), null);
			adb.show();
		}
    	return super.onOptionsItemSelected(item);
    }

	@Override
	protected void onStop()
	{
	  super.onStop();
	  EasyTrackerWrapper.activityStop(this);
	}

}
