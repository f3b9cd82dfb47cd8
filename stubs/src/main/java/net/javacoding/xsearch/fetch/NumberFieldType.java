// Stand-in for the search server's API: a field of number values.
package net.javacoding.xsearch.fetch;

public class NumberFieldType extends FieldType {
	public NumberFieldType(String name) {
		super(name);
	}
}
