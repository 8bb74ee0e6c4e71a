package com.eg;

/** Stand-in for the manager's com.eg.EgApmGuidInfo; the callers only construct it. */
public class EgApmGuidInfo {

	/** The module name has no meaning that the callers show; it is ignored. */
	public EgApmGuidInfo(String module) {
	}
}
