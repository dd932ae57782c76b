// Stand-in for the ShowcaseView library (package com.espian.showcaseview), which Maven Central
// does not serve (it only has the later com.github.amlcurran.showcaseview, a different API).
// Only the members the app calls exist.
package com.espian.showcaseview.targets;

import android.graphics.Point;
import android.view.View;

/**
 * Highlights a view; nothing when the view is null or not laid out yet.
 */
public class ViewTarget implements Target {

	private final View view;

	public ViewTarget(View view) {
		this.view = view;
	}

	@Override
	public Point getPoint() {
		if (view == null || view.getWidth() == 0 || view.getHeight() == 0)
			return null;
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		return new Point(loc[0] + view.getWidth() / 2, loc[1] + view.getHeight() / 2);
	}
}
