// Stand-in for the ShowcaseView library (package com.espian.showcaseview), which Maven Central
// does not serve (it only has the later com.github.amlcurran.showcaseview, a different API).
// Only the members the app calls exist, doing their work plainly: a dim overlay on the activity's
// decor view with a clear circle around the target, a title, a text and a button.
package com.espian.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.espian.showcaseview.anim.AnimationUtils;
import com.espian.showcaseview.targets.Target;
import com.espian.showcaseview.targets.ViewTarget;

public class ShowcaseView extends FrameLayout {

	/**
	 * Highlights nothing: the whole overlay is dimmed.
	 */
	public static final Target NONE = new Target() {
		@Override
		public Point getPoint() {
			return null;
		}
	};

	public static class ConfigOptions {
		/** A tap outside the circle hides the overlay. */
		public boolean hideOnClickOutside = false;
		/** Kept for the API; every inserted overlay is shown. */
		public int shotType = 0;
		/** No button. */
		public boolean noButton = false;
		/** Touches outside the circle do not reach the views below. */
		public boolean block = true;
	}

	private static final float BASE_RADIUS_DP = 94f;
	private static final float HAND_SIZE_DP = 48f;

	private final ConfigOptions options;
	private final float density;
	private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final LinearLayout textBlock;
	private final TextView titleView;
	private final TextView textView;
	private final Button button;
	private final int[] ownLocation = new int[2];
	private Target target = NONE;
	private float scaleMultiplier = 1f;
	private int backgroundColor = Color.argb(128, 0, 0, 0);
	private View hand;
	private Point laidOutPoint;

	/**
	 * The target may move after this view is laid out (e.g. an action bar item): follow it.
	 */
	private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			Point p = showcasePoint();
			if (p == null ? laidOutPoint != null : !p.equals(laidOutPoint))
				requestLayout();
			invalidate();
		}
	};

	public ShowcaseView(Context context, ConfigOptions options) {
		super(context);
		this.options = options != null ? options : new ConfigOptions();
		density = context.getResources().getDisplayMetrics().density;

		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(3 * density);
		ringPaint.setColor(Color.argb(200, 255, 255, 255));

		int pad = dp(24);
		textBlock = new LinearLayout(context);
		textBlock.setOrientation(LinearLayout.VERTICAL);
		textBlock.setPadding(pad, pad, pad, pad);
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textBlock.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		textBlock.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(textBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

		button = new Button(context);
		button.setText("OK");
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		LayoutParams blp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
		blp.setMargins(pad, pad, pad, pad);
		addView(button, blp);
		button.setVisibility(this.options.noButton ? GONE : VISIBLE);
	}

	/**
	 * Adds an overlay over the whole activity window (its decor view) and shows it.
	 */
	public static ShowcaseView insertShowcaseView(ViewTarget target, Activity activity, String title, String text, ConfigOptions options) {
		ShowcaseView sv = new ShowcaseView(activity, options);
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		decor.addView(sv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		sv.setShowcase(target);
		sv.setText(title, text);
		sv.show();
		return sv;
	}

	public void setShowcase(Target target) {
		this.target = target != null ? target : NONE;
		requestLayout();
		invalidate();
	}

	public void setScaleMultiplier(float scaleMultiplier) {
		this.scaleMultiplier = scaleMultiplier;
		requestLayout();
		invalidate();
	}

	public void setText(String title, String text) {
		titleView.setText(title);
		titleView.setVisibility(title != null && title.length() > 0 ? VISIBLE : GONE);
		textView.setText(text);
		textView.setVisibility(text != null && text.length() > 0 ? VISIBLE : GONE);
	}

	public void setButtonText(String text) {
		button.setText(text);
	}

	/**
	 * Replaces the button's default action (hide).
	 */
	public void overrideButtonClick(OnClickListener listener) {
		button.setOnClickListener(listener);
	}

	/**
	 * The dim colour around the circle.
	 */
	@Override
	public void setBackgroundColor(int color) {
		backgroundColor = color;
		invalidate();
	}

	public void show() {
		setVisibility(VISIBLE);
		bringToFront();
		invalidate();
	}

	public void hide() {
		setVisibility(GONE);
	}

	/**
	 * Moves a dot from the start to the end point (screen coordinates when absoluteCoordinates,
	 * else this view's), then calls listener. With fadeOutHand the dot fades out before that.
	 */
	public void animateGesture(int startX, int startY, int endX, int endY, boolean absoluteCoordinates,
			final AnimationUtils.AnimationEndListener listener, final boolean fadeOutHand) {
		int offX = 0, offY = 0;
		if (absoluteCoordinates) {
			getLocationOnScreen(ownLocation);
			offX = ownLocation[0];
			offY = ownLocation[1];
		}
		final View h = getHand();
		final float half = dp(HAND_SIZE_DP) / 2f;
		final float toX = endX - offX - half;
		final float toY = endY - offY - half;
		final Runnable finish = new Runnable() {
			@Override
			public void run() {
				if (fadeOutHand)
					h.setVisibility(GONE);
				if (listener != null)
					listener.onAnimationEnd();
			}
		};
		h.animate().cancel();
		h.setX(startX - offX - half);
		h.setY(startY - offY - half);
		h.setAlpha(0f);
		h.setVisibility(VISIBLE);
		h.animate().alpha(1f).setDuration(300).withEndAction(new Runnable() {
			@Override
			public void run() {
				h.animate().x(toX).y(toY).setDuration(1000).withEndAction(new Runnable() {
					@Override
					public void run() {
						if (fadeOutHand)
							h.animate().alpha(0f).setDuration(300).withEndAction(finish).start();
						else
							finish.run();
					}
				}).start();
			}
		}).start();
	}

	private View getHand() {
		if (hand == null) {
			hand = new View(getContext());
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(Color.argb(180, 255, 255, 255));
			dot.setStroke(dp(2), Color.argb(220, 60, 60, 60));
			hand.setBackground(dot);
			addView(hand, new LayoutParams(dp(HAND_SIZE_DP), dp(HAND_SIZE_DP), Gravity.TOP | Gravity.LEFT));
		}
		return hand;
	}

	private int dp(float value) {
		return (int) (value * density + 0.5f);
	}

	private float radius() {
		return BASE_RADIUS_DP * density * scaleMultiplier;
	}

	/**
	 * The target centre in this view's coordinates, or null.
	 */
	private Point showcasePoint() {
		Point p = target.getPoint();
		if (p == null)
			return null;
		getLocationOnScreen(ownLocation);
		return new Point(p.x - ownLocation[0], p.y - ownLocation[1]);
	}

	/**
	 * Puts the text on the side of the circle with more room (centred when there is no circle).
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int height = bottom - top;
		int th = textBlock.getMeasuredHeight();
		int bottomRoom = button.getVisibility() == GONE ? 0 : button.getMeasuredHeight() + dp(24);
		int max = Math.max(0, height - th - bottomRoom);
		Point p = showcasePoint();
		laidOutPoint = p;
		int y;
		if (p == null)
			y = (height - th) / 2;
		else if (p.y < height / 2)
			y = p.y + (int) radius();
		else
			y = p.y - (int) radius() - th;
		y = Math.max(0, Math.min(y, max));
		textBlock.layout(textBlock.getLeft(), y, textBlock.getRight(), y + th);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		Point p = showcasePoint();
		if (p == null) {
			canvas.drawColor(backgroundColor);
		} else {
			float r = radius();
			int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
			canvas.drawColor(backgroundColor);
			canvas.drawCircle(p.x, p.y, r, clearPaint);
			canvas.restoreToCount(saved);
			canvas.drawCircle(p.x, p.y, r, ringPaint);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * Touches inside the circle reach the target below; outside they hide the overlay
	 * (hideOnClickOutside) or are blocked (block).
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Point p = showcasePoint();
		if (p != null && Math.hypot(event.getX() - p.x, event.getY() - p.y) <= radius())
			return false;
		if (options.hideOnClickOutside) {
			if (event.getActionMasked() == MotionEvent.ACTION_UP)
				hide();
			return true;
		}
		return options.block;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
		super.onDetachedFromWindow();
	}
}
