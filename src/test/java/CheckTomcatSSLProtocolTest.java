import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheckTomcatSSLProtocolTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File install(String managerUrl) throws Exception {
		File install = tmp.getRoot();
		Programs.write(install, "manager/config/eg_db.ini", "[DB_PROPERTIES]\nManagerUrl=" + managerUrl + "\n");
		Programs.write(install, "manager/tomcat/conf/server.xml", "<Service>\n"
				+ "<Connector port=\"7077\" protocols=\"TLSv1\"/>\n"
				+ "<!-- Define a SSL Coyote HTTP/1.1 Connector on port 8443 -->\n"
				+ "<Connector port=\"8443\" SSLEnabled=\"true\"\n protocols=\"TLSv1\"/>\n</Service>\n");
		return install;
	}

	@Test
	public void warnsForTLSv1OnThe8443ConnectorOfAnHttpsManager() throws Exception {
		String out = Programs.runIn(install("HTTPS://manager:8443"), "CheckTomcatSSLProtocol");
		assertTrue(out, out.contains("is using TLSv1"));
		// once on stdout and once on stderr, for the one line after the 8443 marker
		assertEquals(out, 2, out.split("is using TLSv1", -1).length - 1);
	}

	@Test
	public void saysNothingForAnHttpManager() throws Exception {
		assertEquals("", Programs.runIn(install("http://manager:7077"), "CheckTomcatSSLProtocol"));
	}
}
