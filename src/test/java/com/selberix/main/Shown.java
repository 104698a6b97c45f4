package com.selberix.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.selberix.testsupport.Screens;

import org.robolectric.shadows.ShadowDialog;

/** What the screens put in front of the user, for the journey, weigh-in and timeline tests. */
final class Shown {
	private Shown() {
	}

	/** The message of the next message dialog (not a progress dialog), which is then answered with its Ok. */
	static String message() {
		Screens.idleUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing();
		});
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idleUntil(() -> !dialog.isShowing());
		return shadowOf(dialog).getMessage().toString();
	}

	/** The first view of the given type under root, or null. */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) return found;
		}
		return null;
	}
}
