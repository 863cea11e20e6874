/*
 * Gathers remote-print settings (the host, the remote directory and three resource-handling modes)
 * as property ids mapped to strings. It uses the same ids as PrintProperties so that they can be
 * merged into it. Mode setters turn an int such as RESOURCE_SEND into its symbolic value "SEND"
 * through a SubCrossMapping. Values missing from a table raise a ConnectorException, and
 * setProperty rejects null or blank strings.
 */
package com.belnonex.systemwalker.outputassist.connector;

/**
 * Settings of the compatible remote print: the host and how resources are sent.
 * PrintForm.PrintOut(FormBase, PrintProperties, RemoteProperties) merges them into the print properties.
 */
public class RemoteProperties extends SubPropertyTable {

	/**
	 * The values 1 and 2 repeat across the three settings, so a constant only means something with
	 * its matching setter: passing RESOURCE_COMPRESS (2) to setSendResource stores "SEND".
	 */
	public static final int RESOURCE_UNCOMPRESS = 1;
	public static final int RESOURCE_COMPRESS = 2;
	public static final int RESOURCE_NOSEND = 1;
	public static final int RESOURCE_SEND = 2;
	public static final int RESOURCE_NOUPDATE = 1;
	public static final int RESOURCE_UPDATE = 2;

	public static final SubCrossMapping COMPRESOURCE_TABLE = new SubCrossMapping(PrintProperties.ID_COMPRESSRESOURCE);
	public static final SubCrossMapping SENDRESOURCE_TABLE = new SubCrossMapping(PrintProperties.ID_SENDRESOURCE);
	public static final SubCrossMapping UPRESOURCE_TABLE = new SubCrossMapping(PrintProperties.ID_UPDATERESOURCE);
	static {
		// These tables use the two-argument put, so they hold no command tokens and value2prtcmd
		// on them throws for every value.
		COMPRESOURCE_TABLE.put(RESOURCE_UNCOMPRESS, "UNCOMPRESS");
		COMPRESOURCE_TABLE.put(RESOURCE_COMPRESS, "COMPRESS");
		SENDRESOURCE_TABLE.put(RESOURCE_NOSEND, "NOSEND");
		SENDRESOURCE_TABLE.put(RESOURCE_SEND, "SEND");
		UPRESOURCE_TABLE.put(RESOURCE_NOUPDATE, "NOUPDATE");
		UPRESOURCE_TABLE.put(RESOURCE_UPDATE, "UPDATE");
	}

	public void setHost(String host) throws ConnectorException {
		setProperty(PrintProperties.ID_HOST, host);
	}

	public void setCompressResource(int mode) throws ConnectorException {
		setProperty(PrintProperties.ID_COMPRESSRESOURCE, COMPRESOURCE_TABLE.key2Value(mode));
	}

	public void setSendResource(int mode) throws ConnectorException {
		setProperty(PrintProperties.ID_SENDRESOURCE, SENDRESOURCE_TABLE.key2Value(mode));
	}

	public void setUpdateResource(int mode) throws ConnectorException {
		setProperty(PrintProperties.ID_UPDATERESOURCE, UPRESOURCE_TABLE.key2Value(mode));
	}

	public void setRemoteDirectory(String dir) throws ConnectorException {
		setProperty(PrintProperties.ID_REMOTEDIRECTORY, dir);
	}
}
