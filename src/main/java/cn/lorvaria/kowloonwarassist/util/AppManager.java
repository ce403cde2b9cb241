/*
 * Process-wide singleton that keeps a stack of activities. Pages are added to it, and
 * finishActivity takes one out and finishes it. Entries are strong references and stay until they
 * are removed.
 */
package cn.lorvaria.kowloonwarassist.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面管理：记录打开着的 Activity
 */
public class AppManager {
	private static final AppManager instance = new AppManager();
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static AppManager getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	//移除并关闭
	public void finishActivity(Activity activity) {
		// Removes only the first match. An activity added twice is still listed once after one
		// call.
		activityStack.remove(activity);
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
