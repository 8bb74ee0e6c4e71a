/*
 * Writes a manifest.txt into the install directory's lib folder whose single Class-Path header
 * lists every .jar and .zip under the agent or manager lib tree, as paths relative to
 * ../<action>/lib/. Either constructor sets the install directory and a jar name, then immediately
 * runs startProcess, which walks the tree through the recursive buildClassPath and writes the
 * result. A null jar name stops the process before anything is written.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class UpgradeManifest {

	private String jarName = null;
	private String osName = null;
	private String egInstallDir = "";
	private String fileSeparator = System.getProperty("file.separator");

	public static void main(String[] args) {
		// Two arguments are needed: the install directory first, then the module.
		if (args != null && args.length > 1) {
			new UpgradeManifest(args);
		}else{
			System.out.println("Usage:java com.eg.UpgradeManifest <agent | manager>");
		}
	}

	public UpgradeManifest(String[] args) {
		egInstallDir = args[0];
		String module = args[1];
		// Any module other than manager, in any case, is treated as the agent.
		if (module.equalsIgnoreCase("manager")) {
			jarName = "eg_manager.jar";
		} else {
			jarName = "eg_agent.jar";
		}
		startProcess(module);
	}

	public UpgradeManifest(String action, String jarName) {
		egInstallDir = com.eg.EgInstallInfo.getInstallDir();
		this.jarName = jarName;
		startProcess(action);
	}

	private void startProcess(String action) {
		if (jarName == null) return;
		String startPath = "../" + action + "/lib/";
		String endPath = egInstallDir + "/lib/";
		OutputStreamWriter osw = null;
		try {
			osName = System.getProperty("os.name");

			String dirPath = "";
			// Only agent, ignoring case, selects the agent tree; every other action lists the
			// manager tree, while startPath keeps the action text as given.
			if (action.equalsIgnoreCase("agent")) {
				dirPath = egInstallDir + "/agent/lib/";
			} else {
				dirPath = egInstallDir + "/manager/lib/";
			}

			// Each entry is added as a space, the path, then CRLF and a space, so every later
			// entry starts a continuation line whose leading space the manifest format strips.
			// trim removes the first entry's leading space and the final CRLF and space. For a.jar
			// and b.zip this yields ../manager/lib/a.jar, CRLF, two spaces, ../manager/lib/b.zip.
			String str = this.buildClassPath(startPath, dirPath, "").trim();
			try {
				osw = new OutputStreamWriter(new FileOutputStream(endPath + "manifest.txt"), "UTF-8");

				osw.write("Class-Path: " + str + "\r\n");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if(osw != null)
						osw.close();
				} catch (Exception ex) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(osw != null)
					osw.close();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Appends to str and returns it; a missing directory makes listFiles return null and leaves
	 * str unchanged. Subdirectories recurse with their name added to both the relative and on-disk
	 * paths, and entries follow whatever order listFiles returns.
	 */
	public String buildClassPath(String startPath, String dirPath, String str) {
		File fileList[] = new File(dirPath).listFiles();

		if (fileList != null && fileList.length > 0) {
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isFile()) {
					String fileName = fileList[i].getName();
					String lowerFileName = fileName.toLowerCase();
					if (!(lowerFileName.endsWith(".jar") || lowerFileName.endsWith(".zip")))
						continue;
					String tmpJarName = startPath;
					if (tmpJarName.endsWith("/")) {
						tmpJarName += fileName;
					} else {
						tmpJarName += "/";
						tmpJarName += fileName;
					}
					str += " " + tmpJarName + "\r\n ";
				} else if (fileList[i].isDirectory()) {
					String dirName = fileList[i].getName();
					if (!dirName.endsWith("/"))
						dirName += "/";
					str = buildClassPath(startPath + dirName, dirPath + dirName, str);
				}
			}
		}
		return str;
	}

	/**
	 * Replaces every non-overlapping match of src with dest, scanning left to right and resuming
	 * after each match. A null or empty src, a null dest, or no match returns str itself. For
	 * replace("a.b.c", ".", "/") it appends a, /, b, /, then the rest, c.
	 */
	public String replace(String str, String src, String dest) {
		if (str != null && src != null) {
			if (src.length() == 0) {
				return str;
			}
			if (dest == null) {
				return str;
			}

			String str1 = str;
			StringBuilder sb = null;
			int index = 0;
			int i = 0;
			index = str1.indexOf(src, 0);
			if (index < 0) {
				return str;
			}
			int src_len = src.length();
			int delta = dest.length() - src_len;
			delta = delta < 0 ? 0 : delta;
			int max_len = str.length() + 16 * delta; // initial capacity estimate
			sb = new StringBuilder(max_len);
			while (index >= 0) {
				sb.append(str, i, index).append(dest);
				i = index + src_len;
				index = str1.indexOf(src, i);
			}
			sb.append(str, i, str.length());
			str1 = sb.toString();
			sb = null;

			return str1;
		} else {
			return str;
		}
	}
}
