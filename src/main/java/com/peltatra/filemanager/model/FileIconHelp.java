/*
 * Picks the icon for a file in a list row: a built-in resource first, then a loaded image when one
 * arrives. The resource is chosen from a lowercase extension table, falling back to the file's
 * category. setIcon tags the view with the file path before it asks the loader. onIconLoadFinished
 * then applies a result only if the tag still matches, so rows that a list reuses keep the right
 * image.
 */
package com.peltatra.filemanager.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.peltatra.filemanager.util.FileCategoryUtil;
import com.peltatra.filemanager.util.FileUtil;
import com.peltatra.log.MyLog;
import com.calrovio.shoujikandian.MyApplication;
import com.calrovio.shoujikandian.R;

import java.io.File;
import java.util.HashMap;

public class FileIconHelp implements FileIconLoader.IconLoadFinishListener{
    private static final String TAG = "FileIconHelp";
    
    /**
     * This map must be declared before the static block below, because static initializers run in
     * source order and addItem writes into it.
     */
    private static HashMap<String, Integer> fileExtToIcons = new HashMap<String, Integer>();
    /**
     * Created with the first instance, so MyApplication must already exist when getInstance is
     * first called.
     */
    private FileIconLoader  mIconLoader = new FileIconLoader(MyApplication.getInstance().getBaseContext(), this);
    private static FileIconHelp mInstance = null;
    
    public static FileIconHelp getInstance() {
    	if (mInstance == null) {
    		mInstance = new FileIconHelp();
    	}
    	return mInstance;
    }
    
    private FileIconHelp() {}
    
    static {
        addItem(new String[]{"txt", "text"}, R.drawable.file_icon_txt);
        addItem(new String[]{"log"}, R.drawable.file_icon_log);
        addItem(new String[]{"xml"}, R.drawable.file_icon_xml);
        addItem(new String[]{"ini"}, R.drawable.file_icon_ini);
        addItem(new String[]{"inf"}, R.drawable.file_icon_inf);
        addItem(new String[]{"chm"}, R.drawable.file_icon_chm);
        addItem(new String[]{"ppt", "pptx"}, R.drawable.file_icon_ppt);
        addItem(new String[]{"xls", "xlsx"}, R.drawable.file_icon_xls);
        addItem(new String[]{"doc", "docx"}, R.drawable.file_icon_dox);
        addItem(new String[]{"pdf"}, R.drawable.file_icon_pdf);
        addItem(new String[]{"zip", "7z"}, R.drawable.file_icon_zip);
        addItem(new String[]{"rar"}, R.drawable.file_icon_rar);
        addItem(new String[]{"apk"}, android.R.drawable.sym_def_app_icon);  
        addItem(new String[]{"vcf"}, R.drawable.file_icon_contact);  
    }

    private static void addItem(String[] exts, int resId) {
        if (exts != null) {
            for (String ext : exts) {
                // Keys are stored in lowercase, and lookups lowercase the extension too, so "PDF"
                // and "pdf" give the same icon.
                fileExtToIcons.put(ext.toLowerCase(), resId);
            }
        }
    }
  
    
	 /**
	  * Folders always get the folder icon. For other files, "Report.PDF" gives the extension
	  * "PDF", which is looked up as "pdf" and gives the PDF icon.
	  */
	 public int getFileIcon(File file) {
		 int id = R.drawable.file_icon_folder1;
	        if (file.isDirectory()) {
	        	id = R.drawable.file_icon_folder1;
	        } else {
	            String ext = FileUtil.getExtFromFileName(file.getAbsolutePath());
	            FileCategoryUtil.FileCategory fc = FileCategoryUtil.getFileCatogeryFromPath(file.getAbsolutePath());
	            id = getFileIcon(ext, fc);
	        }	  
	        return id;
	 }
    
    private int getFileIcon(String ext, FileCategoryUtil.FileCategory fc) {
        int id = R.drawable.file_icon_unknown;
        // An empty extension or a null category gives the unknown icon without checking the table.
        if (TextUtils.isEmpty(ext) || fc == null) {
            return id;
        }
        Integer i = fileExtToIcons.get(ext.toLowerCase());
        if (i != null) {
            id = i.intValue();
        } else {
            // Only extensions missing from the table reach this switch. For example, "mp3" with
            // category Music gets the audio icon. Any category not listed here keeps the unknown
            // icon.
            switch (fc) {
                case Music:
                    id = R.drawable.file_icon_audio;
                    break;
                case Video:
                    id = R.drawable.file_icon_video;
                    break;
                case Picture:
                    id = R.drawable.file_icon_picture;
                    break;
                case Apk:
                    id = android.R.drawable.sym_def_app_icon;
                    break;
                default:
                	break;
            }
        }
        return id;
    }

    public void  setIcon(File file, ImageView fileImage) {
    	String filePath = file.getAbsolutePath();
    	// The tag must be set before loading starts, because onIconLoadFinished compares it with
    	// the loaded path.
    	fileImage.setTag(filePath);
    	int id = getFileIcon(file);
        fileImage.setImageResource(id);
        
        if (!file.isDirectory()) { 
        	// The view's earlier request is cancelled first, since a reused row would otherwise
        	// still be waiting on its old file.
        	mIconLoader.cancelRequest(fileImage);
        	mIconLoader.loadIcon(fileImage, filePath);
        }
    }

	
	@Override
	public boolean onIconLoadFinished(String filePath, ImageView imageView,	
			FileIconLoader.ImageHolder holder) {
		
		String tag = (String) imageView.getTag();
		// A mismatched tag means the view now shows another file, so the stale image is dropped
		// and false is returned.
		if (tag != null && filePath != null && tag.equals(filePath)) {
			if (holder instanceof FileIconLoader.BitmapHolder) {
				imageView.setImageBitmap((Bitmap) holder.getImage());	    	
	            return true;
			} else if(holder instanceof FileIconLoader.DrawableHolder){
				imageView.setImageDrawable((Drawable) holder.getImage());
				return true;
			}
		} else {
			MyLog.warning(TAG, "onIconLoadFinished");
		}
		
		// False is returned when the image was not applied: the tag no longer matches, or the
		// holder is neither a bitmap nor a drawable holder.
		return false;
	}

	public void clearTmps() {
		mIconLoader.clear();
	}
}
