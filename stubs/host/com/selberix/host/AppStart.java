/*
 * The start (not part of the app): starts the clinic web-service stand-in on this machine, then
 * launches the app in its host, Robolectric, through the manifest's launcher (MAIN/LAUNCHER), lets
 * each screen go on to the next one it starts, and prints the screen it comes to rest on and what
 * that screen shows; a picture of it goes to target/start-screen.png. Nothing is preset: the app
 * starts with no preferences, as on a new device. Run it with the README's command.
 */
package com.selberix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.selberix.stubserver.ClinicServer;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	/** How long a screen may take to start the next one before it counts as the one reached. */
	private static final long SETTLE_MS = 6000;

	public static void main(String[] args) {
		ClinicServer server;
		try {
			server = ClinicServer.start(0);
		} catch (Exception e) {
			throw new IllegalStateException("the web-service stand-in could not start", e);
		}
		System.setProperty("clinic.service.url", server.url());
		System.out.println("Web-service stand-in: " + server.url());
		org.junit.runner.Result result = JUnitCore.runClasses(AppStart.class);
		for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = null;
		StringBuilder path = new StringBuilder();
		while (next != null) {
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			path.append(path.length() == 0 ? "" : " -> ").append(screen.getClass().getSimpleName());
			next = nextStarted(app);
		}
		System.out.println("Screens: " + path);
		System.out.println("Reached: " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		print(root, "  ");
		File png = new File("target/start-screen.png");
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	/** The next screen the app starts within SETTLE_MS, running its main looper meanwhile, or null. */
	private static Intent nextStarted(Application app) throws InterruptedException {
		long end = System.currentTimeMillis() + SETTLE_MS;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) return next;
			Thread.sleep(50);
		}
		return null;
	}

	/** The texts the screen shows, in view order: labels, buttons, fields (hints in brackets), web pages. */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof WebView) {
			String html = shadowOf((WebView) view).getLastLoadDataWithBaseURL() == null ? ""
					: shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
			System.out.println(indent + "[page] " + Jsoup.parse(html).text());
		} else if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: text.getHint() != null ? "[" + text.getHint() + "]" : "";
			if (!shown.isEmpty()) System.out.println(indent + (view instanceof EditText ? "[field] " : "") + shown);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
	}
}
