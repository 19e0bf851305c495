/*
 * Binds FileInfo entries to list rows, filling in a checkbox, name, child count, modification
 * date, size and icon for each. Selection state and pick mode come from the FileViewHelp passed
 * in. A tap on a row's checkbox reaches onCheckItem through the FileInfo stored as the checkbox
 * tag. An optional highlight string colours its first match in each name red, using one builder
 * and one span reused for every row.
 */
package com.peltatra.filemanager;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltatra.filemanager.model.FileIconHelp;
import com.peltatra.filemanager.model.FileInfo;
import com.peltatra.log.MyLog;
import com.peltatra.tool.AndroidTools;
import com.peltatra.tool.Tools;
import com.calrovio.shoujikandian.R;

import java.util.ArrayList;

public class FileListAdapter extends ArrayAdapter<FileInfo> {
	private FileViewHelp mFileViewInteractionHub;
	private ArrayList<FileInfo> fileInfoList;
	private int type = 0;
	private static final String TAG = "FileListAdapter";
	private FileIconHelp mFileIconHelper ;
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public FileListAdapter(Context context, int textViewResourceId,
			ArrayList<FileInfo> objects, FileViewHelp fileViewInteractionHub ,FileIconHelp mFileIconHelper) {
		super(context, textViewResourceId, objects);
		this.fileInfoList = objects;
		mFileViewInteractionHub = fileViewInteractionHub;
		this.mFileIconHelper = mFileIconHelper;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when the list supplies one, and file_view_item is inflated only
		// otherwise, so every field below is set on each call to replace the old row's values.
		View v = convertView;
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.file_view_item, null);
		}
		
		FileInfo lFileInfo = getItem(position);
		String name = lFileInfo.file.getName();
		boolean isCheckFile = mFileViewInteractionHub.isSelected(lFileInfo);

		ImageView checkbox = (ImageView)v.findViewById(R.id.file_checkbox);
		// In pick mode the checkbox is hidden; otherwise its image follows the selection state and
		// its tag carries this row's FileInfo for the click listener.
		if(mFileViewInteractionHub.isPick()){
			checkbox.setVisibility(View.GONE);
		}else{
			checkbox.setVisibility(View.VISIBLE);
			checkbox.setImageResource(isCheckFile?R.drawable.btn_check_on_holo_light:R.drawable.btn_check_off_holo_light);
			checkbox.setTag(lFileInfo);
		}
		
		
		TextView fileNameTextView = (TextView) v.findViewById(R.id.file_name);
		fileNameTextView.setText(lFileInfo.file.getName());
		if(mHightLightString!=null){
			// If the highlight text is not in the name, indexOf gives -1 and nothing is marked.
			int start = name.indexOf(mHightLightString);
			mStyle.clear();
			mStyle.append(name);
			if (start >= 0) {
				mStyle.setSpan(mHighlightSpan, start, start+mHightLightString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			fileNameTextView.setText(mStyle);
		}else{
			fileNameTextView.setText(name);
		}

		// Both colours are set explicitly because a reused row keeps the colour from its last
		// item.
		if(lFileInfo.file.isHidden()){
			fileNameTextView.setTextColor(Color.GRAY);
		}else{
			fileNameTextView.setTextColor(Color.BLACK);
		}
		
		TextView fileCountTextView = (TextView)v.findViewById(R.id.file_count);
		// Folders show their child count in brackets, such as (12), and an empty size; files show
		// an empty count and their formatted length.
		fileCountTextView.setText(lFileInfo.file.isDirectory() ? "(" + lFileInfo.count + ")" : "");
		
		TextView modifiedTimeTextView = (TextView)v.findViewById(R.id.modified_time);
		modifiedTimeTextView.setText(Tools.formatDateString(getContext(), lFileInfo.file.lastModified()));
			
		TextView fileSizeTextView = (TextView)v.findViewById(R.id.file_size);
		fileSizeTextView.setText(lFileInfo.file.isDirectory() ? "" : AndroidTools.getSizeString(getContext(), lFileInfo.file.length()));

		ImageView lFileImage = (ImageView)v.findViewById(R.id.file_image);
		// A new listener is attached on every bind; it reads the tag, not the position, so it acts
		// on whichever FileInfo the row shows now.
		v.findViewById(R.id.file_checkbox).setOnClickListener(new FileItemOnClickListener(mFileViewInteractionHub));
		mFileIconHelper.setIcon(lFileInfo.file, lFileImage);
		return v;
		
	}

	/**
	 * Forwards checkbox taps to FileViewHelp.onCheckItem; a false result is only logged, and the
	 * checkbox image is not changed here.
	 */
	public static class FileItemOnClickListener implements View.OnClickListener {
		private FileViewHelp mFileViewInteractionHub;

		public FileItemOnClickListener(FileViewHelp fileViewInteractionHub) {
			this.mFileViewInteractionHub = fileViewInteractionHub;
		}

		@Override
		public void onClick(View v) {
			// v is the checkbox itself, and findViewById on a view whose own id matches returns
			// that view.
			ImageView img = (ImageView)v.findViewById(R.id.file_checkbox);
			assert(img!=null&&img.getTag()!=null);
			
			FileInfo lFileInfo = (FileInfo)img.getTag();
			// A checkbox without a FileInfo tag is ignored instead of being passed on.
			if (lFileInfo != null) {
				if(!mFileViewInteractionHub.onCheckItem(lFileInfo)){
					MyLog.debug(TAG,"mFileViewInteractionHub.onCheckItem == false,toggle tag again!!!!!");
				}
			}
		}

	}
	
	private String mHightLightString;
	/**
	 * Null turns highlighting off; matching is case-sensitive through indexOf, and rows already on
	 * screen change only when they are bound again.
	 */
	public void setHightLightString(String s){
		mHightLightString = s;
	}
	/**
	 * One builder and one red span serve every row; each bind refills the builder and moves the
	 * span to the new match.
	 */
	SpannableStringBuilder mStyle=new SpannableStringBuilder("");
	ForegroundColorSpan mHighlightSpan = new ForegroundColorSpan(Color.RED);
}
