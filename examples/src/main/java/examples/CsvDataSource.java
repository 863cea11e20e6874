/*
 * Reads the whole CSV only when a record access is created, keeping just the columns the query
 * names, in the query's order. setProperty and setQuery must come first, since createRecordAccess
 * reads both the file path and the item list they set. Access then walks the kept records once,
 * comparing each record's first item with the previous one to flag unit changes.
 */
package examples;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.belnonex.systemwalker.outputassist.datasource.DSException;
import com.belnonex.systemwalker.outputassist.datasource.DSPropertyElement;
import com.belnonex.systemwalker.outputassist.datasource.DataSource;
import com.belnonex.systemwalker.outputassist.datasource.RecordAccess;

/**
 * A user's data source over a CSV file (header line, then records), and in main the print
 * engine's part: setProperty(file), setQuery(item names), createRecordAccess, getDataItem,
 * then hasNext/next with isUnitChange (a unit ends where the first item changes).
 * Usage: CsvDataSource file.csv [item,item...]
 */
public class CsvDataSource implements DataSource {

	private Path file;
	private List<String> items;

	public void setProperty(DSPropertyElement[] rs) throws DSException {
		for (DSPropertyElement e : rs) {
			// If several elements are named "file", the last one wins.
			if ("file".equals(e.getName())) {
				file = Path.of(e.getValue());
			}
		}
	}

	public void setQuery(InputStream is) throws DSException {
		try {
			// Only the ends are trimmed, so "a, b" keeps " b", which will not match a header name.
			items = Arrays.asList(new String(is.readAllBytes()).trim().split(","));
		} catch (IOException e) {
			throw new DSException(e.getMessage(), 2);
		}
	}

	public RecordAccess createRecordAccess(int formatType, String formatName) throws DSException {
		List<String> lines;
		try {
			lines = Files.readAllLines(file);
		} catch (IOException e) {
			throw new DSException("cannot read " + file + ": " + e, 1);
		}
		// An empty file makes lines.get(0) throw IndexOutOfBoundsException rather than a
		// DSException.
		List<String> header = Arrays.asList(lines.get(0).split(","));
		int[] index = new int[items.size()];
		for (int i = 0; i < index.length; i++) {
			// With header "branch,item,amount" and items "amount,branch", index becomes {2,0}.
			index[i] = header.indexOf(items.get(i));
			if (index[i] < 0) {
				throw new DSException("no item " + items.get(i) + " in " + file, 3);
			}
		}
		List<String[]> records = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			// The -1 limit keeps trailing empty fields, so "A,B," gives three columns; a line with
			// fewer columns than a needed index throws ArrayIndexOutOfBoundsException.
			String[] cols = line.split(",", -1);
			String[] record = new String[index.length];
			for (int i = 0; i < index.length; i++) {
				record[i] = cols[index[i]];
			}
			records.add(record);
		}
		return new Access(records);
	}

	private class Access implements RecordAccess {
		private final Iterator<String[]> it;
		private String[] last;
		private boolean unitChange;

		Access(List<String[]> records) {
			it = records.iterator();
		}

		public String[] getDataItem() {
			// The names come in query order, matching the positions in each record.
			return items.toArray(new String[0]);
		}

		public boolean hasNext() {
			return it.hasNext();
		}

		public String[] next() {
			String[] record = it.next();
			// The first record never counts as a change; with first items Nagoya, Nagoya, Sendai
			// the flags are false, false, true.
			unitChange = last != null && !last[0].equals(record[0]);
			last = record;
			return record;
		}

		public boolean isUnitChange() {
			return unitChange;
		}
	}

	public static void main(String[] args) throws Exception {
		DataSource ds = new CsvDataSource();
		try {
			ds.setProperty(new DSPropertyElement[] { new DSPropertyElement("file", args[0]) });
			ds.setQuery(new ByteArrayInputStream((args.length > 1 ? args[1] : "branch,item,amount").getBytes()));
			RecordAccess ra = ds.createRecordAccess(DataSource.OTHER, "FORM1");
			System.out.println("items: " + String.join(",", ra.getDataItem()));
			while (ra.hasNext()) {
				String[] record = ra.next();
				System.out.println((ra.isUnitChange() ? "-- unit change\n" : "") + String.join(",", record));
			}
		} catch (DSException e) {
			// Detail 1 is an unreadable file, 2 an unreadable query, 3 an item missing from the
			// header.
			System.out.println("DSException(" + e.getDetail() + "): " + e.getMessage());
			System.exit(1);
		}
	}
}
