// Stand-in for the ShowcaseView library (package com.espian.showcaseview), which Maven Central
// does not serve (it only has the later com.github.amlcurran.showcaseview, a different API).
// Only the members the app calls exist.
package com.espian.showcaseview.anim;

public final class AnimationUtils {

	private AnimationUtils() {
	}

	public interface AnimationEndListener {
		void onAnimationEnd();
	}
}
