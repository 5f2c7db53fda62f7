/*
 * Animates the content panel of a SlidingLayout by stepping its rightMargin on a background thread
 * and sending each in-between value to the UI thread as a progress update. When the loop ends, it
 * applies the clamped final margin. The sign of the step picks the direction: negative moves
 * toward minRightMargin and opens the menu, positive closes it. At the end the task writes the
 * layout's isOpen and isDragging flags.
 */
package cn.galteria.slidemenu;

import android.os.AsyncTask;

/**
 * 滑动动画异步类，继承AsyncTask
 * 
 */
final class SlideAnimTask extends AsyncTask<Object, Object, Object> {

	private final SlidingLayout layout;

	/**
	 * 构造器
	 */
	SlideAnimTask(SlidingLayout layout) {
		this.layout = layout;
	}

	/**
	 * 逐步改变右内容布局的 rightMargin，实现滑动动画
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		int nextRightMargin, rightMargin = layout.rightParams.rightMargin;
		// Steps until the next margin would pass minRightMargin or maxRightMargin. Example: from
		// -100 with step 30 it publishes -70, -40 and -10. The next value, 20, exceeds max 0, so
		// the margin is clamped to 0 without being published, and onPostExecute applies that 0.
		for (Integer step = ((Integer[]) params)[0];;) {
			nextRightMargin = rightMargin + step.intValue();
			if (nextRightMargin < layout.minRightMargin) {
				rightMargin = layout.minRightMargin;
				break;
			}
			if (nextRightMargin > layout.maxRightMargin) {
				rightMargin = layout.maxRightMargin;
				break;
			}
			rightMargin = nextRightMargin;
			publishProgress(new Integer[] { Integer.valueOf(rightMargin) });
			try {
				// The 15 ms pause sets the animation pace; with a 30 px step the panel moves about
				// 2 px per millisecond.
				Thread.sleep(15L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// The step sign sets the final state: a positive (closing) step clears isOpen, a negative
		// (opening) step sets it, and the drag flag is cleared either way.
		Integer step = ((Integer[]) params)[0];
		if (step.intValue() > 0)
			layout.isOpen = false;
		else
			layout.isOpen = true;
		layout.isDragging = false;
		return Integer.valueOf(rightMargin);
	}

	/**
	 * 设置最终的 rightMargin
	 */
	@Override
	protected final void onPostExecute(Object param) {
		Integer rightMargin = (Integer) param;
		layout.rightParams.rightMargin = rightMargin.intValue();
		layout.rightView.setLayoutParams(layout.rightParams);
	}

	/**
	 * 更新滑动过程中的 rightMargin
	 */
	@Override
	protected final void onProgressUpdate(Object... params) {
		Integer rightMargin = ((Integer[]) params)[0];
		layout.rightParams.rightMargin = rightMargin.intValue();
		layout.rightView.setLayoutParams(layout.rightParams);
		// Each frame also clears the pressed and focus state of the watched view.
		layout.resetScrollEvent();
	}

}
