package com.belnonex.systemwalker.outputassist.datasource;

import java.io.InputStream;

public interface DataSource {
	
	/**
	 * Format type codes for createRecordAccess. Interface fields are implicitly public static
	 * final, so these modifiers change nothing.
	 */
	static final int OTHER = 0;
	static final int FRAME = 1;
	static final int RH = 2;

	/**
	 * Set parameters of data source
	 * 
	 * @param rs property list
	 */
	public void setProperty(DSPropertyElement[] rs) throws DSException;
	
	/**
	 * Set parameters of data access
	 * 
	 * @param is query input stream
	 */
	public void setQuery(InputStream is) throws DSException;
	
	/**
	 * Get record access instance
	 * 
	 * @param formatType format type: OTHER, RH, FRAME
	 * @param formatName format name
	 * @return instance of RecordAccess class
	 * @throws DSException
	 */
	public RecordAccess createRecordAccess(int formatType, String formatName) throws DSException;
}
