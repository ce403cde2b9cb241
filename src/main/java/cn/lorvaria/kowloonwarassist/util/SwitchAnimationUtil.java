/*
 * Starts entry animations on a view. Its only type turns the view about the vertical axis from 90
 * degrees, edge-on, to 0 over 500 ms.
 */
package cn.lorvaria.kowloonwarassist.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 页面切入动画
 */
public class SwitchAnimationUtil {

	public enum AnimationType {
		FLIP_HORIZON
	}

	/**
	 * Both menu fragments call this only on API 14 and above.
	 */
	public void startAnimation(View view, AnimationType type) {
		switch (type) {
		case FLIP_HORIZON:
			//水平翻转进入
			ObjectAnimator.ofFloat(view, "rotationY", 90f, 0f).setDuration(500).start();
			break;
		}
	}
}
