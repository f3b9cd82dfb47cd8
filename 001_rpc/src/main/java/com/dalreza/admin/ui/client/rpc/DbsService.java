/*
 * Declares the synchronous GWT RPC contract served at the relative path "dbs": finding and saving
 * files by URL, listing neighbors, subscribing to an index and saving a virtual index.
 */
package com.dalreza.admin.ui.client.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.ArrayList;

/**
 * The client side stub for the RPC service.
 */
@RemoteServiceRelativePath("dbs")
public interface DbsService extends RemoteService {
	FileContent findFile(String url);
	boolean saveFile(String url, String content);
	ArrayList<Neighbor> foundNeighbors(int count);
	/**
	 * Unlike the boolean calls, the result is a ReturnMessage.
	 */
	ReturnMessage subscribeIndexFrom(String name, boolean reindex, boolean refeed, Neighbor neighbor, String path);
	boolean saveVirtualIndex(String virtualIndex, ArrayList<TemplateDetail> dataItems);
}
