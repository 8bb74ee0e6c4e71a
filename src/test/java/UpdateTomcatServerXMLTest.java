/*
 * Checks two programs: UpdateTomcatServerXML, run with the install path and "backup", and the
 * older UpdateTomcatServerXml. Both raise Tomcat's thread pool and connector settings in
 * manager/tomcat/conf/server.xml, add missing connector attributes, and put an ErrorReportValve
 * into the Host. Each test goes through updated, which writes the given XML, runs one program in
 * the install folder and returns the file with its line endings normalised. The last test covers
 * UpdateTomcatServerXML's batch file edits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** UpdateTomcatServerXML (batch files, then server.xml) and the older UpdateTomcatServerXml. */
public class UpdateTomcatServerXMLTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Starting point below every target: maxThreads 800, acceptCount 100, tcpNoDelay false, no
	 * extra connector attributes and an empty Host.
	 */
	static final String SERVER_XML = "<Server>\n<Executor name=\"tomcatThreadPool\"\n maxThreads=\"800\" minSpareThreads=\"25\"/>\n"
			+ "<Connector port=\"7077\" acceptCount=\"100\" tcpNoDelay=\"false\" maxHttpHeaderSize=\"8192\" />\n"
			+ "<Host name=\"localhost\">\n</Host>\n</Server>\n";

	/**
	 * Expected result: maxThreads 1536, acceptCount 12000, tcpNoDelay true, five attributes
	 * appended before "/>" with the exact spacing the programs write, and the valve as the Host's
	 * first child, indented by two tabs.
	 */
	static final String UPDATED = "<Server>\n<Executor name=\"tomcatThreadPool\"\n maxThreads=\"1536\" minSpareThreads=\"25\"/>\n"
			+ "<Connector port=\"7077\" acceptCount=\"12000\" tcpNoDelay=\"true\" maxHttpHeaderSize=\"8192\" maxPostSize=\"-1\" "
			+ " maxKeepAliveRequests=\"1\"  maxConnections=\"1536\"  processorCache=\"10000\"  socket.processorCache=\"10000\"  />\n"
			+ "<Host name=\"localhost\">\n\t\t<Valve className=\"org.apache.catalina.valves.ErrorReportValve\" showServerInfo=\"false\"/>\n"
			+ "</Host>\n</Server>\n";

	/**
	 * Every call writes to the same path under the temporary root, so a second call in one test
	 * starts again from the XML it is given; turning the platform line separator back into "\n"
	 * lets the expected strings match on any OS.
	 */
	private String updated(String mainClass, String xml, String... args) throws Exception {
		File install = tmp.getRoot();
		File serverXml = Programs.write(install, "manager/tomcat/conf/server.xml", xml);
		Programs.runIn(install, mainClass, args);
		return Programs.read(serverXml).replace(System.lineSeparator(), "\n");
	}

	@Test
	public void addsTheMissingConnectorAttributesAndTheErrorValve() throws Exception {
		assertEquals(UPDATED, updated("UpdateTomcatServerXML", SERVER_XML, tmp.getRoot().getPath(), "backup"));
	}

	@Test
	public void theOlderProgramAddsThemToo() throws Exception {
		assertEquals(UPDATED, updated("UpdateTomcatServerXml", SERVER_XML));
	}

	@Test
	public void leavesACompleteFileUnwritten() throws Exception {
		// the blank line would be dropped by a rewrite
		String complete = UPDATED.replace("<Server>\n", "<Server>\n\n");
		assertEquals(complete, updated("UpdateTomcatServerXML", complete, tmp.getRoot().getPath(), "backup"));
		// The same file then goes through the older program, which must also leave it untouched.
		assertEquals(complete, updated("UpdateTomcatServerXml", complete));
	}

	@Test
	public void keepsLargerPoolAndQueueSizes() throws Exception {
		// 2000 is above 1536 and 15000 above 12000, so these values must stay: the settings are
		// only raised.
		String big = SERVER_XML.replace("\"800\"", "\"2000\"").replace("\"100\"", "\"15000\"");
		String out = updated("UpdateTomcatServerXML", big, tmp.getRoot().getPath(), "backup");
		assertTrue(out, out.contains("maxThreads=\"2000\"") && out.contains("acceptCount=\"15000\""));
	}

	@Test
	public void rewritesAttributesThatEndTheirLine() throws Exception {
		// Here each attribute is followed directly by "/>" or a line break, with no space after
		// its closing quote.
		String xml = "<Server>\n<Executor name=\"tomcatThreadPool\"\n maxThreads=\"800\"/>\n"
				+ "<Connector port=\"7077\"\n acceptCount=\"100\"\n tcpNoDelay=\"false\"/>\n</Server>\n";
		for (String program : new String[] { "UpdateTomcatServerXML", "UpdateTomcatServerXml" }) {
			String out = updated(program, xml, tmp.getRoot().getPath(), "backup");
			assertTrue(out, out.contains(" maxThreads=\"1536\"/>\n") && out.contains(" acceptCount=\"12000\"\n")
					&& out.contains(" tcpNoDelay=\"true\"/>\n"));
		}
	}

	@Test
	public void movesTheServiceScriptToTomcat10AndRebuildsSetEnv() throws Exception {
		File install = tmp.getRoot();
		// The service script still points at tomcat9.exe and has no --LogPath option.
		File service = Programs.write(install, "lib/service.bat", "\"%EG_HOME%\\bin\\tomcat9.exe\" //IS//Tomcat --Startup auto "
				+ "--JvmOptions \"-Dcom.sun.management.config.file=%EG_HOME%\\manager\\management.properties;%JAVA_OPTS%\" --Jvm auto\n");
		File setEnv = Programs.write(install, "lib/setEnv.bat", "@set JAVA_OPTS=-Xmx1g;-Djava.rmi.server.hostname=10.1.2.3\n@set JAVA_OPTS=\n");

		updated("UpdateTomcatServerXML", SERVER_XML, install.getPath(), "backup");

		String s = Programs.read(service);
		// The executable is renamed to tomcat10.exe and --LogPath is placed right after "--Startup
		// auto".
		assertTrue(s, s.startsWith("\"%EG_HOME%\\bin\\tomcat10.exe\" //IS//Tomcat --Startup auto --LogPath \"%CATALINA_BASE%\\logs\" --JvmOptions"));
		assertTrue(s, s.contains("%JAVA_OPTS%\" --JvmOptions9 \"--add-opens=java.base/java.lang=ALL-UNNAMED#"));
		String[] env = Programs.read(setEnv).split(System.lineSeparator());
		// The first JAVA_OPTS line is rebuilt with a fixed option list, and its rmi hostname
		// option is carried over to the end; the empty second @set JAVA_OPTS= line is left as it
		// is.
		assertTrue(env[0], env[0].startsWith("@set JAVA_OPTS=%FileEncoder%-Djsse.enableCBCProtection=false;"));
		assertTrue(env[0], env[0].endsWith(";-XX:+UnlockExperimentalVMOptions;-Djava.rmi.server.hostname=10.1.2.3"));
		assertEquals("@set JAVA_OPTS=", env[1]);
	}
}
