// Stand-in for the search server's API: how the index treats a field a fetcher fills.
package net.javacoding.xsearch.fetch;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records each setter's value in an insertion-ordered map under the setting's name, where a
 * repeated setting replaces the earlier value, and returns this so calls chain.
 */
public class FieldType {
	public final String name;
	public final Map<String, Object> settings = new LinkedHashMap<String, Object>();

	public FieldType(String name) {
		this.name = name;
	}

	private FieldType set(String setting, Object value) {
		settings.put(setting, value);
		return this;
	}

	public FieldType setDisplayName(String v) {
		return set("DisplayName", v);
	}

	public FieldType setShouldBeSpellChecked(boolean v) {
		return set("ShouldBeSpellChecked", v);
	}

	public FieldType setShouldBeKeyword(boolean v) {
		return set("ShouldBeKeyword", v);
	}

	public FieldType setShouldBeKeywordText(boolean v) {
		return set("ShouldBeKeywordText", v);
	}

	public FieldType setShouldBeFilterable(boolean v) {
		return set("ShouldBeFilterable", v);
	}

	public FieldType setShouldBeUnIndexed(boolean v) {
		return set("ShouldBeUnIndexed", v);
	}

	public FieldType setPrimaryKey(boolean v) {
		return set("PrimaryKey", v);
	}

	public FieldType setModifiedTime(boolean v) {
		return set("ModifiedTime", v);
	}

	public FieldType setFacetGroupedBy(String v) {
		return set("FacetGroupedBy", v);
	}

	public FieldType setSortFilterCountsByValueAscending() {
		return set("SortFilterCountsByValueAscending", true);
	}
}
