package com.dalreza.admin.ui.client.rpc;

import java.io.Serializable;

public class IndexDescription implements Serializable {
	String indexName;
	long timestamp;
	double indexSize;
	long indexBuiltTimestamp;
	long localConfigurationTimestamp;

	/**
	 * @return the indexName
	 */
	public String getIndexName() {
		return indexName;
	}

	/**
	 * @param indexName
	 *            the indexName to set
	 */
	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the indexSize
	 */
	public double getIndexSize() {
		return indexSize;
	}

	/**
	 * @param indexSize
	 *            the indexSize to set
	 */
	public void setIndexSize(double indexSize) {
		this.indexSize = indexSize;
	}

	/**
	 * @return the indexBuiltTimestamp
	 */
	public long getIndexBuiltTimestamp() {
		return indexBuiltTimestamp;
	}

	/**
	 * @param indexBuiltTimestamp
	 *            the indexBuiltTimestamp to set
	 */
	public void setIndexBuiltTimestamp(long indexBuiltTimestamp) {
		this.indexBuiltTimestamp = indexBuiltTimestamp;
	}

	/**
	 * @return the localConfigurationTimestamp
	 */
	public long getLocalConfigurationTimestamp() {
		return localConfigurationTimestamp;
	}

	/**
	 * @param localConfigurationTimestamp
	 *            the localConfigurationTimestamp to set
	 */
	public void setLocalConfigurationTimestamp(long localConfigurationTimestamp) {
		this.localConfigurationTimestamp = localConfigurationTimestamp;
	}
	
}
