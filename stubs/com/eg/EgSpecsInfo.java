package com.eg;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the manager's com.eg.EgSpecsInfo, which reads the tests of each component type from
 * the manager's database; this one reads [TEST_MAPPING] type=test1,test2,... of
 * manager/config/eg_specs.ini.
 */
public class EgSpecsInfo {

	private final IniFile ini = new IniFile(EgInstallInfo.getInstallDir() + "/manager/config/eg_specs.ini");

	/** The module name has no meaning that the callers show; it is ignored. */
	public EgSpecsInfo(String module) {
	}

	/** The tests of the type; empty when none. The flag has no meaning that the callers show. */
	public ArrayList getEnabledTests(String type, boolean flag) {
		String tests = ini.getValue("TEST_MAPPING", type);
		ArrayList out = new ArrayList();
		if (tests != null && tests.trim().length() > 0)
			for (String t : Arrays.asList(tests.split(",")))
				out.add(t.trim());
		return out;
	}

	public boolean isTestRelevantForServer(String type, String test) {
		return getEnabledTests(type, false).contains(test);
	}
}
