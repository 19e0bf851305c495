/*
 * Shows the files of one directory in a list and lets the user browse, sort, search, multi-select
 * files for copy, move, delete or send, and pick a file or directory for a calling activity.
 * FileViewHelp holds the current path, mode, selection and file list, and calls back into this
 * activity through IFileViewHelpCallback. A reload goes through refreshFileList to loadDir, whose
 * background task reads and sorts the children and then refills the shared list on the main thread
 * before notifying the adapter. onCreate must find views, then attach listeners, then bind data,
 * and onResume reloads on each return. A media mount and unmount receiver is registered at
 * creation, unregistered in onDestroy, and asks the helper for a reload.
 */
package com.peltatra.filemanager;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltatra.filemanager.FileViewHelp.Mode;
import com.peltatra.filemanager.model.FileIconHelp;
import com.peltatra.filemanager.model.FileInfo;
import com.peltatra.filemanager.model.FileSortHelp;
import com.peltatra.filemanager.model.FileSortHelp.SortMethod;
import com.peltatra.filemanager.model.IFileViewHelpCallback;
import com.peltatra.filemanager.model.MyFileFilter;
import com.peltatra.filemanager.util.FileUtil;
import com.peltatra.log.MyLog;
import com.peltatra.tool.AndroidTools;
import com.calrovio.shoujikandian.MyApplication;
import com.calrovio.shoujikandian.R;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list activity is both the helper's callback and the click listener for every bottom and
 * picker bar button, so mode changes and selection changes end up in the bar-showing methods
 * below.
 */
public class FileViewActivity extends ListActivity implements IFileViewHelpCallback, View.OnClickListener {
  private static final String TAG = "FileViewActivity";
  /**
   * Created in onCreate before any init step, because initListerner and initViewsShowAndData both
   * use it.
   */
  private FileViewHelp mFileViewHelp;

  private TextView mCheckInfo;
  private TextView mStatfsInfo;
  /**
   * Start path chosen in initViewsShowAndData; loadDir loads this path instead when the requested
   * one does not exist.
   */
  private String mDefaultPath = null;

  private View mMutiCancel;
  private CheckBox mMutiSelectAll;
  private View mMutiCopy;
  private View mMutiMove;
  private View mMutiDelete;
  private View mMutiSend;
  private View mPickerOk;
  private View mPickerCancel;

  /**
   * Each instance's own list, set in initViewsShowAndData; loadDir clears and refills it in place,
   * so the adapter must keep the same list object.
   */
  private ArrayList<FileInfo> mFileList = null;
  private FileListAdapter mFileAdapter = null;
  /**
   * Holds only the latest load; loadDir cancels the previous one, and a cancelled AsyncTask skips
   * onPostExecute, so an older directory is never appended to the list.
   */
  private AsyncTask<Object, Object, List<FileInfo>> mFileLoadTask;
  private int type = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MyLog.debug(TAG, "onCreate");

    setContentView(R.layout.activity_file_view);

    mFileViewHelp = new FileViewHelp(this);

    // Here the "type" extra is read as a String: "m4u" sets the application-wide type to 1, and
    // any other value or no extra sets 0.
    String type = getIntent().getStringExtra("type");

    if ("m4u".equals(type)) {
      MyApplication.getInstance().setType(1);
    } else {
      MyApplication.getInstance().setType(0);
    }
    // The order matters: initListerner uses the views found by initViews, and the adapter bound
    // afterwards needs the helper's list.
    initViews();
    initListerner();
    initViewsShowAndData();
  }

  private void initViews() {
    MyLog.debug(TAG, "initViews");
    mMutiCancel = findViewById(R.id.muti_cancel);
    mMutiSelectAll = (CheckBox) findViewById(R.id.muti_select_all);
    mMutiCopy = findViewById(R.id.muti_copy);
    mMutiMove = findViewById(R.id.muti_move);
    mMutiDelete = findViewById(R.id.muti_delete);
    mMutiSend = findViewById(R.id.muti_send);
    mPickerOk = findViewById(R.id.picker_ok);
    mPickerCancel = findViewById(R.id.picker_cancel);
    mStatfsInfo = (TextView) findViewById(R.id.statfs_info);
    mCheckInfo = (TextView) findViewById(R.id.check_info);

  }

  private void initListerner() {
    MyLog.debug(TAG, "initListerner");

    mMutiCancel.setOnClickListener(this);
    mMutiSelectAll.setOnClickListener(this);
    mMutiCopy.setOnClickListener(this);
    mMutiMove.setOnClickListener(this);
    mMutiDelete.setOnClickListener(this);
    mMutiSend.setOnClickListener(this);
    mPickerOk.setOnClickListener(this);
    mPickerCancel.setOnClickListener(this);
    // Long-press menus on list rows are built by the helper, not by this activity.
    getListView().setOnCreateContextMenuListener(mFileViewHelp);

    // Media mount and unmount broadcasts carry a file: data URI, so the filter needs the "file"
    // scheme or it would never match.
    IntentFilter f = new IntentFilter();
    f.addAction(Intent.ACTION_MEDIA_MOUNTED);
    f.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
    f.addDataScheme("file");
    registerReceiver(mReceiver, f);
  }

  private void initViewsShowAndData() {
    MyLog.debug(TAG, "initViewsShowAndData");
    // The adapter gets the helper's list object itself, so loadDir's clear and addAll show up
    // after notifyDataSetChanged.
    mFileList = mFileViewHelp.getFileList();
    mFileAdapter = new FileListAdapter(this, R.layout.file_view_item, mFileList, mFileViewHelp,
        FileIconHelp.getInstance());
    // The same "type" extra is read here as an int that defaults to 0.
    mFileAdapter.setType(getIntent().getIntExtra("type", 0));
    setListAdapter(mFileAdapter);
    Intent intent = getIntent();
    String action = intent.getAction();
    // Only ACTION_PICK changes the mode: the boolean "pickdir" extra selects PickDir, and its
    // absence or false selects PickFile.
    if (action != null && action.equals(Intent.ACTION_PICK)) {
      boolean isPickDir = intent.getBooleanExtra("pickdir", false);
      if (isPickDir) {
        mFileViewHelp.setMode(Mode.PickDir);
      } else {
        mFileViewHelp.setMode(Mode.PickFile);
      }
    } else if (action != null) {
      if (action.equals(Intent.ACTION_PICK)) {
      }
    }
    String defaultPath = getDefaultPath();
    String startPath = intent.getStringExtra("path");
    // A non-empty "path" extra wins; otherwise the "defaultpath" preference is used, or the card
    // path when that preference is unset.
    mDefaultPath = TextUtils.isEmpty(startPath) ? defaultPath : startPath;
    mFileViewHelp.setCurrentPath(mDefaultPath, false);

  }

  @Override
  public void onResume() {
    super.onResume();
    // The helper is initialised again on every resume, and the list is reloaded each time the
    // activity comes back to the front.
    mFileViewHelp.init(this);
    mFileViewHelp.refreshFileList();
  }

  @Override
  protected void onDestroy() {
    MyLog.info(TAG, "onDestroy");
    super.onDestroy();
    // This pairs with the registerReceiver call in initListerner.
    unregisterReceiver(mReceiver);
    mMutiCancel.setOnClickListener(null);
    mMutiSelectAll.setOnClickListener(null);
    mMutiCopy.setOnClickListener(null);
    mMutiMove.setOnClickListener(null);
    mMutiDelete.setOnClickListener(null);
    mMutiSend.setOnClickListener(null);
    mPickerOk.setOnClickListener(null);
    mPickerCancel.setOnClickListener(null);

    mMutiCancel = null;
    mMutiSelectAll = null;
    mMutiCopy = null;
    mMutiMove = null;
    mMutiDelete = null;
    mMutiSend = null;
    mPickerOk = null;
    mPickerCancel = null;
  }

  /**
   * Loads a directory asynchronously: it empties the list at once, then fills it in onPostExecute,
   * with the progress view shown in between.
   */
  private void loadDir(String path) {
    mFileList.clear();
    FileIconHelp.getInstance().clearTmps();
    File dir = new File(path);
    // The condition is true whenever the path does not exist; for example, a folder deleted since
    // the last visit is replaced by mDefaultPath, while the helper's current path keeps the old
    // value.
    if (!dir.exists() && !dir.isDirectory()) {
      path = mDefaultPath;
    }
    if (mFileLoadTask != null) {
      mFileLoadTask.cancel(true);
    }
		// Hides both the no-card page and the empty view while loading, so neither flashes over
		// the progress indicator.
		showEmptyView(false, false);

    mFileLoadTask = new AsyncTask<Object, Object, List<FileInfo>>() {
      @Override
      protected List<FileInfo> doInBackground(Object... params) {
        String path = (String) params[0];
        MyLog.debug(TAG, "loadDir (start load dir path = " + path + ")");
        // Reading and sorting run off the main thread with the shared filter and the current
        // comparator, so a large folder does not block the UI.
        ArrayList<FileInfo> fileList = FileInfo.getChildFiles(path, MyFileFilter.getInstance());
        MyLog.debug(TAG, "loadDir (end load dir path = " + path + ")");
        Collections.sort(fileList, FileSortHelp.getInstance().getComparator());
        MyLog.debug(TAG, "loadDir (end sort)");
        return fileList;
      }

      @Override
      protected void onPostExecute(List<FileInfo> result) {
        // This runs on the main thread, so touching mFileList and the views here is allowed.
        showLoadProgress(false);
        boolean sdCardReady = FileUtil.isSDCardReady();
        // The no-card page appears only when the card is not ready and the helper's current path
        // lies under the card path; other paths fall through to the empty view.
        boolean isNoSdCard = !sdCardReady
            && mFileViewHelp.getCurrentPath().startsWith(FileUtil.getSDCardPath());
        // A null or zero-size result leaves the list empty and shows the empty view.
        boolean noResult = result == null || result.size() <= 0;
        if (!noResult) {
          mFileList.addAll(result);
        }
        showEmptyView(isNoSdCard, noResult);
        // Child counts are started only after the list has been refilled, so they apply to the new
        // rows.
        mFileViewHelp.startGetFileChildCount();
        onDataChanged();
        // Scrolls to the position the helper kept for this directory, after the adapter has been
        // told about the new rows.
        onLoadDir(mFileViewHelp.getCurrentSeletion());
      }
    }.execute(path);
    // The progress view is turned on after execute and turned off in onPostExecute.
    showLoadProgress(true);
    // The storage info is updated at once from the path that is loaded, which may be the fallback.
    onRefreshFileList(path);
  }

  private void onRefreshFileList(String path) {

    MyLog.info(TAG, "onRefreshFileList   path = " + path);
    updateStafsInfo(path);
  }

  private void updateStafsInfo(String path) {
    // StatFs can't read a path that is gone, as on an unmounted card; the figures then stay.
    if (!new File(path).exists()) {
      return;
    }
    StatFs stafs = new StatFs(path);
    // The block size is cast to long before multiplying; for example, 4096 bytes × 1,000,000
    // blocks = 4,096,000,000, which would overflow an int.
    long sdCardSize = (long) stafs.getBlockSize() * stafs.getBlockCount();
    long sdFreeSize = (long) stafs.getBlockSize() * stafs.getAvailableBlocks();
    mStatfsInfo.setText(getString(R.string.stafs_info, AndroidTools.getSizeString(this, sdCardSize),
        AndroidTools.getSizeString(this, sdFreeSize)));
  }

  private void onLoadDir(int filePosition) {
    getListView().setSelection(filePosition);
  }

  /**
   * When the card is missing, only the no-card page is touched, and the empty view keeps whatever
   * visibility it had.
   */
  private void showEmptyView(boolean isNoSdCard, boolean empty) {
    if (isNoSdCard) {
      findViewById(R.id.sd_not_available_page).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.sd_not_available_page).setVisibility(View.GONE);
      findViewById(R.id.empty_view).setVisibility(empty ? View.VISIBLE : View.GONE);
    }
  }




  /**
   * onCreateOptionsMenu adds only the sort submenu and refresh; the other IDs are handled by
   * mMenuItemClick if an item with them is present.
   */
  private static final int MENU_SORT = 202;
  private static final int MENU_SETTING = 203;
  private static final int MENU_NEW_FOLDER = 204;
  private static final int MENU_REFRESH = 205;
  private static final int MENU_SEARCH = 206;
  private static final int MENU_ABOUT = 207;

  /**
   * Display order comes from the order argument in onCreateOptionsMenu, not from these ID values,
   * so size appears after name even though its ID is lower.
   */
  private static final int MENU_SORT_NAME = 222;
  private static final int MENU_SORT_SIZE = 221;
  private static final int MENU_SORT_DATE = 223;
  private static final int MENU_SORT_TYPE = 224;



  /**
   * Reads the "defaultpath" preference and falls back to the card path when that key is unset.
   */
  public String getDefaultPath() {
    MyLog.debug(TAG, "getDefaultPath");
    SharedPreferences settingShared = PreferenceManager.getDefaultSharedPreferences(this);
    String defaultPath = settingShared.getString("defaultpath", FileUtil.getSDCardPath());
    if (new File(defaultPath) == null) {
      defaultPath = FileUtil.getSDCardPath();
    }
    return defaultPath;
  }

  @Override
  protected void onListItemClick(ListView l, View v, int position, long id) {
    mFileViewHelp.onFileListItemClick(position);
  }

  @Override
  public boolean onSearchRequested() {
    // The current path goes into the search app data so that a search started from the system can
    // be scoped to it.
    Bundle appData = new Bundle();
    appData.putString("path", mFileViewHelp.getCurrentPath());
    startSearch(null, false, appData, false);
    return true;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    SubMenu sortSub = menu.addSubMenu(0, MENU_SORT, 1, R.string.menu_item_sort);
    sortSub.setIcon(R.drawable.icon_sort);
    addMenuItem(sortSub, MENU_SORT_NAME, 0, R.string.menu_item_sort_name);
    addMenuItem(sortSub, MENU_SORT_SIZE, 1, R.string.menu_item_sort_size);
    addMenuItem(sortSub, MENU_SORT_DATE, 2, R.string.menu_item_sort_date);
    addMenuItem(sortSub, MENU_SORT_TYPE, 3, R.string.menu_item_sort_type);
    // The four sort items form one exclusive checkable group, and name is checked when the menu is
    // built, without reading FileSortHelp's current method.
    sortSub.setGroupCheckable(0, true, true);
    sortSub.getItem(0).setChecked(true);
    addMenuItem(menu, MENU_REFRESH, 9, R.string.menu_item_refresh, R.drawable.icon_reflush);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Adds an item unless shouldHideMenu rejects its ID, and sets an icon only for a positive
   * resource; the four-argument overload passes -1, so its items get no icon.
   */
  private void addMenuItem(Menu menu, int itemId, int order, int titleRes, int iconRes) {
    if (!shouldHideMenu(itemId)) {
      MenuItem item =
          menu.add(0, itemId, order, titleRes)
              .setOnMenuItemClickListener(mMenuItemClick);
      if (iconRes > 0) {
        item.setIcon(iconRes);
      }
    }
  }

  private void addMenuItem(Menu menu, int itemId, int order, int titleRes) {
    addMenuItem(menu, itemId, order, titleRes, -1);
  }

  /**
   * One listener serves every item; unknown IDs return false so that the framework's normal menu
   * handling can still run.
   */
  private MenuItem.OnMenuItemClickListener mMenuItemClick = new MenuItem.OnMenuItemClickListener() {
    @Override
    public boolean onMenuItemClick(MenuItem item) {
      boolean result = true;
      switch (item.getItemId()) {
        case MENU_NEW_FOLDER:
          mFileViewHelp.createFile();
          break;
        case MENU_REFRESH:
          mFileViewHelp.refreshFileList();
          break;
        case MENU_SORT_NAME:
          item.setChecked(true);
          changedSortMethod(SortMethod.name);
          break;
        case MENU_SORT_SIZE:
          item.setChecked(true);
          changedSortMethod(SortMethod.size);
          break;
        case MENU_SORT_DATE:
          item.setChecked(true);
          changedSortMethod(SortMethod.date);
          break;
        case MENU_SORT_TYPE:
          item.setChecked(true);
          changedSortMethod(SortMethod.type);
          break;
        case MENU_SETTING:
          operationSetting();
          break;
        case MENU_SEARCH:
          showSearch();
          break;
        case MENU_ABOUT:
          showAboutInfo();
          break;
        default:
          result = false;
          break;
      }
      return result;
    }
  };

  private void showAboutInfo() {}

  public boolean shouldHideMenu(int menuId) {

    return false;

  }

  public void operationSetting() {
    Intent setting = new Intent(this, SettingActivity.class);
    startActivity(setting);
  }

  /**
   * The current list is re-sorted only when the method actually changes, so picking the active
   * sort again does nothing.
   */
  public void changedSortMethod(SortMethod sortMethod) {
    if (FileSortHelp.getInstance().getSortMethod() != sortMethod) {
      FileSortHelp.getInstance().setSortMethod(sortMethod);
      mFileViewHelp.sortCurrentList();
    }
  }

  public void operationSearch() {
    startSearch();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = false;
    // The hardware search key opens this activity's own search dialog and consumes the event.
    switch (keyCode) {
      case KeyEvent.KEYCODE_SEARCH:
        showSearch();
        result = true;
        break;
      default:
        result = super.onKeyDown(keyCode, event);
        break;
    }
    return result;
  }

  /**
   * Builds a dialog with a key field and a scope choice; Search passes the current path, and a
   * neutral button reopening the previous search is added only when SearchFileViewHelp holds
   * results.
   */
  private void showSearch() {
    LayoutInflater inflater = getLayoutInflater();
    View view = inflater.inflate(R.layout.search_file_view, null);
    final EditText searchKeyView = (EditText) view.findViewById(R.id.search_key);
    final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.search_type);
    AlertDialog dlg =
        new AlertDialog.Builder(getContext())
            .setIcon(R.drawable.ic_launcher)
            .setTitle(R.string.search_title)
            .setView(view)
            .setPositiveButton(R.string.btn_search, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dlg, int which) {
                boolean isSearchAll =
                    radioGroup.getCheckedRadioButtonId() == R.id.search_all;
                doSearch(mFileViewHelp.getCurrentPath(), searchKeyView.getText().toString(),
                    isSearchAll);

              }
            }).setNegativeButton(android.R.string.cancel, null).create();
    if (SearchFileViewHelp.getInstance().hasSearchResult()) {
      dlg.setButton(DialogInterface.BUTTON_NEUTRAL,
          getContext().getString(R.string.view_pre_search), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              doSearch(null, null, false);
            }
          });
    }
    // The keyboard is shown at once and the window pans, so the key field stays visible above it.
    dlg.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    dlg.show();
  }

  /**
   * With an empty or null path no extras are added at all, so the key and scope are dropped; the
   * neutral button relies on this to open SearchActivity bare.
   */
  private void doSearch(String path, String key, boolean isSearchAll) {
    Intent searchIntent = new Intent(this, SearchActivity.class);
    if (!TextUtils.isEmpty(path)) {
      searchIntent.putExtra("search_path", path);
      searchIntent.putExtra("search_key", key);
      searchIntent.putExtra("search_all", isSearchAll);
    }
    startActivity(searchIntent);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public View getViewById(int id) {
    return findViewById(id);
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void onDataChanged() {
    MyLog.debug(TAG, "onDataChanged");
    mFileAdapter.notifyDataSetChanged();
  }


  @Override
  public void onPick(File file) {
    try {
      // The picked file becomes a file: URI parsed into the result intent; if parsing fails, the
      // error is logged and the activity stays open with no result set.
      Intent intent = Intent.parseUri(Uri.fromFile(file).toString(), 0);
      setResult(RESULT_OK, intent);
      finish();
    } catch (URISyntaxException e) {
      MyLog.error(TAG, e);
    }
  }


  private BroadcastReceiver mReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      MyLog.info(TAG, "received broadcast:" + intent.toString());
      if (action.equals(Intent.ACTION_MEDIA_MOUNTED)
          || action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
        mFileViewHelp.refreshFileList();
      }
    }
  };



  @Override
  public boolean refreshFileList() {
    String path = mFileViewHelp.getCurrentPath();
    MyLog.debug(TAG, "refreshFileList (path = " + path + ")");
    if (path == null)
      return false;
    loadDir(path);
    return true;
  }

  private void showLoadProgress(boolean show) {
    if (show) {
      findViewById(R.id.load_progress).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.load_progress).setVisibility(View.GONE);
    }

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.muti_copy:
        mFileViewHelp.operationCopy();
        break;
      case R.id.muti_move:
        mFileViewHelp.operationMove();
        break;
      case R.id.muti_delete:
        mFileViewHelp.operationDelete();
        break;
      case R.id.muti_send:
        mFileViewHelp.operationSend();
        break;
      case R.id.muti_cancel:
        mFileViewHelp.exitMutiChoice();
        break;
      case R.id.muti_select_all:
        // The box has already toggled when the click arrives, so its new state decides whether to
        // select or clear all.
        if (mMutiSelectAll.isChecked()) {
          mFileViewHelp.selectAllFiles();
        } else {
          mFileViewHelp.clearAllSelectFiles();
        }
        // false means this is not a user uncheck, so clearing all does not by itself hide the
        // multi-choice bar.
        onCheckedFilesChanged(false);
        break;
      case R.id.picker_ok:
        mFileViewHelp.doPickerDirOk();
        break;
      case R.id.picker_cancel:
        mFileViewHelp.exitPicker();
        break;
    }
  }

  private void setMutiClicable(boolean clickable) {
    MyLog.debug(TAG, "setMutiClicable [ clickable = " + clickable + " ]");
    mMutiCopy.setClickable(clickable);
    mMutiMove.setClickable(clickable);
    mMutiDelete.setClickable(clickable);
    mMutiSend.setClickable(clickable);
  }

  public void showPickBar(boolean show) {
    MyLog.debug(TAG, "showPickBar [ display = " + show + " ]");
    View pickBar = findViewById(R.id.picker_bar);
    // Acts only on a real change; when shown, the bar slides up from one bar height below its
    // place over 200 ms.
    if (!show && pickBar.getVisibility() == View.VISIBLE) {
      pickBar.setVisibility(View.GONE);
    } else if (show && pickBar.getVisibility() != View.VISIBLE) {
      Animation anim =
          new TranslateAnimation(0f, 0f, pickBar.getHeight(), 0f);
      anim.setDuration(200);
      pickBar.startAnimation(anim);
      pickBar.setVisibility(View.VISIBLE);
    }
  }

  public void showMutiChoiceBar(boolean show) {
    MyLog.debug(TAG, "showMutiChoiceBar [ display = " + show + " ]");
    View mutiBar = findViewById(R.id.muti_choice_buttom_bar);
    View topBar = findViewById(R.id.muti_choice_top_bar);
    // Hiding the bottom bar also hides the top bar and returns the helper to View mode; showing
    // sets MultiSelect.
    if (!show && mutiBar.getVisibility() == View.VISIBLE) {
      mutiBar.setVisibility(View.GONE);
      topBar.setVisibility(View.GONE);
      mFileViewHelp.setMode(Mode.View);
    } else if (show && mutiBar.getVisibility() != View.VISIBLE) {
      topBar.setVisibility(View.VISIBLE);
      Animation anim =
          new TranslateAnimation(0f, 0f, -topBar.getHeight(), 0f);
      anim.setDuration(200);
      topBar.startAnimation(anim);
      mutiBar.setVisibility(View.VISIBLE);
      mFileViewHelp.setMode(Mode.MultiSelect);
      anim = new TranslateAnimation(0f, 0f, mutiBar.getHeight(), 0f);
      anim.setDuration(200);
      mutiBar.startAnimation(anim);
      mMutiSelectAll.setSelected(true);
    }
  }

  public boolean startSearch() {
    Intent intent = new Intent(this, SearchActivity.class);
    startActivity(intent);
    return true;
  }

  @Override
  public void onCheckedFilesChanged(boolean userUncheck) {
    MyLog.debug(TAG, "onCheckedFilesChanged");
    setMutiClicable(true);
    int checkedFileNum = mFileViewHelp.getCheckedFileListSize();
    if (mFileList.size() == checkedFileNum) {
      showMutiChoiceBar(true);
      mMutiSelectAll.setSelected(false);
    } else {
      mMutiSelectAll.setSelected(true);
      if (userUncheck && checkedFileNum <= 0) {
        showMutiChoiceBar(false);
      } else if (checkedFileNum > 0) {
        showMutiChoiceBar(true);
      }
    }
    onDataChanged();
    mCheckInfo.setText(mFileViewHelp.getCheckedInfo());
  }

  @Override
  public void onViewModeChanged(Mode mode) {
    switch (mode) {
      case View:
      default:
        showMutiChoiceBar(false);
        showPickBar(false);
        break;
      case MultiSelect:
        showPickBar(false);
        showMutiChoiceBar(true);
        break;
      case PickDir:
      case PickFile:
        showMutiChoiceBar(false);
        showPickBar(true);
        break;
    }
  }

  @Override
  public int getListSelection() {
    return getListView().getFirstVisiblePosition();
  }


}
