import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eg.EgCrypt;
import com.eg.IniFile;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SimpleBindRequest;

public class DomainConfigForUpgradeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private InMemoryDirectoryServer directory;
	private final List<Socket> sockets = new ArrayList<Socket>();

	/** A domain controller of corp.local on 127.0.0.1 that takes simple binds as user@domain. */
	private int startDirectory() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("DC=corp,DC=local");
		config.setSchema(null);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
			@Override
			public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
				SimpleBindRequest bind = request.getRequest();
				SearchResultEntry user = directory.searchForEntry("DC=corp,DC=local", com.unboundid.ldap.sdk.SearchScope.SUB,
						Filter.createEqualityFilter("userPrincipalName", bind.getBindDN()));
				if (user != null)
					request.setRequest(new SimpleBindRequest(user.getDN(), bind.getPassword().getValue()));
			}
		});
		directory = new InMemoryDirectoryServer(config);
		String partitions = "CN=Partitions,CN=Configuration,DC=corp,DC=local";
		directory.add("dn: DC=corp,DC=local", "objectClass: domain");
		directory.add("dn: CN=Users,DC=corp,DC=local", "objectClass: container");
		directory.add("dn: CN=admin,CN=Users,DC=corp,DC=local", "objectClass: user", "userPrincipalName: admin@corp.local",
				"userPassword: secret");
		directory.add("dn: CN=Configuration,DC=corp,DC=local", "objectClass: container");
		directory.add("dn: " + partitions, "objectClass: crossRefContainer");
		directory.add("dn: CN=CORP," + partitions, "objectClass: crossRef", "objectCategory: crossRef", "nETBIOSName: CORP");
		directory.add("dn: CN=SALES," + partitions, "objectClass: crossRef", "objectCategory: crossRef", "nETBIOSName: SALES");
		directory.add("dn: CN=Enterprise Configuration," + partitions, "objectClass: crossRef", "objectCategory: crossRef");
		directory.startListening();
		return directory.getListenPort();
	}

	@After
	public void stop() throws Exception {
		if (directory != null)
			directory.shutDown(true);
		for (Socket s : sockets)
			s.close();
	}

	private IniFile run(int port) throws Exception {
		File install = tmp.getRoot();
		File auth = Programs.write(install, "manager/config/eg_authenticate.ini", "[corp]\ndomain_name=corp.local\nuser=admin\n"
				+ "password=" + EgCrypt.encrypt("secret") + "\nAutoDiscover=no\ndomain_ip=127.0.0.1\nport_no=" + port + "\n"
				+ "[named]\ndomain_name=named.local\nNetBIOSName=NAMED\n"
				+ "[child]\ndomain_name=eu.corp.local\nparent_domain_name=corp.local\nuser=admin\n"
				+ "[Domain_Alias]\ncorp.local=dc.corp.local\n");
		Programs.runIn(install, "DomainConfigForUpgrade");
		return new IniFile(auth.getPath());
	}

	@Test
	public void fillsTheNetBiosNamesOfTheRootDomain() throws Exception {
		IniFile auth = run(startDirectory());

		assertEquals("CORP,SALES", auth.getValue("corp", "NetBIOSName"));
		assertEquals("NAMED", auth.getValue("named", "NetBIOSName"));
		assertNull(auth.getValue("child", "NetBIOSName"));
		assertEquals("dc.corp.local", auth.getValue("Domain_Alias", "corp.local"));
	}

	@Test
	public void leavesTheNameUnsetWhenNothingListens() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		assertNull(run(port).getValue("corp", "NetBIOSName"));
	}

	@Test
	public void theSearchBaseHasADomainComponentPerLabel() {
		DomainConfigForUpgrade dc = new DomainConfigForUpgrade();
		assertEquals("DC=corp,DC=example,DC=com", dc.getSearchBase("corp.example.com"));
		assertEquals("DC=local", dc.getSearchBase("local"));
	}

	@Test
	public void thePortCheckGivesUpAfterOneSecond() throws Exception {
		DomainConfigForUpgrade dc = new DomainConfigForUpgrade();
		try (ServerSocket full = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			String port = "" + full.getLocalPort();
			assertTrue(dc.checkPort("127.0.0.1", port));
			// fill the queue of a server that accepts nothing, until a connect hangs
			boolean hung = false;
			for (int i = 0; i < 20 && !hung; i++) {
				Socket s = new Socket();
				sockets.add(s);
				try {
					s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), full.getLocalPort()), 200);
				} catch (java.net.SocketTimeoutException e) {
					hung = true;
				}
			}
			assertTrue(hung);
			long start = System.currentTimeMillis();
			assertFalse(dc.checkPort("127.0.0.1", port));
			long took = System.currentTimeMillis() - start;
			assertTrue("took " + took, took >= 1000 && took < 1800);
		}
	}
}
