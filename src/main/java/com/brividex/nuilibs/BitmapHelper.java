/*
 * Loads a drawable resource, downscaled, into an ImageView on a background thread.
 * loadSampledBitmapAsync starts a BitmapWorkerTask. Its background step reads the resource's size,
 * picks an integer sample factor with calculateInSampleSize, decodes at that factor and scales the
 * result down to the requested square. Its UI step then sets the bitmap on the view if the view
 * still exists.
 */
package com.brividex.nuilibs;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.brividex.cloud.CTrace;

import java.lang.ref.WeakReference;

public class BitmapHelper {
	
	/**
	 * Returns the smaller of the floored width and height ratios, so neither decoded side drops
	 * below the request. For example, a 1000x600 bitmap asked for 300x300 gives floor(3.33)=3 and
	 * floor(2.0)=2, so the result is 2.
	 */
	private static int calculateInSampleSize(
		    BitmapFactory.Options options, int proposedWidth, int proposedHeight) {			
		// Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    float wRatio, hRatio;
	    
	    int inSampleSize = 1;

	    wRatio =  (float)width/(float)proposedWidth;
	    hRatio =  (float)height/(float)proposedHeight;

	    inSampleSize = (int) Math.floor(wRatio);
	    int sampleSize2 = (int) Math.floor(hRatio);
	    
	    if(inSampleSize <= sampleSize2){
	    	CTrace.Log("BitmapHelper - calculateInSampleSize -> "
	    			+ "Requested bitmap size = "
	    			+ proposedWidth
	    			+"x"
	    			+ proposedHeight
	    			+ " sampleSize="+inSampleSize);
	    	
	    	return inSampleSize;
	    } else {
	    	CTrace.Log("BitmapHelper - calculateInSampleSize -> "
	    			+ "Requested bitmap size = "
	    			+ proposedWidth
	    			+"x"
	    			+ proposedHeight
	    			+ " sampleSize="+sampleSize2);
	    	return sampleSize2;
	    }
	}

	private static Bitmap decodeSmallerBitmapFromResource(Resources res, int resId,
	        int requestedWidth, int requestedHeight) {

	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();

	    // Requests are made square on the larger side, so 300x200 becomes 300x300, and the bitmap
	    // is square whenever the final scaling step runs.
	    if(requestedHeight != requestedWidth){
	    	requestedHeight = Math.max(requestedHeight, requestedWidth);
	    	requestedWidth = requestedHeight;
	    }
	    
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeResource(res, resId, options);
	    
	    int height = options.outHeight;
	    int width = options.outWidth;
	    
	    // A resource smaller than the request lowers both sides to its shorter edge, which keeps
	    // the sample size at least 1. For example, a 200x150 image asked for 300 decodes at
	    // 200x150 and is then scaled to 150x150.
	    if(height<requestedHeight || width < requestedWidth){
	    	requestedHeight = 
	    			requestedWidth = Math.min(height, width);
	    }
	    
	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize (options, requestedWidth, requestedHeight);
	    
	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    Bitmap bm = BitmapFactory.decodeResource(res, resId, options);
	    
	    //Make final adjustment to resize
	    if(bm.getHeight()>requestedHeight || bm.getWidth()>requestedWidth){
	    	//Resize
	    	Bitmap bm2 = Bitmap.createScaledBitmap(bm, requestedWidth, requestedHeight, false);
	    	// The unscaled bitmap is freed at once, since only the scaled copy is returned.
	    	bm.recycle();
	    	bm = bm2;
	    }
	    
	    return bm;
	}
	
	static class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
	    private final WeakReference<ImageView> imageViewReference;
	    private Resources res;
	    private int resId, reqWidth, reqHeight;

	    public BitmapWorkerTask(ImageView iv, Resources resources, int rId, int rWidth,
				int rHeight) {
	        // Use a WeakReference to ensure the ImageView can be garbage collected
	        imageViewReference = new WeakReference<ImageView>(iv);
	        res = resources;
	        resId = rId;
	        reqWidth = rWidth;
	        reqHeight = rHeight;
	    }

		// Decode image in background.
	    @Override
		protected Bitmap doInBackground(Integer... params) {
	        return decodeSmallerBitmapFromResource(res, resId, reqWidth, reqHeight);
	    }

		// Once complete, see if ImageView is still around and set bitmap.
	    @Override
		protected void onPostExecute(Bitmap bitmap) {
	        if (imageViewReference != null && bitmap != null) {
	            final ImageView iv = imageViewReference.get();
	            if (iv != null) {
	            	CTrace.Log("BitmapHelper - BitmapWorkerTask.onPostExecute"
	            			+ " -> Loaded bitmap "
	            			+ bitmap.getWidth()
	            			+"x"
	            			+ bitmap.getHeight());
	                iv.setImageBitmap(bitmap);
	                System.gc();
	            }
	        }
	    }
	}
	
	public static void loadSampledBitmapAsync(ImageView iv, Resources res, int resId, 
			int width, int height) {
		BitmapWorkerTask task = new BitmapWorkerTask(iv, res, resId, width, height);
		// AsyncTask requires execute to be called on the UI thread. No parameters are passed
		// because the task already holds its inputs.
		task.execute();
	}
}
