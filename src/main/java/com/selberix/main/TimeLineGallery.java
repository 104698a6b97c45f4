/*
 * Shows a timeline of fourteen picture slots in a Gallery, one per month label from "Before" to
 * "36 Months", and lets the user fill a slot from the camera or the picture picker, view or delete
 * a slot's picture, and share the filled slots. Two parallel lists hold each slot's bitmap and its
 * caption, and an empty caption marks a filled slot. Pictures persist as PNG files named
 * "pos<index>-<label>.png" in an "A New Me" folder on external storage, and onCreate reloads them
 * into the lists. The chosen slot index is stored when a popup opens and read again after the
 * picker activity returns. Four pointer images set a journey stage on a seek bar, and each change
 * is posted to the server together with the profile fetched on start.
 */
package com.selberix.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.customViews.MultiDirectionSlidingDrawer;
import com.flurry.android.FlurryAgent;
import com.selberix.objModel.MyJourney_bean;
import com.selberix.util.AppConstants;
import com.selberix.util.AppUtility;
import com.selberix.util.PreferenceUtils;
import com.selberix.webService.AldaLorParser;
import com.selberix.webService.CommonPostMethodBarriapp;
import com.selberix.webService.ParseInterface;
import com.selberix.webService.PostMethodInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TimeLineGallery extends BaseActivity {
    private Gallery mGallery;
    private PicAdapter mPicAdapter;

    private Button btnViewShare;

    private MultiDirectionSlidingDrawer mImgViewPopUp, mImgSelectionPopUp;
    /**
     * Slot index that the camera, picker, view and delete actions act on; it is set only when one
     * of the two popups opens, so the result handler depends on it still holding the slot the user
     * tapped.
     */
    private int currentSelectedGalleryIndex;
    private String Application_Directory = "", Captured_Image_Path = "";
    /**
     * Any picture added to a slot is fitted to 600 by 800; the two request codes tell camera
     * results from picker results in onActivityResult.
     */
    private final int IMG_WIDTH = 600, IMG_HEIGHT = 800, ON_ACT_RESULT_CAMERA = 1, ON_ACT_RESULT_GALLERY = 2;
    private RelativeLayout rl_design;
    /**
     * Static so that other classes can reach the slot bitmaps; it is rebuilt with default bitmaps
     * on every onCreate, in the same order as mMonthArray.
     */
    public static ArrayList<Bitmap> mGalleryBitmapArray = null;
    /**
     * Placeholder bitmap shown in empty slots; deleting a picture puts this same instance back
     * into the slot.
     */
    public Bitmap galleryDefaultBit;
    // Design
    private ImageView imgViewMyJourneyPointer1, imgViewMyJourneyPointer2, imgViewMyJourneyPointer3, imgViewMyJourneyPointer4;
    /**
     * Makes the journey-update analytics event fire at most once per activity instance, whichever
     * pointer is tapped first.
     */
    private Boolean flagFlurry = false;
    /**
     * Its length fixes the number of slots, and each label is also the part of a saved file name
     * after "pos<index>-", e.g. index 3 is saved as "pos3-6 Months.png".
     */
    private String[] mMonthArray = {"Before", "1 Month", "3 Months", "6 Months", "9 Months", "12 Months", "15 Months",
            "18 Months", "21 Months", "24 Months", "27 Months", "30 Months", "33 Months", "36 Months"};

    // Progress Bar.
    private SeekBar progressbar;

    /**
     * Caption for an empty slot; isGalleryIndexFilled treats any non-empty caption, including this
     * one, as empty.
     */
    private final String ADD_PICTURE = "add picture";
    /**
     * Captions parallel to mGalleryBitmapArray: ADD_PICTURE for an empty slot, "" for a slot with
     * a picture.
     */
    private ArrayList<String> mGalleryBitTextArray;
    /**
     * Last stage value (25, 50, 75 or 100 from the pointers) as text; it is both posted to the
     * server and saved to preferences.
     */
    private String mSeekBarCurrentValue = "";

    // Get Response for Parison
    private ArrayList<MyJourney_bean> GetResponceArray = null;
	/**
	 * Surgery date converted to "yyyy-MM-dd" after the profile fetch; it stays null when the
	 * profile has no date, and that null is what the profile post then sends.
	 */
	private String date;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the saved slot pictures and the camera capture file live in this folder.
        Application_Directory = Environment.getExternalStorageDirectory() + "/A New Me";
        // The camera capture file name contains no "pos", so the directory scans that split names
        // on "pos" skip it.
        Captured_Image_Path = Application_Directory + "/" + "A New Me" + ".png";

        ll_BaseWorking = (LinearLayout) findViewById(R.id.baseLinearLayout);
        rl_design = (RelativeLayout) getLayoutInflater().inflate(R.layout.timeline, null);
        ll_BaseWorking.addView(rl_design);

        mGallery = (Gallery) rl_design.findViewById(R.id.myjourney_layout_gallery_timeline);
        btnViewShare = (Button) rl_design.findViewById(R.id.share_btn_on_gallery_myjourney);

        // Progress bar Site Set
        progressbar = (SeekBar) rl_design.findViewById(R.id.myjourny_progress);
        progressbar.setProgressDrawable(this.getResources().getDrawable(R.drawable.progress));
        progressbar.setEnabled(false);
        progressbar.setClickable(false);

        imgViewMyJourneyPointer1 = (ImageView) rl_design.findViewById(R.id.my_journey_pointer1);
        imgViewMyJourneyPointer2 = (ImageView) rl_design.findViewById(R.id.my_journey_pointer2);
        imgViewMyJourneyPointer3 = (ImageView) rl_design.findViewById(R.id.my_journey_pointer3);
        imgViewMyJourneyPointer4 = (ImageView) rl_design.findViewById(R.id.my_journey_pointer4);

        FlurryAgent.logEvent("Timeline Information");

        mImgViewPopUp = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
        mImgSelectionPopUp = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);

        // Both lists get one entry per month label before getImageFromSdCard runs, because that
        // method replaces entries with set(index, …), which needs the index to exist already.
        mGalleryBitmapArray = new ArrayList<Bitmap>();
        mGalleryBitTextArray = new ArrayList<String>();
        galleryDefaultBit = BitmapFactory.decodeResource(getResources(), R.drawable.circle_transp);

        for (int i = 0; i < mMonthArray.length; i++) {
            mGalleryBitTextArray.add(ADD_PICTURE);
            mGalleryBitmapArray.add(galleryDefaultBit);
        }
        // Runs before mPicAdapter is created, so the setAdapter call inside it does not attach
        // this adapter; the adapter is attached two lines below.
        getImageFromSdCard();
        mPicAdapter = new PicAdapter(getApplicationContext());
        mGallery.setAdapter(mPicAdapter);

        btnViewShare.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                boolean isImgAvail = false;
                // Sharing needs at least one filled slot; the loop stops at the first one found.
                for (int i = 0; i < mGalleryBitTextArray.size(); i++) {
                    if (isGalleryIndexFilled(i)) {
                        isImgAvail = true;
                        break;
                    }
                }
                if (isImgAvail) {
                    // ShareActivity receives the slots through these static fields rather than
                    // through the Intent, so it sees the same list objects this activity keeps
                    // changing.
                    AppConstants.msGalleryBitmapArray = mGalleryBitmapArray;
                    AppConstants.msGalleryBitTextArray = mGalleryBitTextArray;
                    Intent i = new Intent(TimeLineGallery.this, ShareActivity.class);
                    startActivity(i);
                } else {
                    String messageStr = "There is no images for sharing .";
                    AppUtility.showDoalogPopUp(TimeLineGallery.this, messageStr);
                }
            }
        });

        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int selectedIndex, long id) {

                // A filled slot opens the view/delete popup; an empty one opens the camera/picker
                // popup.
                if (isGalleryIndexFilled(selectedIndex)) {
                    showSelectedImageOperation(selectedIndex);
                } else {
                    showImageSelectionDialog(selectedIndex);
                }

            }

        });

        // Design work

        imgViewMyJourneyPointer1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!flagFlurry) {
                    flagFlurry = true;
                    FlurryAgent.logEvent("Where are you in your journey Update in Timeline Information");
                }
                // Each pointer maps to a stage value, and updateJournyProcess turns that value
                // into a seek bar position, e.g. the second pointer sends 50, which becomes
                // progress 35.
                updateJournyProcess(25);
            }
        });
        imgViewMyJourneyPointer2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!flagFlurry) {
                    flagFlurry = true;
                    FlurryAgent.logEvent("Where are you in your journey Update in Timeline Information");
                }
                updateJournyProcess(50);
            }
        });
        imgViewMyJourneyPointer3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!flagFlurry) {
                    flagFlurry = true;
                    FlurryAgent.logEvent("Where are you in your journey Update in Timeline Information");
                }
                updateJournyProcess(75);
            }
        });
        imgViewMyJourneyPointer4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!flagFlurry) {
                    flagFlurry = true;
                    FlurryAgent.logEvent("Where are you in your journey Update in Timeline Information");
                }
                updateJournyProcess(100);
            }
        });

        // Starts the gallery on the "1 Month" slot rather than "Before".
        mGallery.setSelection(1);
        // Fetches the profile that the stage post below needs; the post reads GetResponceArray,
        // which this task fills in the background.
        new YourAsyncTaskMyJourney().execute();

        // Set Progress
        try {
            // Restores the stored stage; if the stored value cannot be parsed as an integer, the
            // exception is logged, the seek bar keeps its default position and nothing is posted.
            updateJournyProcess((Integer.parseInt(PreferenceUtils.getSeekBarValue(this))));
        } catch (Exception e1) {
            Log.e("Set Progress", e1.toString());
        }
    }

    /**
     * After taking a photo with the camera or picking one from the gallery.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked; for the camera, a capture counts only if the output file
        // exists, and the file is deleted before each launch so a leftover file from an earlier
        // capture cannot count.
        if (requestCode == ON_ACT_RESULT_CAMERA) {
            try {
                File camFile = new File(Captured_Image_Path);
                if (camFile.exists()) {
                    FlurryAgent.logEvent("Timeline Add Picture Information");
                    updateImageGallery(camFile.getPath());
                }
            } catch (Exception e) {
                Log.e("In onActivityResult", "ON_ACT_RESULT_CAMERA " + e.toString());
            }
        } else if (requestCode == ON_ACT_RESULT_GALLERY) {
            try {
                // Picker result: the returned content URI is turned into a file path by reading
                // its MediaStore DATA column; a null Intent or an empty cursor throws and is only
                // logged, leaving the slot unchanged.
                Uri selectedimage = data.getData();
                String[] filepathcolumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedimage, filepathcolumn,
                        null, null, null);
                cursor.moveToFirst();
                FlurryAgent.logEvent("Timeline Add Picture Information");
                int columnIndex = cursor.getColumnIndex(filepathcolumn[0]);
                String filepath = cursor.getString(columnIndex);
                cursor.close();
                updateImageGallery(filepath);
            } catch (Exception e) {
                Log.e("In onActivityResult", "ON_ACT_RESULT_GALLERY " + e.toString());
            }
        }
    }

    /**
     * Loads the picture at filepath upright and fitted to 600 by 800, saves it as the slot's PNG
     * file, puts it in the current slot and refreshes the gallery on that slot.
     */
    private void updateImageGallery(String filepath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        int orientationdir = getCameraPhotoOrientation(getApplicationContext(), filepath);
        // Reads the EXIF rotation first so loadBitmap can compare the picture's upright size with
        // the target and then turn it upright.
        Bitmap bm = loadBitmap(filepath, orientationdir, IMG_WIDTH, IMG_HEIGHT);
        // Store Bitmap to sd Card for persistence so that you can retrieve it later
        saveImageDataInSdCard(bm, "pos" + currentSelectedGalleryIndex + "-" + mMonthArray[currentSelectedGalleryIndex]);
        mGalleryBitmapArray.set(currentSelectedGalleryIndex, bm);
        mGalleryBitTextArray.set(currentSelectedGalleryIndex, "");
        // Setting the same adapter again makes the Gallery redraw every slot from the changed
        // lists.
        mGallery.setAdapter(mPicAdapter);
        mGallery.setSelection(currentSelectedGalleryIndex);
    }

    private void showImageSelectionDialog(int selIndex) {
        Log.d("Selected Image Index ", selIndex + "");
        // Stored here because the picture only arrives later, in onActivityResult, which reads
        // this index to choose the slot.
        currentSelectedGalleryIndex = selIndex;
        if (!mImgSelectionPopUp.isOpened())
            mImgSelectionPopUp.animateOpen();

        Button btnViewCamera = (Button) mImgSelectionPopUp.findViewById(R.id.take_picture_yes);
        Button btnViewGallery = (Button) mImgSelectionPopUp.findViewById(R.id.take_picture_no);
        Button btnViewCancel = (Button) mImgSelectionPopUp.findViewById(R.id.take_picture_no1);


        btnViewCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImgSelectionPopUp.animateClose();
                try {
                    // The camera app writes the full picture to Captured_Image_Path through
                    // EXTRA_OUTPUT, and onActivityResult reads it back from the same path.
                    Uri opURI = Uri.fromFile(new File(Captured_Image_Path));
                    Intent mIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, opURI);
                    mIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    File camFile = new File(Captured_Image_Path);
                    if (camFile.exists())
                        camFile.delete();
                    startActivityForResult(mIntent, ON_ACT_RESULT_CAMERA);
                } catch (Exception e) {
                    Log.e("In Camera", e.toString());
                }
            }
        });

        btnViewGallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mImgSelectionPopUp.animateClose();
                try {
                    // Opens the system picker over external images; the chosen item comes back as
                    // a content URI in onActivityResult.
                    Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(gallery, ON_ACT_RESULT_GALLERY);
                } catch (Exception e) {
                    Log.e("In Gallery", e.toString());
                }

            }
        });
        btnViewCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mImgSelectionPopUp.animateClose();
            }
        });
    }

    /**
     * Shows the view/delete options for the image at the selected gallery position.
     *
     * @param selectedIndex
     */
    private void showSelectedImageOperation(int selectedIndex) {
        Log.d("Selected Image Index ", selectedIndex + "");
        // The View and Delete buttons read this field when they are clicked, not the argument
        // passed here.
        currentSelectedGalleryIndex = selectedIndex;
        if (!mImgViewPopUp.isOpened())
            mImgViewPopUp.animateOpen();

        Button btnViewView = (Button) mImgViewPopUp.findViewById(R.id.view_image_btn);
        Button btnViewDelete = (Button) mImgViewPopUp.findViewById(R.id.delete_image_btn);
        Button btnViewClose = (Button) mImgViewPopUp.findViewById(R.id.delete_image_btn1);


        btnViewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImgViewPopUp.animateClose();
                Intent i = new Intent(TimeLineGallery.this, FullScreenActivity.class);
                // FullScreenActivity gets a file path rather than a bitmap; if no saved file
                // matches the slot, the path is the empty string.
                i.putExtra("ImagePath", getImagepath(currentSelectedGalleryIndex));
                startActivity(i);
            }
        });

        btnViewDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Deletes the file and resets the slot in memory; if an exception occurs, it
                    // is logged and the popup stays open.
                    deleteGalleryImg(currentSelectedGalleryIndex);
                    mImgViewPopUp.animateClose();
                } catch (Exception e) {
                    Log.e("In file Deletion ", e.toString());
                }
            }
        });
        btnViewClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mImgViewPopUp.animateClose();
            }
        });

    }

    /**
     * Get Image from Existing directory
     *
     * @param galleryIndex
     * @return Path of File to show Full screen.
     */
    private String getImagepath(int galleryIndex) {
        // Scans every file in the folder and returns the first whose index part equals
        // galleryIndex; a name like "pos10-…" gives index 10, so it does not match slot 1.
        File appDirectory = new File(Application_Directory);
        for (File file : appDirectory.listFiles()) {
            // Saved files are named "pos<index>-<month>.png"
            String[] patten = file.toString().split("pos");
            // A path without "pos" splits into a single piece and is not a slot file.
            if (patten.length > 1) {
                String[] strfirst = patten[1].split("-");
                String strImgPos = strfirst[0];
                // A piece before the first "-" that is not a number throws NumberFormatException,
                // which this method does not catch.
                int imgIndexing = Integer.parseInt(strImgPos);
                if (imgIndexing == galleryIndex) {
                    return file.getPath();
                }
            }
        }
        // No saved file for the slot gives the empty string.
        return "";
    }

    /**
     * Checks whether the selected gallery position holds a picture.
     *
     * @param selectedIndex index of selected Index
     * @return true if its text is empty, i.e. a picture was added.
     */
    private boolean isGalleryIndexFilled(int selectedIndex) {
        // Only the empty caption counts as filled; ADD_PICTURE and any other text count as empty.
        return mGalleryBitTextArray.get(selectedIndex).equalsIgnoreCase("") ? true : false;
    }

    /**
     * Method To Get Existing Files from sd card
     *
     * @see On Create Of activity.
     */

    private void getImageFromSdCard() {
        try {
            // Without mounted storage nothing is loaded and every slot keeps its placeholder.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // We have read and write access.
                File Imagedirectory;
                Log.d("Application Directory ", Application_Directory);
                Imagedirectory = new File(Application_Directory);
                if (!Imagedirectory.exists()) {
                    Imagedirectory.mkdirs();
                }
                int i = 0;
                // Each file whose name has a "pos<number>-" part fills that slot; files that do
                // not parse, or whose index is outside the slot range, throw inside the loop and
                // are skipped one by one.
                for (File file : Imagedirectory.listFiles()) {
                    try {
                        String[] patten = file.toString().split("pos");
                        if (patten.length > 1) {
                            String[] strfirst = patten[1].split("-");
                            String strImgPos = strfirst[0];
                            int imgIndexing = Integer.parseInt(strImgPos);
                            Log.d("getPath ", file.getPath());
                            Log.d("getAbsolutePath ", file.getAbsolutePath());
                            Bitmap tempBmp = decodeFile(file);
                            // Files saved by updateImageGallery are at most 600 by 800, so
                            // decodeFile loads them at full size.
                            mGalleryBitmapArray.set(imgIndexing, tempBmp);
                            mGalleryBitTextArray.set(imgIndexing, "");
                            i++;
                        }
                    } catch (Exception e) {
                        Log.e("In getImageFromSdCard ", "Exception " + e.toString());
                    }
                }
                mGallery.setAdapter(mPicAdapter);
            }
        } catch (Exception e) {
            Log.e("getImageFromSdCard", e.toString());
        }
    }


    /**
     * Decodes imageFile twice: first only its size, then its pixels, halving the resolution while
     * both halves of the current size stay at least 1000 pixels; it returns null if the file is
     * missing or reading fails.
     */
    private Bitmap decodeFile(File imageFile) {
        try {
            try {
                // Decode image size
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With this flag set, the decoder only fills outWidth and outHeight and returns no
                // bitmap, so the size check reads no pixels.
                options.inJustDecodeBounds = true;
                FileInputStream stream1 = new FileInputStream(imageFile);
                BitmapFactory.decodeStream(stream1, null, options);
                stream1.close();

                // Find the scale value.
                int width_tmp = options.outWidth, height_tmp = options.outHeight;
                int scale = 1;
                // Example: 4000 by 3000 halves once to 2000 by 1500 with scale 2; the next halves
                // would be 1000 and 750, and 750 is below 1000, so the loop stops with scale 2.
                while (true) {
                    if (width_tmp / 2 < 1000 || height_tmp / 2 < 1000)
                        break;
                    width_tmp /= 2;
                    height_tmp /= 2;
                    scale *= 2;
                }

                // decode with inSampleSize
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                // The sample size from the loop is applied on a second, fresh stream, because the
                // first stream has already been read to its end.
                options2.inSampleSize = scale;
                FileInputStream stream2 = new FileInputStream(imageFile);
                Bitmap bitmap1 = BitmapFactory.decodeStream(stream2, null, options2);
                stream2.close();
                return bitmap1;
            } catch (FileNotFoundException e) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes the file at path, rotates it by orientation degrees, and scales it so that it fits
     * inside targetWidth by targetHeight while keeping its aspect ratio; on any exception it
     * returns whatever bitmap it had reached, possibly null.
     */
    private Bitmap loadBitmap(String path, int orientation, final int targetWidth, final int targetHeight) {
        Bitmap bitmap = null;
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sourceWidth, sourceHeight;
            // For a 90 or 270 degree picture the stored width and height are swapped, so the size
            // check works on the upright shape, e.g. a stored 4000 by 3000 is treated as 3000 by
            // 4000.
            if (orientation == 90 || orientation == 270) {
                sourceWidth = options.outHeight;
                sourceHeight = options.outWidth;
            } else {
                sourceWidth = options.outWidth;
                sourceHeight = options.outHeight;
            }

            // Subsampling happens only when the upright picture is larger than the target in
            // either dimension; smaller pictures are decoded in full.
            if (sourceWidth > targetWidth || sourceHeight > targetHeight) {
                float widthRatio = (float) sourceWidth / (float) targetWidth;
                float heightRatio = (float) sourceHeight / (float) targetHeight;
                float maxRatio = Math.max(widthRatio, heightRatio);
                options.inJustDecodeBounds = false;

                // The larger ratio, cut down to an integer, becomes the sample size; e.g. 3000 by
                // 4000 against 600 by 800 gives ratios 5 and 5, so the sample size is 5.
                options.inSampleSize = (int) maxRatio;
                bitmap = BitmapFactory.decodeFile(path, options);
            } else {
                bitmap = BitmapFactory.decodeFile(path);
            }
            // Rotation comes after decoding, so the bitmap ends up upright for 90, 180 and 270
            // degrees.
            if (orientation > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            sourceWidth = bitmap.getWidth();
            sourceHeight = bitmap.getHeight();

            // Scales by the larger ratio so the result fits inside the target; e.g. 750 by 1000
            // gives ratios 1.25 and 1.25, so the result is 600 by 800. A 300 by 400 picture gives
            // ratios of 0.5, so it is enlarged to 600 by 800.
            if (sourceWidth != targetWidth || sourceHeight != targetHeight) {
                float widthRatio = (float) sourceWidth / (float) targetWidth;
                float heightRatio = (float) sourceHeight / (float) targetHeight;
                float maxRatio = Math.max(widthRatio, heightRatio);
                sourceWidth = (int) ((float) sourceWidth / maxRatio);
                sourceHeight = (int) ((float) sourceHeight / maxRatio);
                bitmap = Bitmap.createScaledBitmap(bitmap, sourceWidth, sourceHeight, true);
            }
        } catch (Exception e) {
            Log.e("In LoadBitmap ", e.toString());
        }
        return bitmap;
    }

    /**
     * Delete Existing image From sd card.
     *
     * @param selectedIndex position of Selected gallery.
     * @throws FileNotFoundException
     */
    private void deleteGalleryImg(int selectedIndex) throws FileNotFoundException {
        // Every file whose index part matches is deleted, and its slot is reset to the placeholder
        // and ADD_PICTURE; if no file matches, the slot is left unchanged.
        File appDirectory = new File(Application_Directory);
        for (File file : appDirectory.listFiles()) {
            String[] patten = file.toString().split("pos");
            if (patten.length > 1) {
                String[] strfirst = patten[1].split("-");
                String strImgPos = strfirst[0];
                int imgIndexing = Integer.parseInt(strImgPos);
                if (imgIndexing == selectedIndex) {
                    file.delete();
                    mGalleryBitmapArray.set(imgIndexing, galleryDefaultBit);
                    mGalleryBitTextArray.set(imgIndexing, ADD_PICTURE);
                    mGallery.setAdapter(mPicAdapter);
                    mGallery.setSelection(currentSelectedGalleryIndex);
                }
            }
        }
    }

    /**
     * Method for getting Orientation of Camera Image.
     *
     * @param context   Context
     * @param imagePath path of Camera Image.
     * @return CameraImage rotation in degrees.
     */
    private int getCameraPhotoOrientation(Context context, String imagePath) {
        // Turns the EXIF orientation tag into degrees; values other than the three rotations, such
        // as the mirrored ones, and any read failure give 0.
        int rotate = 0;
        try {
            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            Log.v("ORIENTATION", "Exif orientation: " + orientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }


    /**
     * Save Image Data in sd card.
     *
     * @param bitmap
     * @param imageName
     */
    private void saveImageDataInSdCard(Bitmap bitmap, String imageName) {
        // An existing file of the same name is overwritten, so replacing a slot's picture keeps
        // one file for that slot.
        File tempfile = new File(Application_Directory + "/" + imageName + ".png");
        try {
            tempfile.createNewFile();
        } catch (IOException e) {

        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 does not reduce the image; the whole encoded
        // picture is buffered in memory and then written in one call.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
        byte[] bitmapdata = bos.toByteArray();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempfile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            fos.write(bitmapdata);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds the Gallery from the two slot lists and mMonthArray; the number of items is the size
     * of the bitmap list.
     */
    private class PicAdapter extends BaseAdapter {
        private Context galleryContext;
        private ViewHolder holder;
        private View rowView;

        public PicAdapter(Context context) {
            galleryContext = context;
        }

        /**
         * @return View for Gallery image
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            // New row views are inflated from row_timeline with their child views cached in a
            // ViewHolder tag; recycled rows take the holder from their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                rowView = getLayoutInflater().inflate(R.layout.row_timeline, parent, false);
                holder.imageView = (CircleImageView) rowView.findViewById(R.id.row_myjourneyImageView);
                holder.midheading = (TextView) rowView.findViewById(R.id.row_myjourneyTextView_txt_add_image);
                holder.bottomHeading = (TextView) rowView.findViewById(R.id.row_myjourneyTextView);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each row shows, for its position, the caption (ADD_PICTURE or empty), the bitmap and
            // the month label, all taken from the same index.
            holder.midheading.setText(mGalleryBitTextArray.get(position));
            holder.imageView.setImageBitmap(mGalleryBitmapArray.get(position));
            holder.bottomHeading.setText(mMonthArray[position]);
            rowView.setPadding(5, 0, 0, 0);
            return rowView;
        }

        /**
         * View HOlder
         */
        private class ViewHolder {
            CircleImageView imageView;
            TextView midheading;
            TextView bottomHeading;
        }

        /**
         * Returns the position itself; no code shown here reads items through this method.
         */
        public Object getItem(int position) {
            return position;
        }

        /**
         * Every item reports id 0, so ids do not tell slots apart; the click listener uses the
         * position instead.
         */
        public long getItemId(int position) {
            return 0;
        }

        public int getCount() {
            return mGalleryBitmapArray.size();
        }
    }

    // Method for Progress Set
    private void updateJournyProcess(int currentProgressLevel) {
        // Maps stage values to seek bar positions: 25 to 0, 50 to 35, 75 to 65, 100 to 100. Any
        // other value leaves the bar as it is, but it is still stored and posted.
        if (currentProgressLevel == 25) {
            progressbar.setProgress(0);
        } else if (currentProgressLevel == 50) {
            progressbar.setProgress(35);
        } else if (currentProgressLevel == 75) {
            progressbar.setProgress(65);
        } else if (currentProgressLevel == 100) {
            progressbar.setProgress(100);
        }
        mSeekBarCurrentValue = currentProgressLevel + "";
        // Every call posts to the server, including the restore call made from onCreate, unless the
        // profile could not be fetched.
        new AsyncTaskPersonal_InfoMyJourney().execute();
    }

    // Async TaskMy Journey
    private class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void> {
        /**
         * Shows a blocking "Loading" dialog while the profile of AppConstants.USER_ID is fetched
         * and parsed into GetResponceArray, then reorders its surgery date.
         */
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            mProgressDialog = ProgressDialog.show(TimeLineGallery.this, "", "Loading", true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The raw server response is parsed into beans; only the first bean is used
                // afterwards.
                PostMethodInterface commonPost = new CommonPostMethodBarriapp();
                String GetResponceForParse = commonPost.myJourney(AppConstants.USER_ID);

                ParseInterface commonMethodPars = new AldaLorParser();

                GetResponceArray = new ArrayList<MyJourney_bean>();
                GetResponceArray = commonMethodPars.getMyjourneyModelParse(GetResponceForParse);

                Log.d("GetResponceForParse", GetResponceForParse);

            } catch (Exception e) {
                // On failure, a blank bean is added so that the later get(0) calls find an
                // element; the stage post treats a bean with an empty email as "not fetched".
                if (GetResponceArray == null) {
                    GetResponceArray = new ArrayList<MyJourney_bean>();
                }
                GetResponceArray.add(new MyJourney_bean());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // An empty list, or a bean with a null date, skips the date conversion, and date
                // then stays null.
                if (GetResponceArray.size() != 0) {
                    String str = GetResponceArray.get(0).getSurgery_date().toString();
                    // Example: "15-03-2020" splits into "15", "03" and "2020", which gives
                    // "2020-03-15".
                    if (!(str.equals("")) && str != null) {
                        // Reorder "dd-MM-yyyy" to "yyyy-MM-dd"
                        String[] arreydate1 = str.split("-");
                        String currenStrday1 = arreydate1[0];
                        String currentMonthset1 = arreydate1[1];
                        String currentyear1 = arreydate1[2];
                        date = currentyear1 + "-" + currentMonthset1 + "-" + currenStrday1;
                    }
                }
            } catch (Exception e) {
                GetResponceArray.add(new MyJourney_bean());
            }
            // The dialog is dismissed after the conversion attempt, whether or not it succeeded.
            mProgressDialog.dismiss();
        }
    }

    // My Journey personal Info Async task
    private class AsyncTaskPersonal_InfoMyJourney extends AsyncTask<Void, Void, Void> {
        private ProgressDialog _ProgressDialog;
        /**
         * Server reply to the profile post; it is only logged.
         */
        private String mResponse = "";

        @Override
        protected void onPreExecute() {
            _ProgressDialog = ProgressDialog.show(TimeLineGallery.this, "", "Loading", true);

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // A blank bean means the profile could not be fetched; sending it would overwrite
                // the stored profile with empty fields, so nothing is sent or saved then.
                if (GetResponceArray.get(0).getEmail().equals("")) {
                    return null;
                }
                PostMethodInterface commonPost = new CommonPostMethodBarriapp();
                // Sends the fetched profile back unchanged except for the stage value and the
                // reformatted date; the literal "58" is passed through as it stands.
                mResponse = commonPost.edit_profile("58", AppConstants.USER_ID, GetResponceArray.get(0).getName(),
                        GetResponceArray.get(0).getLast_name(), GetResponceArray.get(0).getEmail(), GetResponceArray.get(0).getPhone_no(),
                        GetResponceArray.get(0).getStartWeight(), GetResponceArray.get(0).getEndWeight(), date,
                        GetResponceArray.get(0).getSurgery_type(), mSeekBarCurrentValue);
                Log.d(" Responce ", mResponse);

                // The stage is saved locally only after the post call returns; if anything throws,
                // the exception is swallowed and the stored stage stays as it was.
                PreferenceUtils.setSeekBarValue(TimeLineGallery.this, mSeekBarCurrentValue);
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            _ProgressDialog.dismiss();
        }
    }

}
