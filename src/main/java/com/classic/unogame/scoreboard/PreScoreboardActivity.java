/*
 * Reads player names, one per line, and a target score. It then opens the scoreboard through the
 * SCOREBOARD action, passing START MODE 1, the player count, the target and the names.
 */
package com.classic.unogame.scoreboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.classic.unogame.R;
import com.classic.unogame.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;

import java.util.ArrayList;

public class PreScoreboardActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pre_scoreboard);
	}

	public void start(View button) {
		ArrayList<String> names = new ArrayList<String>();
		// Names are trimmed and blank lines dropped, so Ann, Bob, a blank line and Cid give three
		// players.
		for(String name : ((EditText) findViewById(R.id.preScoreboardNames)).getText().toString().split("\n"))
			if(!name.trim().isEmpty())
				names.add(name.trim());
		String playingUpTo = ((EditText) findViewById(R.id.preScoreboardUpTo)).getText().toString();
		if(names.size() < 2 || playingUpTo.isEmpty()) {
			SuperToast.createDarkSuperToast(getApplicationContext(), getString(R.string.pre_scoreboard_refused), 2000,
					android.R.style.Animation_Translucent, Utils.CUSTOM_FONT, SuperToast.BACKGROUND_UNO, 18).show();
			return;
		}
		startActivity(new Intent("com.classic.unogame.SCOREBOARD").putExtra("START MODE", 1).putExtra("NUMBER OF PLAYERS", names.size())
				.putExtra("PLAYING UP TO", Integer.parseInt(playingUpTo)).putStringArrayListExtra("PLAYER NAMES", names));
		// Finishing here means back from the scoreboard does not return to this form.
		finish();
	}
}
