// Stand-in for the search server's API: a document a fetcher schedules.
package net.javacoding.xsearch.fetch;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextDocument {
	public final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void add(String name, Object value) {
		values.put(name, value);
	}
}
