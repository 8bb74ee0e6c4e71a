/*
 * Tests the UpdateFinalChanges program by packing an eg_upgrade.jar into a temporary work folder
 * and running the program there, with the install folder as its first argument. Each test then
 * checks what ended up in the install folder and what was printed. The three cases are: only
 * finalUpdate entries are extracted, a replaced JSP removes its compiled copies, and a damaged
 * package writes nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdateFinalChangesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the entries in the given order, and each entry's body is "in " plus its name (entry
	 * "other/b.ini" holds "in other/b.ini"), so a later read shows which entry a file came from.
	 */
	private void jar(File f, String... entries) throws Exception {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
			for (String e : entries) {
				zip.putNextEntry(new ZipEntry(e));
				zip.write(("in " + e).getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
		}
	}

	@Test
	public void extractsOnlyFinalUpdateEntriesIntoTheInstallFolder() throws Exception {
		File work = tmp.newFolder("work");
		File install = tmp.newFolder("install");
		// The third entry climbs two levels above the install folder, to the parent of the
		// temporary root; the test expects it to be skipped and reported, not written.
		jar(new File(work, "eg_upgrade.jar"), "finalUpdate/manager/config/a.ini", "other/b.ini",
				"finalUpdate/../../outside.txt");

		String out = Programs.run(work, "UpdateFinalChanges", install.getPath(), "x");

		assertTrue(out, out.contains("Installed the package"));
		// The "finalUpdate/" prefix is dropped on extraction: entry
		// finalUpdate/manager/config/a.ini lands at install/manager/config/a.ini.
		assertEquals("in finalUpdate/manager/config/a.ini", Programs.read(new File(install, "manager/config/a.ini")));
		assertFalse(new File(install, "other").exists());
		assertFalse(new File(tmp.getRoot().getParentFile(), "outside.txt").exists());
		assertTrue(out, out.contains("Skipping entry outside the install directory: finalUpdate/../../outside.txt"));
	}

	@Test
	public void aReplacedJspDropsItsCompiledWorkCopies() throws Exception {
		File work = tmp.newFolder("work");
		File install = tmp.newFolder("install");
		// Mirrors webapps/final/admin/home.jsp under Tomcat's work tree, with home.jsp becoming
		// home_jsp in package org/apache/jsp/admin.
		String compiled = "manager/tomcat/work/Catalina/localhost/final/org/apache/jsp/admin/home_jsp";
		Programs.write(install, compiled + ".java", "old");
		Programs.write(install, compiled + ".class", "old");
		jar(new File(work, "eg_upgrade.jar"), "finalUpdate/manager/tomcat/webapps/final/admin/home.jsp");

		Programs.run(work, "UpdateFinalChanges", install.getPath(), "x");

		assertTrue(new File(install, "manager/tomcat/webapps/final/admin/home.jsp").exists());
		assertFalse(new File(install, compiled + ".java").exists());
		assertFalse(new File(install, compiled + ".class").exists());
	}

	@Test
	public void aCorruptPackageLeavesTheInstallUntouched() throws Exception {
		File work = tmp.newFolder("work");
		File install = tmp.newFolder("install");
		File jar = new File(work, "eg_upgrade.jar");
		jar(jar, "finalUpdate/a.ini");
		// Keeping only the first 40 bytes cuts the archive off before its end, so it can no longer
		// be read as a zip.
		new java.io.RandomAccessFile(jar, "rw").setLength(40);

		String out = Programs.run(work, "UpdateFinalChanges", install.getPath(), "x");

		assertFalse(out, out.contains("Installed the package"));
		// An empty install folder shows that no entry was written before the failure.
		assertEquals(0, install.list().length);
	}
}
