package com.egurkha.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/** Stand-in for the manager's com.egurkha.util.EgUtilities: runs a command and collects its output. */
public class EgUtilities {

	public static EgUtilities createInstance() {
		return new EgUtilities();
	}

	/** Runs the command; returns a list of two lists: its stdout lines, then its stderr lines. */
	public ArrayList getExecOutputLines(String cmd) throws Exception {
		Process p = Runtime.getRuntime().exec(cmd);
		final ArrayList err = new ArrayList();
		final InputStream errStream = p.getErrorStream();
		Thread errReader = new Thread() {
			public void run() {
				err.addAll(lines(errStream));
			}
		};
		errReader.start();
		ArrayList out = lines(p.getInputStream());
		errReader.join();
		p.waitFor();
		ArrayList result = new ArrayList();
		result.add(out);
		result.add(err);
		return result;
	}

	private static ArrayList lines(InputStream in) {
		ArrayList lines = new ArrayList();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in))) {
			for (String line; (line = r.readLine()) != null;)
				lines.add(line);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lines;
	}
}
