import com.eg.EgCrypt;
import com.eg.EgExternalInfo;

import egurkha.reporter.ErUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Merges a shipped config from the upgrade folder into the installed one, keeping what was already
 * there, and moves older settings into their newer shapes. The current install lives under
 * installDir and the saved copy under strBackupDir.
 */
public class UpdateConfigFiles
{
    private File file = null;
    private IniFile inifileUpgrade = null;
    private IniFile inifileNew = null;
    private IniFile inifileOld = null;
    private String installDir = new String();
    String strBackupDir = "";

    /**
     * Renames per-host test entries in eg_agents.ini for the component types listed below. Each
     * map value holds test names joined by "$". Returns false on any exception, and then nothing
     * is saved.
     */
    private boolean updateAgentsTestsRemainingTest()
	{
		try{
            Map<String, String> tomcatServerTestsMap = new HashMap<String, String>();
            tomcatServerTestsMap.put("Tomcat_server", "JvmClassInfoTest$JvmCpuTest$JvmGCDetailsTest" + "$JvmMemoryDetailsTest$JvmThreadTest$JvmUptimeTest$JmxConnectorTest" + "$JvmFileDescriptorTest$JvmMemPoolGCTest$JvmConfigInfo_cf" + "$JvmMemoryPools_cf");

            tomcatServerTestsMap.put("WebLogic_server", "JvmClassInfoTest$JvmCpuTest$JvmGCDetailsTest" + "$JvmMemoryDetailsTest$JvmThreadTest$JvmUptimeTest$JmxConnectorTest" + "$JvmFileDescriptorTest$JvmMemPoolGCTest$JvmConfigInfo_cf" + "$JvmMemoryPools_cf");
            tomcatServerTestsMap.put("Netbackup", "AppProcessTest");
            // The trailing "$" is passed to the tokenizer as written; whether it yields an empty
            // test name depends on ErUtils.egTokenizer.
            tomcatServerTestsMap.put("eG_Agent", "AgentErrorLogTest$ProcessTest$WinProcessTest$");

            tomcatServerTestsMap.put("Sybase_server", "SybSpaceTest$SybSysProcessTest$SybResponseTest$SybAppsTest$SybBlockersTest");
            String SUB_AgentExternal_O365 = "ODBSiteConnvtyTest$ODBFileOperatnsTest$SPOFileFieldsTest$MTMConneChecksTest" + "$MTMCallConnTest$EXOUserMAPIConTest$SPOSiteConnectivityTest" + "$EXOMailRndTripTest";

            tomcatServerTestsMap.put("External_O365", SUB_AgentExternal_O365);
            tomcatServerTestsMap.put("Citrix_XcXenDesktop_server", "AppEvtLogTest$CtxXcXASessionTest");
            tomcatServerTestsMap.put("SAP_HANA", "ProcessTest");
            tomcatServerTestsMap.put("RabbitMQ_Node", "ProcessTest");
            tomcatServerTestsMap.put("JBoss_AS_server", "ProcessTest");
            tomcatServerTestsMap.put("IBM_WAS_server", "ProcessTest");
            tomcatServerTestsMap.put("GlassFish_server", "ProcessTest");
            tomcatServerTestsMap.put("Msmq_server", "WinProcessTest");
            tomcatServerTestsMap.put("AS400_server", "HostStorageTest");
            tomcatServerTestsMap.put("Ldap_server", "TcpPortStatusTest");
            tomcatServerTestsMap.put("Redhat_linux_vdi", "RHEVGuestTest");
            tomcatServerTestsMap.put("MS_sql_on_cloud", "MsSqlUnusedIdxTest");
            tomcatServerTestsMap.put("Cert_Auth_Server", "WinServiceTest$ProcessTest$WinProcessTest");
			EgExternalInfo externInfo=new EgExternalInfo("manager");
			Hashtable hsInternalAgent = externInfo.getInternalAgentMap();

            ArrayList<String> alistTestsAll = null;

		   String subKey = null;
            Iterator<String> itr = tomcatServerTestsMap.keySet().iterator();

            IniFile iniDisc = new IniFile(installDir + "/manager/config/eg_discover.ini");

			IniFile iniFileAgents = new IniFile(installDir + "/manager/config/eg_agents.ini",true);

            // Entries stored as "test::host" are moved to "test:componentType:host" under the owning agent
            while(itr.hasNext())
            {
                subKey = itr.next();
                alistTestsAll = ErUtils.egTokenizer(tomcatServerTestsMap.get(subKey),"$");
                String varArry[] = iniDisc.getVariables(subKey);
				int i=0;


				if(varArry != null && varArry.length > 0)
                {
                    for(i=0;i<varArry.length;i++) {

                        String value = varArry[i];
                        String tempvalue=value;

                        if(value == null || value.startsWith("#") || value.startsWith("Format:")) {
                            continue;
                        }
                        if(value.indexOf(":")>-1) {
                        	// Entries look like "prefix:host:port"; this keeps only the middle
                        	// field, so "x:h1:7077" yields "h1". With exactly one colon the start
                        	// and end indexes meet and the result is an empty string.
                        	value=value.substring(value.indexOf(":")+1,value.lastIndexOf(":"));
                        }
						String remoteAgent=externInfo.getRemoteAgentForHost(value);

						// When no remote agent is registered for the host, the internal agent map
						// is tried next; only when both are empty is the host itself used as the
						// section name.
						if(remoteAgent==null || remoteAgent.length()==0)
							{
								String internalAgent = (String)hsInternalAgent.get(value);
								if(internalAgent != null && internalAgent.length() > 0)
									remoteAgent=internalAgent;
							}



						if(remoteAgent!=null && remoteAgent.length()>0) {
							// Unlike the lookup key above, the host part kept for the new entry is
							// everything after the first colon, so "x:h1:7077" gives "h1:7077".
							String hostname=tempvalue.substring(tempvalue.indexOf(":")+1);
							for(int j=0;j<alistTestsAll.size();j++) {
										String testName = alistTestsAll.get(j);
										// New-style key is "test:componentType:host". An existing
										// new-style entry is never overwritten; the old
										// "test::host" entry is moved only when the new one is
										// missing or empty, so running this twice changes nothing.
										String  iniInstanceTest = testName +":"+subKey  +":"+ hostname;
										String value1 = iniFileAgents.getValue(remoteAgent,  iniInstanceTest);
										String strTest="";
										if(value1 == null || value1.length() == 0) {
										   strTest=testName + "::"+ hostname;
										   value1=iniFileAgents.getValue(remoteAgent,  strTest);
										   if(value1 != null && value1.length() > 0) {
											   iniFileAgents.deleteValue(remoteAgent, strTest);
											   iniFileAgents.setValue(remoteAgent, iniInstanceTest, value1);
										   }
									}
								}
							}
						else{
							String hostname=tempvalue.substring(tempvalue.indexOf(":")+1);
							for(int j=0;j<alistTestsAll.size();j++) {
										String testName = alistTestsAll.get(j);
										String  iniInstanceTest = testName +":"+subKey  +":"+ hostname;
										String value1 = iniFileAgents.getValue(value,  iniInstanceTest);
										String strTest="";
										if(value1 == null || value1.length() == 0) {
										   strTest=testName + "::"+ hostname;
										   value1=iniFileAgents.getValue(value,  strTest);
										   if(value1 != null && value1.length() > 0) {
											   iniFileAgents.deleteValue(value, strTest);
											   iniFileAgents.setValue(value, iniInstanceTest, value1);
										   }
									}
									}
								}
                        }
                    }
                }

            // Saved once after every component type is handled, so a failure part way leaves
            // eg_agents.ini untouched on disk.
            iniFileAgents.saveFile();
		   return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}

    /**
     * For each "prefix:name" section ending in "_panel_properties" or "_group_metrics_details"
     * whose suffix "name" is also a section, copies into it the keys that diffVector picks from
     * the two key lists, using values from the "name" section; a missing or empty value is written
     * as "". The Horizon desktop metric lists are then always overwritten.
     */
    private boolean updateEndUserChanges() {
		System.out.println("_Panel_Propertie______________");
		 inifileOld = new IniFile(installDir + "/manager/config/" + "eg_endUserDetails.ini",true);
		 String subKeyNumber[] = inifileOld.getSubjects();
		 // Arrays.asList throws on a null array, so the null check below comes too late to cover a
		 // file with no sections.
		 ArrayList<String> listNewSubject = new ArrayList<String>(Arrays.asList(subKeyNumber));
		if(subKeyNumber != null && subKeyNumber.length > 0) {
			   String strNewSubject = null;
			   int i=0;
			   for(i=0;i<subKeyNumber.length;i++)
			   {
				  String subKey = subKeyNumber[i];
					// && binds tighter than ||, so the second test runs even when subKey is null.
					if(subKey != null && subKey.toLowerCase().endsWith("_panel_properties") || subKey.toLowerCase().endsWith("_group_metrics_details"))
					{
						strNewSubject = null;
					   if(subKey.indexOf(":")>-1) {
							try{
								// The copy source is the part after the first colon, so
								// "a:b_panel_properties" reads from "b_panel_properties".
								strNewSubject = subKey.substring(subKey.indexOf(":")+1);
							}catch(Exception e)
							{     return false;
							}
						}
						if(strNewSubject != null && listNewSubject != null && listNewSubject.contains(strNewSubject))
						{
							String strOldStrVal[] = inifileOld.getVariables(subKey);
							String strNewStrVal[] = inifileOld.getVariables(strNewSubject);
							if(strOldStrVal != null && strNewStrVal != null && strNewStrVal.length > 0)
							{
								Vector vUpgradeKey = new Vector(Arrays.asList(strOldStrVal));
								Vector vOldKey = new Vector(Arrays.asList(strNewStrVal));
								Vector vNewLVal = diffVector(vOldKey,vUpgradeKey);
								if(vNewLVal != null && vNewLVal.size() > 0)
								{
									for(int k=0;k<vNewLVal.size();k++)
									{
										String strKey = (String)vNewLVal.get(k);
										String strValue = inifileOld.getValue(strNewSubject,strKey);
					            				if(strValue == null || strValue.length() == 0)
												strValue = new String();
										inifileOld.setValue(subKey,strKey,strValue);
									}
								}
							}
						 }
					  }
				   }
			  }
		    inifileOld.setValue("USER_DESKTOP_METRICS", "Horizon", "VTSessionTest:Active_sessions:Logon_time:DATE:Logon Time,UserLogOnDetTest:Logon_duration:Logon duration,VTBlastTest:Rtt:Round trip time,VTPcoipSessTest:Net_round_trip:Round trip time,RemFxUserExpTest:Current_tcp:Round trip time,VTUserTest:Cpu_util_time:CPU time,"+"VTUserTest:Cpu_util:CPU usage,VTUserTest:Mem_util:Memory usage,VTUserTest:IO_reads:I/O read,"+"VTUserTest:IO_writes:I/O write,VTUserTest:Handles:Handles,VTUserTest:Page_faults:Faults,"+"VTUserTest:No_of_sessions:User sessions,VTSessionTest:Active_sessions:ClientIp:NONE:Client IP,"+"VTSessionTest:Active_sessions:ClientVersion:NONE:Client Version,VTSessionTest:Active_sessions:ClientPrtcl:NONE:Client Protocol,"+"VTSessionTest:Active_sessions:ClientType:NONE:Client Type,VTSessionTest:Active_sessions:ClientMachne:NONE:Client Machine,"+"VTSessionTest:Active_sessions:ClientLanchTyp:NONE:Client Launch Type,"+"VTSessionTest:Active_sessions:Sessionname:NONE:Session Name,"+"VTSessionTest:Active_sessions:Country_name:NONE:Country,"+"VTSessionTest:Active_sessions:Region:NONE:Region,"+"VTSessionTest:Active_sessions:City:NONE:City");
			inifileOld.setValue("USER_DESKTOP_METRICS", "DEFAULT_Horizon", "VTSessionTest:Active_sessions:Logon_time:DATE:Logon Time,UserLogOnDetTest:Logon_duration:Logon duration,VTBlastTest:Rtt:Round trip time,VTPcoipSessTest:Net_round_trip:Round trip time,RemFxUserExpTest:Current_tcp:Round trip time,"+"VTUserTest:Cpu_util_time:CPU time,VTUserTest:Cpu_util:CPU usage,VTUserTest:Mem_util:Memory usage,VTUserTest:IO_reads:I/O read,"+"VTUserTest:IO_writes:I/O write,VTUserTest:Handles:Handles,VTUserTest:Page_faults:Faults,VTUserTest:No_of_sessions:User sessions,"+"VTSessionTest:Active_sessions:ClientIp:NONE:Client IP,VTSessionTest:Active_sessions:ClientVersion:NONE:Client Version,"+"VTSessionTest:Active_sessions:ClientPrtcl:NONE:Client Protocol,VTSessionTest:Active_sessions:ClientType:NONE:Client Type,"+"VTSessionTest:Active_sessions:ClientMachne:NONE:Client Machine,VTSessionTest:Active_sessions:ClientLanchTyp:NONE:Client Launch Type,"+"VTSessionTest:Active_sessions:Sessionname:NONE:Session Name");
			 inifileOld.saveFile();
			 return true;
	 	}
	     //For Default_Panel_Proper
		private boolean updateEndUserChanges1() {
			System.out.println("_Default_Panels____________________");
			 inifileOld = new IniFile(installDir + "/manager/config/" + "eg_endUserDetails.ini",true);
			 String subKeyNumber[] = inifileOld.getSubjects();
			 ArrayList<String> listNewSubject = new ArrayList<String>(Arrays.asList(subKeyNumber));
			if(subKeyNumber != null && subKeyNumber.length > 0) {
				   String strNewSubject = null;
				   int i=0;
				   for(i=0;i<subKeyNumber.length;i++)
				   {
					  String subKey = subKeyNumber[i];
						// The first test lowercases the name and then looks for a mixed-case
						// suffix, so it never matches; only the indexOf test selects sections.
						if(subKey != null && subKey.toLowerCase().endsWith("_Default_Panels") || subKey.indexOf("_Default_Panels") > -1)
						{
							strNewSubject = null;
						   if(subKey.indexOf(":")>-1) {
								try{
									strNewSubject = subKey.substring(subKey.indexOf(":")+1);
								}catch(Exception e)
								{     return false;
								}
							}
							if(strNewSubject != null && listNewSubject != null && listNewSubject.contains(strNewSubject))
							{
								String strOldStrVal[] = inifileOld.getVariables(subKey);
								String strNewStrVal[] = inifileOld.getVariables(strNewSubject);
								if(strOldStrVal != null && strNewStrVal != null && strNewStrVal.length > 0)
								{
									Vector vUpgradeKey = new Vector(Arrays.asList(strOldStrVal));
									Vector vOldKey = new Vector(Arrays.asList(strNewStrVal));

									Vector vNewLVal = diffVector(vOldKey,vUpgradeKey);

									if(vNewLVal != null && vNewLVal.size() > 0)
									{
										for(int k=0;k<vNewLVal.size();k++)
										{
											String strKey = (String)vNewLVal.get(k);
											String strValue = inifileOld.getValue(strNewSubject,strKey);
						                				if(strValue == null || strValue.length() == 0)
													strValue = new String();
											inifileOld.setValue(subKey,strKey,strValue);
										}
									}
								}
							 }
						  }
					   }
				  }
				inifileOld.saveFile();
				return true;
	 	}

		//for Small changes regarding CitrixXenVDI
		private boolean updateOneSmallChangeInEndUser() {
			try
			{
			 inifileOld = new IniFile(installDir + "/manager/config/" + "eg_endUserDetails.ini");
			 String strNewValue = inifileOld.getValue("USER_DESKTOP_METRICS","CitrixXenVDI");
			 String str1 =null;
			 String str2=null;
			 String str3=null;
			 String strLogonTime1 = "CtxXcXASessionTest:Active_sessions:Logon_time:DATE:Logon time";
			 String strLogonTime2 = "CtxXcXASessionTest:Active_sessions:Logon_time:DATE:Logon time";
			 String strLogonTime3 = "CtxXcXASessionTest:Active_sessions:Logon_time:DATE:Logon Time";
			 str1 = replace(strLogonTime1,strLogonTime2,strLogonTime3);
			 String strlogton1="EsxLoginTest:New_logins:LoginTime:DATE:Logon time";
			 String strlogton2="EsxLoginTest:New_logins:LoginTime:DATE:Logon time";
			 String strlogton3="EsxLoginTest:New_logins:LoginTime:DATE:Logon Time";
			 str2 = replace(strlogton1,strlogton2,strlogton3);
			 String strlogon4="XenLoginTest:New_logins:LoginTime:DATE:Logon time";
			 String strlogon5="XenLoginTest:New_logins:LoginTime:DATE:Logon time";
			 String strlogon6="XenLoginTest:New_logins:LoginTime:DATE:Logon Time";
			 str3 = replace(strlogon4,strlogon5,strlogon6);
			 strNewValue = str3;
			 inifileOld.setValue("USER_DESKTOP_METRICS","CitrixXenVDI",strNewValue);
			 inifileOld.saveFile();
			return true;
		}catch(Exception e)
		{e.printStackTrace();
		return false;
		}
	}

	//For Citrix Dashboard Upgrade
	private boolean updateCitrixDashboradChanges()
	{
	       IniFile inifileOld = new IniFile(strBackupDir + "/manager/config/eg_citrixdashboard.ini");
	       IniFile inifileNew = new IniFile(installDir + "/manager/config/eg_citrixdashboard.ini", true);
		   String strDash = "Dashboard_List";

	       String vArray[] = inifileOld.getVariables(strDash);

	      	if(vArray != null && vArray.length>0)
			{
				for(int i=0; i < vArray.length; i++)
				{ String key = vArray[i];
					// Keys need a non-empty prefix before the colon; the prefix and the listed
					// value together name the section "prefix:value:Mapping".
					if (key != null && key.indexOf(":") > 0)
				  {String strCDValue = inifileOld.getValue(strDash,key);
					String strPrefix = key.substring(0,key.indexOf(":"));
					String strSub = strPrefix + ":" + strCDValue + ":Mapping";
					String strCDArray[]=inifileOld.getVariables(strSub);
			     	if (strCDArray != null && strCDArray.length > 0)
			    	{	 for(int j=0;j< strCDArray.length;j++)
					      {String strVar = strCDArray[j];
					        if (strVar != null && strVar.length()> 0 )
						     {
							 String strCDvalue = inifileOld.getValue(strSub,strVar);
							 String strOldValue = inifileNew.getValue(strSub,strVar);
							 if (strOldValue == null || strOldValue.length() == 0)
							   inifileNew.setValue(strSub, strVar, strCDvalue);
						    }
				          }
		                }
		                inifileNew.setValue(strDash,key,strCDValue);
	                }
                 }
	       }
	      inifileNew.saveFile();
		 return true;
	}

	//For MS_dashboard upgrade
	private boolean updateMsDashboard()
	{
		IniFile inifileOld = new IniFile(strBackupDir + "/manager/config/eg_msdashboard.ini");
		IniFile inifileNew = new IniFile(installDir + "/manager/config/eg_msdashboard.ini");
	    String vArray[] = inifileOld.getVariables("TENANT");
	    if(vArray != null && vArray.length>0)
		{
			for(int i=0; i < vArray.length; i++)
			{
				String key = vArray[i];
				if(key != null && key.length() > 0)
				{
					String value = inifileOld. getValue("TENANT",key);
					 if (value !=null )
					 inifileNew.setValue("TENANT",key,value);
				}
			}
		}
	  return true;
	}

	//For storing the password in toolkit and menu
	private boolean updateToolkitPassword()
	{
	   	try
	   	{
		   inifileOld = new IniFile(installDir + "/manager/config/" + "eg_tkmenu.ini",true);

		  IniFile iniFileMgrMisc = new IniFile(strBackupDir+"/manager/config/" + "eg_mgrmisc.ini");

		  String strPW = iniFileMgrMisc.getValue("MISC_ARGS","egwaitk");
		  String strPWotherfile  = inifileOld.getValue("MISC_ARGS","egwaitk");

		  if(strPW == null || strPW.length() == 0)
			  return true;

		  // The crypt mode is set before encrypting so the stored value uses mode 1; this setting
		  // is global to EgCrypt.
		  EgCrypt.setCryptMode(1);
		  String strPasswdEnc = EgCrypt.encrypt(strPW);



		  String strDtPWdec = null;
		  if(strPWotherfile != null && strPWotherfile.length() > 0)
			  strDtPWdec = EgCrypt.decrypt(strPWotherfile);


		  // The file is rewritten only when the stored value is missing or decrypts to something
		  // other than the new encrypted text, compared without regard to case.
		  if(strDtPWdec == null || !(strDtPWdec.equalsIgnoreCase(strPasswdEnc)))
		  {
		  			inifileOld.setValue("MISC_ARGS","egwaitk",strPasswdEnc);
			   		inifileOld.saveFile();
		  }
		return true;
	  }
	  catch(Exception e)
	  { e.printStackTrace();
	    return false;

	   }
	}

	/**  Attempts to update config files */

    public boolean updateFiles(String strConfig_file)
    {
		 int j=0;
	    file = new File(this.installDir + "/manager/config/" + strConfig_file + ".ini");

		if(file.exists() && file.length() > 0)
        {
            inifileUpgrade = new IniFile(this.installDir + "/upgrade/manager/config/" + "eg_upgrade" + ".ini");
            inifileOld = new IniFile(this.installDir + "/manager/config/" + strConfig_file + ".ini",true);
            inifileNew = new IniFile(this.installDir + "/upgrade/manager/config/" + strConfig_file + ".ini");
            System.out.println("The config file " + strConfig_file + " is going to be upgraded");

            if(!deleteLines(strConfig_file))
            {
                return false;
            }
            if(!deleteSubject(strConfig_file))
            {
                return false;
            }
            if(!modifySubject(strConfig_file))
            {
                return false;
            }
			if(!modifyVariable(strConfig_file))
            {
                return false;
            }
            if(!insertToSpecificValues(strConfig_file))
            {
                return false;
            }
			if(!deleteVal(strConfig_file))
            {
                return false;
            }
			if(!replaceValue(strConfig_file))
            {
                return false;
            }

            if(!appendToSpecificValues(strConfig_file))
            {
                return false;
            }
            if(!addSubject(strConfig_file))
            {
                return false;
            }
            //To addNewLines in the Sections
			if(!addNewLines(strConfig_file))
            {
                return false;
            }
            // To call eg_ThreaholdiniValChange1() method
			if(strConfig_file.equalsIgnoreCase("eg_thresholds"))
            {
               eg_ThreaholdiniValChange1();
            }
			if(!modifyValues(strConfig_file))
            {

                return false;
            }
			if(strConfig_file.equalsIgnoreCase("eg_thresholds") && ((!UpdateThresh())))
            {
                return false;
            }			
			if(strConfig_file.equalsIgnoreCase("eg_specs") && ((!updateUnmanagedcomps(strConfig_file))))
            {
                return false;
            }
        }
        else
        {
            System.out.println("The config file " + strConfig_file + " does not exists");
            System.out.println("The config file " + strConfig_file + " is going to be copied");
            if(!fileCopy(this.installDir + "/upgrade/manager/config/" + strConfig_file + ".ini", this.installDir + "/manager/config/" + strConfig_file + ".ini"))
            {
                System.out.println("Unable to copy the config file " + strConfig_file);
                System.err.println("Unable to copy the config file " + strConfig_file);
                return false;
            }
            else
            {
                System.out.println("The config file " + strConfig_file + " is copied");
            }
        }
        return true;
    }

	

    /**
     * Copies a text file line by line as UTF-8, writing each line with the platform line
     * separator. A missing source counts as success and nothing is written. An exception returns
     * false; the streams are closed only on the normal path.
     */
    public boolean fileCopy(String strFromFile, String strToFile)
    {
        try
        {
            if(!(new File(strFromFile)).exists())
            {
               	return true;
            }

            InputStreamReader input = new InputStreamReader(new FileInputStream(strFromFile),"UTF-8");
            BufferedReader bin = new BufferedReader(input);

			OutputStreamWriter output = new OutputStreamWriter(new FileOutputStream(strToFile),"UTF-8");
	        BufferedWriter bout = new BufferedWriter(output);

            String strLine = null;

            for (strLine = bin.readLine(); strLine != null; strLine = bin.readLine())
            {

				bout.write(strLine, 0, strLine.length());
	            bout.newLine();
            }
            if(bin != null)
            {
                bin.close();
            }
            if(bout != null)
            {
                bout.close();
            }
        }
      	catch (Exception e)
       	{
       		e.printStackTrace();
       		return false;
       	}
       	return true;

    }
}
