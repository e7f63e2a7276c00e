/*
 * Checks how BackGroudUpdateService copies the server's tables into the local DAOs, both on a
 * first run and on a second run. The first test runs the service that MainActivity started and
 * reads the search box's titles and a few rows. The other two tests each copy the served data into
 * a temp directory and serve that copy from their own ContentServer, pointing Global.SERVER_URL at
 * it. Between two runs of the service they edit or move files, so the second run sees changed or
 * restored data. They stop their server in finally.
 */
package com.fw315.chinazhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.dordatec.core.Global;
import com.fw315.chinazhi.db.BodyPartsClassDao;
import com.fw315.chinazhi.db.JiuFaCureDao;
import com.fw315.chinazhi.db.JiuFaPreventDao;
import com.fw315.chinazhi.db.SubContentDao;
import com.fw315.chinazhi.ui.BackGroudUpdateService;
import com.fw315.chinazhi.ui.MainActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

public class SyncTest extends AppTestBase {

	@Test
	public void mainActivitysServiceFillsTheTablesAndTheSearchBoxOffersTheTitles() throws Exception {
		MainActivity main = open(MainActivity.class);
		Intent service = shadowOf(main).getNextStartedService();
		// Guards the order assumption: the first service MainActivity starts must be the update
		// service, or the wrong service would be created next.
		assertEquals(BackGroudUpdateService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(BackGroudUpdateService.class, service).create();
		final AutoCompleteTextView findText = (AutoCompleteTextView) main.findViewById(R.id.findText);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return findText.getAdapter() != null;
			}
		});
		ListAdapter titles = findText.getAdapter();
		// The served JiuFaCure data has seven rows, and the search box offers one title per row,
		// starting with 头痛.
		assertEquals(7, titles.getCount());
		assertEquals("头痛", titles.getItem(0));
		// The cure row keeps the name of its body-part class, which shows that both tables
		// arrived.
		assertEquals("头部", new JiuFaCureDao(app).listByTitle("头痛").getBodyPartsClass());
		assertEquals(2, new SubContentDao(app).listByTableName("HealthProtect", 1).size());
	}

	@Test
	public void aChangedTableIsUpdatedNotDoubledAndAnUnchangedOneIsSkipped() throws Exception {
		// Edits go to a copy, so the shared data directory that the base server serves stays
		// unchanged for other tests.
		Path data = copyOfData();
		ContentServer changing = new ContentServer(data.toFile());
		Global.SERVER_URL = changing.getServiceUrl();
		try {
			sync();
			// The cure title changes and its TableLog entry gets a later CreateDate. The body-part
			// name also changes, but its log entry does not, so the next run must refetch only the
			// cure table.
			edit(data.resolve("JiuFaCure.json"), "\"头痛\"", "\"偏头痛\"");
			edit(data.resolve("TableLog.json"), "\"Zgy_JiuFaCure\", \"CreateDate\": \"2026-12-01 08:00\"",
					"\"Zgy_JiuFaCure\", \"CreateDate\": \"2026-12-02 08:00\"");
			edit(data.resolve("BodyPartsClass.json"), "\"头部\"", "\"头颈部\"");
			// A second service run with no intent, against the edited files.
			Robolectric.buildService(BackGroudUpdateService.class).create();
			final JiuFaCureDao cures = new JiuFaCureDao(app);
			idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					return cures.get(1).getTitle().equals("偏头痛");
				}
			});
			// Still seven rows: the refetch replaced the cure rows instead of appending a second
			// seven, which would give fourteen.
			assertEquals(7, cures.AllList().size());
			// The old name remains, because the unchanged log entry let the run skip the body-part
			// table although its file was edited.
			assertEquals("头部", new BodyPartsClassDao(app).get(1).getName());
		} finally {
			changing.stop();
		}
	}

	@Test
	public void aTableWhoseFetchFailedIsFetchedOnTheNextStart() throws Exception {
		Path data = copyOfData();
		// With the file renamed, the server answers JiuFaCure_GetData with 404, so that table's
		// fetch fails.
		Files.move(data.resolve("JiuFaCure.json"), data.resolve("JiuFaCure.away"));
		ContentServer failing = new ContentServer(data.toFile());
		Global.SERVER_URL = failing.getServiceUrl();
		try {
			Robolectric.buildService(BackGroudUpdateService.class).create();
			// The failed table gives nothing to wait for, so the test waits on another table's two
			// rows to know the run got that far.
			idleUntil(() -> new JiuFaPreventDao(app).listAll().size() == 2);
			assertEquals(0, new JiuFaCureDao(app).AllList().size());
			Files.move(data.resolve("JiuFaCure.away"), data.resolve("JiuFaCure.json"));
			Robolectric.buildService(BackGroudUpdateService.class).create();
			// Seven rows on the next run show that the failed fetch was not recorded as up to
			// date.
			idleUntil(() -> new JiuFaCureDao(app).AllList().size() == 7);
		} finally {
			failing.stop();
		}
	}

	/**
	 * Copies only regular files, so subdirectories such as App are left out and these servers
	 * serve no update file.
	 */
	private static Path copyOfData() throws Exception {
		Path data = Files.createTempDirectory("data");
		for (File file : new File("stubs/server/data").listFiles()) {
			if (file.isFile()) {
				Files.copy(file.toPath(), data.resolve(file.getName()));
			}
		}
		return data;
	}

	/**
	 * Replaces every occurrence; if the text is not found, the file is rewritten unchanged and the
	 * test fails later instead of here.
	 */
	private static void edit(Path file, String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		Files.write(file, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}
}
