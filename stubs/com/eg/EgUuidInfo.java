package com.eg;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the manager's com.eg.EgUuidInfo, which reads the organisations from the manager's
 * database; this one reads [ORGANIZATIONS] name=uuid of manager/config/eg_uuid.ini.
 */
public class EgUuidInfo {

	private final IniFile ini = new IniFile(EgInstallInfo.getInstallDir() + "/manager/config/eg_uuid.ini");

	/** The names of the organisations; the model has no meaning that the callers show. */
	public List getOrgNames(String model) {
		String[] names = ini.getVariables("ORGANIZATIONS");
		return names == null ? new java.util.ArrayList() : Arrays.asList(names);
	}

	public UUID getUuidForOrgName(String name) {
		String uuid = ini.getValue("ORGANIZATIONS", name);
		return uuid == null ? null : UUID.fromString(uuid.trim());
	}
}
