package com.eg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the manager's ini-file library (com.eg.IniFile), written from this project's
 * callers. "[Subject]" lines open a subject; every other non-blank line under it is an entry, its
 * variable the text before the first '=', its value the rest. Order is kept; lookups are exact.
 */
public class IniFile {

	private final String path;
	private final Map<String, List<String[]>> subjects = new LinkedHashMap<String, List<String[]>>();

	public IniFile(String path) {
		this.path = path;
		File f = new File(path);
		if (!f.exists())
			return;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8))) {
			List<String[]> entries = null;
			for (String line; (line = in.readLine()) != null;) {
				String t = line.trim();
				if (t.length() == 0)
					continue;
				if (t.startsWith("[") && t.endsWith("]")) {
					entries = entriesOf(t.substring(1, t.length() - 1), true);
				} else if (entries != null) {
					int eq = line.indexOf('=');
					entries.add(eq < 0 ? new String[] { line, "" } : new String[] { line.substring(0, eq), line.substring(eq + 1) });
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The flag has no meaning that the callers show; it is ignored. */
	public IniFile(String path, boolean flag) {
		this(path);
	}

	private List<String[]> entriesOf(String subject, boolean create) {
		List<String[]> entries = subjects.get(subject);
		if (entries == null && create) {
			entries = new ArrayList<String[]>();
			subjects.put(subject, entries);
		}
		return entries;
	}

	private String[] entry(String subject, String variable) {
		List<String[]> entries = subjects.get(subject);
		if (entries != null)
			for (String[] e : entries)
				if (e[0].equals(variable))
					return e;
		return null;
	}

	public String[] getSubjects() {
		return subjects.keySet().toArray(new String[0]);
	}

	/** The variables of the subject in order; null when the subject is missing. */
	public String[] getVariables(String subject) {
		Vector<String> v = getVariables(subject, false);
		return v == null ? null : v.toArray(new String[0]);
	}

	/** "variable=value" lines of the subject in order; null when the subject is missing. */
	public String[] getLinesUnderSubject(String subject) {
		List<String[]> entries = subjects.get(subject);
		if (entries == null)
			return null;
		String[] lines = new String[entries.size()];
		for (int i = 0; i < lines.length; i++)
			lines[i] = entries.get(i)[0] + "=" + entries.get(i)[1];
		return lines;
	}

	/** The flag has no meaning that the callers show; it is ignored. */
	public Vector<String> getVariables(String subject, boolean flag) {
		return column(subject, 0);
	}

	/** The flag has no meaning that the callers show; it is ignored. */
	public Vector<String> getAllValues(String subject, boolean flag) {
		return column(subject, 1);
	}

	private Vector<String> column(String subject, int index) {
		List<String[]> entries = subjects.get(subject);
		if (entries == null)
			return null;
		Vector<String> out = new Vector<String>();
		for (String[] e : entries)
			out.add(e[index]);
		return out;
	}

	public String getValue(String subject, String variable) {
		String[] e = entry(subject, variable);
		return e == null ? null : e[1];
	}

	/** Replaces the value in place, or appends the entry (and the subject) at the end. */
	public void setValue(String subject, String variable, String value) {
		String[] e = entry(subject, variable);
		if (e != null)
			e[1] = value;
		else
			entriesOf(subject, true).add(new String[] { variable, value });
	}

	/**
	 * Sets each variable to its value; with overwrite false each is added as a new entry, so a
	 * name given more than once stands more than once, in the given order.
	 */
	public void setValues(String subject, Vector variables, Vector values, boolean overwrite) {
		if (variables == null)
			return;
		List<String[]> entries = entriesOf(subject, true);
		for (int i = 0; i < variables.size(); i++)
			if (overwrite)
				setValue(subject, (String) variables.get(i), (String) values.get(i));
			else
				entries.add(new String[] { (String) variables.get(i), (String) values.get(i) });
	}

	public void addSubject(String subject, Vector variables, Vector values) {
		setValues(subject, variables, values, true);
	}

	public void deleteValue(String subject, String variable) {
		List<String[]> entries = subjects.get(subject);
		if (entries != null)
			entries.remove(entry(subject, variable));
	}

	public void deleteValues(String subject, Vector variables) {
		for (Object v : variables)
			deleteValue(subject, (String) v);
	}

	public void deleteSubject(String subject) {
		subjects.remove(subject);
	}

	/** Writes the whole file back in UTF-8. */
	public void saveFile() {
		try (Writer out = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
			String nl = System.lineSeparator();
			boolean first = true;
			for (Map.Entry<String, List<String[]>> s : subjects.entrySet()) {
				out.write((first ? "" : nl) + "[" + s.getKey() + "]" + nl);
				first = false;
				for (String[] e : s.getValue())
					out.write(e[0] + "=" + e[1] + nl);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The flag has no meaning that the callers show; it is ignored. */
	public void saveFile(boolean flag) {
		saveFile();
	}
}
