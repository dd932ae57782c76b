// Stand-in for the ShowcaseView library (package com.espian.showcaseview), which Maven Central
// does not serve (it only has the later com.github.amlcurran.showcaseview, a different API).
// Only the members the app calls exist.
package com.espian.showcaseview.targets;

import android.graphics.Point;

/**
 * What a ShowcaseView highlights.
 */
public interface Target {

	/**
	 * Centre of the target in screen coordinates, or null when there is nothing to highlight.
	 */
	Point getPoint();
}
