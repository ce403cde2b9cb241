/*
 * Plays a press effect on a view and then calls back: the view shrinks to 90% about its centre,
 * grows back, and the ClickAnimation receives that same view.
 */
package cn.lorvaria.kowloonwarassist.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 点击动画：按下缩小再弹回，结束后回调
 */
public class ButtonClickAnimationUtil {

	public interface ClickAnimation {
		void onClick(View v);
	}

	/**
	 * Both menus call this from their click handlers and put their navigation inside the callback.
	 */
	public static void animateClickView(final View v, final ClickAnimation clickAnimation) {
		ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(80);
		// One 80 ms run followed by one reversed repeat makes 160 ms in total, from 1.0 down to
		// 0.9 and back to 1.0.
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Runs after the reverse pass, when the view is back at full size.
				clickAnimation.onClick(v);
			}
		});
		v.startAnimation(animation);
	}
}
