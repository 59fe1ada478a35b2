// Stand-in for SuperToast: a plain Android toast.
package com.github.johnpersano.supertoasts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

public class SuperToast {
	public static final int BACKGROUND_UNO = 0;

	public static Toast createDarkSuperToast(Context context, String text, int duration,
			int animation, Typeface typeface, int background, int textSize) {
		// Duration, animation, typeface, background and text size are ignored here and the toast
		// is always short, whereas SuperToast applies them.
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}
}
