/*
 * Tests DbsServiceImpl against a fresh temporary folder set as dbs.home before each test. Each
 * test writes through the service and reads back through findFile, so the files themselves are the
 * shared state. The tests check a UTF-8 round trip, the count limit on neighbors, subscriptions
 * stored as properties, virtual indexes as tab-separated lines, and what a missing file or failed
 * write returns. The @Rule creates the folder before @Before runs, so setHome can read its root.
 */
package com.dalreza.admin.ui.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Properties;
import java.util.TreeMap;

import com.dalreza.admin.ui.client.rpc.DbsService;
import com.dalreza.admin.ui.client.rpc.Neighbor;
import com.dalreza.admin.ui.client.rpc.TemplateDetail;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DbsServiceImplTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private DbsService dbs = new DbsServiceImpl();

	@Before
	public void setHome() {
		// The service reads dbs.home on every file access, so setting it after dbs was built still
		// sends every file into this test's folder.
		System.setProperty("dbs.home", tmp.getRoot().getPath());
	}

	@Test
	public void savedFileIsFound() {
		// The é checks that content is written and read back as UTF-8 rather than in the platform
		// charset.
		assertTrue(dbs.saveFile("conf/index.xml", "<index name=\"é\"/>"));
		assertEquals("conf/index.xml", dbs.findFile("conf/index.xml").url);
		assertEquals("<index name=\"é\"/>", dbs.findFile("conf/index.xml").content);
	}

	@Test
	public void foundNeighborsHonoursCount() {
		dbs.saveFile("neighbors", "one http://one/\ntwo http://two/\nthree http://three/\n");
		// Three lines with count 2: the loop keeps reading but adds nothing once two neighbors are
		// in, so three is dropped and the second entry is two.
		ArrayList<Neighbor> found = dbs.foundNeighbors(2);
		assertEquals(2, found.size());
		assertEquals("two", found.get(1).name);
		assertEquals("http://two/", found.get(1).url);
	}

	@Test
	public void subscriptionIsRecorded() throws Exception {
		assertTrue(dbs.subscribeIndexFrom("books", true, false, new Neighbor("one", "http://one/"), "/idx").success);
		Properties p = new Properties();
		p.load(new StringReader(dbs.findFile("subscriptions/books").content));
		// TreeMap sorts the keys so the check does not depend on Properties order; load skips the
		// timestamp comment that store writes.
		assertEquals("{neighbor.name=one, neighbor.url=http://one/, path=/idx, refeed=false, reindex=true}",
				new TreeMap<Object, Object>(p).toString());
	}

	@Test
	public void virtualIndexItemsAreWrittenInOrder() {
		ArrayList<TemplateDetail> items = new ArrayList<TemplateDetail>();
		for (String name : new String[] { "b", "a" }) {
			TemplateDetail t = new TemplateDetail("http://" + name + "/");
			t.indexName = name;
			t.templateName = "t";
			t.fileName = name + ".vm";
			items.add(t);
		}
		assertTrue(dbs.saveVirtualIndex("all", items));
		// Items keep list order, b before a, each as one tab-separated line ending in a newline.
		assertEquals("b\tt\tb.vm\thttp://b/\na\tt\ta.vm\thttp://a/\n", dbs.findFile("virtual/all").content);
	}

	@Test
	public void missingFilesAndFailedSaves() {
		// A missing file gives null, and a missing neighbors file gives an empty list rather than
		// an error.
		assertNull(dbs.findFile("none.xml"));
		assertTrue(dbs.foundNeighbors(5).isEmpty());
		// plain files where the folders are to be
		dbs.saveFile("virtual", "");
		dbs.saveFile("subscriptions", "");
		// Writing virtual/all under a plain file named virtual throws IOException, which saveFile
		// turns into false; subscribeIndexFrom reports the same case with success false.
		assertFalse(dbs.saveVirtualIndex("all", new ArrayList<TemplateDetail>()));
		assertFalse(dbs.subscribeIndexFrom("books", false, false, new Neighbor("one", "http://one/"), "/").success);
	}
}
