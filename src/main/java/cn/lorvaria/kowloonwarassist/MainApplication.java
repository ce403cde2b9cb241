/*
 * Creates the shared Volley request queue when the process starts, before any activity, such as
 * NewsDetailActivity, adds requests to it.
 */
package cn.lorvaria.kowloonwarassist;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MainApplication extends Application {
	//全局请求队列
	public static RequestQueue queue;

	@Override
	public void onCreate() {
		super.onCreate();
		queue = Volley.newRequestQueue(this);
	}
}
