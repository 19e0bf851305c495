/*
 * Robolectric tests of the file manager screens, built from intents with path and type extras,
 * over a folder made fresh under mounted external storage for each test. The fixture holds a
 * folder named trip.jpg with one file inside, a.jpg of 2048 bytes, b.jpg of 10 bytes modified an
 * hour before a.jpg, and c.txt, which does not end in jpg; the folder's storage figures are
 * registered with ShadowStatFs. Helpers open a screen and wait for its rows, read names in adapter
 * order, tap rows, drive the long-press context menu, confirm alerts and run a search through the
 * search key's dialog.
 */
package com.peltatra.filemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrovio.shoujikandian.Host;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.activity.LocalVideoActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs 24 to 29: the file manager, started by intent as the platform would, on files made under
 * external storage. With type "jpg" it lists the names that end in jpg, folders included.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileManagerJobsTest {
	/**
	 * The fixture folder, the trip.jpg subfolder and the two top-level jpg files; the sort and
	 * detail tests depend on their sizes and times.
	 */
	private File dir, trip, a, b;
	/**
	 * Screen the helpers act on; open replaces it, and tests reassign it when they switch between
	 * screens.
	 */
	private FileViewActivity files;

	@Before
	public void makeFiles() throws Exception {
		// Called before any path is built under external storage.
		Host.mountStorage();
		dir = new File(Environment.getExternalStorageDirectory(), "shots");
		trip = new File(dir, "trip.jpg");
		// mkdirs makes trip.jpg a folder, so a name ending in jpg can still be a directory.
		trip.mkdirs();
		Files.write(new File(trip, "inner.jpg").toPath(), new byte[5]);
		a = new File(dir, "a.jpg");
		b = new File(dir, "b.jpg");
		Files.write(a.toPath(), new byte[2048]);
		Files.write(b.toPath(), new byte[10]);
		Files.write(new File(dir, "c.txt").toPath(), new byte[10]);
		Calendar when = Calendar.getInstance();
		when.set(2024, Calendar.MARCH, 5, 10, 20);
		a.setLastModified(when.getTimeInMillis());
		// b.jpg is set 3600000 ms, one hour, older than a.jpg, which the date sort relies on.
		b.setLastModified(when.getTimeInMillis() - 3600000);
		// 1000 total blocks, 400 free and 300 available. With ShadowStatFs's 4096-byte blocks that
		// is 4096000 bytes in total and 1228800 available, shown as 4.10 MB and 1.23 MB.
		ShadowStatFs.registerStats(dir, 1000, 400, 300);
	}

	/**
	 * Builds FileViewActivity from the given intent with its class set and the type forced to jpg,
	 * makes it the current screen and waits until its list has at least one row.
	 */
	private FileViewActivity open(Intent start) {
		FileViewActivity activity = Robolectric.buildActivity(FileViewActivity.class,
				start.setClass(RuntimeEnvironment.getApplication(), FileViewActivity.class).putExtra("type", "jpg"))
				.setup().get();
		files = activity;
		Host.waitFor(() -> !names().isEmpty());
		return activity;
	}

	private FileViewActivity openShots() {
		return open(new Intent().putExtra("path", dir.getPath()));
	}

	private ListView list() {
		return files.getListView();
	}

	/**
	 * Names of the adapter's FileInfo items in adapter order, which is the order the sort options
	 * produce.
	 */
	private List<String> names() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list().getAdapter().getCount(); i++) {
			names.add(((com.peltatra.filemanager.model.FileInfo) list().getAdapter().getItem(i)).file.getName());
		}
		return names;
	}

	/**
	 * Waits for both the adapter's names and the number of laid-out children to match, so later
	 * getChildAt calls see the new rows.
	 */
	private void waitForNames(String... expected) {
		Host.waitFor(() -> names().equals(java.util.Arrays.asList(expected)) && list().getChildCount() == expected.length);
	}

	/**
	 * Taps the laid-out row, not a freshly built one, so it matches what the list shows after
	 * waitForNames.
	 */
	private void tap(int position) {
		list().performItemClick(list().getChildAt(position), position, 0);
		Host.waitFor(() -> true);
	}

	/** Long-presses the row and chooses the context menu item. */
	private void onContextMenu(int position, int item) {
		assertTrue(list().getChildAt(position).performLongClick());
		// The menu built by the long press sits in the window's private mContextMenu field, read
		// by reflection; performIdentifierAction must find the item there.
		Menu menu = ReflectionHelpers.getField(files.getWindow(), "mContextMenu");
		assertTrue(menu.performIdentifierAction(item, 0));
		Host.waitFor(() -> true);
	}

	/**
	 * Presses the latest alert's positive button and idles the main looper so the button's handler
	 * has run.
	 */
	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * Checks the storage line, a folder row's child count and empty size, a file row's size and
	 * time and the icon colors, then entering the folder and the fallback when it disappears.
	 */
	@Test
	public void browseShowsFilesWithTheirDetailsAndEntersFolders() throws Exception {
		openShots();
		waitForNames("trip.jpg", "a.jpg", "b.jpg");
		assertEquals("总空间4.10 MB,可用1.23 MB", text(files.findViewById(R.id.statfs_info)));
		View folder = list().getChildAt(0), file = list().getChildAt(1);
		// The folder row's count is awaited rather than read at once; trip.jpg holds one file.
		Host.waitFor(() -> text(list().getChildAt(0).findViewById(R.id.file_count)).equals("(1)"));
		assertEquals("", text(folder.findViewById(R.id.file_size)));
		// 2048 bytes show as 2.05 kB, so sizes are divided by 1000, not 1024; 4096000 bytes
		// likewise gave 4.10 MB.
		assertEquals("2.05 kB", text(file.findViewById(R.id.file_size)));
		assertEquals("3/5/24 10:20 AM", text(file.findViewById(R.id.modified_time)));
		assertEquals(0xFFFFC107, Host.colorOf(((ImageView) folder.findViewById(R.id.file_image)).getDrawable()));
		assertEquals(0xFF26A69A, Host.colorOf(((ImageView) file.findViewById(R.id.file_image)).getDrawable()));
		Host.draw(files, "file-manager");

		tap(0);
		waitForNames("inner.jpg");

		// A folder gone by the next refresh falls back to the start folder, with its storage figures.
		new File(trip, "inner.jpg").delete();
		trip.delete();
		// Figures registered for the deleted folder must not show: after refresh 205 the screen
		// falls back to the start folder and shows that folder's figures again.
		ShadowStatFs.registerStats(trip, 10, 5, 5);
		shadowOf(files).getOptionsMenu().performIdentifierAction(205, 0);
		waitForNames("a.jpg", "b.jpg");
		assertEquals("总空间4.10 MB,可用1.23 MB", text(files.findViewById(R.id.statfs_info)));
	}

	/**
	 * Folders stay first in every order. By size b.jpg (10 bytes) comes before a.jpg (2048), by
	 * date the newer a.jpg comes first, and by name a comes before b; after 0.jpg is written, a
	 * refresh under the name sort puts it before a.jpg.
	 */
	@Test
	public void optionsMenuSortsAndRefreshes() throws Exception {
		openShots();
		Menu menu = shadowOf(files).getOptionsMenu();
		menu.performIdentifierAction(221, 0); // size
		waitForNames("trip.jpg", "b.jpg", "a.jpg");
		menu.performIdentifierAction(223, 0); // date, newest first
		waitForNames("trip.jpg", "a.jpg", "b.jpg");
		menu.performIdentifierAction(222, 0); // name
		waitForNames("trip.jpg", "a.jpg", "b.jpg");

		Files.write(new File(dir, "0.jpg").toPath(), new byte[1]);
		menu.performIdentifierAction(205, 0); // refresh
		waitForNames("trip.jpg", "0.jpg", "a.jpg", "b.jpg");

		// A second screen, here a folder picker, leaves the first one's list its own.
		FileViewActivity first = files;
		// Opening a folder picker on trip.jpg replaces files, so the first screen is restored and
		// refreshed through its own menu; it must list the start folder with the new 1.jpg, not
		// the picker's folder.
		open(new Intent(Intent.ACTION_PICK).putExtra("path", trip.getPath()).putExtra("pickdir", true));
		files = first;
		Files.write(new File(dir, "1.jpg").toPath(), new byte[1]);
		menu.performIdentifierAction(205, 0);
		waitForNames("trip.jpg", "0.jpg", "1.jpg", "a.jpg", "b.jpg");
	}

	/**
	 * Runs each context menu item on a row: open gives a view intent for a.jpg, property shows its
	 * path and size, set-as-default stores trip.jpg's path, share sends b.jpg, and rename and
	 * delete change the files on disk.
	 */
	@Test
	public void contextMenuOpensShowsRenamesSendsAndDeletes() throws Exception {
		openShots();
		onContextMenu(1, FileViewHelp.GlobalMenu.MENU_OPEN);
		Intent view = shadowOf(files).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(a), view.getData());
		assertEquals("image/jpeg", view.getType());

		onContextMenu(1, FileViewHelp.GlobalMenu.MENU_PROPERTY);
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals(a.getAbsolutePath(), text(info.findViewById(R.id.information_location)));
		assertEquals("2.05 kB", text(info.findViewById(R.id.information_size)));
		info.dismiss();

		onContextMenu(0, FileViewHelp.GlobalMenu.MENU_SETASDEFAULTPATH);
		// The path is stored under the defaultpath key of the default shared preferences, the same
		// key SettingActivity's preference uses.
		assertEquals(trip.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(files).getString("defaultpath", ""));

		onContextMenu(2, FileViewHelp.GlobalMenu.MENU_SHARE);
		Intent send = shadowOf(files).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(b), send.getParcelableExtra(Intent.EXTRA_STREAM));

		onContextMenu(2, FileViewHelp.GlobalMenu.MENU_RENAME);
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("renamed.jpg");
		// The rename dialog's custom view is the EditText filled in above; b.jpg is gone and
		// renamed.jpg sorts after a.jpg.
		confirm();
		waitForNames("trip.jpg", "a.jpg", "renamed.jpg");
		assertFalse(b.exists());

		onContextMenu(1, FileViewHelp.GlobalMenu.MENU_DELETE);
		// Delete only asks first; the file is still there until the alert is confirmed.
		assertTrue(a.exists());
		confirm();
		waitForNames("trip.jpg", "renamed.jpg");
		assertFalse(a.exists());
	}

	/**
	 * After b.jpg is shared and a delete of trip.jpg is cancelled, confirming a delete of a.jpg
	 * must remove only a.jpg.
	 */
	@Test
	public void aSentOrKeptFileIsNotDeletedWithTheNextOne() throws Exception {
		openShots();
		onContextMenu(2, FileViewHelp.GlobalMenu.MENU_SHARE);
		onContextMenu(0, FileViewHelp.GlobalMenu.MENU_DELETE);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		onContextMenu(1, FileViewHelp.GlobalMenu.MENU_DELETE);
		confirm();
		waitForNames("trip.jpg", "b.jpg");
		assertTrue(b.exists() && trip.exists());
	}

	/**
	 * Copy shows the picker bar; entering trip.jpg and pressing OK copies a.jpg there byte for
	 * byte, keeps the original and hides the bar. Moving b.jpg, chosen by its checkbox and the
	 * multi-select move button, removes it from the start folder.
	 */
	@Test
	public void copyAndMoveFinishWithThePickerBar() throws Exception {
		openShots();
		onContextMenu(1, FileViewHelp.GlobalMenu.MENU_COPY);
		assertEquals(View.VISIBLE, files.findViewById(R.id.picker_bar).getVisibility());
		tap(0);
		waitForNames("inner.jpg");
		files.findViewById(R.id.picker_ok).performClick();
		// The screen stays in the target folder after the copy.
		waitForNames("a.jpg", "inner.jpg");
		assertTrue(a.exists());
		assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(trip, "a.jpg").toPath()));
		assertEquals(View.GONE, files.findViewById(R.id.picker_bar).getVisibility());

		// A fresh screen on the start folder is opened for the move; row 2 is b.jpg.
		files = openShots();
		list().getChildAt(2).findViewById(R.id.file_checkbox).performClick();
		files.findViewById(R.id.muti_move).performClick();
		Host.waitFor(() -> true);
		tap(0);
		waitForNames("a.jpg", "inner.jpg");
		files.findViewById(R.id.picker_ok).performClick();
		waitForNames("a.jpg", "b.jpg", "inner.jpg");
		assertFalse(b.exists());
	}

	/**
	 * The check info counts folders and files separately: a.jpg alone gives 0 and 1, and select
	 * all gives 1 and 2, since c.txt is not listed.
	 */
	@Test
	public void multiSelectBarSelectsSendsCancelsAndDeletes() throws Exception {
		openShots();
		list().getChildAt(1).findViewById(R.id.file_checkbox).performClick();
		Host.waitFor(() -> true);
		assertEquals(View.VISIBLE, files.findViewById(R.id.muti_choice_buttom_bar).getVisibility());
		assertEquals("已选中0个文件夹,1个文件", text(files.findViewById(R.id.check_info)));
		files.findViewById(R.id.muti_select_all).performClick();
		assertEquals("已选中1个文件夹,2个文件", text(files.findViewById(R.id.check_info)));

		files.findViewById(R.id.muti_send).performClick();
		// With trip.jpg among the selection, send shows an alert and starts no activity.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(null, shadowOf(files).getNextStartedActivity());

		files.findViewById(R.id.muti_cancel).performClick();
		Host.waitFor(() -> true);
		assertEquals(View.GONE, files.findViewById(R.id.muti_choice_buttom_bar).getVisibility());

		// Checking a.jpg and b.jpg and deleting them leaves only trip.jpg.
		list().getChildAt(1).findViewById(R.id.file_checkbox).performClick();
		list().getChildAt(2).findViewById(R.id.file_checkbox).performClick();
		files.findViewById(R.id.muti_delete).performClick();
		confirm();
		waitForNames("trip.jpg");
		assertFalse(a.exists() || b.exists());
	}

	/**
	 * Key i in the current folder matches only the folder trip.jpg; searching subfolders too adds
	 * inner.jpg, giving one folder and one file.
	 */
	@Test
	public void searchListsMatchesWithOrWithoutSubfolders() throws Exception {
		openShots();
		String[][] cases = {{"search_current", "1", "0"}, {"search_all", "1", "1"}};
		for (String[] c : cases) {
			SearchActivity found = search("i", c[0].equals("search_all") ? R.id.search_all : R.id.search_current);
			assertEquals("在" + dir.getPath() + "中搜索“i”完成", text(found.findViewById(R.id.search_prompt)));
			assertEquals(c[1] + "个", text(found.findViewById(R.id.search_file_count_folder)));
			assertEquals(c[2] + "个", text(found.findViewById(R.id.search_file_count_file)));
		}
	}

	/**
	 * With the m4u type, the search result for clip.m4u opens LocalVideoActivity with the file's
	 * path and finishes the search screen.
	 */
	@Test
	public void aFoundRecordingOpensInThePlayer() throws Exception {
		Files.write(new File(dir, "clip.m4u").toPath(), new byte[10]);
		// Built directly, without open, because open forces the jpg type.
		files = Robolectric.buildActivity(FileViewActivity.class,
				new Intent().putExtra("path", dir.getPath()).putExtra("type", "m4u")).setup().get();
		SearchActivity found = search("cl", R.id.search_current);
		ListView results = found.getListView();
		Host.waitFor(() -> results.getChildCount() == 1);
		results.performItemClick(results.getChildAt(0), 0, 0);
		Intent play = shadowOf(found).getNextStartedActivity();
		assertEquals(LocalVideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(new File(dir, "clip.m4u").getPath(), play.getStringExtra("path"));
		assertTrue(found.isFinishing());
	}

	/** Searches the open folder through the search key's dialog, and gives the finished search. */
	private SearchActivity search(String key, int scope) {
		// The key event is sent to onKeyDown directly to raise the search dialog.
		files.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ask.findViewById(R.id.search_key)).setText(key);
		((RadioGroup) ask.findViewById(R.id.search_type)).check(scope);
		confirm();
		// Confirming starts SearchActivity, which is built from that intent and awaited until its
		// prompt reports the finished search.
		Intent search = shadowOf(files).getNextStartedActivity();
		SearchActivity found = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
		Host.waitFor(() -> text(found.findViewById(R.id.search_prompt)).startsWith("在"));
		return found;
	}

	/**
	 * The default path preference shows the external storage root as its summary until it is
	 * changed; after it is set to the fixture folder, a screen opened with no path lists that
	 * folder.
	 */
	@Test
	public void settingsShowAndChangeTheDefaultPath() throws Exception {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		android.preference.EditTextPreference path =
				(android.preference.EditTextPreference) settings.findPreference("defaultpath");
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), path.getSummary().toString());
		ListView prefs = settings.getListView();
		// Clicking the first preference row opens the EditTextPreference dialog that confirm then
		// accepts.
		prefs.performItemClick(prefs.getAdapter().getView(0, null, prefs), 0, 0);
		path.getEditText().setText(dir.getPath());
		confirm();
		assertEquals(dir.getPath(), path.getSummary().toString());

		open(new Intent());
		waitForNames("trip.jpg", "a.jpg", "b.jpg");
	}

	/**
	 * In a file pick the checkboxes are hidden and tapping a.jpg returns its file Uri with
	 * RESULT_OK; in a folder pick the picker bar shows and OK returns the folder entered.
	 */
	@Test
	public void pickReturnsTheChosenFileOrFolder() throws Exception {
		open(new Intent(Intent.ACTION_PICK).putExtra("path", dir.getPath()));
		assertEquals(View.GONE, list().getChildAt(1).findViewById(R.id.file_checkbox).getVisibility());
		tap(1);
		assertTrue(files.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
		assertEquals(Uri.fromFile(a), shadowOf(files).getResultIntent().getData());

		open(new Intent(Intent.ACTION_PICK).putExtra("path", dir.getPath()).putExtra("pickdir", true));
		assertEquals(View.VISIBLE, files.findViewById(R.id.picker_bar).getVisibility());
		tap(0);
		waitForNames("inner.jpg");
		files.findViewById(R.id.picker_ok).performClick();
		assertTrue(files.isFinishing());
		assertEquals(Uri.fromFile(trip), shadowOf(files).getResultIntent().getData());
	}
}
