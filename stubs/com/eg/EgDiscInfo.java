package com.eg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the manager's com.eg.EgDiscInfo, which reads the discovered components from the
 * manager's database; this one reads manager/config/eg_discover.ini. Each subject is a component
 * type; its Format variable lists the fields of a value (e.g. ip,nick,port,isPassive); every other
 * variable is a component ip:nick:port (or ip:nick), with '#' in front when it is not managed.
 */
public class EgDiscInfo {

	private final IniFile ini = new IniFile(EgInstallInfo.getInstallDir() + "/manager/config/eg_discover.ini");

	/** The module name has no meaning that the callers show; it is ignored. */
	public EgDiscInfo(String module) {
	}

	/** The components of the type as {ip, nick, port or "", value, "#" or ""}. */
	private List<String[]> components(String type) {
		List<String[]> out = new ArrayList<String[]>();
		String[] vars = ini.getVariables(type);
		for (int i = 0; vars != null && i < vars.length; i++) {
			if (vars[i].equals("Format"))
				continue;
			String unmanaged = vars[i].startsWith("#") ? "#" : "";
			String[] f = vars[i].substring(unmanaged.length()).split(":", 3);
			out.add(new String[] { f[0], f.length > 1 ? f[1] : "", f.length > 2 ? f[2] : "", ini.getValue(type, vars[i]), unmanaged });
		}
		return out;
	}

	private String[] find(String type, String nick) {
		for (String[] c : components(type))
			if (nick.equals(c[1]) || nick.equals(c[1] + ":" + c[2]))
				return c;
		return null;
	}

	public String[] getAllServersOfType(String type) {
		return getAllServersOfType(type, false);
	}

	/** "type:nick:port" per managed component; with includeUnmanaged also "#type:nick:port". */
	public String[] getAllServersOfType(String type, boolean includeUnmanaged) {
		List<String> out = new ArrayList<String>();
		for (String[] c : components(type))
			if (c[4].length() == 0 || includeUnmanaged)
				out.add(c[4] + type + ":" + c[1] + (c[2].length() > 0 ? ":" + c[2] : ""));
		return out.toArray(new String[0]);
	}

	public ArrayList getManagedComponentTypes() {
		ArrayList types = new ArrayList();
		for (String type : ini.getSubjects())
			if (getAllServersOfType(type).length > 0)
				types.add(type);
		return types;
	}

	/** The IP of the component of that type whose nick (or nick:port) is given; null when none. */
	public String getComponentIP(String type, String nick) {
		String[] c = find(type, nick);
		return c == null ? null : c[0];
	}

	public String getPortForHost(String nick, String type) {
		String[] c = find(type, nick);
		return c == null ? null : c[2];
	}

	public List getServerTypesForNick(String nick) {
		List types = new ArrayList();
		for (String type : ini.getSubjects())
			if (find(type, nick) != null)
				types.add(type);
		return types;
	}

	public List getServerTypesForComponent(String nick) {
		return getServerTypesForNick(nick);
	}

	/** Whether the isPassive field (placed by Format) of the component's value is yes or true. */
	public boolean isPassiveEnabled(String type, String nick) {
		String[] c = find(type, nick);
		String format = ini.getValue(type, "Format");
		if (c == null || format == null || c[3] == null)
			return false;
		int at = Arrays.asList(format.split(",")).indexOf("isPassive");
		String[] values = c[3].split(",");
		return at >= 0 && at < values.length && (values[at].trim().equalsIgnoreCase("yes") || values[at].trim().equalsIgnoreCase("true"));
	}
}
