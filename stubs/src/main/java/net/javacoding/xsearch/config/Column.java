// Stand-in for the search server's API: a column the server hands to fetchers.
package net.javacoding.xsearch.config;

public class Column {
}
