/*
 * Slides a content panel over a menu panel by changing the right margin of the content child while
 * the user drags on the view passed to setScrollEvent. Child 0 is the menu and child 1 is the
 * content, which onLayout sizes to the screen width. A margin of 0 shows the content fully over
 * the menu; minus the menu width shows the menu. onTouch records down, move and up positions and
 * makes the panel follow the finger during a drag. On release it calls openMenu or closeMenu,
 * which run SlideAnimTask to finish the motion and update isOpen.
 */
package cn.galteria.slidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 自定义ViewGroup继承自RelativeLayout，监听onTouch事件，通过触屏的位移控制菜单的打开与关闭
 * 布局文件中只有两块Layout，一个左菜单布局，一个右内容布局
 * 
 */
public class SlidingLayout extends RelativeLayout implements
		View.OnTouchListener {

	/**
	 * 左菜单布局实列
	 */
	private View leftView;
	/**
	 * 左菜单布局参数
	 */
	private MarginLayoutParams leftParams;
	/**
	 * 右内容布局实列
	 */
	View rightView;
	/**
	 * 右内容布局参数
	 */
	MarginLayoutParams rightParams;
	/**
	 * 需要监听onTouch的控件
	 */
	private View scrollEventView;
	/**
	 * 滚动速度追踪器
	 */
	private VelocityTracker velocityTracker;
	/**
	 * 屏幕宽度
	 */
	private int screenWidth;
	/**
	 * 左菜单完全隐藏时右内容布局的 rightMargin
	 */
	int maxRightMargin = 0;
	/**
	 * 左菜单完全显示时右内容布局的 rightMargin
	 */
	int minRightMargin = 0;
	/**
	 * 判断左菜单是否被打开
	 */
	boolean isOpen;

	/**
	 * 判断当前手势是否是侧拉
	 */
	boolean isDragging;

	/**
	 * 横坐标
	 */
	private float upX;
	/**
	 * Raw x of ACTION_DOWN; the move and up offsets are measured from it.
	 */
	private float downX;
	/**
	 * 纵坐标
	 */
	private float downY;
	private float moveX;
	private float moveY;
	/**
	 * 判定为滑动的最小触屏位移
	 */
	private int touchSlop;

	/**
	 * 构造器
	 */
	public SlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The screen width is read once here, and onLayout gives it to the content panel as its
		// width.
		screenWidth = wm.getDefaultDisplay().getWidth();
		// Touch slop in pixels: movement below it counts as a tap rather than a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 重置要监听的控件Scroll状态
	 */
	final void resetScrollEvent() {
		// Clears the pressed and focus state of the watched view so a drag leaves no highlight on
		// it; does nothing before setScrollEvent has been called.
		if (scrollEventView != null) {
			scrollEventView.setPressed(false);
			scrollEventView.setFocusable(false);
			scrollEventView.setFocusableInTouchMode(false);
		}
	}

	/**
	 * 获取滚动速度
	 */
	private int getScrollVelocity() {
		// 以每秒像素数计算速度
		velocityTracker.computeCurrentVelocity(1000);
		// The sign is dropped, so a 300 px/s swipe in either direction passes the 200 threshold in
		// onTouch. The tracker is non-null here only during a gesture, before ACTION_UP recycles
		// it.
		return Math.abs((int) velocityTracker.getXVelocity());
	}

	/**
	 * 打开菜单
	 */
	public final void openMenu() {
		// A step of -30 lowers the margin toward minRightMargin, which reveals the menu.
		new SlideAnimTask(this).execute(new Integer[] { Integer.valueOf(-30) });
	}

	/**
	 * 关闭菜单
	 */
	public final void closeMenu() {
		// A step of +30 raises the margin toward maxRightMargin, which hides the menu.
		new SlideAnimTask(this).execute(new Integer[] { Integer.valueOf(30) });
	}

	/**
	 * 是否打开
	 * 
	 * @return boolean
	 */
	public final boolean isOpened() {
		return isOpen;
	}

	/**
	 * 初始化两个布局
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The views and margin bounds are captured only when the layout changes. minRightMargin is
		// the negated declared width of the menu, so a width of 240 gives -240.
		if (changed) {
			// 获取左菜单布局对象和参数
			leftView = getChildAt(0);
			leftParams = (MarginLayoutParams) leftView.getLayoutParams();
			// 右内容布局的最小 rightMargin 为负的菜单宽度
			minRightMargin = -leftParams.width;
			// 获取右内容布局对象和参数
			rightView = getChildAt(1);
			rightParams = (MarginLayoutParams) rightView.getLayoutParams();
			// 右内容布局宽度设为屏幕宽度
			rightParams.width = screenWidth;
			rightView.setLayoutParams(rightParams);
		}

	}

	/**
	 * 监听onTouch事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A tracker is obtained lazily for each gesture and released on ACTION_UP.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		// The menu is made visible on any touch so it is showing once the content starts to slide.
		if (leftView.getVisibility() != VISIBLE) {
			leftView.setVisibility(VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = event.getRawX();
			moveY = event.getRawY();
			// Horizontal offset from the down point; positive means the finger moved right.
			// Example: down at 100 and move at 160 give 60.
			int rightMarginSet = (int) (moveX - downX);
			int rightMarginYSet = (int) (moveY - downY);
			// 菜单关闭时向右滑动（且不是纵向滑动），跟随手指拉出菜单
			if (!isOpen && rightMarginSet >= touchSlop
					&& (isDragging || Math.abs(rightMarginYSet) <= touchSlop)) {
				// Once isDragging is set, later moves skip the vertical-drift check, so a drag
				// keeps following the finger even if it wanders vertically.
				isDragging = true;
				// The margin is the negated offset: a 60 px rightward drag gives -60 and shifts
				// the content right. It is clamped only from above, at maxRightMargin.
				rightParams.rightMargin = -rightMarginSet;
				if (rightParams.rightMargin > maxRightMargin) {
					rightParams.rightMargin = maxRightMargin;
				}
				rightView.setLayoutParams(rightParams);
			}
			// 菜单打开时向左滑动，跟随手指收起菜单
			if (isOpen && -rightMarginSet >= touchSlop) {
				isDragging = true;
				// The offset is applied from the open margin: with minRightMargin -240, a -60
				// offset gives -180. Values below minRightMargin are clamped.
				rightParams.rightMargin = minRightMargin - rightMarginSet;
				if (rightParams.rightMargin < minRightMargin) {
					rightParams.rightMargin = minRightMargin;
				}
				rightView.setLayoutParams(rightParams);
			}
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getRawX();
			// Total horizontal travel of the gesture, used by the tap test below.
			int rightDistanceX = (int) (upX - downX);
			// isDragging stays true until SlideAnimTask clears it at the end of the animation.
			if (isDragging) {
				//当前为侧滑事件，
				if (upX - downX > 0 && !isOpen) {
					//滑动距离超过菜单宽度的一半或滑动速度足够快时打开菜单
					if (upX - downX > leftParams.width / 2
							|| getScrollVelocity() > 200) {
						//打开侧滑窗口
						openMenu();
					} else {
						//关闭侧滑窗口
						closeMenu();
					}
				} else if (upX - downX < 0 && isOpen) {
					//滑动距离超过菜单宽度的一半或滑动速度足够快时关闭菜单
					if (downX - upX > leftParams.width / 2
							|| getScrollVelocity() > 200) {
						//关闭侧滑窗口
						closeMenu();
					} else {
						//打开侧滑窗口
						openMenu();
					}
				} else if (isOpen) {
					//拖回起点另一侧时，菜单回到打开状态
					openMenu();
				} else {
					//拖回起点另一侧时，菜单回到关闭状态
					closeMenu();
				}
			} else if (rightDistanceX < touchSlop && isOpen) {
				// While the menu is open, any release that was not a drag and whose rightward
				// travel is under touchSlop closes the menu; a tap or a short leftward move both
				// count.
				closeMenu();
			}
			// Recycling returns the tracker to its pool, and nulling the field makes the next
			// touch obtain a fresh one.
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}

		// Returning true consumes the event so the watched view gets no normal handling. That
		// happens during a drag, while the menu is open, or whenever the view is disabled.
		if (v.isEnabled()) {
			if (isDragging) {
				// 当前为侧滑事件则重置要监听的控件Scroll状态
				resetScrollEvent();
				return true;
			} else if (isOpen) {
				// 菜单打开且没有侧滑时消费事件
				return true;
			}
			return false;
		}
		return true;

	}

	/**
	 * 设置滚动事件
	 * 
	 * @param scrollEventView 需要监听onTouch的控件
	 */
	public void setScrollEvent(View scrollEventView) {
		this.scrollEventView = scrollEventView;
		// Makes this layout the view's touch listener, so the view must be non-null.
		this.scrollEventView.setOnTouchListener(this);
	}
}
