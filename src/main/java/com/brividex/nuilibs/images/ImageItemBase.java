/*
 * Shared image helpers for the flight-image upload. They build a UTC "HHmmss" key from a photo's
 * date, look up that key and a file name in a flight's image data, and make a rotated copy of a
 * thumbnail. They also shrink, rotate and rewrite an image file in place as JPEG.
 * resizeRotateAndSave wraps the private scaleOrientAndSave and turns its outcome into a code: 0
 * ok, -70 compress failed, -71 out of memory, -72 I/O error, -73 null bitmap.
 */
package com.brividex.nuilibs.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import com.brividex.cloud.CFlightInfoWrap;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Image item base class.
 */
public class ImageItemBase {
    /**
     * Limit for either side, measured after rotation, above which scaleOrientAndSave decodes with
     * subsampling.
     */
    final static int IMAGE_MAX_RES = 1600;

    public interface ImageItemClickListener {
        void onImageItemClicked(View view, ImageItem imageItem, int position);
    }

    public enum ImageState {NONE, SELECTED, CLOUD}

    /**
     * Formats only the time of day in UTC, so a photo taken at 14:05:09 UTC gives "140509".
     * ImagesUploader uses the same key when it collects images for upload.
     */
    public static String getLcuTime(Date dateTaken) {
        SimpleDateFormat s = new SimpleDateFormat("HHmmss");
        s.setTimeZone(TimeZone.getTimeZone("UTC"));
        return s.format(dateTaken);
    }

    /**
     * Checks whether the image data in the igc contains an entry matching the given file name and lcu time.
     */
    public static boolean checkIfLcuInIgc(String igcPath, String fileName, String lcuTime) {
        boolean res = false;
        // The image data is read as comma-separated "time=name" pairs. Entries without exactly one
        // '=' are ignored. Empty data yields no match, so the method returns false.
        String[] ar = CFlightInfoWrap.ReadIMGData(igcPath).split("[,]");
        for (int i = 0; i < ar.length; i++) {
            String[] arInt = ar[i].split("[=]");
            if (arInt.length == 2) {
                String time = arInt[0];
                String name = arInt[1];
                // Both time and name must match, ignoring case.
                if (time.equalsIgnoreCase(lcuTime) && name.equalsIgnoreCase(fileName)) {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Turns the bitmap by 90, 180 or 270 degrees; any other orientation value keeps the identity
     * matrix. An exception is printed and gives null, so callers must check the result.
     */
    public static Bitmap correctThumb(Bitmap source, int orientation) {
        try {
            Matrix matrix = new Matrix();
            // if the orientation is not 0 (or -1, which means we don't know), we
            // have to do a rotation.
            if (orientation == 90) {
                matrix.postRotate(90);
            } else if (orientation == 180) {
                matrix.postRotate(180);
            } else if (orientation == 270) {
                matrix.postRotate(270);
            }

            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * ImagesUploader skips an image on -73 and stops its loop on any other non-zero code.
     */
    public static int resizeRotateAndSave(String orgPath, int orientation) {
        try {
            boolean status = scaleOrientAndSave(orgPath, orientation);
            System.gc();
            return status ? 0 : -70;
        } catch (IOException ex) {
            return -72;
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            return -71;
        } catch (NullPointerException ex) {
            return -73;
        }
    }

    private static boolean scaleOrientAndSave(String Path, int rotation) throws IOException, OutOfMemoryError, NullPointerException {
        boolean status = false;
        InputStream in = new FileInputStream(Path);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, o);
        in.close();

        // W and H are the size after rotation, so a file 3000 wide and 4000 high with rotation 90
        // counts as 4000 wide and 3000 high.
        int W = 0, H = 0;
        if (rotation == 90 || rotation == 270) {
            W = o.outHeight;
            H = o.outWidth;
        } else {
            W = o.outWidth;
            H = o.outHeight;
        }

        in = new FileInputStream(Path);

        // A new stream is opened above because the bounds pass consumed the first one. For W 4000
        // and H 3000, scale is max(2.5, 1.875) = 2.5 and the cast gives inSampleSize 2. For a
        // scale below 2 the cast gives 1, which is a full decode.
        if (W > IMAGE_MAX_RES || H > IMAGE_MAX_RES) {
            float scale = Math.max(W / (float) IMAGE_MAX_RES, H / (float) IMAGE_MAX_RES);
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = (int) scale;
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in, null, o2);
            } finally {
                in.close();
            }
            // If the decode returned null, getWidth throws NullPointerException here, before the
            // null check below. resizeRotateAndSave reports that as -73.
            if (rotation > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            if (bitmap != null) {
                // Overwrites the file in place as JPEG at quality 90. A false result from compress
                // becomes -70.
                OutputStream jpgOutStream = new FileOutputStream(Path);
                status = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpgOutStream);
                jpgOutStream.close();
                bitmap.recycle();
                return status;
            } else {
                throw new NullPointerException("Image(" + Path + ") is NULL");
            }

        } else {
            // Images within the limit are decoded at full size, then go through the same rotate
            // and rewrite steps.
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (rotation > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            if (bitmap != null) {
                OutputStream jpgOutStream = new FileOutputStream(Path);
                status = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpgOutStream);
                jpgOutStream.close();
                bitmap.recycle();
                return status;
            } else {
                throw new NullPointerException("Image(" + Path + ") is NULL");
            }
        }
    }
}
