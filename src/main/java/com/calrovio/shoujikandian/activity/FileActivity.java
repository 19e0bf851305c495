/*
 * Shows the files of one folder whose paths end in a given suffix, taken from the "path" and
 * "type" intent extras, and lets the user open or delete them. For type "m4u" the names go into a
 * list, and a tap starts LocalVideoActivity. Any other type fills a grid of thumbnails, and a tap
 * hands the file to whatever app handles its MIME type. list holds the filtered files and backs
 * the one adapter and every click handler, so positions index it directly. The grid's column count
 * and cell height are set once a layout pass gives it enough width, and a long press on either
 * view asks before deleting.
 */
package com.calrovio.shoujikandian.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltatra.filemanager.util.MimeUtil;
import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileActivity extends BaseActivity
{
	private TextView back;
	private ListView lv;
	private GridView gv;
	private TextView title;
	/**
	 * One adapter instance serves whichever of lv and gv is visible.
	 */
	MyAdapter ma;
	/**
	 * Holds the filtered files; adapter and click positions map straight onto it, and deletions
	 * remove from it.
	 */
	private List<File> list;
	private DisplayMetrics dm;
	/**
	 * Thumbnail size and spacing in pixels come from dimension resources and are used to derive
	 * the grid's column count.
	 */
	private int mImageThumbSize;
	private int mImageThumbSpacing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file);
		back = (TextView) findViewById(R.id.file_back);
		gv = (GridView) findViewById(R.id.file_gv);
		lv = (ListView) findViewById(R.id.file_lv);
		title = (TextView) findViewById(R.id.file_title);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ma = new MyAdapter();
		mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);

		mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = list.get(position);
				Intent in = new Intent(FileActivity.this,LocalVideoActivity.class);
				// The video screen gets the full path, and the file name under the key deviceName.
				in.putExtra("path", file.getPath());
				in.putExtra("deviceName", file.getName());
				startActivity(in);
			}
		});
		lv.setOnItemLongClickListener(listener);
		gv.setOnItemLongClickListener(listener);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = list.get(position);
				// The MIME type is derived from the file path, so the viewer app is chosen by file
				// type.
				String type = MimeUtil.getMimeType(file.getPath());
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), type);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					toastTip("没找到程序打开此类文件");
				}
			}
		});
		String filepath = getIntent().getStringExtra("path");
		File dir = new File(filepath);
		File[] listFiles = dir.listFiles();
		// A folder that is missing or can't be read lists as empty.
		if (listFiles == null) {
			listFiles = new File[0];
		}
		String type = getIntent().getStringExtra("type");
		list = new ArrayList<File>();
		for (int i = 0; i < listFiles.length; i++) {
			File file = listFiles[i];
			// type is matched as a plain suffix of the full path: with "jpg", "/x/a.jpg" is kept
			// and "/x/a.m4u" is dropped.
			if (file.getPath().endsWith(type))
				list.add(file);
		}
		// Exactly "m4u" picks the list; every other type picks the grid.
		if ("m4u".equals(type)) {
			title.setText("录像管理");
			gv.setVisibility(View.GONE);
			lv.setAdapter(ma);
		} else {
			title.setText("抓拍管理");
			lv.setVisibility(View.GONE);
			gv.setAdapter(ma);
		}
		
		gv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Runs on each layout pass until a column count is stored. A pass where the grid
				// is narrower than one thumbnail plus spacing gives 0 columns and is tried again
				// on the next pass.
				if (ma.getNumColumns() == 0) {
					// Integer division already truncates: a width of 720 with 100 px thumbnails
					// and 20 px spacing gives 720/120 = 6 columns.
					final int numColumns = (int) Math.floor(gv.getWidth() / (mImageThumbSize + mImageThumbSpacing));
					if (numColumns > 0) {
						// Cells share the width evenly, so 720/6 = 120 px, and that width becomes
						// the cell height, making thumbnails square.
						final int columnWidth = (gv.getWidth() / numColumns);
						ma.setNumColumns(numColumns);
						ma.setItemHeight(columnWidth);
					}
				}
			}
		});
	
	}
	/**
	 * Shared by lv and gv; both are AbsListView subclasses, so alert can take either as the
	 * parent.
	 */
	AdapterView.OnItemLongClickListener listener=new AdapterView.OnItemLongClickListener() {

	
		@Override
		public boolean onItemLongClick(AdapterView<?> parent,
				View view, int position, long id) {
			alert((AbsListView) parent, position);
			// The long press is consumed, so the item's tap does not open it as well.
			return true;
		}
	};

	class MyAdapter extends BaseAdapter
	{
		/**
		 * Stays zero until the grid's first usable layout; mNumColumns is only stored and read
		 * back as the not-yet-measured test.
		 */
		private int mItemHeight = 0;
		private int mNumColumns = 0;
		/**
		 * Shared by every thumbnail view; it fills the cell until setItemHeight swaps in one with
		 * a fixed height.
		 */
		AbsListView.LayoutParams lp=new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT);
		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// Callers read list directly, so no item object or id is supplied.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are built fresh on each call and convertView is not reused. Video files get a
			// text row with the name; any other file is decoded as an image.
			File file = list.get(position);
			if (file.getPath().endsWith("m4u")) {
				View iv = getLayoutInflater().inflate(R.layout.file_lv_item, null);
				TextView tv = (TextView) iv.findViewById(R.id.file_lv_name);
				tv.setText(file.getName());
				return iv;
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				byte[] bs = getImageBytes(file);
				// The first decode reads bounds only, filling outHeight without allocating pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(bs, 0, bs.length, options);
				options.inJustDecodeBounds = false;
				// The sample size is the image height over 200, truncated: 1080 px gives 5.
				// Heights under 200 give 0 and are raised to 1, which means no downsampling.
				int be = (int) (options.outHeight / (float) 200);
				if (be <= 0)
					be = 1;
				options.inSampleSize = be;
				Bitmap bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.length, options);
				ImageView item = new ImageView(FileActivity.this);
				item.setScaleType(ImageView.ScaleType.CENTER_CROP);
				item.setLayoutParams(lp);
				item.setImageBitmap(bitmap);
				return item;
			}
		}

		/**
		 * Reads the whole file into memory. Returns no bytes if the file cannot be opened or read.
		 */
		private byte[] getImageBytes(File file) {
			// Starts empty, so a failed open or read returns a zero-length array.
			byte[] bs = new byte[0];
			try (FileInputStream fis = new FileInputStream(file)) {
				final ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len;
				// Copies in 1 KB chunks until read returns -1 at end of file.
				for (;;) {
					len = fis.read(buffer);
					if (len == -1)
						break;
					baos.write(buffer, 0, len);
				}
				bs = baos.toByteArray();
				baos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bs;
		}

		public void setItemHeight(int height) {
			// Setting the same height again does nothing, which avoids a redundant redraw.
			if (height == mItemHeight) {
				return;
			}
			mItemHeight = height;
			// Replaces lp rather than editing it, then notifyDataSetChanged rebuilds the views so
			// each picks up the new height.
			lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, mItemHeight);
			notifyDataSetChanged();
		}

		public void setNumColumns(int numColumns) {
			mNumColumns = numColumns;
		}

		public int getNumColumns() {
			return mNumColumns;
		}

	}
	/**
	 * Asks for confirmation, then deletes the file at position from disk and from list; cancel
	 * does nothing.
	 */
	private void alert(final AbsListView lv, final int position)
	{
		new AlertDialog.Builder(this).setMessage("确定删除此文件?")
				.setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// The entry is dropped from list only when the file was actually deleted,
						// so list keeps matching the directory. The same adapter, set again with
						// its cell height, then redraws the rows.
						File file = list.get(position);
						boolean delete = file.delete();
						if (delete) {
							list.remove(position);
							lv.setAdapter(ma);
						}
					}
				}).show();
	}
	
}
