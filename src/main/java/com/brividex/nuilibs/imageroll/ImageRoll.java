/*
 * Horizontal strip of image thumbnails, each drawn with an overlay for its state: a checkmark when
 * selected, a cloud when uploaded, or a disabled mark when deselected. A loader calls
 * startLoading, then addImage and updateUI for each image, then stopLoading, which centers a short
 * strip and shows the no-images text when the strip is empty. Taps toggle thumbnails between
 * selected and deselected, leave uploaded ones as they are and report to an optional listener.
 * imageList keeps the items in the order their views are added to the strip, and a view's id ties
 * a tap to its item.
 */
package com.brividex.nuilibs.imageroll;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brividex.nuilibs.R;
import com.brividex.nuilibs.images.ImageItem;
import com.brividex.nuilibs.images.ImageItemBase;

import java.util.ArrayList;
import java.util.Date;

public class ImageRoll extends LinearLayout {

    public ArrayList<ImageItem> imageList;
    public boolean loading;
    public static final int IMAGE_MARGIN = 2;
    /**
     * Thumbnail side in pixels, from the ThumbSize dimension. It is static and set by every
     * constructor, and the loader reads it to size the thumbnails it makes.
     */
    public static int THUMB_SIZE;
    LinearLayout llImages;
    ProgressBar pbLoading;
    TextView tvNoImages;
    Context context;
    LinearLayout.LayoutParams img_layout_params;
    ImageItemBase.ImageItemClickListener imageItemClickListener;
    /**
     * Display width in pixels, used to center a short strip and as the start offset of each
     * thumbnail's slide-in.
     */
    int screenWidth;
    private static final int ANIM_DURATION_MS = 300;

    public ImageRoll(Context context) {
        this(context, null);
    }

    public ImageRoll(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        loading = false;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated views are found by child position, so the layout must keep this order: a
        // RelativeLayout holding first the scroll view with the strip, then the no-images text,
        // then the progress bar.
        li.inflate(R.layout.image_roll, this, true);

        // layout_parent
        RelativeLayout layout_parent = (RelativeLayout) getChildAt(0);

        // scrollview
        HorizontalScrollView scrollView = (HorizontalScrollView) layout_parent.getChildAt(0);

        // imageroll layout
        llImages = (LinearLayout) scrollView.getChildAt(0);

        // textview no images
        tvNoImages = (TextView) layout_parent.getChildAt(1);

        // progress bar
        pbLoading = (ProgressBar) layout_parent.getChildAt(2);

        imageList = new ArrayList<ImageItem>();

        Resources r = context.getResources();
        THUMB_SIZE = r.getDimensionPixelSize(R.dimen.ThumbSize);

        // margins in px
        img_layout_params = new LinearLayout.LayoutParams(THUMB_SIZE, THUMB_SIZE);
        // Each thumbnail is a THUMB_SIZE square with IMAGE_MARGIN pixels on its left and right, so
        // it takes THUMB_SIZE + 4 pixels across, the width stopLoading counts.
        img_layout_params.setMargins(IMAGE_MARGIN, 0, IMAGE_MARGIN, 0);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    public void setOnImageItemClickListener(ImageItemBase.ImageItemClickListener iicl) {
        imageItemClickListener = iicl;
    }

    /**
     * The progress bar replaces the no-images text, and loading blocks taps until stopLoading
     * runs.
     */
    public void startLoading() {
        loading = true;
        pbLoading.setVisibility(View.VISIBLE);
        tvNoImages.setVisibility(View.GONE);
        imageList.clear();
        // The strip's views go with the list, as the ids of new views restart from the list size.
        llImages.removeAllViews();
    }

    public void stopLoading() {
        // Example: with THUMB_SIZE 100, 5 images make a roll 520 wide. On a 1080 wide screen,
        // margin is 540 - 260 = 280, so the strip slides 280 pixels right to sit in the middle.
        int roll_width = (THUMB_SIZE + IMAGE_MARGIN * 2) * imageList.size();
        int margin;

        if (roll_width > 0) {
            // The ratio is above 1 only when the roll is narrower than the screen; a wider roll is
            // not moved.
            if ((float) screenWidth / (float) roll_width > 1) {
                margin = screenWidth / 2 - roll_width / 2;

                TranslateAnimation trAnim = new TranslateAnimation(0, margin, 0, 0);
                trAnim.setInterpolator(new DecelerateInterpolator());
                trAnim.setDuration(150);

                trAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After the slide, gravity keeps the strip's content centered.
                        llImages.setGravity(Gravity.CENTER);

                        Animation anim = new TranslateAnimation(0, 0, 0, 0);
                        anim.setDuration(1);

                        llImages.startAnimation(anim);
                    }
                });

                llImages.startAnimation(trAnim);
            }
        }

        pbLoading.setVisibility(View.GONE);
        if (getImgCount() <= 0)
            tvNoImages.setVisibility(View.VISIBLE);
        loading = false;
    }

    /**
     * Turns every selected thumbnail into an uploaded one with the cloud overlay. removeOverlay
     * briefly sets NONE, which the next line overwrites. Deselected and already uploaded
     * thumbnails are left alone.
     */
    public void markSelectedImagesAsUploaded() {
        for (int l1 = 0; l1 < imageList.size(); l1++) {
            ImageItem item = imageList.get(l1);
            if (item.state == ImageItemBase.ImageState.SELECTED) {
                removeOverlay(item);

                item.state = ImageItemBase.ImageState.CLOUD;
                addCheckedOverlay(item, R.drawable.cloud_overlay);
                imageList.get(l1).state = ImageItemBase.ImageState.CLOUD;
            }
        }
    }

    /**
     * Builds the view and item but does not attach the view; the loader calls this from its
     * background work and attaches the view later through updateUI. If uploaded is true the image
     * gets the cloud state and overlay; otherwise it starts selected with a checkmark.
     */
    public ImageItem addImage(Bitmap thumb, String path, String fileName, Date date, int orientation, boolean uploaded) {

        ImageView iv = new ImageView(context);
        iv.setOnClickListener(onImageClick);
        iv.setImageBitmap(thumb);

        // Id derived from the list position, used to match clicks
        iv.setId(iv.getId() + imageList.size());

        ImageItem item = new ImageItem(iv, path, fileName, thumb, ImageItemBase.ImageState.SELECTED, date, orientation);
        item.setOnOpenImageListener(context);

        if (uploaded) {
            item.state = ImageItemBase.ImageState.CLOUD;
            addCheckedOverlay(item, R.drawable.cloud_overlay);
        }
        else {
            item.state = ImageItemBase.ImageState.SELECTED;
            addCheckedOverlay(item, R.drawable.checkmark_overlay);
        }
        imageList.add(item);

        return item;
    }

    /**
     * Adds the view at the end of the strip with the shared square params, then plays its entrance
     * animation starting screenWidth pixels to the right.
     */
    public void updateUI(ImageView iv) {
        if (iv != null) {
            llImages.addView(iv, img_layout_params);
            iv.startAnimation(generateInitAnimation(screenWidth));
        }
    }

    public int getImgCount() {
        if (imageList != null)
            return imageList.size();
        else
            return 0;
    }

    /**
     * Returns null for a negative index; any other index goes to the list as it is.
     */
    public ImageItem getItem(int idx) {
        if ((imageList != null) && (idx >= 0)) {
            return imageList.get(idx);
        } else
            return null;
    }

    /**
     * The view is reset to the plain thumbnail before layering, so the result is the thumbnail
     * plus exactly one overlay and overlays never pile up.
     */
    public void addCheckedOverlay(ImageItem item, int imgResource) {
        item.iv.setImageBitmap(item.thumb);
        Drawable[] layers = new Drawable[2];
        layers[0] = item.iv.getDrawable();
        layers[1] = getResources().getDrawable(imgResource);
        LayerDrawable lDrawable = new LayerDrawable(layers);
        item.iv.setImageDrawable(lDrawable);
    }

    /**
     * Marks the item NONE and shows it with the disabled overlay over the thumbnail.
     */
    private void removeOverlay(ImageItem item) {
        item.state = ImageItemBase.ImageState.NONE;
        item.iv.setImageBitmap(item.thumb);
        Drawable[] layers = new Drawable[2];
        layers[0] = item.iv.getDrawable();
        layers[1] = getResources().getDrawable(R.drawable.img_disabled_overlay);
        LayerDrawable lDrawable = new LayerDrawable(layers);
        item.iv.setImageDrawable(lDrawable);
    }

    /**
     * True if at least one thumbnail is SELECTED; uploaded ones do not count.
     */
    public boolean anyImagesChecked() {
        boolean ret = false;
        for (int l1 = 0; l1 < imageList.size(); l1++) {
            ImageItem item = imageList.get(l1);
            if (item.state == ImageItemBase.ImageState.SELECTED) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Over 300 ms a new thumbnail fades in, grows from nothing around its center and slides from
     * startx pixels to the right into place. The set is built with false so each part keeps its
     * own interpolator, and fillAfter holds the slide at its end.
     */
    private AnimationSet generateInitAnimation(int startx) {
        AnimationSet animSet = new AnimationSet(false);

        AlphaAnimation anim1 = new AlphaAnimation(0, 1);
        anim1.setInterpolator(new AccelerateInterpolator());
        anim1.setDuration(ANIM_DURATION_MS);

        ScaleAnimation anim2 = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim2.setInterpolator(new DecelerateInterpolator());
        anim2.setDuration(ANIM_DURATION_MS);

        TranslateAnimation anim3 = new TranslateAnimation(startx, 0, 0, 0);
        anim3.setInterpolator(new DecelerateInterpolator());
        anim3.setDuration(ANIM_DURATION_MS);
        anim3.setFillAfter(true);

        animSet.addAnimation(anim1);
        animSet.addAnimation(anim2);
        animSet.addAnimation(anim3);

        return animSet;
    }

    View.OnClickListener onImageClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Taps during a load are ignored.
            if (loading)
                return;

            for (int l1 = 0; l1 < imageList.size(); l1++) {
                ImageItem item = imageList.get(l1);
                // Finds the item by the view id set in addImage. SELECTED and NONE swap on each
                // tap, while CLOUD stays as it is. The listener hears about every matched tap,
                // uploaded ones included, with the item's list index.
                if (item.iv.getId() == v.getId()) {
                    if (item.state == ImageItemBase.ImageState.SELECTED) {
                        removeOverlay(item);
                    } else if (item.state == ImageItemBase.ImageState.NONE) {
                        item.state = ImageItemBase.ImageState.SELECTED;
                        addCheckedOverlay(item, R.drawable.checkmark_overlay);
                    }

                    if (imageItemClickListener != null)
                        imageItemClickListener.onImageItemClicked(ImageRoll.this, item, l1);
                    break;
                }
            }
        }
    };
}
