/*
 * Turns the files under a configured directory tree into search documents. execute reads
 * BaseDirectory and optional SubDirectories from the properties and passes each resolved directory
 * to traverse. traverse recurses into non-hidden subdirectories and hands regular files to
 * processFile. processFile skips files not modified since lastRunTime, fills a TextDocument using
 * the field names declared in getFieldTypes, and schedules it. basePath and the URL prefix pass
 * unchanged through the recursion, so each file's URL comes from its path relative to the base.
 */
package com.dalreza.fetcher.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import net.javacoding.xsearch.config.Column;
import net.javacoding.xsearch.fetch.AbstractFetcher;
import net.javacoding.xsearch.fetch.FieldType;
import net.javacoding.xsearch.fetch.NumberFieldType;
import net.javacoding.xsearch.fetch.ParameterDefinition;
import net.javacoding.xsearch.fetch.StringFieldType;
import net.javacoding.xsearch.fetch.TextDocument;
import net.javacoding.xsearch.fetch.TimestampFieldType;
import net.javacoding.xsearch.utility.U;

public class FileSystemFetcher extends AbstractFetcher {

	@Override
	public void execute(Properties props, long lastRunTime, List<Column> columns) {
		// A BaseDirectory that U.isEmpty rejects ends the run with a console message, and no
		// document is scheduled.
		if (U.isEmpty(props.getProperty("BaseDirectory"))) {
			System.out.println("Empty BaseDirectory!!! Stopping!");
			return;
		}

		File baseFile = new File(props.getProperty("BaseDirectory"));
		// The trailing separator keeps "/home/dalreza2" from matching base "/home/dalreza" and
		// lets the relative path be cut off without a leading separator.
		String basePath = baseFile.getAbsolutePath() + File.separatorChar;

		File[] dirs = new File[0];

		if (U.isEmpty(props.getProperty("SubDirectories"))) {
			dirs = new File[] { baseFile };

		} else {
			// Each semicolon-separated entry is resolved against baseFile, so "a;b" walks base/a
			// and base/b; without SubDirectories only the base itself is walked.
			String[] subDirPaths = props.getProperty("SubDirectories").split(";");

			List<File> dirList = new ArrayList<File>(subDirPaths.length);

			for (String subDirPath : subDirPaths) {
				dirList.add(new File(baseFile, subDirPath));
			}

			// The zero-length array only supplies the element type, so toArray allocates a
			// correctly sized array.
			dirs = dirList.toArray(dirs);
		}

		for (File dir : dirs) {
			// When URLPrefix is absent this falls back to the same default that
			// getRequiredParameters advertises.
			traverse(dir, basePath, props.getProperty("URLPrefix","http://localhost/"), lastRunTime);
		}
	}

	@Override
	public List<ParameterDefinition> getRequiredParameters() {
		List<ParameterDefinition> ret = new ArrayList<ParameterDefinition>(2);

		ret.add(new ParameterDefinition("BaseDirectory", ".").setInstruction("One absolute directory path"));

		ret.add(new ParameterDefinition("SubDirectories", "").setInstruction("One or multiple directory paths relative to BaseDirectory, separated by semi-colon &quot;<b>;</b>&quot;"));

		ret.add(new ParameterDefinition("URLPrefix", "http://localhost/").setInstruction(
				"If the file path is prefixed with BaseDirectory, this URL Prefix would replace this the BaseDirectory value.<br/>e.g. with BaseDirectory = /home/dalreza, for file /home/dalreza/sub/file1 => http://localhost/sub/file1"));

		return ret;
	}

	@Override
	public List<FieldType> getFieldTypes(Properties props) {
		List<FieldType> ret = new ArrayList<FieldType>();

		// These names must match the keys processFile adds to each TextDocument; slug, derived
		// from the absolute path, is the primary key.
		ret.add(new StringFieldType("name").setDisplayName("Name").setShouldBeSpellChecked(true));
		ret.add(new StringFieldType("type").setDisplayName("Type").setShouldBeKeyword(true).setShouldBeFilterable(true));
		ret.add(new NumberFieldType("byte").setDisplayName("Size").setShouldBeKeyword(true).setShouldBeFilterable(true).setFacetGroupedBy("bytes")
				.setSortFilterCountsByValueAscending());
		ret.add(new StringFieldType("formatted_size").setDisplayName("Formatted Size"));
		ret.add(new TimestampFieldType("modified_time").setDisplayName("Modified Time").setModifiedTime(true).setShouldBeFilterable(true));
		ret.add(new StringFieldType("directory").setDisplayName("Directory").setShouldBeKeywordText(true).setShouldBeSpellChecked(true));
		ret.add(new StringFieldType("slug").setDisplayName("slug").setPrimaryKey(true));
		ret.add(new StringFieldType("url").setDisplayName("URL").setShouldBeUnIndexed(true));

		return ret;
	}

	private void processFile(File file, String basePath, String urlPrefix, long lastRunTime) {
		if (file == null) {
			return;
		}

		// Incremental run: a file modified at or before lastRunTime is skipped, so with
		// lastRunTime 0 every file whose reported modification time is positive is indexed.
		if (file.lastModified() <= lastRunTime) {
			return;
		}

		System.out.println(file.getAbsolutePath());

		TextDocument td = new TextDocument();

		td.add("slug", path2Slug(file.getAbsolutePath()));
		td.add("directory", file.getParentFile().getAbsolutePath());
		td.add("name", file.getName());
		// Takes the text after the last dot, lowercased: "Report.PDF" gives "pdf"; a name without
		// a dot gives lastIndexOf -1, so the whole name is used and "Makefile" gives "makefile".
		td.add("type", file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase());
		td.add("byte", file.length());
		td.add("formatted_size", toReadableFileSize(file.length()));
		td.add("modified_time", new Date(file.lastModified()));

		if (file.getAbsolutePath().startsWith(basePath)) {
			String path = urlPrefix + file.getAbsolutePath().substring(basePath.length());

			td.add("url", path.replace('\\', '/'));
		}

		scheduleDocument(td);

	}

	// Turns a file path into a key: separators become '/', spaces and '$' become '_'
	private String path2Slug(String path) {
		if (path == null) {
			return path;
		}

		// Example: "C:\My Docs\a$b.txt" becomes "C//My_Docs/a_b.txt".
		return path.replace(':', '/').replace('\\', '/').replace(' ', '_').replace('$', '_');
	}

	/**
	 * Integer division truncates, so 1536 gives "1 KB"; only 1 gives "Byte" without "s".
	 */
	private String toReadableFileSize(long length) {
		// Each step divides by 1024 once: 1048575 bytes gives 1023 KB, and 1048576 gives 1 MB; TB
		// is the last unit, so 2^50 bytes gives "1024 TB".
		if (length < 1024) {
			return length + " Byte" + (length != 1 ? "s" : "");

		} else {
			length = length / 1024;

			if (length < 1024) {
				return length + " KB";

			} else {
				length = length / 1024;

				if (length < 1024) {
					return length + " MB";

				} else {
					length = length / 1024;

					if (length < 1024) {
						return length + " GB";

					} else {
						length = length / 1024;

						return length + " TB";
					}

				}

			}

		}
	}

	/**
	 * Walks a directory's entries, skipping hidden ones; does nothing for a non-directory.
	 */
	private void traverse(File f, String basePath, String urlPrefix, long lastRunTime) {
		if (f == null) {
			return;
		}

		if (f.isDirectory()) {
			// File.list returns null when the directory cannot be read, and that directory is then
			// silently skipped.
			String[] files = f.list();

			if (files == null) {
				return;
			}

			for (String file : files) {
				File current = new File(f, file);

				// A hidden directory is skipped as a whole, so nothing inside it is visited.
				if (current.isHidden()) {
					continue;
				}

				if (current.isDirectory()) {
					traverse(current, basePath, urlPrefix, lastRunTime);

				} else {
					processFile(current, basePath, urlPrefix, lastRunTime);
				}
			}
		}
	}

}
