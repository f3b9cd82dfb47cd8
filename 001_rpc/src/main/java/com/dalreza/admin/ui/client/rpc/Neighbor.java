/*
 * Serializable name and url of a neighbor, as parsed from the neighbors file.
 */
package com.dalreza.admin.ui.client.rpc;

import java.io.Serializable;

public class Neighbor implements Serializable {

	private Neighbor() {
	}

	public Neighbor(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String name;
	public String url;
}
