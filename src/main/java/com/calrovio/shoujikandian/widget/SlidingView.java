package com.calrovio.shoujikandian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the left menu (child 0), the center view (child 1) and the right menu (child 2). The
 * menus lie under the center, at the left and right edges; opening one slides the center aside
 * by that menu's width.
 */
public class SlidingView extends ViewGroup {
	/**
	 * Only one menu is open at a time. Opening the other replaces it.
	 */
	private static final int CLOSED = 0, LEFT_OPEN = 1, RIGHT_OPEN = 2;
	private int state = CLOSED;

	public SlidingView(Context context) {
		super(context);
	}

	public SlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		// Every child is measured at exactly this view's height.
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The menus take the width they need, up to four fifths of the screen; the center
			// fills it.
			int childWidth = i == 1 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(width * 4 / 5, MeasureSpec.AT_MOST);
			child.measure(childWidth, exactHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The right menu is aligned to the right edge. The left menu and the center start at
			// 0.
			int left = i == 2 ? width - child.getMeasuredWidth() : 0;
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
		}
		// The menus' widths follow the size, so the center is placed again only when it changes.
		if (changed) {
			slideCenter();
		}
	}

	/** Shows the left menu; a second click slides the center back. */
	public void clickLeft() {
		state = state == LEFT_OPEN ? CLOSED : LEFT_OPEN;
		slideCenter();
	}

	/** Shows the right menu; a second click slides the center back. */
	public void clickRight() {
		state = state == RIGHT_OPEN ? CLOSED : RIGHT_OPEN;
		slideCenter();
	}

	public void close() {
		state = CLOSED;
		slideCenter();
	}

	/** True while the center view covers the screen. */
	public boolean isClose() {
		return state == CLOSED;
	}

	private void slideCenter() {
		// Nothing moves until all three children are attached. The state is kept and applied on
		// the next layout change or click.
		if (getChildCount() < 3) {
			return;
		}
		View left = getChildAt(0), center = getChildAt(1), right = getChildAt(2);
		left.setVisibility(state == LEFT_OPEN ? VISIBLE : INVISIBLE);
		// The right menu is child 2 and is drawn above the center. So it must be hidden whenever
		// it is not the one open.
		right.setVisibility(state == RIGHT_OPEN ? VISIBLE : INVISIBLE);
		// For example, a left menu 600 px wide moves the center 600 px right. An open right menu
		// 500 px wide moves it 500 px left.
		float x = state == LEFT_OPEN ? left.getMeasuredWidth()
				: state == RIGHT_OPEN ? -right.getMeasuredWidth() : 0;
		// Only the translation changes, over 200 ms. The center's laid-out position stays at 0.
		center.animate().translationX(x).setDuration(200);
	}
}
