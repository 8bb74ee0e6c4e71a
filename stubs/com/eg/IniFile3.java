package com.eg;

/** Stand-in for the manager's com.eg.IniFile3: the same ini reader as IniFile under another name. */
public class IniFile3 extends IniFile {

	public IniFile3(String path) {
		super(path);
	}
}
