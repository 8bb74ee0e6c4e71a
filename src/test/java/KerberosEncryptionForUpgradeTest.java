import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KerberosEncryptionForUpgradeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String KRB = "[libdefaults]\ndefault_realm=CORP.LOCAL\n"
			+ "default_tkt_enctypes=des-cbc-md5\n\ndefault_tgs_enctypes = des-cbc-crc\npermitted_enctypes=rc4-hmac\n"
			+ "[realms]\nCORP.LOCAL={ kdc=dc1 }\n";

	@Test
	public void rewritesTheEnctypesOfEachKerberosDomainAndSkipsLdapOnes() throws Exception {
		File install = tmp.getRoot();
		Programs.write(install, "manager/config/eg_authenticate.ini", "[corp]\ndomain_name=corp.local\n"
				+ "[ldapdom]\ndomain_name=ldap.local\nAuthenticationMode=LDAP\n[Domain_Alias]\ncorp.local=alias\n");
		File corp = Programs.write(install, "manager/config/egAD_CORP.LOCAL.ini", KRB);
		File ldap = Programs.write(install, "manager/config/egAD_LDAP.LOCAL.ini", KRB);

		Programs.runIn(install, "KerberosEncryptionForUpgrade");

		String types = "aes256-cts-hmac-sha1-96 aes128-cts-hmac-sha1-96";
		String nl = System.lineSeparator();
		assertEquals("[libdefaults]" + nl + "default_realm=CORP.LOCAL" + nl + "default_tkt_enctypes=" + types + nl
				+ "default_tgs_enctypes=" + types + nl + "permitted_enctypes=" + types + nl + nl + "[realms]" + nl
				+ "CORP.LOCAL={ kdc=dc1 }" + nl, Programs.read(corp));
		assertEquals(KRB, Programs.read(ldap));
	}
}
