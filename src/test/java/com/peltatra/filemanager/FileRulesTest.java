/*
 * Checks, against a temporary folder, the orders given by FileSortHelp's comparator and the
 * results of FileUtil.copyFile and of FileOperationHelp's copy, move, rename, folder creation and
 * delete. Both helpers come from getInstance, so their settings and operation state outlive a
 * single test. The callback set before each test and the sort reset after it keep one test from
 * leaking into the next. Copy, move and delete report their end through onActionFinish, which the
 * tests wait on with Host.waitFor.
 */
package com.peltatra.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrovio.shoujikandian.Host;
import com.peltatra.filemanager.model.FileInfo;
import com.peltatra.filemanager.model.FileOperationHelp;
import com.peltatra.filemanager.model.FileOperationHelp.OperatiionState;
import com.peltatra.filemanager.model.FileSortHelp;
import com.peltatra.filemanager.model.FileSortHelp.SortMethod;
import com.peltatra.filemanager.util.FileUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the file manager's jobs rest on: sorting, and copy, move and delete with their error paths. */
@RunWith(RobolectricTestRunner.class)
public class FileRulesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The same instance across tests, so a pending PreCopy or move stays until an operation ends
	 * it.
	 */
	private final FileOperationHelp ops = FileOperationHelp.getInstance();
	/**
	 * Volatile so that a write made by the callback, on whatever thread it runs, is seen by the
	 * lambdas given to Host.waitFor.
	 */
	private volatile boolean finished;

	@Before
	public void listen() {
		// Replaced before every test; only onActionFinish acts, and it marks the end whether the
		// operation succeeded or not.
		ops.setOperationCallback(new FileOperationHelp.IFileOperationCallback() {
			public void onFileChanged(String filename) {
			}

			public void onOperation(OperatiionState state, File operationFile, String destinPath) {
			}

			public void onActionFinish(boolean success, OperatiionState operation, String filepath) {
				finished = true;
			}

			public void onOperationError(OperatiionState operation, File src) {
			}
		});
	}

	@After
	public void defaultSort() {
		// Brings back name order with folders first, since the singleton would otherwise hand the
		// next test the type order and files-first setting left by the sort test.
		FileSortHelp.getInstance().setSortMethod(SortMethod.name);
		FileSortHelp.getInstance().setFileFirst(false);
	}

	/**
	 * The size bytes are what size order compares and modified is what date order compares; the
	 * content is all zero bytes.
	 */
	private File file(File dir, String name, int size, long modified) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), new byte[size]);
		f.setLastModified(modified);
		return f;
	}

	private static List<String> sorted(List<FileInfo> infos) {
		// Sorts the caller's list in place, so each call starts from the order the previous call
		// left.
		Collections.sort(infos, FileSortHelp.getInstance().getComparator());
		List<String> names = new ArrayList<String>();
		for (FileInfo i : infos) {
			names.add(i.file.getName());
		}
		return names;
	}

	@Test
	public void foldersComeFirstThenTheChosenOrder() throws Exception {
		File dir = tmp.getRoot();
		long now = 1700000000000L;
		// Zeta is a folder; b.txt is 10 bytes and an hour old, A.doc 30 bytes and two hours old,
		// c.doc 20 bytes and current.
		File[] all = {tmp.newFolder("Zeta"), file(dir, "b.txt", 10, now - 3600000), file(dir, "A.doc", 30, now - 7200000),
				file(dir, "c.doc", 20, now)};
		List<FileInfo> infos = new ArrayList<FileInfo>();
		for (File f : all) {
			FileInfo i = new FileInfo();
			i.file = f;
			infos.add(i);
		}
		FileSortHelp sort = FileSortHelp.getInstance();
		sort.setSortMethod(SortMethod.name);
		assertEquals(Arrays.asList("Zeta", "A.doc", "b.txt", "c.doc"), sorted(infos));
		sort.setSortMethod(SortMethod.size);
		// Size ascends: 10, 20, 30.
		assertEquals(Arrays.asList("Zeta", "b.txt", "c.doc", "A.doc"), sorted(infos));
		sort.setSortMethod(SortMethod.date);
		// Newest first: c.doc now, b.txt an hour back, A.doc two hours back.
		assertEquals(Arrays.asList("Zeta", "c.doc", "b.txt", "A.doc"), sorted(infos));
		sort.setSortMethod(SortMethod.type);
		// Grouped by extension, .doc before .txt, and by name within a group: A.doc before c.doc.
		assertEquals(Arrays.asList("Zeta", "A.doc", "c.doc", "b.txt"), sorted(infos));
		sort.setFileFirst(true);
		// Files-first keeps the type order among files and puts the folder last.
		assertEquals(Arrays.asList("A.doc", "c.doc", "b.txt", "Zeta"), sorted(infos));
	}

	@Test
	public void copyKeepsBothNamesAndRefusesWhatItCannotCopy() throws Exception {
		File src = file(tmp.getRoot(), "a.jpg", 3, 0);
		File target = new File(tmp.getRoot(), "new/deeper");
		// The target does not exist yet, so the copy must create both folder levels.
		assertEquals(new File(target, "a.jpg").getPath(), FileUtil.copyFile(src.getPath(), target.getPath()));
		// A name already taken gets " 1" before the extension, and the next free number after
		// that.
		assertEquals(new File(target, "a 1.jpg").getPath(), FileUtil.copyFile(src.getPath(), target.getPath()));
		assertEquals(new File(target, "a 2.jpg").getPath(), FileUtil.copyFile(src.getPath(), target.getPath()));
		assertNull(FileUtil.copyFile(new File(tmp.getRoot(), "missing.jpg").getPath(), target.getPath()));
		// A folder given as the source gives null, as does a missing file.
		assertNull(FileUtil.copyFile(target.getPath(), tmp.getRoot().getPath()));
	}

	@Test
	public void operationsNeedTheirFirstStepAndARealTarget() throws Exception {
		File pics = tmp.newFolder("pics");
		file(pics, "p.jpg", 4, 0);
		File out = tmp.newFolder("out");
		File notDir = file(tmp.getRoot(), "x.jpg", 1, 0);
		assertFalse("copy without choosing files", ops.startCopy(out.getPath()));
		assertFalse("move without choosing files", ops.startMove(out.getPath()));
		assertFalse("delete of nothing", ops.startDelete(new ArrayList<File>()));

		ops.preCopy(new ArrayList<File>(Arrays.asList(pics)));
		assertFalse("a move is refused while a copy waits", ops.preMove(new ArrayList<File>(Arrays.asList(pics))));
		// The refused copy may or may not leave PreCopy in place, so the loop below checks the
		// state before starting again.
		assertFalse("copy into a file", ops.startCopy(notDir.getPath()));
		for (String copy : new String[] {"pics", "pics 1"}) {
			finished = false;
			if (ops.getOperationState() != OperatiionState.PreCopy) {
				ops.preCopy(new ArrayList<File>(Arrays.asList(pics)));
			}
			assertTrue(ops.startCopy(out.getPath()));
			Host.waitFor(() -> finished);
			// The second copy of pics lands beside the first as "pics 1".
			assertTrue(new File(out, copy + "/p.jpg").exists());
		}
		// A finished copy returns the helper to None, which is why each loop pass may need a fresh
		// preCopy.
		assertEquals(OperatiionState.None, ops.getOperationState());

		finished = false;
		File empty = tmp.newFolder("empty");
		ops.preCopy(new ArrayList<File>(Arrays.asList(empty)));
		assertTrue(ops.startCopy(out.getPath()));
		Host.waitFor(() -> finished);
		assertTrue("an empty folder is copied too", new File(out, "empty").isDirectory());

		finished = false;
		// Moves a plain file into the pics folder; the source must be gone afterwards.
		assertTrue(ops.preMove(new ArrayList<File>(Arrays.asList(notDir))));
		assertTrue(ops.startMove(pics.getPath()));
		Host.waitFor(() -> finished);
		assertFalse(notDir.exists());
		assertTrue(new File(pics, "x.jpg").exists());

		assertTrue(ops.rename(new File(pics, "x.jpg"), "y.jpg"));
		assertTrue(new File(pics, "y.jpg").exists());
		// Refused because a folder named pics already exists there.
		assertFalse(ops.createFolder(tmp.getRoot().getPath(), "pics"));

		finished = false;
		// Both folders still hold files, so delete must remove their contents too.
		assertTrue(ops.startDelete(new ArrayList<File>(Arrays.asList(pics, out))));
		Host.waitFor(() -> finished);
		assertFalse(pics.exists() || out.exists());
	}
}
