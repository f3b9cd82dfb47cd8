/*
 * Mirrors DbsService for client code. Each method takes the same arguments plus an AsyncCallback,
 * which later receives the result instead of it being returned.
 */
package com.dalreza.admin.ui.client.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.ArrayList;

/**
 * The async counterpart of <code>DbsService</code>.
 */
public interface DbsServiceAsync {
	public void findFile(String url, AsyncCallback<FileContent> callback);
	/**
	 * The boolean result arrives boxed as Boolean because generic type arguments cannot be
	 * primitive.
	 */
	public void saveFile(String url, String content, AsyncCallback<Boolean> callback);
	public void foundNeighbors(int count, AsyncCallback<ArrayList<Neighbor>> callback);
	public void subscribeIndexFrom(String name, boolean reindex, boolean refeed, Neighbor neighbor, String path, AsyncCallback<ReturnMessage> callback);
	public void saveVirtualIndex(String virtualIndex, ArrayList<TemplateDetail> dataItems, AsyncCallback<Boolean> callback);
}
