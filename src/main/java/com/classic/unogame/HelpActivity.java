/*
 * Shows the help layout and applies the app's custom font to every view in it each time the screen
 * resumes.
 */
package com.classic.unogame;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.classic.unogame.utils.Utils;

public class HelpActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("jordan", "HelpActivity - onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_main);
	}	
	
	@Override
    protected void onResume() { 
    	// Fonts are reapplied on every resume, across the whole content view tree.
    	Utils.overrideFonts(getApplicationContext(), findViewById(android.R.id.content));
    	super.onResume();
	} 
}
