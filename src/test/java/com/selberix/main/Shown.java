package com.selberix.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberix.testsupport.Screens;

/** What the screens put in front of the user, for the screens' tests. */
final class Shown {
	private Shown() {
	}

	/** The message of the next message dialog (not a progress dialog), which is then answered with its Ok. */
	static String message() {
		AlertDialog dialog = (AlertDialog) Screens.dialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waiting for the dismissal keeps the next Screens.dialog() call from returning this same
		// dialog again.
		Screens.idleUntil(() -> !dialog.isShowing());
		return shadowOf(dialog).getMessage().toString();
	}

	/** The text of the text view with this id, in a screen (an activity) or under a view. */
	static String text(Object screen, int id) {
		View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	/** The first view of the given type under root, or null. */
	static <T extends View> T find(View root, Class<T> type) {
		// Depth first, with the root checked before its children, so a matching ViewGroup root is
		// returned itself.
		if (type.isInstance(root)) return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) return found;
		}
		return null;
	}
}
