/*
 * Serializable record of a URL with index, template and file names, sent in lists to
 * saveVirtualIndex.
 */
package com.dalreza.admin.ui.client.rpc;

import java.io.Serializable;

public class TemplateDetail implements Serializable {

	private TemplateDetail() {
	}

	public TemplateDetail(String url) {
		this.url = url;
	}

	public String url;
	public String indexName;
	public String templateName;
	public String fileName;
}
