/*
 * Article screen. It sets the heading from the "title" extra, then fetches the "litpic" URL
 * through the shared Volley queue and puts the decoded bitmap into the image view once it arrives.
 */
package cn.lorvaria.kowloonwarassist;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

/**
 * 文章页：显示标题和 litpic 图片
 */
public class NewsDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		((TextView) findViewById(R.id.detail_title)).setText(getIntent().getStringExtra("title"));
		final ImageView picture = (ImageView) findViewById(R.id.detail_litpic);
		// A maximum width and height of 0 ask Volley to decode the image at full size, not scaled
		// down. There is no error listener, so a failed load just leaves the view empty. Volley
		// delivers the listener on the main thread, so the view can be set directly.
		MainApplication.queue.add(new ImageRequest(getIntent().getStringExtra("litpic"),
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap bitmap) {
						picture.setImageBitmap(bitmap);
					}
				}, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
	}
}
