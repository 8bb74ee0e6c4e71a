import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eg.IniFile;

public class UpdateAPMGuidTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static final String UUID = "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}";

	private IniFile run(String uuidIni) throws Exception {
		File install = tmp.getRoot();
		Programs.write(install, "manager/config/eg_discover.ini", "[NodeJS]\nFormat=ip,nick,port,isPassive\n"
				+ "10.0.0.1:node1:8080=10.0.0.1,node1,8080,no\n10.0.0.2:node2:8081=10.0.0.2,node2,8081,no\n"
				+ "#10.0.0.3:node3:8082=10.0.0.3,node3,8082,no\n");
		File guids = Programs.write(install, "manager/config/eg_apmGuid.ini",
				"[APM_GUID_MAPPING_WITH_NICK]\nNodeJS^10.0.0.1^node1^8080=old-guid\n");
		Programs.write(install, "manager/config/eg_uuid.ini", uuidIni);
		Programs.runIn(install, "UpdateAPMGuid", install.getPath());
		return new IniFile(guids.getPath());
	}

	@Test
	public void givesEachUnmappedNodeJSComponentAGuidOfItsOrganisation() throws Exception {
		IniFile after = run("[ORGANIZATIONS]\nacme=123e4567-e89b-12d3-a456-426614174000\n");

		assertEquals("old-guid", after.getValue("APM_GUID_MAPPING_WITH_NICK", "NodeJS^10.0.0.1^node1^8080"));
		String guid = after.getValue("APM_GUID_MAPPING_WITH_NICK", "NodeJS^10.0.0.2^node2^8081");
		assertTrue(guid, guid.matches("123e4567-e89b-12d3-a456-426614174000:" + UUID));
		assertNull(after.getValue("APM_GUID_MAPPING_WITH_NICK", "NodeJS^10.0.0.3^node3^8082"));
	}

	@Test
	public void usesTheFixedBaseWithNoOrganisation() throws Exception {
		String guid = run("").getValue("APM_GUID_MAPPING_WITH_NICK", "NodeJS^10.0.0.2^node2^8081");
		assertTrue(guid, guid.matches("ecozxmw5q4yh5typqkioh3wn6apmguid:" + UUID));
	}
}
