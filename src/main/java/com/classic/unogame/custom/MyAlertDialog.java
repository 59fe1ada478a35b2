/*
 * Untitled dialog built from the alert_dialog layout. Callers set its title, and the text and
 * click listener of its negative and positive buttons, by resource id.
 */
package com.classic.unogame.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.*;
import android.widget.TextView;

import com.classic.unogame.R;

public class MyAlertDialog extends Dialog {

	public MyAlertDialog(Context context) {
		super(context);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alert_dialog);
	}

	public void setTitleOfAlertDialog(int titleId) {
		((TextView) findViewById(R.id.alertDialogTitle)).setText(titleId);
	}

	public void setNegativeButton(int textId, View.OnClickListener listener) {
		setButton(R.id.alertDialogNegative, textId, listener);
	}

	public void setPositiveButton(int textId, View.OnClickListener listener) {
		setButton(R.id.alertDialogPositive, textId, listener);
	}

	private void setButton(int buttonId, int textId, View.OnClickListener listener) {
		((TextView) findViewById(buttonId)).setText(textId);
		findViewById(buttonId).setOnClickListener(listener);
	}
}
