package com.eg;

/** Stand-in for the manager's com.eg.EgConfigInfo: where the manager's config files are. */
public class EgConfigInfo {

	public static String egMgrConfigDir = EgInstallInfo.getInstallDir() + "/manager/config/";
}
