/*
 * Runs UpgradeManifest for the manager module and reads lib/manifest.txt, whose Class-Path must
 * list the .jar and .zip files under manager/lib, including subfolders, relative to lib. It also
 * calls replace directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpgradeManifestTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesTheClassPathOfTheModulesJars() throws Exception {
		File install = tmp.getRoot();
		Programs.write(install, "manager/lib/a.jar", "x");
		Programs.write(install, "manager/lib/jersey/b.zip", "x");
		Programs.write(install, "manager/lib/notes.txt", "x");
		Programs.write(install, "agent/lib/agent.jar", "x");
		new File(install, "lib").mkdirs();

		Programs.run(install, "UpgradeManifest", install.getPath(), "manager");

		String manifest = Programs.read(new File(install, "lib/manifest.txt"));
		assertTrue(manifest, manifest.startsWith("Class-Path: ../manager/lib/"));
		// Class-Path continues on lines that start with "\r\n" and spaces; the entries are sorted
		// because the program's order is not fixed.
		String[] entries = manifest.substring("Class-Path: ".length()).trim().split("\r\n +");
		Arrays.sort(entries);
		assertEquals(Arrays.asList("../manager/lib/a.jar", "../manager/lib/jersey/b.zip"), Arrays.asList(entries));
	}

	@Test
	public void replaceSwapsEveryOccurrenceAndKeepsTheInputWithoutAMatch() {
		// replace works without the second constructor argument, so null is enough here.
		UpgradeManifest m = new UpgradeManifest("manager", null);
		assertEquals("x-b-x-b", m.replace("a-b-a-b", "a", "x"));
		assertEquals("a-b", m.replace("a-b", "c", "x"));
		// An empty search string leaves the input unchanged.
		assertEquals("a-b", m.replace("a-b", "", "x"));
	}
}
