// Stand-in for the search server's API: a setting a fetcher asks the user for.
package net.javacoding.xsearch.fetch;

public class ParameterDefinition {
	public final String name;
	public final String defaultValue;
	public String instruction;

	public ParameterDefinition(String name, String defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public ParameterDefinition setInstruction(String instruction) {
		this.instruction = instruction;
		return this;
	}
}
