import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheckdiskSpaceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void reportsTheFreeSpaceOfTheInstallsFilesystem() throws Exception {
		File install = tmp.getRoot();
		Programs.write(install, "upgrade/temp/eg_diskspace.vbs", "' measures the install's drive\n");

		String out = Programs.runIn(install, "CheckdiskSpace");

		Matcher m = Pattern.compile("(true\\. &  |false & )FreeSpaceInGb=>([0-9.]+)").matcher(out);
		assertTrue(out, m.find());
		double gb = Double.parseDouble(m.group(2));
		assertEquals(install.getUsableSpace() / 1024.0 / 1024 / 1024, gb, 0.5);
		assertEquals(gb >= 2.0, m.group(1).startsWith("true"));
	}

	@Test
	public void reportsTheErrorsAndNoVerdictWhenTheScriptFails() throws Exception {
		String out = Programs.runIn(tmp.getRoot(), "CheckdiskSpace");

		assertTrue(out, out.startsWith("ErrorList =>[Input Error: Can not find script file"));
		assertTrue(out, !out.contains("FreeSpaceInGb"));
	}
}
