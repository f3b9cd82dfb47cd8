// Stand-in for the search server's API: its string helpers.
package net.javacoding.xsearch.utility;

public class U {
	public static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}
}
