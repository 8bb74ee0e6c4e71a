import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eg.IniFile;

public class UpdateConfigFilesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File install;

	/** An install whose steps all find their files; eg_mail is the file that eg_upgrade.ini lists. */
	@Before
	public void layOut() throws Exception {
		install = tmp.getRoot();
		lay("manager/config/eg_services.ini", "[MISC_ARGS]\nMailSender=admin@example.com\n[BACKUP_MAIL_SERVERS]\nmail1=a|b|c|d|e|f|g|h|i|j\n",
				"manager/config/eg_format.ini", "[DDD_BLOB_TABLES]\nKNodeTransTest=A,B\nNodeTransTest=A,B\n",
				"upgrade/manager/config/eg_format.ini", "[DDD_BLOB_TABLES]\nKNodeTransTest=A,B,C\nNodeTransTest=A,B\n");
		new File(install, "backup").mkdirs();
	}

	private void lay(String... pathsAndTexts) throws Exception {
		for (int i = 0; i < pathsAndTexts.length; i += 2)
			Programs.write(install, pathsAndTexts[i], pathsAndTexts[i + 1]);
	}

	/** Lists the file in FILES with the given operation sections, lays out its old and new copies and runs. */
	private String upgrade(String name, String sections, String oldText, String newText) throws Exception {
		lay("upgrade/manager/config/eg_upgrade.ini", "[INI]\nFILES=" + name + "\nReplaceFiles=eg_help\n" + sections,
				"manager/config/" + name + ".ini", oldText, "upgrade/manager/config/" + name + ".ini", newText);
		return Programs.runIn(install, "UpdateConfigFiles", new File(install, "backup").getPath());
	}

	private IniFile ini(String name) {
		return new IniFile(new File(install, "manager/config/" + name + ".ini").getPath());
	}

	@Test
	public void upgradesTheInstallsConfigFiles() throws Exception {
		lay("upgrade/manager/config/eg_help.ini", "[HELP]\nurl=http://help\n",
				"manager/config/eg_discover.ini", "[Tomcat_server]\nFormat=ip,nick,port,isPassive\n10.0.0.5:tc1:8080=10.0.0.5,tc1,8080,no\n",
				"manager/config/eg_external.ini", "[Eg_Remote_Agents]\nragent=tc1\n",
				"manager/config/eg_agents.ini", "[ragent]\nJvmCpuTest::tc1:8080=-freq 5\n",
				"backup/manager/config/eg_msdashboard.ini", "[TENANT]\nt1=contoso\n",
				"manager/config/eg_ui.ini", "[WINDOWS_COMMANDS]\ndir=dir c:\nUW1=dir|dir c:\n",
				"manager/config/eg_endUserDetails.ini", "[USER_DESKTOP_METRICS]\nCitrixXenVDI="
						+ "CtxXcXASessionTest:Active_sessions:Logon_time:DATE:Logon time,XenLoginTest:New_logins:LoginTime:DATE:Logon time\n");

		String out = upgrade("eg_mail", "[eg_mail_DELETE]\nSMTP:Obsolete=x\n[eg_mail_VALUE_REPLACE]\nSMTP:Port=25~&~*587\n",
				"[SMTP]\nObsolete=1\nPort=25\nModes=a,b\n", "[SMTP]\nPort=587\nModes=a,b,c\nNewKey=fresh\n[NEW_SUBJECT]\nx=1\n");

		assertTrue(out, out.trim().endsWith("Config Files Updated Successfully"));
		IniFile mail = ini("eg_mail");
		assertNull(mail.getValue("SMTP", "Obsolete"));
		assertEquals("587", mail.getValue("SMTP", "Port"));
		assertEquals("a,b,c", mail.getValue("SMTP", "Modes"));
		assertEquals("fresh", mail.getValue("SMTP", "NewKey"));
		assertEquals("1", mail.getValue("NEW_SUBJECT", "x"));
		assertEquals("http://help", ini("eg_help").getValue("HELP", "url"));
		assertEquals("A,B,DATE", ini("eg_format").getValue("DDD_BLOB_TABLES", "KNodeTransTest"));
		assertEquals("A,B", ini("eg_format").getValue("DDD_BLOB_TABLES", "NodeTransTest"));
		assertEquals("Palette17", ini("eg_report").getValue("MNKEXOMailTrfcStats_displayView", "widgetInfo0*$*ColorCode"));
		assertEquals("Palette7", ini("eg_report").getValue("MNKMTMUsersDevices_displayView", "widgetInfo5*$*ColorCode"));
		assertNull(ini("eg_agents").getValue("ragent", "JvmCpuTest::tc1:8080"));
		assertEquals("-freq 5", ini("eg_agents").getValue("ragent", "JvmCpuTest:Tomcat_server:tc1:8080"));
		assertEquals("a|b|c|d|e|f|g|h|i|j~|~admin@example.com~|~Basic~|~~|~~|~~|~",
				ini("eg_services").getValue("BACKUP_MAIL_SERVERS", "mail1"));
		assertEquals("contoso", ini("eg_msdashboard").getValue("TENANT", "t1"));
		assertEquals("dir|dir c:", ini("eg_ui").getValue("WINDOWS_COMMANDS", "UW1"));
		assertNull(ini("eg_ui").getValue("WINDOWS_COMMANDS", "UW2"));
		assertEquals("CtxXcXASessionTest:Active_sessions:Logon_time:DATE:Logon Time,XenLoginTest:New_logins:LoginTime:DATE:Logon Time",
				ini("eg_endUserDetails").getValue("USER_DESKTOP_METRICS", "CitrixXenVDI"));
	}

	@Test
	public void fixedStepsKeepTheirChangesAndEveryAgentInsert() throws Exception {
		lay("manager/config/eg_specs.ini", "[TEST_SPECIFICATION]\nHttpTest:VMWareView_Identity_server:$hostName:$portNo="
				+ "-url u -timeout 30 -report_dns_time No -No_Of_Retries 0 -Sleep_Secs 1 -rptName $hostName\n",
				"manager/config/eg_agents.ini", "[ragent]\nPingTest::h1=-host h1 -rptName h1\n");

		upgrade("eg_thresholds", "[eg_thresholds_CHECK_VALUES]\n[eg_agents_INSERT]\nPingTest=-timeout 10~&~*-host\nPingTest=-retries 3~&~*-host\n",
				"[DEFAULT_THRESHOLDS]\nCtxNsAAATest=Http_Auth_fails:mix:-1:1/2:longterm:HML\n", "[DEFAULT_THRESHOLDS]\n");

		assertEquals("-url u -timeout 30 -rptName $hostName",
				ini("eg_specs").getValue("TEST_SPECIFICATION", "HttpTest:VMWareView_Identity_server:$hostName:$portNo"));
		assertEquals("Http_auth_fails:mix:-1:-/20&5*sqc/10&3*sqc:longterm:HML",
				ini("eg_thresholds").getValue("DEFAULT_THRESHOLDS", "CtxNsAAATest"));
		assertEquals("-timeout 10 -retries 3 -host h1 -rptName h1", ini("eg_agents").getValue("ragent", "PingTest::h1"));
	}

	@Test
	public void failsWhenAStepsFileIsMissing() throws Exception {
		new File(install, "manager/config/eg_format.ini").delete();
		String out = upgrade("eg_mail", "", "[SMTP]\nPort=25\n", "[SMTP]\nPort=25\n");
		assertTrue(out, out.trim().endsWith("Config Files Changes Failed"));
	}

	@Test
	public void deletesAndRenamesSubjectsAndVariables() throws Exception {
		upgrade("eg_mail", "[eg_mail_DELETE]\nSMTP:Obsolete=x\n[eg_mail_SUB_REPLACE]\nOLD_SECTION=NEW_SECTION\n"
				+ "[eg_mail_VAR_REPLACE]\nSMTP:mailHostName=HostName~&~*Server\nSMTP:missingHostName=HostName~&~*Server\n",
				"[SMTP]\nObsolete=1\nmailHostName=smtp.local\n[OLD_SECTION]\nk=v\n", "[SMTP]\nPort=25\n");

		IniFile mail = ini("eg_mail");
		assertNull(mail.getValue("SMTP", "Obsolete"));
		assertNull(mail.getValue("SMTP", "mailHostName"));
		assertEquals("smtp.local", mail.getValue("SMTP", "mailServer"));
		assertNull(mail.getValue("SMTP", "missingServer"));
		assertNull(mail.getVariables("OLD_SECTION"));
		assertEquals("v", mail.getValue("NEW_SECTION", "k"));
	}

	@Test
	public void deletesASpecsVariableOnlyWhenItsValueMatches() throws Exception {
		upgrade("eg_specs", "[eg_specs_DELETE]\nTEST_SPECIFICATION:OldTest::$host=-a 1\nTEST_SPECIFICATION:UserTest::$host=-a 1\n",
				"[TEST_SPECIFICATION]\nOldTest::$host=-a 1\nUserTest::$host=-a 2\n", "[TEST_MAPPING]\n");

		assertNull(ini("eg_specs").getValue("TEST_SPECIFICATION", "OldTest::$host"));
		assertEquals("-a 2", ini("eg_specs").getValue("TEST_SPECIFICATION", "UserTest::$host"));
	}

	@Test
	public void insertsAndAppendsOnlyWhatIsMissing() throws Exception {
		upgrade("eg_mail", "[eg_mail_INSERT]\nSMTP:Options=-tls yes~&~*-tls~&~*,\nSMTP:Kept=-x~&~*-x~&~*IGNORE\n"
				+ "SMTP:Fresh=-new~&~*-new~&~*,\n[eg_mail_APPEND]\nSMTP:Recipients=b@x,c@x~&~*,\nSMTP:Absent=z~&~*,\n",
				"[SMTP]\nOptions=-auth no\nKept=-y\nRecipients=a@x,b@x\n", "[SMTP]\nFresh=-from-new-file\n");

		IniFile mail = ini("eg_mail");
		assertEquals("-auth no,-tls yes", mail.getValue("SMTP", "Options"));
		assertEquals("-y", mail.getValue("SMTP", "Kept"));
		assertEquals("-from-new-file", mail.getValue("SMTP", "Fresh"));
		assertEquals("a@x,b@x,c@x", mail.getValue("SMTP", "Recipients"));
		assertNull(mail.getValue("SMTP", "Absent"));
	}

	@Test
	public void anAppendLineWithoutAJoinerFailsTheRun() throws Exception {
		String out = upgrade("eg_mail", "[eg_mail_APPEND]\nSMTP:Recipients=b@x~&~*\n", "[SMTP]\nRecipients=a@x\n", "[SMTP]\nRecipients=a@x\n");

		assertTrue(out, out.contains("Unable to upgrade the config file eg_mail"));
		assertTrue(out, out.trim().endsWith("Config Files Changes Failed"));
		assertEquals("a@x", ini("eg_mail").getValue("SMTP", "Recipients"));
	}

	@Test
	public void deletesAndReplacesTextInValues() throws Exception {
		upgrade("eg_mail", "[eg_mail_VALUE_DELETE]\nSMTP:Flags=-debug\n[eg_mail_VALUE_REPLACE]\nSMTP:Port=25~&~*587\nSMTP:Absent=1~&~*2\n",
				"[SMTP]\nFlags=-v -debug -debug\nPort=25\n", "[SMTP]\nPort=587\n");

		IniFile mail = ini("eg_mail");
		assertEquals("-v  ", mail.getValue("SMTP", "Flags"));
		assertEquals("587", mail.getValue("SMTP", "Port"));
		assertNull(mail.getValue("SMTP", "Absent"));
	}

	@Test
	public void aTestMappingKeepsItsListWhenEveryEntryWouldBeDeleted() throws Exception {
		upgrade("eg_specs", "[eg_specs_VALUE_DELETE]\nTEST_MAPPING:Web=OldTest\nTEST_MAPPING:Db=DbTest,OldTest\n",
				"[TEST_MAPPING]\nWeb=HttpTest,OldTest,PingTest\nDb=DbTest,OldTest\n", "[TEST_MAPPING]\n");

		assertEquals("HttpTest,PingTest", ini("eg_specs").getValue("TEST_MAPPING", "Web"));
		assertEquals("DbTest,OldTest", ini("eg_specs").getValue("TEST_MAPPING", "Db"));
	}

	@Test
	public void addsNewSubjectsAndLinesButKeepsTheUsersChoices() throws Exception {
		upgrade("eg_services", "[eg_services_VALUE_REPLACE]\nDISCOVERY_SPECIFICATION:Scan=yes~&~*auto\n",
				"[MISC_ARGS]\nMailSender=a@x\n[BACKUP_MAIL_SERVERS]\nm=a\n"
						+ "[DISCOVERY_SPECIFICATION]\nOld=yes\n#ADFS_Server=yes\nScan=yes -port 80\n",
				"[MISC_ARGS]\nMailSender=new@x\nPollFreq=5\n"
						+ "[DISCOVERY_SPECIFICATION]\nOld=yes\nADFS_Server=yes\nPODMAN_SERVER=yes\nUnlisted=yes\nScan=auto -port 8080\n[NEW_SUBJECT]\nx=1\n");

		IniFile services = ini("eg_services");
		assertEquals("a@x", services.getValue("MISC_ARGS", "MailSender"));
		assertEquals("5", services.getValue("MISC_ARGS", "PollFreq"));
		assertEquals("1", services.getValue("NEW_SUBJECT", "x"));
		assertEquals("yes", services.getValue("DISCOVERY_SPECIFICATION", "PODMAN_SERVER"));
		assertNull(services.getValue("DISCOVERY_SPECIFICATION", "ADFS_Server"));
		assertNull(services.getValue("DISCOVERY_SPECIFICATION", "Unlisted"));
		assertEquals("auto -port 80", services.getValue("DISCOVERY_SPECIFICATION", "Scan"));
	}

	@Test
	public void aGlobalThresholdIsNotAddedForATestWithDescriptorDefaults() throws Exception {
		lay("manager/config/eg_infogroup.ini", "[DESCRIPTOR_DEFAULT_THRESHOLDS]\nT1:desc=a:sqc\n");
		upgrade("eg_tests", "", "[GLOBAL_THRESHOLDS]\nOther=1\n", "[GLOBAL_THRESHOLDS]\nOther=1\nT1=dflt\n");

		assertNull(ini("eg_tests").getValue("GLOBAL_THRESHOLDS", "T1"));
	}

	@Test
	public void mergesThresholdsEntryByEntry() throws Exception {
		String out = upgrade("eg_thresholds", "[eg_thresholds_CHECK_VALUES]\nT=AB:1:x,B:2:x\n"
				+ "[eg_thresholds_INSERT]\nUSER_THRESHOLDS:U=B:2,C:3~&~*A:1:x~&~*,~&~*AFTER\n",
				"[DEFAULT_THRESHOLDS]\nX_cf=A:1,Installed:2,B:3\nOldOnly=A:1\nT=AB:5:x,B:2:x\n[USER_THRESHOLDS]\nU=A:1:x\n",
				"[DEFAULT_THRESHOLDS]\nX_cf=A:1,Installed:2,B:3,C:4\nT=AB:1:y,B:3:y\n");

		assertTrue(out, out.trim().endsWith("Config Files Updated Successfully"));
		IniFile thresholds = ini("eg_thresholds");
		assertEquals("A:1,B:3,C:4,Installed:2", thresholds.getValue("DEFAULT_THRESHOLDS", "X_cf"));
		assertEquals("A:1", thresholds.getValue("DEFAULT_THRESHOLDS", "OldOnly"));
		assertEquals("AB:5:x,B:3:y", thresholds.getValue("DEFAULT_THRESHOLDS", "T"));
		assertEquals("A:1:x,B:2,C:3", thresholds.getValue("USER_THRESHOLDS", "U"));
	}

	@Test
	public void insertsAndDeletesSpecOptions() throws Exception {
		lay("manager/config/eg_discover.ini", "[Web_server]\nFormat=ip,nick,port,isPassive\n10.0.0.5:w1:80=10.0.0.5,w1,80,no\n");
		String out = upgrade("eg_specs", "[Test_Mapping_Deleted_Tests]\n[isModifySubject]\neg_specs:TEST_MAPPING=true\n"
				+ "[eg_specs_VALUE_DELETE]\nTEST_SPECIFICATION:DirTest::$h=-t 5\nTEST_SPECIFICATION:LastTest::$h=-t 5\n"
				+ "[eg_specs_INSERT]\nTEST_SPECIFICATION:HttpTest::$h=-c 3~&~*-b 5~&~* ~&~*AFTER\nTEST_SPECIFICATION:PingTest::$h=-c 3 -d~&~*-b 2~&~*\n",
				"[TEST_SPECIFICATION]\nDirTest::$h=-a 1 -t 9 -u 2\nLastTest::$h=-a 1 -t 9\nHttpTest::$h=-a 1 -b 2\nPingTest::$h=-a 1 -b 2\n"
						+ "OraGblCBLostTest::$h=x -auto,-a 1,300\n",
				"[TEST_MAPPING]\nWeb_server=HttpTest,PingTest\n[TEST_SPECIFICATION]\nOraGblCBLostTest::$h=x -auto,-a 1 -username u -b 2,300\n");

		assertTrue(out, out.trim().endsWith("Config Files Updated Successfully"));
		IniFile specs = ini("eg_specs");
		assertEquals("-a 1  -u 2", specs.getValue("TEST_SPECIFICATION", "DirTest::$h"));
		assertEquals("-a 1 ", specs.getValue("TEST_SPECIFICATION", "LastTest::$h"));
		assertEquals("-a 1 -b 2 -c 3", specs.getValue("TEST_SPECIFICATION", "HttpTest::$h"));
		assertEquals("-a 1 -c 3 -b 2", specs.getValue("TEST_SPECIFICATION", "PingTest::$h"));
		assertEquals("x -auto, -a 1 -b 2,300", specs.getValue("TEST_SPECIFICATION", "OraGblCBLostTest::$h"));
		assertEquals("HttpTest,PingTest", ini("eg_mgrupgrade").getValue("NEW_TESTS", "Web_server"));
	}

	@Test
	public void mergesListValuesExceptThoseTheUserShapes() throws Exception {
		upgrade("eg_endUserDetails", "",
				"[Lists]\nModes=a,b\n[admin:Home_Panel_Properties]\nPanels=p1\n",
				"[Lists]\nModes=a,b,c\n[admin:Home_Panel_Properties]\nPanels=p1,p2\n");

		assertEquals("a,b,c", ini("eg_endUserDetails").getValue("Lists", "Modes"));
		assertEquals("p1", ini("eg_endUserDetails").getValue("admin:Home_Panel_Properties", "Panels"));
	}
}
