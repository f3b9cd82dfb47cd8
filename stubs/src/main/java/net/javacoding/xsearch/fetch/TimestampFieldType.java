// Stand-in for the search server's API: a field of timestamp values.
package net.javacoding.xsearch.fetch;

public class TimestampFieldType extends FieldType {
	public TimestampFieldType(String name) {
		super(name);
	}
}
