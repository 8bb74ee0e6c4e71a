import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class CheckJavaVersionTest {

	@Test
	public void printsTrueOnThisJava() throws Exception {
		assertEquals("true", Programs.run(new File("."), "CheckJavaVersion").trim());
	}
}
