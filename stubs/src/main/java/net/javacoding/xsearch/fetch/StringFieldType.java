// Stand-in for the search server's API: a field of string values.
package net.javacoding.xsearch.fetch;

public class StringFieldType extends FieldType {
	public StringFieldType(String name) {
		super(name);
	}
}
