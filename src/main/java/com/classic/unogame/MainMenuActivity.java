/*
 * Wires three menu buttons to other activities through intent action strings. The scoreboard
 * button first asks, in a two-button dialog, whether to start a new scoreboard or load a saved
 * one. Back opens an exit confirmation. Both dialogs are kept in fields so onPause can cancel
 * whichever is open.
 */
package com.classic.unogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.classic.unogame.custom.MyAlertDialog;

/**
 * Activity where users can choose if they want to play game or show the scoreboard
 */

public class MainMenuActivity extends Activity {

	private ImageButton buttonScoreboard, buttonGame, buttonOptions;
	/**
	 * Each holds the most recently created dialog of its kind, or null before the first one is
	 * shown.
	 */
	private MyAlertDialog exitAlertDialog, startScoreboardAlertDialog;  
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("jordan", "MainMenuActivity - onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_main);
				
		buttonScoreboard = findViewById(R.id.mainMenuScoreboardButton);
		buttonGame = findViewById(R.id.mainMenuGameButton);
		buttonOptions = findViewById(R.id.mainMenuOptionsButton);
		
		buttonScoreboard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog is built on each tap. The negative button starts PRE_SCOREBOARD and
				// the positive starts LOAD_SCOREBOARD, and each closes the dialog after starting.
				startScoreboardAlertDialog = new MyAlertDialog(MainMenuActivity.this); 
				startScoreboardAlertDialog.setTitleOfAlertDialog(R.string.main_menu_start_scoreboard);
				startScoreboardAlertDialog.setNegativeButton(R.string.main_menu_new, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent("com.classic.unogame.PRE_SCOREBOARD");
						startActivity(intent);
						startScoreboardAlertDialog.cancel();
					}
				});
				startScoreboardAlertDialog.setPositiveButton(R.string.main_menu_load, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent("com.classic.unogame.LOAD_SCOREBOARD");
						startActivity(intent);
						startScoreboardAlertDialog.cancel();
					}
				});
				startScoreboardAlertDialog.show();	
			}
		});
		
		buttonGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The game button opens PRE_GAME directly, with no confirmation.
				Intent intent = new Intent("com.classic.unogame.PRE_GAME");
				startActivity(intent);
			}
		});	
		
		buttonOptions.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                // This button opens the activity registered for the HELP action.
                Intent intent = new Intent("com.classic.unogame.HELP");
                startActivity(intent);
            }
        });
	}
	
	@Override  
	protected void onPause() {
		Log.i("jordan", "MainMenuActivity - onPause");
		super.onPause();
		// Open dialogs are cancelled on pause, so they are not left showing over a backgrounded
		// screen.
		if(exitAlertDialog != null && exitAlertDialog.isShowing())
			exitAlertDialog.cancel();
		if(startScoreboardAlertDialog != null && startScoreboardAlertDialog.isShowing())
			startScoreboardAlertDialog.cancel();
	}
	
	@Override
	public void onBackPressed() {
		exitAlertDialog = new MyAlertDialog(MainMenuActivity.this); 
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
				// Yes closes the dialog and then finishes the menu. No only closes the dialog.
				exitAlertDialog.cancel();
				MainMenuActivity.this.finish();
			}
		});
		exitAlertDialog.show();
	}  
}
