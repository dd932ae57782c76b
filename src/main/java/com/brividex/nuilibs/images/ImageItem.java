package com.brividex.nuilibs.images;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Date;

/**
 * Image item class for adding images encapsulated in one item.
 */
public class ImageItem {
    public Bitmap thumb;
    public ImageView iv;
    public ImageItemBase.ImageState state;
    public String fileName, path;
    public int orientation;
    public Date dateTaken;

    /**
     * Stores the arguments as given. orientation is in degrees, and path is the full path of the
     * source file used by the viewer and the uploader.
     */
    public ImageItem(ImageView iv, String path, String fileName, Bitmap thumb, ImageItemBase.ImageState state, Date dateTaken, int orientation) {
        this.iv = iv;
        this.path = path;
        this.thumb = thumb;
        this.state = state;
        this.fileName = fileName;
        this.dateTaken = dateTaken;
        this.orientation = orientation;
    }

    /**
     * A long press opens the file at path in an external image viewer. Nothing is attached when
     * there is no ImageView.
     */
    public void setOnOpenImageListener(final Context context) {
        if (iv != null) {
            iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Another app may not open a file Uri, so the viewer gets a content Uri of the
                    // app's FileProvider with the right to read it.
                    intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".images", new File(path)), "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no image viewer on the phone
                    }
                    // Returning false leaves the long click unconsumed, so the view's other touch
                    // handling can still run.
                    return false;
                }
            });
        }
    }
}
