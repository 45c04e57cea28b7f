/*
 * Full-screen image gallery opened at the page given by the "img" extra. The "urls" extra is split
 * into an array by ArrayUtils.convertStrToArray2. The "isOffOnline" flag picks how each image is
 * read: false loads it through Glide from UserManger.iconUrl(url), true decodes a local file path
 * with BitmapFactory. TouchImageAdapter builds one ImageView per page. A page-change listener
 * keeps indexP and the "n/total" counter in step, and the save button writes the image at indexP
 * as a PNG under DCIM/Camera through saveMyBitmap.
 */
package com.dorroro.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.utils.ToastUtils;
import com.dorroro.shop.R;
import com.dorroro.shop.manger.UserManger;
import com.dorroro.shop.utils.ArrayUtils;
import com.dorroro.shop.widget.ExtendedViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Activity to start for multiple image views
 * 
 */
public class ViewPagerActivity extends AppCompatActivity  {
	  ExtendedViewPager mViewPager;
	int img;
	String[] urls;
	/**
	 * True means the urls entries are local file paths rather than values passed to
	 * UserManger.iconUrl.
	 */
	boolean isOffOnline=false;

	/**
	 * Index of the page on screen; the save button reads it to pick which image to write.
	 */
	private int indexP=0;
	TextView number;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_viewpager);
		TextView title= findViewById(R.id.toolbar_title);
		title.setText("图片");
		number=findViewById(R.id.number);
		mViewPager = findViewById(R.id.view_pager);
		Toolbar toolbar_top = findViewById(R.id.toolbar);
		toolbar_top.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doBack(v);
			}
		});
		// Starting page index; defaults to 0 when the extra is absent.
		img=getIntent().getIntExtra("img",0);
		urls=ArrayUtils.convertStrToArray2(getIntent().getStringExtra("urls"));
		 isOffOnline = getIntent().getBooleanExtra("isOffOnline", false);
		 findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 try {
				 if(!isOffOnline) {
					 	// Remote image: Glide fetches it as a Bitmap, and the file is written
					 	// later in onResourceReady, named with the current time in milliseconds.
					 	Glide.with(ViewPagerActivity.this)
								 .asBitmap()
								 .load(UserManger.INSTANCE.iconUrl(urls[indexP]))
								 .into(new SimpleTarget<Bitmap>() {
									 @Override
									 public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
										 saveMyBitmap(System.currentTimeMillis()+"",resource);
									 }

									 @Override
									 public void onStart() {
										 super.onStart();
									 }
								 });

				 }else {
					 // Local image: saved only if the file exists. RGB_565 decoding uses 2 bytes
					 // per pixel instead of 4, with no alpha channel.
					 if(new File(urls[indexP]).exists()) {
						 BitmapFactory.Options opts = new BitmapFactory.Options();
						 opts.inPreferredConfig = Bitmap.Config.RGB_565;
						 Bitmap bm = BitmapFactory.decodeFile(urls[indexP], opts);
						 saveMyBitmap(System.currentTimeMillis()+"",bm);
					 }
				 }
				 }catch (Exception e){
					 // Any exception thrown while starting the save, such as a bad index, is
					 // reported with a failure toast.
					 ToastUtils.INSTANCE.showLong("保存失败");
				 }
			 }
		 });
		// With no urls no adapter is set, so the pager stays empty and the counter keeps its
		// layout text.
		if(urls!=null) {
			mViewPager.setAdapter(new TouchImageAdapter(this, urls));
			// The counter is 1-based: with img 2 and 5 urls, 2 + 1 is added first, giving "3/5".
			number.setText(img + 1 + "/" + urls.length);
			mViewPager.setCurrentItem(img);
		}
		// Read after setCurrentItem so a save before any swipe targets the starting page.
		indexP=mViewPager.getCurrentItem();
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			@Override
			public void onPageSelected(int position) {
				indexP=position;
				number.setText( position + 1 + "/" +urls.length);


			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	public void doBack(View view) {
		finish();
	}
	/**
	 * Inner class so it can read the activity's isOffOnline flag; it keeps its own reference to
	 * the urls array.
	 */
	class TouchImageAdapter extends PagerAdapter {
		Context context ;
		String[] urls;

		public TouchImageAdapter(Context context, String[] urls) {
			this.context = context;
			this.urls = urls;
		}

		@Override
		public int getCount() {
			return urls.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {
			ImageView photoView = new ImageView(ViewPagerActivity.this);
			try {
				if (!isOffOnline) {
					// Inside this branch isOffOnline is false, so the ternary always passes the
					// URL through UserManger.iconUrl.
					Glide.with(ViewPagerActivity.this)
							.load(isOffOnline ? urls[position]:UserManger.INSTANCE.iconUrl(urls[position]))
							.into(photoView);
				} else {
					// A missing local file leaves the ImageView blank, but the page is still added
					// and returned.
					if (new File(urls[position]).exists()) {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						photoView.setImageBitmap(BitmapFactory.decodeFile(urls[position], opts));
					}
				}
				container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The returned ImageView is the page key; isViewFromObject matches on identity and
			// destroyItem removes this same view.
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * 将Bitmap保存为指定文件
	 * @param mybitmap
	 */
	private void saveMyBitmap(String imageName, Bitmap mybitmap)  {
		///sdcard/DCIM/Camera
		String path = Environment
				.getExternalStorageDirectory().getPath();
		// Target is the external storage root plus /DCIM/Camera/<name>.png, where the callers pass
		// the current time in milliseconds as the name.
		File f = new File(path + "/DCIM/Camera/"+imageName+".png");
		FileOutputStream fOut = null;
		try {
			try {
				// Creates the Camera folder if missing before creating and opening the file.
				f.getParentFile().mkdirs();
				f.createNewFile();
				fOut = new FileOutputStream(f);
			} catch (IOException e1) {
				e1.printStackTrace();
				// The file can't be created or opened: the failure is shown and nothing is saved.
				ToastUtils.INSTANCE.showLong("图片保存失败");
				return;
			}

			// PNG is lossless, so the bitmap is written at full quality.
			mybitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			// Asks the media scanner to index the new file so gallery apps can list it.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
					.parse("file://" + f.getPath())));
			ToastUtils.INSTANCE.showLong("图片保存成功");
		} finally {
			// Flush and close run even when compress or the broadcast throws, but only if the
			// stream was opened.
			if (fOut != null) {
				try {
					fOut.flush();
					fOut.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}
	}

}
