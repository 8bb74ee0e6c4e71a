/*
 * Runs UpgradeVersion with a target version against the ManagerVersion in eg_dbase.ini; the output
 * starts with true when the installed version is at least the target. Versions are compared part
 * by part: 7.2.3 against 7.3 gives false, 7.3 against 6.3.1 gives true, and a refusal message
 * follows false.
 */
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpgradeVersionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void printsWhetherTheInstalledVersionIsAtLeastTheGivenOne() throws Exception {
		File install = tmp.getRoot();
		Programs.write(install, "manager/config/eg_dbase.ini", "[MANAGER_DETAILS]\nManagerVersion=7.2.3\n");

		String same = Programs.runIn(install, "UpgradeVersion", "7.2.3");
		String newer = Programs.runIn(install, "UpgradeVersion", "7.3.1");
		String newerFewerParts = Programs.runIn(install, "UpgradeVersion", "7.3");
		// A two-part installed version now meets a three-part target.
		Programs.write(install, "manager/config/eg_dbase.ini", "[MANAGER_DETAILS]\nManagerVersion=7.3\n");
		String olderMoreParts = Programs.runIn(install, "UpgradeVersion", "6.3.1");

		assertTrue(same, same.startsWith("true"));
		assertTrue(newer, newer.startsWith("false"));
		assertTrue(newer, newer.contains("Cannot continue the upgrade process!"));
		assertTrue(newerFewerParts, newerFewerParts.startsWith("false"));
		assertTrue(olderMoreParts, olderMoreParts.startsWith("true"));
	}
}
