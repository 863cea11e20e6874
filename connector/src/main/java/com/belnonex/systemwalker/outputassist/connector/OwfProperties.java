/*
 * Collects OWF output settings as property id to string value pairs through the inherited
 * setProperty, which rejects null or blank values with a ConnectorException. Enumerated settings
 * go through a SubCrossMapping, so an int mode such as DESTINATION_PRINT is stored as its symbolic
 * value "PRINT"; the tables also carry a lower-case command token per value. Free-text settings
 * are stored as given, and booleans as "true" or "false".
 */
package com.belnonex.systemwalker.outputassist.connector;

/**
 * Settings of an OWF file made by PrintForm.GenerateOwf (the ID_OWF_* properties).
 * Table keys are 1-based; 0 means not set.
 */
public class OwfProperties extends SubPropertyTable {

	public static final int DESTINATION_PREVIEW = 1;
	public static final int DESTINATION_PRINT = 2;
	public static final int PRTPREVENTION_NO = 1;
	public static final int PRTPREVENTION_YES = 2;
	public static final int EMBED_NO = 1;
	public static final int EMBED_YES = 2;

	/**
	 * Each table is built under the id of the property it checks, so an error from key2Value names
	 * that id in hex. The static block fills them once at class load, before any setter can use
	 * them.
	 */
	public static final SubCrossMapping DESTINATION_TABLE = new SubCrossMapping(PrintProperties.ID_OWF_DESTINATION);
	public static final SubCrossMapping PRTPREVENTION_TABLE = new SubCrossMapping(PrintProperties.ID_OWF_PRTPREVENTION);
	public static final SubCrossMapping EMBED_TABLE = new SubCrossMapping(PrintProperties.ID_OWF_EMBED);
	static {
		DESTINATION_TABLE.put(DESTINATION_PREVIEW, "PREVIEW", "preview");
		DESTINATION_TABLE.put(DESTINATION_PRINT, "PRINT", "print");
		PRTPREVENTION_TABLE.put(PRTPREVENTION_NO, "NO", "no");
		PRTPREVENTION_TABLE.put(PRTPREVENTION_YES, "YES", "yes");
		EMBED_TABLE.put(EMBED_NO, "NO", "no");
		EMBED_TABLE.put(EMBED_YES, "YES", "yes");
	}

	public void setDestination(int mode) throws ConnectorException {
		// An unmapped mode, such as 0 or 3, makes key2Value throw before anything is stored, so
		// any earlier value for the id stays.
		setProperty(PrintProperties.ID_OWF_DESTINATION, DESTINATION_TABLE.key2Value(mode));
	}

	public void setLcVisualFile(String path) throws ConnectorException {
		setProperty(PrintProperties.ID_OWF_LCVISUALFILE, path);
	}

	public void setPreviewRate(String rate) throws ConnectorException {
		setProperty(PrintProperties.ID_OWF_PREVIEWRATE, rate);
	}

	public void setWorkDirectory(String dir) throws ConnectorException {
		setProperty(PrintProperties.ID_OWF_WORKDIRECTRY, dir);
	}

	public void setOpenPrtDlg(boolean open) throws ConnectorException {
		// String.valueOf gives "true" or "false", never blank, so this setter cannot fail the
		// blank check in setProperty.
		setProperty(PrintProperties.ID_OWF_OPENPRTDLG, String.valueOf(open));
	}

	public void setPrtPrevention(int mode) throws ConnectorException {
		setProperty(PrintProperties.ID_OWF_PRTPREVENTION, PRTPREVENTION_TABLE.key2Value(mode));
	}

	public void setEmbed(int mode) throws ConnectorException {
		setProperty(PrintProperties.ID_OWF_EMBED, EMBED_TABLE.key2Value(mode));
	}

	/** Fonts to register: "ttf,tte" or "ttc,tte,order", several separated by ';'. */
	public void setRegFont(String fonts) throws ConnectorException {
		setProperty(PrintProperties.ID_OWF_REGFONT, fonts);
	}

	public void setPrtClose(boolean close) throws ConnectorException {
		setProperty(PrintProperties.ID_OWF_PRTCLOSE, String.valueOf(close));
	}
}
