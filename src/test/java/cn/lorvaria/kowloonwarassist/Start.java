/*
 * Opens the activity named by the manifest's launcher intent and draws its window's decor view
 * into an ARGB bitmap of the same size. It then writes the bitmap out as a PNG. The server is
 * stopped in finally, even if opening, drawing or writing fails.
 */
package cn.lorvaria.kowloonwarassist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.ArticleApiServer;

/**
 * The start, not a test (outside the suite): `mvn test -Dtest=Start` opens the launcher activity that the
 * manifest names under Robolectric, with the article API's stand-in running, and saves its screen to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		ArticleApiServer.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			// Asking the package manager instead of naming MainActivity keeps this in step with
			// whatever the manifest declares.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity launcher = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
			View screen = launcher.getWindow().getDecorView();
			// The window's size after setup sets the picture size. The NATIVE graphics mode makes
			// the draw below produce real pixels.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			FileOutputStream out = new FileOutputStream("target/start.png");
			// PNG is lossless, so the quality value of 100 has no effect on the result.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} finally {
			ArticleApiServer.stop();
		}
	}
}
