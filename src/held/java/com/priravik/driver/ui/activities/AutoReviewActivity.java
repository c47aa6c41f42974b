/*
 * Lets the user capture, rotate, comment on and submit a review photo described by a PhotoResponse
 * passed under "photo_response", or just view a photo that was already submitted. onCreate reads
 * the response and starts the camera when no local file exists. onActivityResult takes the chosen
 * rotation and redraws the bitmap. onPostCreate wires the views and either draws the local file or
 * downloads the remote image through FetchPhotoTask. photoPath and rotation are shared by the
 * camera result, RotatePhotoTask, the send button and the delete menu. Every exit returns the
 * updated response under "item", and both background tasks are cancelled in onDestroy.
 */
package com.priravik.driver.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import core.common.lib.ui.views.Toaster;

import com.priravik.driver.app.ApiResponse;
import com.priravik.driver.app.MainScreen;
import com.priravik.driver.app.ReviewRepository;
import com.priravik.driver.app.TextFormatter;
import com.priravik.driver.data.DeletePhotoRequest;
import com.priravik.driver.data.DriverHelper;
import com.priravik.driver.data.DriverSession;
import com.priravik.driver.feature.dialog.ConfirmDialog;
import com.priravik.driver.feature.takephoto.TakePhotoActivity;
import com.priravik.driver.responses.PhotoResponse;

import ir.priravik.driver.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AutoReviewActivity extends BaseActivity {

    private ImageView photoView;
    private EditText commentEdit;
    private ProgressBar progressBar;

    private PhotoResponse photoResponse;
    private boolean isDriverPhoto;
    /**
     * Absolute path of the local JPEG. It is set by takePhoto or copied from the response, and
     * clearPhoto empties it.
     */
    private String photoPath;
    private String title;

    /**
     * Set while a rotation task is pending so extra taps are ignored; showBitmap clears it.
     */
    private boolean isRotating = false;
    /**
     * Total rotation in degrees, changed in steps of 90 and never wrapped: from 0, three right
     * taps give 270 and one left tap gives -90.
     */
    private int rotation = 0;

    private RotatePhotoTask rotatePhotoTask;
    private FetchPhotoTask fetchPhotoTask;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled; any other request code is ignored.
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        // The camera screen reports the rotation it applied; the bitmap is then
                        // redrawn from the file, flipped vertically for driver photos.
                        rotation = data.getIntExtra("rotation", 0);

                        reloadBitmap();

                        photoResponse.filePath = photoPath;
                        // The file length in bytes is narrowed to int and stored with the path, so
                        // the saved response points at the new capture.
                        photoResponse.fileSize = (int) new File(photoResponse.filePath).length();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        handleOutOfMemory();
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    // A cancelled capture deletes the temporary file and closes this screen with
                    // RESULT_CANCELED.
                    clearPhoto();
                    finishWithResult(RESULT_CANCELED);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Creates an empty temporary image file in the cache directory.
     */
    private File createImageFile() throws IOException {
        // The name is "IMG_" plus a yyyyMMdd_HHmmss timestamp plus "_"; createTempFile then adds a
        // unique part and ".jpg", so two captures in the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getCacheDir();
        // Makes sure the cache directory exists; the boolean result is ignored because the
        // directory may already be there.
        storageDir.mkdirs();
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    private void takePhoto() {
        try {
            File file = createImageFile();
            // The path is stored before the camera starts so that onActivityResult can read the
            // captured file back from it.
            photoPath = file.getAbsolutePath();
            TakePhotoActivity.start(this, photoPath,
                    photoResponse.type,
                    photoResponse.maxWidth,
                    photoResponse.maxHeight,
                    title,
                    photoResponse.isEditable(),
                    photoResponse.useFrontCamera
            );
        } catch (IOException ex) {
            Toaster.show(this, R.string.ErrorTryAgain, false);
            // If the file can't be created, the path is cleared and the camera is not opened.
            photoPath = null;
        }

    }

    private void setupToolbar(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.inflateMenu(R.menu.auto_review_activity_menu);
            actionBar.setMenuListener(new MenuItemClickListener());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.auto_review_activity);

        // Without the "photo_response" extra, the rest of setup in this method is skipped.
        if (getIntent() == null || !getIntent().hasExtra("photo_response"))
            return;

        photoResponse = getIntent().getParcelableExtra("photo_response");

        // Driver photos are flipped vertically when reloadBitmap draws the capture.
        isDriverPhoto = photoResponse.type.equals("DRIVER_PHOTO");
        title = photoResponse.title == null ? "" : photoResponse.title;

        // The camera opens at once unless the response reports a photo and its file path is
        // non-empty and exists on disk.
        boolean hasPhoto = photoResponse.hasPhoto() && !TextUtils.isEmpty(photoResponse.filePath) && new File(photoResponse.filePath).exists();
        if (!hasPhoto) {
            takePhoto();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (rotatePhotoTask != null) {
            // cancel(false) does not interrupt work already running, but AsyncTask then skips
            // onPostExecute, so a destroyed screen is not updated.
            rotatePhotoTask.cancel(false);
        }

        if (fetchPhotoTask != null) {
            fetchPhotoTask.cancel(false);
        }
    }
    
    private void findViews() {
        photoView = (ImageView) findViewById(R.id.photoView);
        commentEdit = (EditText) findViewById(R.id.editComment);
        progressBar = (ProgressBar) findViewById(R.id.rotateProgress);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // findViews must run before showBitmap below, because showBitmap uses photoView and
        // progressBar.
        setupToolbar(title);
        findViews();

        final LinearLayout answerContainer = (LinearLayout) findViewById(R.id.answerContainer);
        final TextView fileCommentLabel = (TextView) findViewById(R.id.fileCommentLabel);
        final TextView fileComment = (TextView) findViewById(R.id.fileComment);
        final LinearLayout commentContainer = (LinearLayout) findViewById(R.id.commentContainer);
        final TextView watchCommentLabel = (TextView) findViewById(R.id.watchCommentLabel);
        final TextView watchComment = (TextView) findViewById(R.id.watchComment);
        final Button sendButton = (Button) findViewById(R.id.sendPhoto);
        sendButton.setOnClickListener(new SendClickListener());

        // Rotate
        final ImageButton rotateLeftButton = (ImageButton) findViewById(R.id.rotatePhotoLeft);
        final ImageButton rotateRightButton = (ImageButton) findViewById(R.id.rotatePhotoRight);
        rotateLeftButton.setOnClickListener(new RotateClickListener());
        rotateRightButton.setOnClickListener(new RotateClickListener());

        TextFormatter.applyHeaderStyle(commentEdit, fileComment, fileCommentLabel, watchComment, watchCommentLabel);
        TextFormatter.styleButtons(sendButton);

        // A local photo is drawn with its saved rotation and no flip. Send and the rotate buttons
        // are shown, and comment editing is turned on only when status is 1.
        if (photoResponse.hasPhoto()) {
            if (!TextUtils.isEmpty(photoResponse.filePath)) {
                photoPath = photoResponse.filePath;
                rotation = photoResponse.rotation;
                showBitmap(rotateBitmap(this, photoPath, rotation, false));
            }
            if (photoResponse.status == 1) {
                commentEdit.setEnabled(true);
                commentEdit.setVisibility(View.VISIBLE);
            }
            sendButton.setVisibility(View.VISIBLE);
            rotateLeftButton.setVisibility(View.VISIBLE);
            rotateRightButton.setVisibility(View.VISIBLE);
        } else if (photoResponse != null && !TextUtils.isEmpty(photoResponse.title)) {
            fetchRemotePhoto();

            commentEdit.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(photoResponse.watchComment)) {
                watchComment.setText(photoResponse.watchComment);
                commentContainer.setVisibility(View.VISIBLE);
            } else {
                commentEdit.setText("");
                commentContainer.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(photoResponse.fileComment)) {
                answerContainer.setVisibility(View.VISIBLE);
                fileComment.setText(photoResponse.fileComment);
            } else {
                answerContainer.setVisibility(View.GONE);
                fileComment.setText("");
            }
            sendButton.setVisibility(View.GONE);
        }
    }

    private void fetchRemotePhoto() {
        // With an empty guid, no request is made and the image view is left as it is.
        if (!TextUtils.isEmpty(photoResponse.guid)) {
            fetchPhotoTask = new FetchPhotoTask(this, photoResponse);
            fetchPhotoTask.execute();
        }
    }

    private void clearPhoto() {
        // new File(null) throws NullPointerException when no path was ever set; the catch covers
        // that as well as delete failures.
        try {
            File file = new File(photoPath);
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        } catch (Exception ignored) {
        }

        photoPath = "";

        if (photoResponse != null) {
            photoResponse.filePath = "";
            photoResponse.fileSize = 1;
        }
    }

    private void reloadBitmap() {
        Bitmap bitmap = rotateBitmap(this, photoPath, rotation, isDriverPhoto);
        showBitmap(bitmap);
    }

    private void showBitmap(Bitmap bitmap) {
        // The flag is cleared even for a null bitmap, so a failed decode doesn't block later
        // rotate taps.
        isRotating = false;

        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        }

        photoView.setImageAlpha(255);
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showLoading() {
        // Dims the current image to 119/255, about 47% opacity, while the spinner runs.
        photoView.setImageAlpha(119);
        progressBar.setVisibility(View.VISIBLE);
    }

    private static Bitmap rotateBitmap(Activity activity, String path, int rotation, boolean flip) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The whole image is decoded at full size, not just its bounds.
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;

            Bitmap b = BitmapFactory.decodeFile(path, options);
            if (b != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                if (flip) {
                    // preScale runs before the rotation, so the image is first mirrored
                    // top-to-bottom and then rotated by the given angle.
                    matrix.preScale(1.0f, -1.0f);
                }
                // The rotated copy is built from the full width and height with filtering on; a
                // null decode result is returned unchanged.
                b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
            }
            return b;
        } catch (OutOfMemoryError e) {
            // Running out of memory shows a toast and returns null, which both showBitmap and
            // reloadBitmap accept.
            Toaster.show(activity, R.string.OutOfMemory, false);
            return null;
        }
    }

    private class SendClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Marks the response as submitted and copies the typed comment and current rotation
            // into it before saving.
            photoResponse.submitted.set(true);
            if (commentEdit != null) {
                photoResponse.watchComment = commentEdit.getText().toString();
            }
            photoResponse.rotation = rotation;

            ReviewRepository repository = getRepository();
            // With no repository, nothing is saved, but the screen still closes with RESULT_OK.
            if (repository != null) {
                repository.save(photoResponse);
            }

            finishWithResult(RESULT_OK);
        }
    }

    private class RotateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (isRotating)
                return;

            isRotating = true;

            if (v.getId() == R.id.rotatePhotoRight) {
                rotation += 90;
            } else if (v.getId() == R.id.rotatePhotoLeft) {
                rotation -= 90;
            }

            // Each task re-decodes the original file with the full total angle rather than turning
            // the bitmap on screen. For example, right then left runs 90 and then 0, so the second
            // result shows the file unrotated.
            rotatePhotoTask = new RotatePhotoTask(AutoReviewActivity.this, photoPath, rotation);
            rotatePhotoTask.execute();
        }
    }

    private void finishWithResult(int resultCode) {
        // The response goes back under "item" for both OK and CANCELED, so the caller always gets
        // the current path, size and flags.
        setResult(resultCode, new Intent().putExtra("item", photoResponse));
        finish();
    }

    private class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.action_delete_review) {
                // When the response reports no photo, a confirmation dialog appears; confirming
                // clears the local file and asks the server to delete the photo by guid.
                if (!photoResponse.hasPhoto()) {
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getDialogManager());
                    builder.setTitle(R.string.ConfirmAction);
                    builder.setMessage(R.string.DeleteCaps);
                    builder.setPositiveAction(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            clearPhoto();

                            DeletePhotoRequest request = new DeletePhotoRequest(AutoReviewActivity.this) {
                                @Override
                                protected void onResult(String result, MainScreen response) {
                                    super.onResult(result, response);
                                    // The screen closes with code 109 after the delete request's
                                    // onResult runs, whether or not the response succeeded.
                                    setResult(109);
                                    finish();
                                }
                            };

                            request.delete(photoResponse.guid);

                            return null;
                        }
                    });
                    builder.setNegativeButton(R.string.Cancel);
                    builder.show();
                } else {
                    // When the response reports a photo, the local file is discarded and the
                    // camera opens again for a new capture.
                    clearPhoto();
                    takePhoto();
                }
                return true;
            }

            return false;
        }
    }

    private static class RotatePhotoTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Only a weak reference is held, so a pending task doesn't keep a closed activity in
         * memory.
         */
        private final WeakReference<AutoReviewActivity> activityRef;
        private final int rotationDegrees;
        private final String path;

        RotatePhotoTask(AutoReviewActivity activity, String path, int rotationDegrees) {
            activityRef = new WeakReference<>(activity);
            this.path = path;
            this.rotationDegrees = rotationDegrees;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // A task cancelled before it started skips decoding.
            if (isCancelled())
                return null;

            AutoReviewActivity activity = activityRef.get();
            if (activity != null) {
                return rotateBitmap(activity, path, rotationDegrees, false);
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            AutoReviewActivity activity = activityRef.get();
            if (activity != null) {
                activity.showLoading();
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            AutoReviewActivity activity = activityRef.get();

            // Nothing is drawn once the task is cancelled or the activity has been collected.
            if (isCancelled() || activity == null)
                return;

            activity.showBitmap(bitmap);
        }
    }

    private static class FetchPhotoTask extends AsyncTask<Void, Void, Bitmap> {
        private final WeakReference<AutoReviewActivity> activityRef;
        private final PhotoResponse photoResponse;

        FetchPhotoTask(AutoReviewActivity activity, PhotoResponse photoResponse) {
            this.activityRef = new WeakReference<>(activity);
            this.photoResponse = photoResponse;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            if (isCancelled())
                return null;

            AutoReviewActivity activity = activityRef.get();
            if (activity != null) {
                DriverSession.SessionInfo session = DriverSession.getSession();
                DriverHelper<Void> getter = new DriverHelper<>(activity, Void.class);

                // The query is "r=<encoded session>&t=<timestamp>&guid=<guid>&0", sent to the
                // "GetPhotoReview" method at the base URL.
                String parameters = "r=" + getter.encodeSession(session) + "&t=" + DriverHelper.getTimestamp();
                StringBuilder sb = new StringBuilder(100);
                sb.append(parameters);
                sb.append("&guid=").append(photoResponse.guid);
                sb.append("&0");

                ApiResponse response = getter.request(
                        DriverHelper.getBaseUrl(),
                        "GetPhotoReview",
                        sb.toString(),
                        null,
                        false);

                // Bytes are decoded only if the task is still live, the call succeeded and a body
                // came back; otherwise null is returned.
                if (!isCancelled() && response.result.success && response.body != null)
                    return BitmapFactory.decodeByteArray(response.body, 0, response.body.length);
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            AutoReviewActivity activity = activityRef.get();
            if (activity != null) {
                activity.showProgress(true);
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            AutoReviewActivity activity = activityRef.get();

            if (isCancelled() || activity == null)
                return;

            activity.showProgress(false);

            // A null bitmap leaves the image view unchanged, and only the progress indicator is
            // hidden.
            activity.showRemotePhoto(bitmap);
        }
    }

    private void showRemotePhoto(Bitmap bitmap) {
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        }
    }

    public static void start(Activity activity, PhotoResponse photoResponse, int requestId) {
        Intent photoIntent = new Intent(activity, AutoReviewActivity.class);
        photoIntent.putExtra("photo_response", photoResponse);
        // The caller receives the updated PhotoResponse under "item" in its result for requestId.
        activity.startActivityForResult(photoIntent, requestId);
    }
}
