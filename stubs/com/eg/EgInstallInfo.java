package com.eg;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the manager's com.eg.EgInstallInfo. The install folder is the system property
 * manager.install.dir, else the environment variable MANAGER_INSTALL_DIR.
 */
public class EgInstallInfo {

	public static String getInstallDir() {
		String dir = System.getProperty("manager.install.dir");
		return dir != null ? dir : System.getenv("MANAGER_INSTALL_DIR");
	}

	/** ManagerVersion of [MANAGER_DETAILS] in manager/config/eg_dbase.ini. */
	public static String getManagerVersion() {
		return new IniFile(getInstallDir() + "/manager/config/eg_dbase.ini").getValue("MANAGER_DETAILS", "ManagerVersion");
	}

	/** The variables of [USER_CERTIFIED_TYPES] in manager/config/eg_specs.ini; empty when none. */
	public static ArrayList getUserCertSpecificTypes() {
		String[] types = new IniFile(getInstallDir() + "/manager/config/eg_specs.ini").getVariables("USER_CERTIFIED_TYPES");
		return types == null ? new ArrayList() : new ArrayList(Arrays.asList(types));
	}
}
