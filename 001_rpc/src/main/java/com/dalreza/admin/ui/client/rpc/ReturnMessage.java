/*
 * Serializable result of a server call: a success flag plus a message describing the outcome.
 */
package com.dalreza.admin.ui.client.rpc;

import java.io.Serializable;

public class ReturnMessage implements Serializable {

	private ReturnMessage() {
	}

	public ReturnMessage(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean success;
	public String message;
}
