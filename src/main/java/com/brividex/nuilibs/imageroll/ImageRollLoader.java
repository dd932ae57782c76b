/*
 * Background task that fills an ImageRoll with the photos taken between two times. It is run with
 * two Long values, a lower and an upper bound for the date taken, and both bounds are exclusive.
 * onPreExecute starts the roll's loading state. The background loop builds one thumbnail per photo
 * and publishes its view, so the UI thread can attach and animate it. onPostExecute ends the
 * loading state, and sleeps between the steps spread the thumbnails' entrance animations apart.
 */
package com.brividex.nuilibs.imageroll;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.widget.ImageView;

import com.brividex.nuilibs.images.ImageItem;
import com.brividex.nuilibs.images.ImageItemBase;

import java.io.File;
import java.util.Date;

public class ImageRollLoader extends AsyncTask<Long, ImageView, Boolean> {
    Context context;
    ImageRoll ir;
    String flight_full_path;
    boolean froyoOrMore;
    private static final int ANIM_DURATION_MS = 300;
    private static final int ANIM_DELAY_MS = 150;
    /**
     * True from onPreExecute until onPostExecute.
     */
    public boolean loading = false;

    public ImageRollLoader(Context context, ImageRoll ir, String flight_full_path) {
        this.context = context;
        this.ir = ir;
        this.flight_full_path = flight_full_path;
    }

    @Override
    protected void onPreExecute() {
        loading = true;
        ir.startLoading();
        // Below Froyo the smaller micro thumbnail is used as it is, because ThumbnailUtils exists
        // only from that API level.
        froyoOrMore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Long... params) {
        SystemClock.sleep(ANIM_DURATION_MS);
        String[] proj = new String[]{
                Media._ID,
                Media.BUCKET_DISPLAY_NAME,
                Media.DATE_TAKEN,
                Media.TITLE,
                Media.DATA,
                Media.ORIENTATION
        };

        boolean ret = false;
        Uri images = Media.EXTERNAL_CONTENT_URI;
        ContentResolver cResolver = context.getContentResolver();
        // The two placeholders take params[0] and params[1], giving params[0] < DATE_TAKEN <
        // params[1], oldest first. DATE_TAKEN is in milliseconds, so the bounds must be in
        // milliseconds too.
        Cursor cursor = cResolver.query(images, proj, Media.DATE_TAKEN + ">? AND ?>" + Media.DATE_TAKEN, new String[]{String.valueOf(params[0]), String.valueOf(params[1])}, Media.DATE_TAKEN + " ASC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The result is true only when at least one photo matched; onPostExecute stops
                // loading either way.
                ret = true;
                int idColumnIndex = cursor.getColumnIndex(Media._ID);
                int bucketNameColumnIndex = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
                int dateTakenColumnIndex = cursor.getColumnIndex(Media.DATE_TAKEN);
                int titleColumnIndex = cursor.getColumnIndex(Media.TITLE);
                int pathColumnIndex = cursor.getColumnIndex(Media.DATA);
                int orientationColumnIndex = cursor.getColumnIndex(Media.ORIENTATION);
                try {
                    do {
                        int id = cursor.getInt(idColumnIndex);
                        String bucketName = cursor.getString(bucketNameColumnIndex);
                        String date = cursor.getString(dateTakenColumnIndex);
                        String title = cursor.getString(titleColumnIndex);
                        String path = cursor.getString(pathColumnIndex);
                        int orientation = cursor.getInt(orientationColumnIndex);
                        Bitmap thumb = null, corrected_thumb;
                        if (froyoOrMore) {
                            // The mini thumbnail is center-cropped to a THUMB_SIZE square, and its
                            // source bitmap is recycled once cropped.
                            Bitmap orig = Thumbnails.getThumbnail(cResolver, id, Thumbnails.MINI_KIND, null);
                            thumb = ThumbnailUtils.extractThumbnail(orig, ImageRoll.THUMB_SIZE, ImageRoll.THUMB_SIZE);
                            if (orig != null) orig.recycle();
                        } else {
                            thumb = Thumbnails.getThumbnail(cResolver, id, Thumbnails.MICRO_KIND, null);
                        }
                        // From here only corrected_thumb is used, and the uncorrected thumbnail is
                        // recycled.
                        corrected_thumb = ImageItemBase.correctThumb(thumb, orientation);
                        if (thumb != null)
                            thumb.recycle();

                        long seconds_ms = 0;

                        try {
                            // A missing or non-numeric date makes parseLong throw
                            // NumberFormatException, so the photo gets the current time instead.
                            seconds_ms = Long.parseLong(date);
                        } catch (NumberFormatException nfe) {
                            seconds_ms = System.currentTimeMillis();
                        }

                        Date date_taken = new Date(seconds_ms);
                        String file_name = new File(path).getName();
                        String lcu_time = ImageItemBase.getLcuTime(date_taken);
                        // Whether this photo was already uploaded for the flight decides between
                        // the cloud and checkmark overlays in addImage.
                        boolean uploaded = ImageItemBase.checkIfLcuInIgc(flight_full_path, file_name, lcu_time);
                        // addImage only builds the item here; publishProgress hands its view to
                        // onProgressUpdate on the UI thread, which attaches it through updateUI.
                        ImageItem item = ir.addImage(corrected_thumb, path, file_name, date_taken, orientation, uploaded);

                        // UI update
                        publishProgress(item.iv);

                        // Give a few ms to UI before updating image view
                        SystemClock.sleep(ANIM_DELAY_MS);

                    } while (cursor.moveToNext());
                } finally {
                    cursor.close();
                }
                // Waits ANIM_DELAY_MS for each image before finishing (1.5 s for 10 images),
                // before onPostExecute calls stopLoading.
                SystemClock.sleep(ir.getImgCount() * ANIM_DELAY_MS);
            } else
                cursor.close();
        }

        return ret;
    }

    @Override
    protected void onProgressUpdate(ImageView... iv) {
        super.onProgressUpdate(iv);

        // Each publish sends one view, so only the first element is used.
        if ((iv != null) && (iv.length > 0))
            ir.updateUI(iv[0]);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        ir.stopLoading();
        loading = false;
        super.onPostExecute(result);
    }
}
