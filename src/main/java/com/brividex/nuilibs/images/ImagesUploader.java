/*
 * Prepares a flight's selected images in the background and uploads them. doInBackground copies
 * each SELECTED item into a per-flight folder and has ImageItemBase shrink, rotate and rewrite the
 * copy. It then copies the source's EXIF onto the copy and collects UTC time keys with the new
 * paths in a CHashList. If anything was collected, it is uploaded with the current account and the
 * upload's code becomes the result. onPostExecute shows a toast for 0, or otherwise a dialog with
 * a message and the code.
 */
package com.brividex.nuilibs.images;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.Toast;

import com.brividex.cloud.CHashList;
import com.brividex.cloud.CJAccount;
import com.brividex.nuilibs.CloudHandler;
import com.brividex.nuilibs.Functions;
import com.brividex.nuilibs.R;
import com.wrapper.exif.CopyExifMetadata;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ImagesUploader extends AsyncTask<Integer, Void, Integer> {
    Context context;
    ArrayList<ImageItem> imageList;
    String flightFileName, flight_full_path;
    ActivityManager activityManager;

    public ImagesUploader(Context context, ArrayList<ImageItem> imageList, String flight_full_path, String flightFileName) {
        super();
        this.context = context;
        this.imageList = imageList;
        this.flight_full_path = flight_full_path;
        this.flightFileName = flightFileName;
    }


    @Override
    protected void onPreExecute() {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        super.onPreExecute();
    }


    @Override
    protected Integer doInBackground(Integer... arg0) {

        // A positive first argument delays the work by that many milliseconds.
        int ret = 0;
        if (arg0 != null && arg0[0] > 0)
            SystemClock.sleep(arg0[0]);

        String imgFolder = getImgFolder();
        File f = new File(imgFolder);
        f.mkdirs();

        CHashList image_list = new CHashList();
        int pos = 0;
        // For each item, a failed copy sets -80 and the loop goes on. A -73 skips the image and
        // clears ret. Any other non-zero code stops the loop.
        while (pos < imageList.size()) {
            ImageItem item = imageList.get(pos);
            if (item.state == ImageItemBase.ImageState.SELECTED) {
                String newFileName = imgFolder + item.fileName;
                File inFile = new File(item.path);
                File outFile = new File(newFileName);
                if (Functions.copyFile(inFile, outFile)) {
                    ret = ImageItemBase.resizeRotateAndSave(newFileName, item.orientation);
                    if (ret == 0) {
                        // Runs after the rewrite, because Bitmap.compress writes the JPEG without
                        // the source's EXIF.
                        copyMetadata(new File(item.path), new File(newFileName));
                        image_list.Add(ImageItemBase.getLcuTime(item.dateTaken), newFileName);
                        System.gc();
                    } else if (ret == -73) { //skip error
                        System.gc();
                        ret = 0;
                    } else {
                        System.gc();
                        break;
                    }
                } else {
                    ret = -80;
                }
            }
            pos++;
        }

        // Runs only when at least one image was prepared. The upload's code then replaces ret,
        // including any -80 or stop code left by the loop.
        if (image_list.GetSize() > 0) {

            // One-element arrays act as out parameters for the upload's result code and error
            // text.
            int codes[] = new int[1];
            String[] errors = new String[1];
            CJAccount acc = new CJAccount();

            CloudHandler.getAccount(acc);

            CloudHandler._cloud.UploadImages(acc, image_list, flight_full_path, codes, errors);
            ret = codes[0];
        }

        return ret;
    }

    /**
     * Names the folder after the flight file without its extension, so "flight.igc" gives
     * <external storage>/Flights/Images/flight/. A name with no dot uses the current time in
     * milliseconds instead. The trailing slash lets the caller append a file name directly.
     */
    private String getImgFolder() {
        String igcFileNameWithoutExt = String.valueOf(System.currentTimeMillis());
        if (flightFileName.contains(".")) {
            igcFileNameWithoutExt = flightFileName.substring(0, flightFileName.lastIndexOf('.'));
        }
        return Environment.getExternalStorageDirectory() + "/Flights/Images/" + igcFileNameWithoutExt + "/";
    }

    @Override
    protected void onPostExecute(Integer res) {
        if (res == 0)//Ok
            Toast.makeText(context, context.getString(R.string.ImagesUploaded), Toast.LENGTH_LONG).show();
        else {
            String msg = context.getString(R.string.ErrorUploadingImages) + "\n";

            // Codes -70, -71 and -80 come from preparing images. -1, -2, -3 and -5 can only come
            // from the upload's code, and -72 falls to the default case.
            switch (res) {
                case -80:
                    msg += "Can't copy image.";
                    break;
                case -5:
                    msg += "Can't update image with LCU's.";
                    break;
                case -71:
                    msg += "\n" + context.getString(R.string.OutOfMemoryMessage);
                    break;
                case -70:
                    msg += "Can't rotate or resize image.";
                    break;
                case -3:
                    msg += "Can't get file detail ID.\nNOTE: Flight must be recorded with app version 1.29 or later, to upload images";
                    break;
                case -2:
                    msg += "Are you logged into SeeYou Cloud?";
                    break;
                case -1:
                    msg += "Can't read metadata.";
                    break;

                default:
                    msg += "Unknown error.";
                    break;
            }

            msg += "\nCode: " + res;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(msg);
            builder.setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
        super.onPostExecute(res);
    }

    /**
     * Copies all EXIF tags, then sets the creation date from the source's TAG_DATETIME when it can
     * be read and is not empty. If reading fails, only the plain copy is kept.
     */
    private void copyMetadata(File srcFile, File dstFile) {
        CopyExifMetadata.copyExifData(srcFile, dstFile);

        String imageTime = null;
        try {
            ExifInterface exif = new ExifInterface(srcFile.getPath());
            imageTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If we got the date-time successfully, update it explicitly.
        if (imageTime != null && imageTime.length() > 0) {
            CopyExifMetadata.updateCreationDateExif(dstFile, imageTime);
        }
    }
}
