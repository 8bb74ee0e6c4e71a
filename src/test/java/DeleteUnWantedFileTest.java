import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeleteUnWantedFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void removesTheListedJarsFromLibAndJersey() throws Exception {
		File install = tmp.getRoot();
		File lib = new File(install, "manager/lib");
		Programs.write(lib, "batik-all-1.7.jar", "x");
		Programs.write(lib, "GeoLite2-City.mmdb", "x");
		Programs.write(lib, "poi-3.17.jar", "x");
		Programs.write(lib, "jersey/jaxrs-ri.jar", "x");
		Programs.write(lib, "jersey/jersey-guava.jar", "x");
		Programs.write(lib, "jersey/jersey-client.jar", "x");

		String out = Programs.run(install, "DeleteUnWantedFile", install.getPath());

		assertTrue(out, out.contains("All unwanted egurkha/lib jar Files is deleted successfully"));
		assertFalse(new File(lib, "batik-all-1.7.jar").exists());
		assertFalse(new File(lib, "GeoLite2-City.mmdb").exists());
		assertFalse(new File(lib, "jersey/jaxrs-ri.jar").exists());
		assertFalse(new File(lib, "jersey/jersey-guava.jar").exists());
		assertTrue(new File(lib, "poi-3.17.jar").exists());
		assertTrue(new File(lib, "jersey/jersey-client.jar").exists());
	}
}
