import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeleteFilesInFinalTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void deletesTheOtherWebappsAndKeepsTheListedOnes() throws Exception {
		File install = tmp.getRoot();
		File webapps = new File(install, "manager/tomcat/webapps");
		for (String kept : new String[] { "final/a.jsp", "CheckForUpdate/x", "ROOT/index.html", "rumcollector/r",
				"META-INF/context.xml", "readme.txt" })
			Programs.write(webapps, kept, "x");
		Programs.write(webapps, "old/WEB-INF/lib/a.jar", "x");
		Programs.write(webapps, "other/page.jsp", "x");

		String out = Programs.run(install, "DeleteFilesInFinal", install.getPath());

		assertTrue(out, out.contains("All unwanted folders under webapps/final path is deleted"));
		String[] left = webapps.list();
		Arrays.sort(left);
		assertEquals(Arrays.asList("CheckForUpdate", "META-INF", "ROOT", "final", "readme.txt", "rumcollector"),
				Arrays.asList(left));
		assertTrue(new File(webapps, "final/a.jsp").exists());
	}

	@Test
	public void keepsTheListedFoldersAtAnyDepthButDeletesPlainFilesBelowWebapps() throws Exception {
		File install = tmp.getRoot();
		File webapps = new File(install, "manager/tomcat/webapps");
		Programs.write(webapps, "old/ROOT/keep.txt", "x");
		Programs.write(webapps, "old/gone.txt", "x");
		Programs.write(webapps, "old/META-INF/gone.xml", "x");

		Programs.run(install, "DeleteFilesInFinal", install.getPath());

		assertTrue(new File(webapps, "old/ROOT/keep.txt").exists());
		assertFalse(new File(webapps, "old/gone.txt").exists());
		assertFalse(new File(webapps, "old/META-INF").exists());
	}
}
