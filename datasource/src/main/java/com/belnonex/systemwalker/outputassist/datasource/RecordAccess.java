package com.belnonex.systemwalker.outputassist.datasource;

/**
 * Cursor over output records. Arrays from getDataItem and next list values in the requested item
 * order, so callers index them by request position.
 */
public interface RecordAccess {
	/**
	 * Get data item list for output
	 * @return data item list of strings in the same order as request
	 */
	public String[] getDataItem() throws DSException;

	/**
	 * Check if more records exist
	 * @return true if more records exist, false if no more records
	 */
	public boolean hasNext() throws DSException;

	/**
	 * Get next record to output
	 * @return list of strings in the same order as request.
	 * @throws DSException
	 */
	public String[] next() throws DSException;

	/**
	 * To ask if next discriminator condition is detected.
	 * @return true if next discriminator condition is detected, false if not 
	 */
	public boolean isUnitChange();

}
