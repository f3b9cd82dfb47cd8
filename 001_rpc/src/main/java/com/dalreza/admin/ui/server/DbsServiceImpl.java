package com.dalreza.admin.ui.server;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;

import com.dalreza.admin.ui.client.rpc.DbsService;
import com.dalreza.admin.ui.client.rpc.FileContent;
import com.dalreza.admin.ui.client.rpc.Neighbor;
import com.dalreza.admin.ui.client.rpc.ReturnMessage;
import com.dalreza.admin.ui.client.rpc.TemplateDetail;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;

/**
 * The server side of the RPC service. It works on the files under the folder named by the system
 * property dbs.home (the working folder when unset); a url is a path relative to that folder.
 */
public class DbsServiceImpl extends RemoteServiceServlet implements DbsService {

	private File file(String url) {
		return new File(System.getProperty("dbs.home", "."), url);
	}

	private void write(String url, String content) throws IOException {
		File f = file(url);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	public FileContent findFile(String url) {
		try {
			return new FileContent(url, new String(Files.readAllBytes(file(url).toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			return null;
		}
	}

	public boolean saveFile(String url, String content) {
		try {
			write(url, content);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** The search server lists the neighbors it finds in "neighbors", one a line: name url. */
	public ArrayList<Neighbor> foundNeighbors(int count) {
		ArrayList<Neighbor> ret = new ArrayList<Neighbor>();
		FileContent neighbors = findFile("neighbors");
		if (neighbors != null) {
			for (String line : neighbors.content.split("\n")) {
				String[] parts = line.trim().split("\\s+", 2);
				if (ret.size() < count && parts.length == 2) {
					ret.add(new Neighbor(parts[0], parts[1]));
				}
			}
		}
		return ret;
	}

	/** Records the subscription in "subscriptions/<name>" for the search server to act on. */
	public ReturnMessage subscribeIndexFrom(String name, boolean reindex, boolean refeed, Neighbor neighbor, String path) {
		Properties p = new Properties();
		p.setProperty("neighbor.name", neighbor.name);
		p.setProperty("neighbor.url", neighbor.url);
		p.setProperty("path", path);
		p.setProperty("reindex", String.valueOf(reindex));
		p.setProperty("refeed", String.valueOf(refeed));
		StringWriter text = new StringWriter();
		try {
			p.store(text, null);
			write("subscriptions/" + name, text.toString());
			return new ReturnMessage(true, "Index " + name + " is subscribed from " + neighbor.name);
		} catch (IOException e) {
			return new ReturnMessage(false, "Cannot record the subscription: " + e);
		}
	}

	/** Writes "virtual/<virtualIndex>", a line an item: indexName, templateName, fileName, url. */
	public boolean saveVirtualIndex(String virtualIndex, ArrayList<TemplateDetail> dataItems) {
		StringBuilder text = new StringBuilder();
		for (TemplateDetail t : dataItems) {
			text.append(t.indexName + "\t" + t.templateName + "\t" + t.fileName + "\t" + t.url + "\n");
		}
		return saveFile("virtual/" + virtualIndex, text.toString());
	}
}
