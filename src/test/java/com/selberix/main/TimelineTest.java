/*
 * Exercises the photo timeline, the share screen it leads to and the cookie tracker with
 * Robolectric. The tests write real PNG files on a mounted emulated card, so the screens find
 * pictures where they look for them. Pictures enter the timeline by answering the camera and
 * gallery intents it starts, and the tests then check the saved files' sizes, the slot labels, the
 * full view and the delete. The share test seeds one saved picture, registers a mail app so the
 * email intent resolves, and checks the attachment, the Facebook login page and the saved file.
 * The cookie test logs cookies and reopens the tracker to see them kept.
 */
package com.selberix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selberix.testsupport.ClinicServerRule;
import com.selberix.testsupport.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** The photo timeline, the share screen it leads to, and the cookie tracker. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
	@Rule public ClinicServerRule clinic = new ClinicServerRule();
	private String userId;
	/**
	 * Where the timeline keeps its pictures, named pos<slot>-<label>.png as the assertions read
	 * them.
	 */
	private File folder;

	@Before
	public void mountTheCard() {
		// Mounts external storage so the screens can write to the folder under it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		folder = new File(Environment.getExternalStorageDirectory(), "A New Me");
		userId = clinic.signIn();
	}

	/** A picture file, as the camera or the phone's gallery keeps it. */
	private static File photo(File file, int width, int height) throws IOException {
		// The camera and gallery paths can point into folders that don't exist yet, so the parent
		// is created first.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank bitmap is enough, because only the picture's size is checked later.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private static String size(File picture) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// Only the header is read, which gives the size without decoding the pixels.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picture.getPath(), bounds);
		return bounds.outWidth + "x" + bounds.outHeight;
	}

	private static String slotText(Gallery slots, int slot) {
		// Asks the adapter for a fresh view of the slot, so the label reflects the adapter's
		// current data and not a view already on screen.
		return ((TextView) slots.getAdapter().getView(slot, null, slots).findViewById(R.id.row_myjourneyTextView_txt_add_image)).getText().toString();
	}

	@Test
	public void slotsTakeCameraAndGalleryPicturesToViewAndDeleteAndThePointersSendTheJourneyStage() throws Exception {
		Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.home_timeLine_btn).performClick();
		TimeLineGallery timeline = Screens.next();
		Gallery slots = timeline.findViewById(R.id.myjourney_layout_gallery_timeline);
		timeline.findViewById(R.id.share_btn_on_gallery_myjourney).performClick();
		// With no saved pictures, share gives this message instead of opening the share screen.
		assertEquals("There is no images for sharing .", Shown.message());

		slots.performItemClick(null, 0, 0);
		timeline.findViewById(R.id.take_picture_yes).performClick();
		// The camera is asked to write to the file named in EXTRA_OUTPUT; the test writes the
		// 1200x1600 picture there itself and then reports success.
		Intent camera = shadowOf(timeline).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		photo(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 1200, 1600);
		shadowOf(timeline).receiveResult(camera, Activity.RESULT_OK, null);

		slots.performItemClick(null, 1, 1);
		timeline.findViewById(R.id.take_picture_no).performClick();
		Intent pick = shadowOf(timeline).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "beach.png");
		// Inserting into the media store gives a content URI and a file path in its DATA column;
		// the 900x600 picture is written at that path before the pick is answered.
		Uri chosen = timeline.getContentResolver().insert(pick.getData(), image);
		try (Cursor stored = timeline.getContentResolver().query(chosen, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
			stored.moveToFirst();
			photo(new File(stored.getString(0)), 900, 600);
		}
		shadowOf(timeline).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
		// Both pictures are saved 600 pixels wide with their shape kept: 1200x1600 becomes 600x800
		// and 900x600 becomes 600x400. The label of a slot that holds a picture is empty.
		assertEquals(Arrays.asList("600x800", "600x400", ""), Arrays.asList(size(new File(folder, "pos0-Before.png")),
				size(new File(folder, "pos1-1 Month.png")), slotText(slots, 1)));

		slots.performItemClick(null, 0, 0);
		timeline.findViewById(R.id.view_image_btn).performClick();
		ImageView picture = Screens.next().findViewById(R.id.full_image_view);
		// The full view shows the saved 600-wide picture, not the camera's 1200-wide file.
		assertEquals(600, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

		slots.performItemClick(null, 1, 1);
		timeline.findViewById(R.id.delete_image_btn).performClick();
		assertFalse(new File(folder, "pos1-1 Month.png").exists());
		// Deleting removes the file and puts the "add picture" label back on the slot.
		assertEquals("add picture", slotText(slots, 1));

		timeline.findViewById(R.id.my_journey_pointer3).performClick();
		// Pointer 3 sends stage "75" to the service; the test waits on the service state because
		// the request finishes after the click returns.
		Screens.idleUntil(() -> "75".equals(clinic.server.state.users.get(userId).get("journey")));
		assertEquals(65, ((SeekBar) timeline.findViewById(R.id.myjourny_progress)).getProgress());
	}

	@Test
	public void shareShowsThePicturesAndEmailsSavesOrSignsInToFacebook() throws Exception {
		// One picture in slot 2, whose label "3 Months" is the first item the share strip shows.
		photo(new File(folder, "pos2-3 Months.png"), 600, 800);
		Robolectric.buildActivity(TimeLineGallery.class).setup().get().findViewById(R.id.share_btn_on_gallery_myjourney).performClick();
		ShareActivity share = Screens.next();
		ViewGroup strip = share.findViewById(R.id.grid_view);
		// The strip fills after the screen starts, so the test waits for its two children before
		// reading the first.
		Screens.idleUntil(() -> strip.getChildCount() == 2);
		assertEquals("3 Months", ((TextView) strip.getChildAt(0).findViewById(R.id.row_myjourneyTextView_grid)).getText().toString());

		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "org.example.mail";
		mail.activityInfo.name = "org.example.mail.ComposeMail";
		// A mail app registered for ACTION_SEND with type image/PNG gives the email button an
		// activity to start.
		shadowOf(share.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/PNG"), mail);
		share.findViewById(R.id.sharee_btn).performClick();
		share.findViewById(R.id.email_image_btn).performClick();
		Intent email = shadowOf(share).getNextStartedActivity();
		assertEquals("org.example.mail.ComposeMail", email.getComponent().getClassName());
		// The attachment is expected to be as wide as two strip items and as tall as the strip.
		assertEquals(strip.getChildAt(0).getWidth() * 2 + "x" + strip.getHeight(),
				size(new File(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath())));

		// INTERNET is granted so that the Facebook button goes on to its login dialog.
		shadowOf(share.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		share.findViewById(R.id.sharee_btn).performClick();
		share.findViewById(R.id.facebook_image_btn).performClick();
		// The login page is a web view inside the dialog, found by walking the dialog's view tree.
		WebView login = Shown.find(Screens.dialog().getWindow().getDecorView(), WebView.class);
		assertTrue(shadowOf(login).getLastLoadedUrl().startsWith("https://m.facebook.com/v2.2/dialog/oauth?client_id="));

		share.findViewById(R.id.savee_btn).performClick();
		((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Takes the screen started after the save is answered, so it isn't left for a later check.
		Screens.next();
		// The saved file's name holds a number from 1 to 10; if none matches, the folder listing
		// is printed with the failure.
		assertTrue(Arrays.toString(folder.list()), Arrays.stream(folder.list()).anyMatch(name -> name.matches("Bari_([1-9]|10)\\.png")));
	}

	@Test
	public void cookiesEatenTodayAreLoggedAndShownAgain() {
		CookieTrackerActivity cookies = Robolectric.buildActivity(CookieTrackerActivity.class).setup().get();
		TextView left = cookies.findViewById(R.id.cookie_remain_number);
		// The tracker starts the day with six cookies left.
		assertEquals("6 Cookies", left.getText().toString());
		// Taps on 1, 2, 5 and then 2 again: the second tap on 2 undoes the first, so 1 and 5 stay
		// eaten and 6 minus 2 leaves 4.
		for (int cookie : new int[] {R.id.nut_trak_water_img1, R.id.nut_trak_water_img2, R.id.nut_trak_water_img5, R.id.nut_trak_water_img2})
			cookies.findViewById(cookie).performClick();
		assertEquals("4 Cookies", left.getText().toString());
		cookies.findViewById(R.id.nut_trak_waterTick).performClick();
		cookies.findViewById(R.id.nut_trak_water_img3).performClick();
		// Tapping 3 before logging again makes three cookies eaten for today.
		cookies.findViewById(R.id.nut_trak_waterTick).performClick();
		assertEquals("Meal has been logged successfully.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		CookieTrackerActivity again = Robolectric.buildActivity(CookieTrackerActivity.class).setup().get();
		// A new tracker reloads today's log: 3 left, with cookie 5 full and cookie 2 empty.
		assertEquals("3 Cookies", ((TextView) again.findViewById(R.id.cookie_remain_number)).getText().toString());
		assertEquals(Arrays.asList(true, false), Arrays.asList(full(again.findViewById(R.id.nut_trak_water_img5)),
				full(again.findViewById(R.id.nut_trak_water_img2))));
		again.findViewById(R.id.cookie_equivalent).performClick();
		BariWebViewActivity page = Screens.next();
		assertEquals("https://vendor.example/new_test/image_bg/index.html",
				shadowOf((WebView) page.findViewById(R.id.onlineseminar_webview)).getLastLoadedUrl());
	}

	private static boolean full(ImageView cookie) {
		// A cookie counts as full when its bitmap matches the full cookie drawable pixel for
		// pixel.
		return ((BitmapDrawable) cookie.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeResource(cookie.getResources(), R.drawable.home_cookie_full));
	}
}
