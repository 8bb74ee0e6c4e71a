/*
 * Runs UpdatePatchInfo in an install folder with a package id, then reads eg_dbase.ini back
 * through IniFile. MANAGER_DETAILS is expected to be rebuilt with the installed version, the
 * package id and fixed flags, while other sections stay as they were.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eg.IniFile;

public class UpdatePatchInfoTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void rebuildsManagerDetailsWithTheInstalledVersionAndThePackageId() throws Exception {
		File install = tmp.getRoot();
		// The Stale key checks that the old section's other keys are dropped; the [DB] section
		// checks that other sections are left alone.
		File dbase = Programs.write(install, "manager/config/eg_dbase.ini",
				"[MANAGER_DETAILS]\nManagerVersion=7.2.3\nStale=1\n\n[DB]\nkeep=yes\n");

		Programs.runIn(install, "UpdatePatchInfo", "PKG-42");

		IniFile ini = new IniFile(dbase.getPath());
		assertEquals("7.2.3", ini.getValue("MANAGER_DETAILS", "ManagerVersion"));
		assertEquals("PKG-42", ini.getValue("MANAGER_DETAILS", "LastUpgradedPackageID"));
		assertEquals("true", ini.getValue("MANAGER_DETAILS", "IsUpgradeManager"));
		assertEquals("Linux", ini.getValue("MANAGER_DETAILS", "ManagerOS"));
		assertNull(ini.getValue("MANAGER_DETAILS", "Stale"));
		assertEquals("yes", ini.getValue("DB", "keep"));
	}
}
