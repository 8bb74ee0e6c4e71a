package com.eg;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * Stand-in for the manager's com.eg.EgExternalInfo, which reads the agents from the manager's
 * database; this one reads manager/config/eg_external.ini: [Eg_Remote_Agents] agent=host1,host2
 * and [Eg_Internal_Agents] host=agent.
 */
public class EgExternalInfo {

	private final IniFile ini = new IniFile(EgInstallInfo.getInstallDir() + "/manager/config/eg_external.ini");

	/** The module name has no meaning that the callers show; it is ignored. */
	public EgExternalInfo(String module) {
	}

	/** The remote agent whose host list holds the host; null when none does. */
	public String getRemoteAgentForHost(String host) {
		String[] agents = ini.getVariables("Eg_Remote_Agents");
		for (int i = 0; agents != null && i < agents.length; i++)
			if (Arrays.asList(ini.getValue("Eg_Remote_Agents", agents[i]).split(",")).contains(host))
				return agents[i];
		return null;
	}

	public Hashtable getInternalAgentMap() {
		Hashtable map = new Hashtable();
		String[] hosts = ini.getVariables("Eg_Internal_Agents");
		for (int i = 0; hosts != null && i < hosts.length; i++)
			map.put(hosts[i], ini.getValue("Eg_Internal_Agents", hosts[i]));
		return map;
	}
}
