/*
 * ProgressDialog whose message is set from a plain string when it is built.
 */
package com.classic.unogame.custom;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context, String message) {
		super(context);
		setMessage(message);
	}
}
