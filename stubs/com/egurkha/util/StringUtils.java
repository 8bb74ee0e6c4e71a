package com.egurkha.util;

import java.util.ArrayList;

/**
 * Stand-in for the manager's com.egurkha.util.StringUtils: a tokenizer, and escaping.
 * encodeSecurityChar escapes the characters that break an ini variable ('=', ':', '#', '[', ']')
 * and the escape character '%' itself as %XX; decodeSecurityChar turns those escapes back and
 * leaves any other text alone.
 */
public class StringUtils {

	private static final String CHARS = "%=:#[]";

	/**
	 * Splits the text at each delimiter; trim trims each token, keepEmpty keeps the empty ones.
	 * The last flag has no meaning that the callers show; it is ignored.
	 */
	public static ArrayList egTokenizer(String text, String delimiter, boolean trim, boolean keepEmpty, boolean flag) {
		ArrayList out = new ArrayList();
		if (text == null)
			return out;
		for (int start = 0, end; start <= text.length(); start = end + delimiter.length()) {
			end = text.indexOf(delimiter, start);
			if (end < 0)
				end = text.length();
			String token = trim ? text.substring(start, end).trim() : text.substring(start, end);
			if (keepEmpty || token.length() > 0)
				out.add(token);
		}
		return out;
	}

	public static String encodeSecurityChar(String text) {
		if (text == null)
			return null;
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray())
			out.append(CHARS.indexOf(c) < 0 ? String.valueOf(c) : String.format("%%%02X", (int) c));
		return out.toString();
	}

	public static String decodeSecurityChar(String text) {
		if (text == null)
			return null;
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '%' && i + 3 <= text.length()) {
				for (char s : CHARS.toCharArray())
					if (text.substring(i, i + 3).equalsIgnoreCase(String.format("%%%02X", (int) s))) {
						c = s;
						i += 2;
						break;
					}
			}
			out.append(c);
		}
		return out.toString();
	}
}
