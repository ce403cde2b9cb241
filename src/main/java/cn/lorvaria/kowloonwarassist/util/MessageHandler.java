/*
 * Handler bound to a given Looper. It treats each message's obj as a HandlerMission and runs it on
 * that looper's thread.
 */
package cn.lorvaria.kowloonwarassist.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在给定 Looper 的线程上执行 msg.obj 中的任务
 */
public class MessageHandler extends Handler {

	public interface HandlerMission {
		void exec();
	}

	public MessageHandler(Looper looper) {
		super(looper);
	}

	/**
	 * A message whose obj is null, or is not a HandlerMission, makes the cast in here throw.
	 */
	@Override
	public void handleMessage(Message msg) {
		((HandlerMission) msg.obj).exec();
	}
}
