// Stand-in for the search server's API: the base of its fetcher plug-ins.
package net.javacoding.xsearch.fetch;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.javacoding.xsearch.config.Column;

public abstract class AbstractFetcher {
	public final List<TextDocument> documents = new ArrayList<TextDocument>();

	public abstract void execute(Properties props, long lastRunTime, List<Column> columns);

	public abstract List<ParameterDefinition> getRequiredParameters();

	public abstract List<FieldType> getFieldTypes(Properties props);

	protected void scheduleDocument(TextDocument doc) {
		documents.add(doc);
	}
}
