// Stand-in for the search server running a fetcher: arguments are its class name and NAME=VALUE
// settings, the system property lastRunTime the previous run's time; prints what it would index.
package net.javacoding.xsearch.fetch;

import java.util.ArrayList;
import java.util.Properties;

import net.javacoding.xsearch.config.Column;

public class FetcherRunner {
	public static void main(String[] args) throws Exception {
		AbstractFetcher fetcher = (AbstractFetcher) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		Properties props = new Properties();
		for (ParameterDefinition p : fetcher.getRequiredParameters()) {
			props.setProperty(p.name, p.defaultValue);
		}
		for (int i = 1; i < args.length; i++) {
			String[] setting = args[i].split("=", 2);
			props.setProperty(setting[0], setting.length > 1 ? setting[1] : "");
		}
		for (ParameterDefinition p : fetcher.getRequiredParameters()) {
			System.out.println("parameter " + p.name + " = " + props.getProperty(p.name));
		}
		for (FieldType f : fetcher.getFieldTypes(props)) {
			System.out.println("field " + f.name + " (" + f.settings.get("DisplayName") + ")");
		}
		fetcher.execute(props, Long.getLong("lastRunTime", 0), new ArrayList<Column>());
		for (TextDocument doc : fetcher.documents) {
			System.out.println("document " + doc.values);
		}
	}
}
