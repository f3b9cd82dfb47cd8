/*
 * Serializable pair of a file's url and its text, with public mutable fields.
 */
package com.dalreza.admin.ui.client.rpc;

import java.io.Serializable;

public class FileContent implements Serializable {

	private FileContent() {
	}

	public FileContent(String url, String content) {
		this.url = url;
		this.content = content;
	}

	public String url;
	public String content;
}
