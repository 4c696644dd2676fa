/*
 * Full-screen pager over a list of albums passed in the intent, opening at a given position.
 * onCreate reads "data" and "position", builds one page per album with createPageViews, and titles
 * the header "current/total". Each page shows a local copy from AppConstants.imageDir when one
 * exists; otherwise it loads the thumb from a remote host through ImageLoader. Touching the pager
 * slides the header in if it is out, then reschedules autoHideRunnable, so the header slides back
 * out one second after the last touch. headerState records which side the header is on.
 */
package com.bm.ui.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.bm.R;
import com.bm.adapter.ViewPagerAdapter;
import com.bm.data.entity.Album;
import com.chat.ui.components.DefaultHeader;
import com.bm.util.AppConstants;
import com.bm.util.Logger;
import com.bm.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ViewImageActivity extends Activity implements OnPageChangeListener,
		View.OnClickListener, View.OnTouchListener {
	private ViewPager viewPager;
	DefaultHeader header;
	private int position;
	private List<Album> albums;
	private List<View> pageViews;
	private ViewPagerAdapter adapter;
	private ProgressBar progressBar;
	/**
	 * True while a header slide is running.
	 */
	protected boolean animating;

	/**
	 * Created during field initialisation on the activity's main thread, so the hide runnable runs
	 * there.
	 */
	private Handler handler = new Handler();

	private Runnable autoHideRunnable = new Runnable() {

		@Override
		public void run() {
			// Moves the header from its place to one full height above it.
			TranslateAnimation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f);
			// Keeps the header at the end position, since its visibility is not changed when it
			// slides out.
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					animating = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					animating = false;
					// Only the end of the slide-out sets headerState to GONE, so a touch during
					// that slide does not start a slide-in.
					headerState = View.GONE;
				}
			});
			animation.setDuration(500);
			header.startAnimation(animation);
		}
	};
	/**
	 * Starts as GONE, so the first touch slides the header in.
	 */
	int headerState = View.GONE;

	private List<View> createPageViews(List<Album> items) {
		// Replaces the field so onPageSelected reads the same list the adapter shows.
		pageViews = new ArrayList<View>();

		if (items != null) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// One params object is shared by every ImageView and centres each one in its page.
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			// 构建ImageView
			for (Album item : items) {
				Logger.logToLogcat("图片路径:" + item.getThumb());
				RelativeLayout rl = new RelativeLayout(this);
				ImageView view = new ImageView(this);
				view.setScaleType(ImageView.ScaleType.FIT_CENTER);
				view.setLayoutParams(lp);
				rl.addView(view);
				String root = AppConstants.imageDir;
				String path = item.getThumb();
				// The local file name is the part of thumb after its last "/". For example,
				// "a/b/c.jpg" gives imageDir + "/c.jpg". A thumb with no "/" is used whole, since
				// lastIndexOf returns -1.
				String imagePath = root + "/"
						+ path.substring(path.lastIndexOf("/") + 1);
				File imageFile = new File(imagePath);
				if (imageFile.exists()) {
					try {
						Bitmap bitmap = Util.decodeSampledStream(
								new FileInputStream(imageFile), 800, 600);
						view.setImageBitmap(bitmap);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
					// Disk caching is on, so later views of the same thumb can reuse the download.
					builder.cacheOnDisk(true);
					DisplayImageOptions options = builder.displayer(new SimpleBitmapDisplayer()).build();
					ImageLoader.getInstance().displayImage(
							"http://cdn.photohost.example/album/"
									+ item.getThumb(), view, options);
				}

				// The wrapper RelativeLayout is the page; onPageSelected reads its first child as
				// the ImageView.
				pageViews.add(rl);
			}
		}
		return pageViews;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bm__top_left_text:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_view_image);

		header = (DefaultHeader) findViewById(R.id.header);
		header.hideRightButton();
		// Placeholder title until the album list is read.
		header.setHeaderTitle("0/0");
		header.setBackOnClickLinstener(this);

		this.viewPager = (ViewPager) findViewById(R.id.viewPage);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		viewPager.setOnTouchListener(this);
		adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		// 获取传递过来的Bundle对象
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// 获取传递过来的图片集合对象
			if (bundle.containsKey("data")) {
				albums = (List<Album>) bundle.getSerializable("data");
			}
			if (bundle.containsKey("position")) {
				// Stays 0 when the extra is absent.
				position = bundle.getInt("position");
			}
			if (albums != null) {
				adapter.setPages(this.createPageViews(albums));
				adapter.notifyDataSetChanged();
				viewPager.setCurrentItem(position);
				// Sets the title directly for the opening page, one-based like in onPageSelected.
				header.setHeaderTitle((position + 1) + "/" + albums.size());
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		// index + 1 makes the count one-based. For example, index 2 of 5 albums shows "3/5".
		header.setHeaderTitle((index + 1) + "/" + albums.size());
		if (pageViews != null) {
			ViewGroup group = (ViewGroup) pageViews.get(index
					% pageViews.size());
			ImageView imageView = (ImageView) group.getChildAt(0);
			Drawable drawable = imageView.getDrawable();
			// A missing drawable means the remote image hasn't arrived yet, so the progress bar is
			// shown instead.
			if (drawable != null) {
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (headerState == View.GONE) {
			TranslateAnimation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			animation.setFillAfter(true);
			animation.setDuration(500);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					header.setVisibility(View.VISIBLE);
					animating = true;
					// headerState flips to VISIBLE as soon as the slide-in starts, so further
					// touches don't restart it.
					headerState = View.VISIBLE;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					animating = false;
				}
			});
			header.startAnimation(animation);

		}
		// Each touch pushes the auto-hide back, so the header stays while touches continue and
		// hides one second after the last one.
		handler.removeCallbacks(autoHideRunnable);
		handler.postDelayed(autoHideRunnable, 1000);
		// Returning false leaves the event to the pager so swiping still works.
		return false;
	}

}
