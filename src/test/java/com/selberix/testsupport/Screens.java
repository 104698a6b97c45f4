package com.selberix.testsupport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Drives screens the way the app joins them: background tasks finish, started screens are opened. */
public final class Screens {
	private Screens() {
	}

	/** Runs the main looper, with the app's background threads, until the condition holds (10 s at most). */
	public static void idleUntil(BooleanSupplier done) {
		// Wall-clock time, because the app's background threads run in real time.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			try {
				// The pause lets background threads progress between idles.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The next screen the app asked to start (waiting for it), created and resumed as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next() {
		Intent[] next = new Intent[1];
		// Each getNextStartedActivity call consumes one intent. The array holds it because a
		// lambda cannot assign a local.
		idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		try {
			Class<T> screen = (Class<T>) Class.forName(next[0].getComponent().getClassName());
			// The intent is passed so its extras and data reach the screen.
			return Robolectric.buildActivity(screen, next[0]).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The newest dialog on screen (waiting for one that is showing and is not a progress dialog). */
	public static Dialog dialog() {
		// Progress dialogs are skipped because they come and go while loading.
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		return dialog;
	}
}
