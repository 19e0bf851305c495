/*
 * Shows the results of a file-name search and keeps the counts and prompt up to date while it
 * runs. The list adapter and the context menu both read from the shared SearchFileViewHelp
 * singleton, so its file list outlives this activity. The search path, keyword and subfolder flag
 * come in as intent extras. Matches reach this activity through onDataChanged, which redraws the
 * list and counts. When the background task ends, onSearchComplete hides the progress bar and
 * starts the child-count pass.
 */
package com.peltatra.filemanager;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltatra.filemanager.model.FileIconHelp;
import com.peltatra.filemanager.model.IFileViewHelpCallback;
import com.peltatra.log.MyLog;
import com.calrovio.shoujikandian.R;

import java.io.File;

public class SearchActivity extends ListActivity implements IFileViewHelpCallback, SearchFileViewHelp.ISearchHelp {

	private static final String TAG = "SearchActivity";
	private FileListAdapter 	mSearchListAdapter = null;
	private TextView 			mSearchPrompt ,mFolderCountView, mFileCountView;
	private ProgressBar			mProgressBar;
	
	private SearchFileViewHelp	mSearchHelp;
	private FileIconHelp		mFileIconHelper;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_search);
        initViews();
        
        mFileIconHelper = FileIconHelp.getInstance();
        
        // The helper is a singleton, so init must rebind it to this instance; otherwise its
        // callbacks would still reach an earlier activity.
        mSearchHelp = SearchFileViewHelp.getInstance();
        mSearchHelp.init(this, this);
        
        if ( mSearchListAdapter == null) {
        	mSearchListAdapter = new FileListAdapter(this, R.layout.file_view_item, 
        			mSearchHelp.getFileList(), mSearchHelp, mFileIconHelper);
		}
		getListView().setAdapter(mSearchListAdapter);
		getListView().setOnCreateContextMenuListener(mSearchHelp);
		
        // A new search, or no earlier search at all, shows the list as it stands. Otherwise the
        // singleton still holds the last result, and it is shown as finished.
        if(onSearchIntent(getIntent()) || false == mSearchHelp.hasSearchResult()){
        	refreshSearchResult();
        } else {
        	onSearchComplete();
        }
    }

	private void initViews() {
		mSearchPrompt = (TextView)findViewById(R.id.search_prompt);
		mFolderCountView = (TextView)findViewById(R.id.search_file_count_folder);
		mFileCountView = (TextView)findViewById(R.id.search_file_count_file);
		mProgressBar = (ProgressBar)findViewById(R.id.searching_progress);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		MyLog.debug(TAG, "action = "+intent.getAction());
		onSearchIntent(intent);
		// The new intent can start a fresh search in this same activity, which clears the shared
		// list and posts new matches into it.
		super.onNewIntent(intent);
	}
	
	/**
	 * Returns true only when the helper accepted the search. It refuses a null path or keyword, or
	 * a path that is not a folder.
	 */
	private boolean onSearchIntent(Intent intent) {
		MyLog.debug(TAG, "onSearchIntent");		
		String searchPath = intent.getStringExtra(SearchFileViewHelp.SEARCH_PATH);
		boolean ret = false;
		if (!TextUtils.isEmpty(searchPath)) {
			mProgressBar.setVisibility(View.VISIBLE);
			String keyWork = intent.getStringExtra(SearchFileViewHelp.SEARCH_KEY);
			// A missing flag defaults to true, so the search also covers the direct subfolders.
			boolean isSubSearch = intent.getBooleanExtra(SearchFileViewHelp.SEARCH_ALL, true);
			if (mSearchHelp.startSearch(searchPath, keyWork, isSubSearch)) {
				// The highlight and the prompt change only after the search has started, so a
				// refused intent leaves the earlier result and text in place.
				mSearchListAdapter.setHightLightString(keyWork);
				mSearchPrompt.setText(getString(R.string.searching, 
						mSearchHelp.getSearchPath(), mSearchHelp.getKeywork()));
				ret = true;
			}
		}
		return ret;
	}
	
	@Override
	protected void onResume() {
		// The helper is passed this activity again on each resume, since another screen may have
		// bound the shared helper in the meantime.
		mSearchHelp.init(this);
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
    public boolean onSearchRequested() {
		Bundle appData = new Bundle();
		// Opens the system search UI with no initial query and an empty app-data bundle; returning
		// true marks the request as handled.
		startSearch(null, false, appData, false);
        return true;
    }

	/**
	 * The adapter shares the helper's list, so notifying it is enough to show new matches. The two
	 * counts are read from the helper's counters, which rise as each match is added.
	 */
	private void refreshSearchResult() {
		mSearchListAdapter.notifyDataSetChanged();
		mFileCountView.setText(getString(R.string.count,  mSearchHelp.getFileCount()));
		mFolderCountView.setText(getString(R.string.count, mSearchHelp.getFolderCount()));
	}

	@Override
	public void onSearchComplete() {
		refreshSearchResult();
		mProgressBar.setVisibility(View.GONE);
		mSearchPrompt.setText(getString(R.string.search_complete, 
				mSearchHelp.getSearchPath(), mSearchHelp.getKeywork()));
		// The child-count pass begins only after the list is final, so it covers every match.
		mSearchHelp.startGetFileChildCount();
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position indexes the helper's file list, which is the same list the adapter shows.
		mSearchHelp.onFileListItemClick(position);
	}
	
	@Override
	public View getViewById(int id) {
		return null;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onDataChanged() {
		refreshSearchResult();
	}

	@Override
	public void onCheckedFilesChanged(boolean isAll) {
		refreshSearchResult();
	}

	@Override
	public void onPick(File f) {
	}

	@Override
	public boolean refreshFileList() {
		onDataChanged();
		return true;
	}

	@Override
	public void onViewModeChanged(FileViewHelp.Mode newMode) {
	}

	@Override
	public int getListSelection() {
		return 0;
	}
}
