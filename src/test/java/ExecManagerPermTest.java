import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecManagerPermTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void putsTheInstallFolderInTheBatchFileThenRunsIt() throws Exception {
		File install = tmp.getRoot();
		File bat = Programs.write(install, "upgrade/lib/ManagerPermission.bat",
				"cacls C:\\eGurkha\\manager /E /G users:F\r\n\r\ncacls C:\\eGurkha\\bin /E /G users:R\r\n");
		String dir = install.getPath();

		String out = Programs.run(install, "ExecManagerPerm", dir);

		String first = "cacls " + dir + "\\manager /E /G users:F", second = "cacls " + dir + "\\bin /E /G users:R";
		assertEquals(first + System.lineSeparator() + second + System.lineSeparator(), Programs.read(bat));
		assertTrue(out, out.contains("readCon ---->> [" + first + ", " + second + "]"));
	}

	@Test
	public void keepsLinesThatAlreadyNameTheInstallFolder() throws Exception {
		File install = tmp.getRoot();
		String line = "cacls " + install.getPath() + "\\manager /E /G users:F";
		File bat = Programs.write(install, "upgrade/lib/ManagerPermission.bat", line + "\n");

		Programs.run(install, "ExecManagerPerm", install.getPath());

		assertEquals(line + System.lineSeparator(), Programs.read(bat));
	}
}
