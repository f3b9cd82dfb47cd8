/*
 * Tests FileSystemFetcher by running it much as the FetcherRunner stub does. The run helper fills
 * every parameter from its default, overrides the base folder, subdirectories and URL prefix,
 * executes, and then collects the scheduled documents keyed by file name. The tests check a
 * document's fields, the parameter defaults and field order, which entries the walk takes,
 * filtering by modified time, and size formatting.
 */
package com.dalreza.fetcher.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import net.javacoding.xsearch.config.Column;
import net.javacoding.xsearch.fetch.FieldType;
import net.javacoding.xsearch.fetch.ParameterDefinition;
import net.javacoding.xsearch.fetch.TextDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSystemFetcherTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes length zero bytes under the temp root, making parent folders, and returns the file so
	 * a test can change its modified time.
	 */
	private File file(String path, int length) throws Exception {
		File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		return Files.write(f.toPath(), new byte[length]).toFile();
	}

	/** Runs the fetcher as its server does; the documents by name. */
	private Map<String, Map<String, Object>> run(String subDirectories, long lastRunTime) {
		FileSystemFetcher fetcher = new FileSystemFetcher();
		Properties props = new Properties();
		// Defaults go in first so the three settings below override them.
		for (ParameterDefinition p : fetcher.getRequiredParameters()) {
			props.setProperty(p.name, p.defaultValue);
		}
		props.setProperty("BaseDirectory", tmp.getRoot().getPath());
		props.setProperty("SubDirectories", subDirectories);
		props.setProperty("URLPrefix", "http://files/");
		fetcher.execute(props, lastRunTime, new ArrayList<Column>());
		// A TreeMap keyed by name lists names sorted, so same-named files in different folders
		// would overwrite each other here.
		Map<String, Map<String, Object>> docs = new TreeMap<String, Map<String, Object>>();
		for (TextDocument doc : fetcher.documents) {
			docs.put((String) doc.values.get("name"), doc.values);
		}
		return docs;
	}

	@Test
	public void treeBecomesDocuments() throws Exception {
		// The space in the folder name shows that slug turns spaces into underscores while url
		// keeps them; type is the extension in lowercase.
		File f = file("my docs/Report.TXT", 2048);
		Map<String, Object> doc = run("", 0).get("Report.TXT");
		assertEquals(f.getAbsolutePath().replace(' ', '_'), doc.get("slug"));
		assertEquals(f.getParentFile().getAbsolutePath(), doc.get("directory"));
		assertEquals("txt", doc.get("type"));
		// The long literal is needed because byte holds a Long, and assertEquals compares objects.
		assertEquals(2048L, doc.get("byte"));
		assertEquals("2 KB", doc.get("formatted_size"));
		assertEquals(new Date(f.lastModified()), doc.get("modified_time"));
		assertEquals("http://files/my docs/Report.TXT", doc.get("url"));
	}

	@Test
	public void parametersAndFields() {
		FileSystemFetcher fetcher = new FileSystemFetcher();
		String params = "";
		for (ParameterDefinition p : fetcher.getRequiredParameters()) {
			params += p.name + "=" + p.defaultValue + ";";
		}
		assertEquals("BaseDirectory=.;SubDirectories=;URLPrefix=http://localhost/;", params);
		String fields = "";
		for (FieldType f : fetcher.getFieldTypes(new Properties())) {
			// An asterisk marks fields whose settings hold PrimaryKey; only slug does.
			fields += f.name + (f.settings.containsKey("PrimaryKey") ? "* " : " ");
		}
		assertEquals("name type byte formatted_size modified_time directory slug* url ", fields);
	}

	@Test
	public void walkTakesBaseEntriesAndSubDirectoriesButNoHiddenOnes() throws Exception {
		assertTrue(run("", 0).isEmpty());
		file("top.txt", 0);
		file(".git/config", 0);
		file("sub/.secret", 0);
		file("sub/deep/leaf", 0);
		file("other/o", 0);
		file("skipped/s", 0);
		// With no subdirectories every non-hidden file under the root is taken, nested ones
		// included, while dot-named entries such as .git and .secret are skipped; with sub;other,
		// top.txt and skipped/s drop out but sub/deep/leaf is still found.
		assertEquals("[leaf, o, s, top.txt]", run("", 0).keySet().toString());
		assertEquals("[leaf, o]", run("sub;other", 0).keySet().toString());
	}

	@Test
	public void onlyFilesModifiedAfterLastRun() throws Exception {
		file("x/old", 0).setLastModified(1000000);
		file("x/new", 0).setLastModified(3000000);
		// lastRunTime 2000000 lies between the two modified times, so only new, at 3000000,
		// passes.
		assertEquals("[new]", run("", 2000000).keySet().toString());
	}

	@Test
	public void formattedSize() throws Exception {
		file("x/a", 0);
		file("x/b", 1);
		file("x/c", 1536);
		file("x/d", 1536 * 1024);
		String sizes = "";
		for (Map<String, Object> doc : run("", 0).values()) {
			sizes += doc.get("formatted_size") + ";";
		}
		// Values come in name order a to d: 0 gives 0 Bytes, 1 gives the singular Byte, 1536 gives
		// 1 KB with the fraction dropped, and 1536*1024 gives 1 MB.
		assertEquals("0 Bytes;1 Byte;1 KB;1 MB;", sizes);
	}
}
