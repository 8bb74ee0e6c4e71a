/*
 * Runs UpgradeBatchFiles with the install path and compares the Windows batch files under lib and
 * bin line by line. The COMMON_CLASSPATH in setEnv.bat gets merged with a fixed jar list,
 * JAVA_OPTS is rebuilt, and scripts get java.exe, new class and service names, and the install
 * root in place of C:\eGurkha. A script missing from lib is made from its copy under upgrade/lib.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpgradeBatchFilesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * String.split drops trailing empty strings, so a final line separator does not add an empty
	 * last line.
	 */
	private static List<String> lines(File f) throws Exception {
		return Arrays.asList(Programs.read(f).split(System.lineSeparator()));
	}

	@Test
	public void mergesTheSetEnvClasspathsAndFixesTheLibScripts() throws Exception {
		File install = tmp.getRoot();
		String dir = install.getPath();
		// custom.jar is the user's own jar and must be kept; mail.jar is expected once in the
		// result, so the merge does not duplicate it.
		File setEnv = Programs.write(install, "lib/setEnv.bat", "@set COMMON_CLASSPATH=%EG_LIB%\\custom.jar;%EG_LIB%\\mail.jar\n"
				+ ":javaOpts\n@set JAVA_OPTS=-Xmx2g;-XX:+UseCMSInitiatingOccupancyOnly\n");
		File kill = Programs.write(install, "lib/KillExecProcesses.bat", "@echo off\njava com.egurkha.util.Kill 1\n");
		File nick = Programs.write(install, "lib/set_nick.bat", "@java com.eg.SetNick %1\n");
		File remove = Programs.write(install, "lib/removemanager.bat", "tomcat9.exe //DS//Old now\n");
		File off = Programs.write(install, "lib/mgr_output_off.bat", "old\n");
		// The copy under upgrade/lib supplies the new content, and its C:\eGurkha path is replaced
		// by the install root (see the assertion on lib/mgr_output_off.bat).
		Programs.write(install, "upgrade/lib/mgr_output_off.bat", "C:\\eGurkha\\lib\\off.exe\n");
		File deflt = Programs.write(install, "bin/set_manager_default.bat", "java com.eg.Default\njava.exe com.eg.A\n"
				+ "C:\\eGurkha\\java\\bin\\java -Djava.home=j com.eg.B\n");

		Programs.run(install, "UpgradeBatchFiles", dir);

		List<String> env = lines(setEnv);
		String common = env.get(0);
		assertTrue(common, common.startsWith("@set COMMON_CLASSPATH=%EG_LIB%\\jtds.jar;%EG_LIB%\\mssql-jdbc.jar;"));
		List<String> entries = Arrays.asList(common.substring(common.indexOf('=') + 1).split(";"));
		// 17 entries in all: the merged list, custom.jar, and a single mail.jar.
		assertEquals(17, entries.size());
		assertTrue(entries.contains("%EG_LIB%\\custom.jar"));
		assertEquals(1, Collections.frequency(entries, "%EG_LIB%\\mail.jar"));
		assertTrue(env.get(2), env.get(2).startsWith("@set JAVA_OPTS=%FileEncoder%-Djsse.enableCBCProtection=false;"));
		assertTrue(env.get(2), env.get(2).contains(";-Xmx2g") && !env.get(2).contains("UseCMSInitiatingOccupancyOnly"));
		assertEquals(Arrays.asList("@echo off", "java.exe com.egurkha.util.EgProcessKill manager"), lines(kill));
		assertEquals(Arrays.asList("@java.exe com.eg.SetNick %1"), lines(nick));
		assertEquals(Arrays.asList("tomcat9.exe //DS//eGurkhaTomcat"), lines(remove));
		assertEquals(Arrays.asList(dir + "\\lib\\off.exe"), lines(off));
		// "java" becomes "java.exe" both as a bare command and at the end of a full path, and a
		// line that already says java.exe is left as it is.
		assertEquals(Arrays.asList("java.exe com.eg.Default", "java.exe com.eg.A",
				"C:\\eGurkha\\java\\bin\\java.exe -Djava.home=j com.eg.B"), lines(deflt));
	}

	@Test
	public void makesAScriptMissingFromLibFromTheUpgradeCopyWithTheInstallRoot() throws Exception {
		File install = tmp.getRoot();
		// Written in lower case (C:\egurkha), yet expected to be replaced by the install root, so
		// the match ignores case.
		Programs.write(install, "upgrade/lib/ChangeServicesTimeout.bat", "reg add C:\\egurkha\\x C:\\egurkha\\y\n");
		// lib exists but holds no ChangeServicesTimeout.bat, which makes the program create it.
		new File(install, "lib").mkdirs();

		Programs.run(install, "UpgradeBatchFiles", install.getPath());

		String dir = install.getPath();
		assertEquals(Arrays.asList("reg add " + dir + "\\x " + dir + "\\y"), lines(new File(install, "lib/ChangeServicesTimeout.bat")));
	}
}
