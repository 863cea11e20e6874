package examples;

import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.allaire.cfx.CustomTag;
import com.allaire.cfx.Query;
import com.allaire.cfx.Request;
import com.allaire.cfx.Response;

/**
 * Start of the CFX tags: does the ColdFusion host's part and no more (the engine itself can't run
 * here). Reads a page of tag calls, one a line, such as
 * {@code <cfx_OastConnect ACTION="CREATE" NAME="inv" FORMNAME="INVOICE">}, and ordinary queries
 * ({@code <cfquery name="q" columns="A,B">}, rows as comma-separated lines, {@code </cfquery>});
 * keeps the page's queries by name; calls each tag class with a Request (attribute names in upper
 * case, the query its QUERY attribute names), a Response and Query implemented over them; then
 * prints what the tags wrote and the queries left.
 * Usage: CfxPage page.cfm
 */
public class CfxPage {

	private static final Pattern TAG = Pattern.compile("<cfx_(\\w+)((?:\\s+\\w+=\"[^\"]*\")*)\\s*/?>");
	private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");
	private static final Pattern CFQUERY = Pattern.compile("<cfquery\\s+name=\"(\\w+)\"\\s+columns=\"([^\"]*)\"\\s*>");

	/** A page query: a name, columns and rows of strings (rows and columns 1-based). */
	static class PageQuery {
		final String name;
		final String[] columns;
		final List<String[]> rows = new ArrayList<>();

		PageQuery(String name, String[] columns) {
			this.name = name;
			this.columns = columns;
		}

		/** The com.allaire.cfx.Query over this (it extends java.sql.ResultSet, so through a Proxy). */
		Query asQuery() {
			return (Query) Proxy.newProxyInstance(Query.class.getClassLoader(), new Class[] { Query.class }, (p, m, a) -> {
				switch (m.getName()) {
				case "addRow":
					rows.add(new String[columns.length]);
					return rows.size();
				case "getColumns":
				case "getColumnNamesAsString":
					return columns.clone();
				case "getColumnIndex":
					return Arrays.asList(columns).indexOf(a[0]) + 1;
				case "getData":
					return rows.get((Integer) a[0] - 1)[(Integer) a[1] - 1];
				case "setData":
					rows.get((Integer) a[0] - 1)[(Integer) a[1] - 1] = (String) a[2];
					return null;
				case "getName":
					return name;
				case "getRowCount":
					return rows.size();
				case "toString":
					return "query " + name;
				case "hashCode":
					return System.identityHashCode(p);
				case "equals":
					return p == a[0];
				default:
					throw new UnsupportedOperationException(m.getName());
				}
			});
		}
	}

	private final Map<String, PageQuery> queries = new LinkedHashMap<>();
	private final PrintStream out;

	public CfxPage(PrintStream out) {
		this.out = out;
	}

	public Map<String, PageQuery> queries() {
		return queries;
	}

	/** Runs the page's lines; a tag's exception ends the page, as in ColdFusion. */
	public void run(List<String> lines) throws Exception {
		PageQuery reading = null;
		for (String line : lines) {
			line = line.trim();
			Matcher q = CFQUERY.matcher(line);
			Matcher t = TAG.matcher(line);
			if (reading != null) {
				if (line.equals("</cfquery>")) {
					reading = null;
				} else {
					reading.rows.add(line.split(",", -1));
				}
			} else if (q.matches()) {
				reading = new PageQuery(q.group(1), q.group(2).split(","));
				queries.put(reading.name, reading);
			} else if (t.matches()) {
				Map<String, String> attrs = new LinkedHashMap<>();
				for (Matcher a = ATTR.matcher(t.group(2)); a.find();) {
					attrs.put(a.group(1).toUpperCase(), a.group(2));
				}
				CustomTag tag = (CustomTag) Class.forName("com.belnonex.systemwalker.outputassist.cfx." + t.group(1))
						.getDeclaredConstructor().newInstance();
				tag.processRequest(request(attrs), response());
			}
		}
	}

	private Request request(Map<String, String> attrs) {
		return new Request() {
			public boolean attributeExists(String name) {
				return attrs.containsKey(name);
			}

			public boolean debug() {
				return false;
			}

			public String getAttribute(String name) {
				return attrs.get(name);
			}

			public String getAttribute(String name, String def) {
				return attrs.getOrDefault(name, def);
			}

			public String[] getAttributeList() {
				return attrs.keySet().toArray(new String[0]);
			}

			public int getIntAttribute(String name) {
				return Integer.parseInt(attrs.get(name));
			}

			public int getIntAttribute(String name, int def) {
				return attrs.containsKey(name) ? Integer.parseInt(attrs.get(name)) : def;
			}

			public Query getQuery() {
				PageQuery q = queries.get(attrs.get("QUERY"));
				return q == null ? null : q.asQuery();
			}

			public String getSetting(String name) {
				return null;
			}
		};
	}

	private Response response() {
		return new Response() {
			public Query addQuery(String name, String[] columns) {
				PageQuery q = new PageQuery(name, columns);
				queries.put(name, q);
				return q.asQuery();
			}

			public void setVariable(String name, String value) {
				out.println(name + " = " + value);
			}

			public void write(String output) {
				out.print(output);
			}

			public void writeDebug(String output) {
				out.print(output);
			}
		};
	}

	public static void main(String[] args) throws Exception {
		CfxPage page = new CfxPage(System.out);
		try {
			page.run(Files.readAllLines(Path.of(args[0])));
		} finally {
			for (PageQuery q : page.queries().values()) {
				System.out.println("query " + q.name + " " + String.join(",", q.columns));
				for (String[] row : q.rows) {
					System.out.println("  " + String.join(",", row));
				}
			}
		}
	}
}
