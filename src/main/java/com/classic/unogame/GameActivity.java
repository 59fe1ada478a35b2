/*
 * Hosts the libGDX game in a full-screen activity that keeps the screen on. onCreate reads the
 * difficulty from the launching intent, builds the game with that mode and the music setting, and
 * gives it an ActionInterfaceAndroid so finished games update the stored statistics. The game view
 * is placed inside the main layout's surface container. A banner ad and an interstitial ad are
 * requested there too. The interstitial is shown when the activity is destroyed. Pressing back
 * asks for confirmation before the game is exited and disposed.
 */
package com.classic.unogame;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.classic.unogame.custom.MyAlertDialog;
import com.classic.unogame.utils.Utils;
import com.funny.ultimateuno.UltimateUNO;
import com.funny.ultimateuno.models.ComputerPlayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class GameActivity extends AndroidApplication { 
	private UltimateUNO game;
	private ActionInterfaceAndroid actionInterface;
	private MyAlertDialog exitAlertDialog;
	
	/**
	 * Values expected under COMPUTER_PLAYER_MODE in the launching intent's extras.
	 */
	public static final int NORMAL_MODE = 0;
	public static final int MEDIUM_MODE = 1;
	public static final int HARD_MODE = 2;
	public static final String COMPUTER_PLAYER_MODE="player mode";
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
        
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("jordan", "GameActivity - onCreate");
		super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
	    // Android requires window features to be requested before content is set, so this precedes
	    // setContentView.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			
		// getExtras() is null when the intent carries no extras. If the key is absent, getInt
		// returns 0, which selects NORMAL_MODE.
		final int playerMode = getIntent().getExtras().getInt(COMPUTER_PLAYER_MODE);
		
		// Any other value leaves game null, and the setActionInterface call below then fails.
		if(playerMode == NORMAL_MODE) 
			game = new UltimateUNO(ComputerPlayer.ComputerPlayerMode.NORMAL, Utils.isMusicOn(this)); 
		else if(playerMode == MEDIUM_MODE)
			game = new UltimateUNO(ComputerPlayer.ComputerPlayerMode.MEDIUM, Utils.isMusicOn(this)); 
		else if(playerMode == HARD_MODE)
			game = new UltimateUNO(ComputerPlayer.ComputerPlayerMode.HARD, Utils.isMusicOn(this));

		actionInterface = new ActionInterfaceAndroid(this);
		game.setActionInterface(actionInterface);
		
		View gameView = initializeForView(game, false);

        // The layout is set after the game view is created. The view is then added to the layout's
        // surface container, so both share the screen with the banner ad.
        setContentView(R.layout.main);

		RelativeLayout surfaceView = findViewById(R.id.surface);
		surfaceView.addView(gameView);
		 MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		 mAdView = findViewById(R.id.adView);
	        AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice("")
	        .build();
	 
	mAdView.loadAd(adRequest);
	mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");	
	AdRequest interstitialRequest = new AdRequest.Builder()
	        .addTestDevice("")
	        .build();
	mInterstitialAd.loadAd(interstitialRequest);
   }
	 /**
	  * Shows the interstitial only if it has finished loading. Otherwise it starts a new load, so
	  * a later call can show it.
	  */
	 public void showInterstitialAd() {
	        if(mInterstitialAd.isLoaded()){

	        mInterstitialAd.show();
	                Log.d("myTag","show ad");
	        }else{
	                Log.d("myTag","The interstitial wasn't loaded yet.") ;
	                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("").build());
	        }
	}
	@Override
	protected void onDestroy() {
		Log.i("jordan", "GameActivity - onDestroy");
		// The ad is attempted before super.onDestroy, while the activity is still valid.
		showInterstitialAd();
		Log.d("DEBUG", "show interstitial"); 
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Log.i("jordan", "GameActivity - onPause");
		super.onPause();
		// An exit confirmation left open is cancelled when the activity pauses, so it does not
		// outlive the visible screen.
		if(exitAlertDialog != null && exitAlertDialog.isShowing())
			exitAlertDialog.cancel();
	}
	
	@Override
	protected void onStart() {
		Log.i("jordan", "GameActivity - onStart");
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		Log.i("jordan", "GameActivity - onStop");
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// A new dialog is built on each back press. The field keeps the latest one so onPause can
		// cancel it.
		exitAlertDialog = new MyAlertDialog(GameActivity.this); 
		exitAlertDialog.setTitleOfAlertDialog(R.string.alert_dialog_are_you_sure);
		exitAlertDialog.setNegativeButton(R.string.alert_dialog_no, new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			exitAlertDialog.cancel();
		}
		});
		exitAlertDialog.setPositiveButton(R.string.alert_dialog_yes, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Yes stops and frees the game before closing the dialog and finishing the
				// activity. No only closes the dialog.
				game.exit();
				game.dispose();
				exitAlertDialog.cancel();
				GameActivity.this.finish();
			}
		});
		exitAlertDialog.show();
	}  
}
