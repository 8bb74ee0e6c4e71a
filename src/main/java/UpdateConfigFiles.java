import com.eg.EgApmGuidInfo;
import com.eg.EgCrypt;
import com.eg.EgDiscInfo;
import com.eg.EgExternalInfo;
import com.eg.EgSpecsInfo;
import com.eg.EgUuidInfo;
import com.eg.IniFile;
import com.egurkha.util.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.UUID;
import java.util.Vector;

/**
 * This class is responsible for updating the manager configuration
 * files with the variables of a newer version.
 * Merges a shipped config from the upgrade folder into the installed one, keeping what was already
 * there, and moves older settings into their newer shapes. The current install lives under
 * installDir and the saved copy under strBackupDir.
 */
public class UpdateConfigFiles
{
	private File file 			= null;
	//IniFile object can be replaced according to the operation performed on
	//various config files
	private IniFile inifileUpgrade	    = null;					//this is the eg_upgrade_ini used for this purpose
	private IniFile inifileNew		    = null;
	private IniFile inifileOld		    = null;
	private IniFile descFilePtr         = null;
	/**
	 * Intended to separate joined values without clashing with characters that appear in config
	 * text. Between the text to find and its replacement in *_VAR_REPLACE lines, e.g.
	 * "Subj:Old=abc~&~*xyz" replaces "abc" with "xyz" in the variable name.
	 */
	private String  sep				    = "~&~*";				//just a unique separator
	private String  installDir	        = new String();			//this is path where product is installed
	private Vector  v_replaceFile	    = null;
	private Vector 	v_aggregateFiles	= null;
	private HashMap agentsMap 		    = new HashMap();
	private Hashtable ht_oldSpecValue   = new Hashtable();
	private Hashtable ht_newSpecValue	= new Hashtable();
	ArrayList enableList                = null;
  String strBackupDir = "";
  private static final String loggerPrefix ="[EgApmGuidInfo] ";
  ArrayList aListICComponentType = new ArrayList();
  ArrayList aListTcKeywordsLowerCase = new ArrayList();
  String strMgrModel = "enterprise";
  
  private static boolean b_flag = true;
  /**
   * args[0] must be present and holds the backup directory. Any exception, including a missing
   * argument, sets b_flag to false instead of propagating.
   */
  public UpdateConfigFiles(String[] args)
	{
	  try
	  {
          installDir					= com.eg.EgInstallInfo.getInstallDir();
          strBackupDir = args[0];
          // Runs before eg_upgrade.ini is read, so the agent ini is rearranged even if the upgrade
          // later fails.
          rearrangeAgentini();
          inifileUpgrade	= new IniFile(installDir+"/upgrade/manager/config/eg_upgrade.ini");		//initialize inifileUpgrade
          if(startUpdate())
              UpdateConfigFiles.b_flag = true;
          else
              UpdateConfigFiles.b_flag = false;
	  }catch(Exception exc)
		{
		  
          UpdateConfigFiles.b_flag = false;
          System.err.println("Problem in UpdateConfigFiles  : "+exc);
		  exc.printStackTrace();
		}
	}
  
  public ArrayList updateThresholdEnableTest()
  {
    EgDiscInfo egDiscInfo = new EgDiscInfo("manager");
    EgSpecsInfo egSpecsInfo = new EgSpecsInfo("manager");
    ArrayList enableList = new ArrayList();
    ArrayList aListMgdCompType = egDiscInfo.getManagedComponentTypes();
    for(int i = 0; i < aListMgdCompType.size(); i++) 
    {
      String strType = (String)aListMgdCompType.get(i);
      if(strType != null && strType.endsWith("_ex"))
          aListICComponentType.add(strType);
      // Tests are gathered across every managed type and may repeat. The loop below removes
      // duplicates while keeping first-seen order, so an empty result is an empty list, never
      // null.
      enableList.addAll(egSpecsInfo.getEnabledTests(strType, false));
    }
    
    ArrayList finalEnableList = new ArrayList();
    if(enableList!=null && enableList.size()>0)
    {
      for(int i = 0; i < enableList.size(); i++) 
      {
        String test = (String)enableList.get(i);
        if(!finalEnableList.contains(test))
        {
          finalEnableList.add(test);
        }
      }
    }
    return finalEnableList;
  }

	/**
	 * Runs all config file replacements and upgrades; returns false on the first failure.
	 */
	public boolean startUpdate()
	{
      try
      {
          // Reads the manager model from the installed services file. Any failure, or an empty
          // value, leaves the default "enterprise".
          String strMgrModel = (new IniFile(installDir+"/manager/config/eg_services.ini")).getValue("MISC_ARGS", "eGMgrModel");
          if(strMgrModel != null && strMgrModel.length()>0)
              this.strMgrModel = strMgrModel;
      }
      catch (Exception e) {}
      // This must run before the file loops because it also fills aListICComponentType with the
      // managed types ending in "_ex".
      enableList = updateThresholdEnableTest();
      //get values from eg_upgrade.ini
      String strFiles	= inifileUpgrade.getValue("INI","FILES");	 	//these list of files are to be upgraded
      String strReplace   = inifileUpgrade.getValue("INI","ReplaceFiles");	//these are the list of files are to be replaced
      // eg_ReporterMenu is always replaced even if not listed. If ReplaceFiles is missing, the
      // literal "null" joins the list as a file name and its copy will fail. Replacement runs
      // before any upgrade, so later steps read the replaced files.
      if(replaceFiles(strReplace+","+"eg_ReporterMenu") == false)
          return false;
	  if(strFiles!=null && !strFiles.equals(""))
	  {
              Vector v_upFiles	= putElementsInCollection(strFiles,",");
              if(v_upFiles!=null && v_upFiles.size()>0)
              {
                  String strUpFile = "";
                  for(int i=0;i<v_upFiles.size();i++)
                  {
                      strUpFile	=	(String)v_upFiles.get(i);
                      // eg_ReporterMenu is already replaced above and eg_agents is upgraded last
                      // by updateAgentsFile, so both are skipped here. A null entry is skipped as
                      // well.
                      if(strUpFile == null || !strUpFile.equalsIgnoreCase("eg_ReporterMenu"))
                      {
                          if(strUpFile == null || strUpFile.equalsIgnoreCase("eg_agents"))
                          {
                              continue;
                          }
                          boolean blFlag = updateFiles(strUpFile);
                          if(blFlag)
                          {
                              System.out.println("The config file "+strUpFile+" is upgraded");
                          }
                          else
                          {
                              System.out.println("Unable to upgrade the config file "+strUpFile+"");
                              return false;
                          }
                      }
                  }
      }
      }
      if(updateMsDashboard() == false)
          return false;
      if(updateAgentsTestsRemainingTest() == false)
          return false;
	  if(updateDDDBlobTables() == false)
          return false;
	  if(updateColorCode() == false)
          return false;
	  if(updateEndUserChanges1() == false)
          return false;
	  if(updateOneSmallChangeInEndUser() == false)
          return false;
	  if(updateCitrixDashboradChanges() == false)
          return false;
	  if(updateToolkitPassword() == false)
          return false;
	  if(updateServicePerfDash() == false)
          return false;
	  // From here on, return values are ignored, so a failure in these steps does not stop the
	  // eg_agents upgrade that follows.
	  addedNewValueToBackupMailServer();
	  agentoutputstatus();
	  agentrestarttime();
	  updateRCEntries();
	  updateO365TestSpecs();
	  updateO365TestAgent();
	  smallChangesCitrixdashboard();
	  UserCompIniUpgrade();
	  customDashboardValueUpdate();
	  smallChangesLangFile();
	  updateEndUserChangesPanelProperties();
	  ExcludeDomainNameFlagChanges();
	  eg_groupiniChanges();
	  changesInAPMINI();
	  dbValuerenameMethod();
	  eg_ThreaholdiniValChange();
	  specsValuereplaceini();
	  mgrIniChange();
		// Update Agents entries at last.
	  System.out.println("The config file eg_agents is going to be upgraded"+new Date());
      if(updateAgentsFile() == false)
          return false;
      System.out.println("The config file eg_agents is upgraded"+new Date());
      if(UpdateDBIni() == false)
          return false;
      if(UpdateDBVarRename() == false)
          return false;
      if(UpdateRenameColumnsInDBIni() == false)
          return false;
      if(Update_Eg_Test() == false)
          return false;
      return true;
	}
  
	/**
	 * Replaces the Files if file exits.
	 */
    public boolean replaceFiles(String replaceFileList)
	{
          int tmpFlag 		 = 0;
          String strpred = "";
              try
		{
                  if(replaceFileList!=null && !replaceFileList.equals(""))
			{
                          // The list is kept in a field. With an empty or null argument, the list
                          // from an earlier call is reused.
                          v_replaceFile	= putElementsInCollection(replaceFileList,",");
			}
                  if(v_replaceFile!=null && v_replaceFile.size()>0)
			{
                          for(int i=0;i<v_replaceFile.size();i++)
				{
                                  strpred = (String)v_replaceFile.get(i);
                                  // eg_dailyreportmail is never replaced, even when listed.
                                  if(strpred.equalsIgnoreCase("eg_dailyreportmail"))
                                      continue;
                                  System.out.println("The config file "+strpred+" is going to be replaced");
					boolean flag = false;
                                  // A name with no dot gets ".ini" appended. A name with any dot
                                  // is copied as given, for both the source under upgrade and the
                                  // target.
                                  if(strpred.lastIndexOf(".")==-1)//for files other than .txt,.pdf,.log.mpp,.inf etc
					{
                                          flag = fileCopy(installDir+"/upgrade/manager/config/"+strpred+".ini",
                                          installDir+"/manager/config/"+strpred+".ini");
					}else
					{
                                          flag = fileCopy(installDir+"/upgrade/manager/config/"+strpred,
                                          installDir+"/manager/config/"+strpred);

					}
					if(!flag)
					{
						tmpFlag=1;
                                          System.out.println("Unable to replace the config file "+strpred);
                                          System.err.println("Unable to replace the config file "+strpred);
						// The first failed copy stops the loop, so later files in the list are not
						// replaced, and the method returns false.
						break;
					}else
                                      System.out.println("The config file "+strpred+" is replaced");
                                  // Language files trigger UpdateCustomAlert only after they were
                                  // copied successfully.
                                  if(strpred.indexOf("eg_lang_")>-1)
                                      UpdateCustomAlert(strpred);
				}
			}

		}catch(Exception exc)
		{
                  System.out.println("Unable to replace the config file "+strpred);
                  System.err.println("Unable to replace the config file "+strpred);
			exc.printStackTrace();
			return false;
		}
		if(tmpFlag==1)
			return false;
		return true;
	}
	
    private boolean updateDDDBlobTables()
	{
		try
		{
            inifileOld		= new IniFile(installDir+"/manager/config/eg_format.ini",true);
            inifileNew		= new IniFile(installDir+"/upgrade/manager/config/eg_format.ini",true);
			// append a DATE column type when the new format lists more columns than the old one
			
			String sNew = inifileNew.getValue("DDD_BLOB_TABLES","KNodeTransTest");
			String sOld = inifileOld.getValue("DDD_BLOB_TABLES","KNodeTransTest");
			// A null value from either file makes the StringTokenizer constructor throw
			// NullPointerException, which is caught and makes this step return false, aborting
			// startUpdate.
			StringTokenizer stNew = new StringTokenizer(sNew,",");
			StringTokenizer stOld = new StringTokenizer(sOld,",");
			// DATE is appended at most once per run and only when the new layout has more
			// comma-separated columns than the installed one. Running again after the counts match
			// leaves the value unchanged.
			if((stOld.countTokens())<stNew.countTokens()){
				sOld = sOld+","+"DATE";
			}
			inifileOld.setValue("DDD_BLOB_TABLES","KNodeTransTest",sOld);
			
			sNew = inifileNew.getValue("DDD_BLOB_TABLES","NodeTransTest");
			sOld = inifileOld.getValue("DDD_BLOB_TABLES","NodeTransTest");
			stNew = new StringTokenizer(sNew,",");
			stOld = new StringTokenizer(sOld,",");
			if((stOld.countTokens())<stNew.countTokens()){
				sOld = sOld+","+"DATE";
			}
			inifileOld.setValue("DDD_BLOB_TABLES","NodeTransTest",sOld);
			inifileOld.saveFile();
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		
	}

    private boolean updateColorCode()
    {
        try
        {
            inifileOld  = new IniFile(installDir+"/manager/config/eg_report.ini",true);
            // These overwrite ColorCode values unconditionally, so any user customisation of these
            // widgets is replaced on every run.
            inifileOld.setValue("MNKEXOMailTrfcStats_displayView", "widgetInfo0*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailTrfcStats_displayView", "widgetInfo1*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailTrfcStats_displayView", "widgetInfo10*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailTrfcStats_displayView", "widgetInfo2*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailTrfcStats_displayView", "widgetInfo3*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailTrfcStats_displayView", "widgetInfo4*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailTrfcStats_displayView", "widgetInfo5*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailTrfcStats_displayView", "widgetInfo6*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailTrfcStats_displayView", "widgetInfo7*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailTrfcStats_displayView", "widgetInfo8*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailTrfcStats_displayView", "widgetInfo9*$*ColorCode", "Palette17");
    
            inifileOld.setValue("MNKEXOMailboxes_displayView", "widgetInfo0*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailboxes_displayView", "widgetInfo1*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailboxes_displayView", "widgetInfo2*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailboxes_displayView", "widgetInfo3*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailboxes_displayView", "widgetInfo4*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailboxes_displayView", "widgetInfo5*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailboxes_displayView", "widgetInfo6*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailboxes_displayView", "widgetInfo7*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailboxes_displayView", "widgetInfo8*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailboxes_displayView", "widgetInfo9*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailboxes_displayView", "widgetInfo10*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKEXOMailboxes_displayView", "widgetInfo11*$*ColorCode", "Palette17");
    
            inifileOld.setValue("MNKMTMUsersDevices_displayView", "widgetInfo1*$*ColorCode", "Palette18");
            inifileOld.setValue("MNKMTMUsersDevices_displayView", "widgetInfo10*$*ColorCode", "Palette18");
            inifileOld.setValue("MNKMTMUsersDevices_displayView", "widgetInfo4*$*ColorCode", "Palette18");
            inifileOld.setValue("MNKMTMUsersDevices_displayView", "widgetInfo5*$*ColorCode", "Palette7");
            inifileOld.setValue("MNKMTMUsersDevices_displayView", "widgetInfo6*$*ColorCode", "Palette18");
            inifileOld.setValue("MNKMTMUsersDevices_displayView", "widgetInfo7*$*ColorCode", "Palette7");
            inifileOld.setValue("MNKMTMUsersDevices_displayView", "widgetInfo8*$*ColorCode", "Palette18");
            inifileOld.setValue("MNKMTMUsersDevices_displayView", "widgetInfo9*$*ColorCode", "Palette7");
    
            inifileOld.setValue("MNKO365UserActivities_displayView", "widgetInfo1*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKO365UserActivities_displayView", "widgetInfo2*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKO365UserActivities_displayView", "widgetInfo4*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKO365UserActivities_displayView", "widgetInfo5*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKO365UserActivities_displayView", "widgetInfo6*$*ColorCode", "Palette17");
    
            inifileOld.setValue("MNKo365ServiceHealth_displayView", "widgetInfo0*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKo365ServiceHealth_displayView", "widgetInfo3*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKo365ServiceHealth_displayView", "widgetInfo4*$*ColorCode", "Palette17");
            inifileOld.setValue("MNKo365ServiceHealth_displayView", "widgetInfo5*$*ColorCode", "Palette17");
    
            inifileOld.saveFile();
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        
    }
    private boolean updateServicePerfDash()
    {
        try
        {
            inifileOld  = new IniFile(installDir+"/manager/config/eg_serviceperfdash.ini",true);
            // Both aggregate keys receive the same fixed metric list, replacing whatever was
            // configured.
            inifileOld.setValue("Aggregate:Quality", "Virtual Desktops", 
            "TcpPortStatusTest_ag:ResponseTime:Response time:Sum,TcpPortStatusTest_ag:Availability:Tcp Availability:Avg,VmAccessTest_ag:Availability:Network availability of VM:Avg");
            inifileOld.setValue("Aggregate:Quality_Tier", "Virtual Desktops", 
            "TcpPortStatusTest_ag:ResponseTime:Response time:Sum,TcpPortStatusTest_ag:Availability:Tcp Availability:Avg,VmAccessTest_ag:Availability:Network availability of VM:Avg");
            inifileOld.saveFile();
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }
    private boolean updateAgentsTests()
    {
        try
        {
            // Maps a component type to its tests, separated by "$". Iteration order over this
            // HashMap is unspecified, and every key is handled independently of the others.
            Map map = new HashMap();
            map.put("MSExchangeOnline_service", "HttpTest$SaaSTcpCnctvtyTest$SaaSNetworkTest");
            map.put("MS_Office_365", "SaaSTcpCnctvtyTest$SaaSNetworkTest");
            map.put("Microsoft_Sharepoint_Online", "SaaSTcpCnctvtyTest$SPOSiteConnectivityTest$SaaSNetworkTest$SPOFileFieldsTest");
            map.put("MSExchangeOnline", "SaaSTcpCnctvtyTest$EXOMailRndTripTest$SaaSNetworkTest$EXOUserMAPIConTest$HttpTest");
            map.put("MS_OneDrive_Business", "ODBSiteConnvtyTest$ODBFileOperatnsTest");
            map.put("Microsoft_Teams", "MTMConneChecksTest$MTMCallConnTest");
            map.put("External_O365", "SBOConneChecksTest$SPOSiteConnectivityTest$EXOMailRndTripTest$SPOFileFieldsTest$EXOUserMAPIConTest");
            map.put("MS_Skype_Online", "SBOConneChecksTest$SBOCallConnTest");
            map.put("MSExchangeOnline_domain", "EXOMailRndTripTest$EXOUserMAPIConTest");
            map.put("VMWareHorizon_Workspace_one", "HttpTest");
            map.put("VMWareView_Identity_server", "HttpTest");
            EgExternalInfo egexternalinfo = new EgExternalInfo("manager");
            Set set = map.keySet();
            Iterator itr = set.iterator();
            IniFile discFile = new IniFile(installDir+"/manager/config/eg_discover.ini");
            // This is opened with the same second constructor argument used for files that are
            // later written back, and it is saved once after all component types are processed.
            IniFile agentsFile = new IniFile(installDir+"/manager/config/eg_agents.ini", true);
            while(itr.hasNext())
            {
                String ctype = (String)itr.next();
                String testVal = (String)map.get(ctype);
                ArrayList testValList = DomainConfigForUpgrade.egTokenizer(testVal, "$");
                String varibles[] = discFile.getVariables(ctype);
                String newKey = null;
                if(varibles != null && varibles.length>0)
                {
                    for(int i = 0; i < varibles.length; i++)
                    {
                        String host = varibles[i];
                        String originalHost = host;
                        if(host == null || host.startsWith("#") || host.startsWith("Format:"))
                            continue;
                        if(host.indexOf(":")>-1)
                            host = host.substring(host.indexOf(":")+1, host.lastIndexOf(":"));
                        // When a remote agent is registered for the host, entries are migrated
                        // under the agent's section. Otherwise they are migrated under a section
                        // named by the bare host string.
                        String remAgent = egexternalinfo.getRemoteAgentForHost(host);
                        if(remAgent != null && remAgent.length() > 0)
                        {
                            // varOnly keeps everything after the first colon of the unmodified
                            // entry, e.g. "a:host1:80" gives "host1:80", so the rebuilt key
                            // carries both host and port.
                            String varOnly = originalHost.substring(originalHost.indexOf(":")+1);
                            for(int j = 0; j < testValList.size(); j++)
                            {
                                String test = (String)testValList.get(j);
                                // Keys are rewritten from the form "test::var" to
                                // "test:ctype:var", e.g. "HttpTest::host1:80" becomes
                                // "HttpTest:MSExchangeOnline:host1:80". An existing non-empty
                                // new-form key is never overwritten.
                                newKey = test+":"+ctype+":"+varOnly;
                                String value = agentsFile.getValue(remAgent, newKey);
                                String oldKey = "";
                                if(value == null || value.length() == 0)
                                {
                                    oldKey = test+"::"+varOnly;
                                    String oldValue = agentsFile.getValue(remAgent, oldKey);
                                    if(oldValue != null && oldValue.length() > 0)
                                    {
                                        // The old key is deleted before the new one is set, so
                                        // after saving only the component-type form remains for
                                        // that test and host.
                                        agentsFile.deleteValue(remAgent, oldKey);
                                        agentsFile.setValue(remAgent, newKey, oldValue);
                                    }
                                }
                            }
                        }else
                        {
                            String varOnly = originalHost.substring(originalHost.indexOf(":")+1);
                            for(int j = 0; j < testValList.size(); j++)
                            {
                                String test = (String)testValList.get(j);
                                newKey = test+":"+ctype+":"+varOnly;
                                String value = agentsFile.getValue(host, newKey);
                                String oldKey = "";
                                if(value == null || value.length() == 0)
                                {
                                    oldKey = test+"::"+varOnly;
                                    String oldValue = agentsFile.getValue(host, oldKey);
                                    if(oldValue != null && oldValue.length() > 0)
                                    {
                                        agentsFile.deleteValue(host, oldKey);
                                        agentsFile.setValue(host, newKey, oldValue);
                                    }
                                }
                            }
    
                        }
                    }
                }
            }
            agentsFile.saveFile();
        return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Renames per-host test entries in eg_agents.ini for the component types listed below. Each
     * map value holds test names joined by "$". Returns false on any exception, and then nothing
     * is saved.
     */
    private boolean updateAgentsTestsRemainingTest()
	{
		try{
            Map<String, String> componentTestsMap = new HashMap<String, String>();
            componentTestsMap.put("Tomcat_server", "JvmClassInfoTest$JvmCpuTest$JvmGCDetailsTest" + "$JvmMemoryDetailsTest$JvmThreadTest$JvmUptimeTest$JmxConnectorTest" + "$JvmFileDescriptorTest$JvmMemPoolGCTest$JvmConfigInfo_cf" + "$JvmMemoryPools_cf");

            componentTestsMap.put("WebLogic_server", "JvmClassInfoTest$JvmCpuTest$JvmGCDetailsTest" + "$JvmMemoryDetailsTest$JvmThreadTest$JvmUptimeTest$JmxConnectorTest" + "$JvmFileDescriptorTest$JvmMemPoolGCTest$JvmConfigInfo_cf" + "$JvmMemoryPools_cf");
            componentTestsMap.put("Netbackup", "AppProcessTest");
            // The trailing "$" is passed to the tokenizer as written; whether it yields an empty
            // test name depends on DomainConfigForUpgrade.egTokenizer.
            componentTestsMap.put("eG_Agent", "AgentErrorLogTest$ProcessTest$WinProcessTest$");

            componentTestsMap.put("Sybase_server", "SybSpaceTest$SybSysProcessTest$SybResponseTest$SybAppsTest$SybBlockersTest");
            String SUB_AgentExternal_O365 = "ODBSiteConnvtyTest$ODBFileOperatnsTest$SPOFileFieldsTest$MTMConneChecksTest" + "$MTMCallConnTest$EXOUserMAPIConTest$SPOSiteConnectivityTest" + "$EXOMailRndTripTest";

            componentTestsMap.put("External_O365", SUB_AgentExternal_O365);
            componentTestsMap.put("Citrix_XcXenDesktop_server", "AppEvtLogTest$CtxXcXASessionTest");
            componentTestsMap.put("SAP_HANA", "ProcessTest");
            componentTestsMap.put("RabbitMQ_Node", "ProcessTest");
            componentTestsMap.put("JBoss_AS_server", "ProcessTest");
            componentTestsMap.put("IBM_WAS_server", "ProcessTest");
            componentTestsMap.put("GlassFish_server", "ProcessTest");
            componentTestsMap.put("Msmq_server", "WinProcessTest");
            componentTestsMap.put("AS400_server", "HostStorageTest");
            componentTestsMap.put("Ldap_server", "TcpPortStatusTest");
            componentTestsMap.put("Redhat_linux_vdi", "RHEVGuestTest");
            componentTestsMap.put("MS_sql_on_cloud", "MsSqlUnusedIdxTest");
            componentTestsMap.put("Cert_Auth_Server", "WinServiceTest$ProcessTest$WinProcessTest");
			EgExternalInfo externInfo=new EgExternalInfo("manager");
			Hashtable hsInternalAgent = externInfo.getInternalAgentMap();

            ArrayList<String> alistTestsAll = null;

		   String subKey = null;
            Iterator<String> itr = componentTestsMap.keySet().iterator();

            IniFile iniDisc = new IniFile(installDir + "/manager/config/eg_discover.ini");

			IniFile iniFileAgents = new IniFile(installDir + "/manager/config/eg_agents.ini",true);

            // Entries stored as "test::host" are moved to "test:componentType:host" under the owning agent
            while(itr.hasNext())
            {
                subKey = itr.next();
                alistTestsAll = DomainConfigForUpgrade.egTokenizer(componentTestsMap.get(subKey),"$");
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
			 if(strNewValue == null)
				 return true;
			 String str1 =null;
			 String str2=null;
			 String str3=null;
			 String strLogonTime2 = "CtxXcXASessionTest:Active_sessions:Logon_time:DATE:Logon time";
			 String strLogonTime3 = "CtxXcXASessionTest:Active_sessions:Logon_time:DATE:Logon Time";
			 str1 = replace(strNewValue,strLogonTime2,strLogonTime3);
			 String strlogton2="EsxLoginTest:New_logins:LoginTime:DATE:Logon time";
			 String strlogton3="EsxLoginTest:New_logins:LoginTime:DATE:Logon Time";
			 str2 = replace(str1,strlogton2,strlogton3);
			 String strlogon5="XenLoginTest:New_logins:LoginTime:DATE:Logon time";
			 String strlogon6="XenLoginTest:New_logins:LoginTime:DATE:Logon Time";
			 str3 = replace(str2,strlogon5,strlogon6);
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
	  inifileNew.saveFile();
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
               inifileOld = new IniFile(this.installDir + "/manager/config/" + strConfig_file + ".ini",true);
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

	/*
	 * Upgrades existing config files by merging in entries from a newly shipped copy (inifileNew) into
	 * the installed copy (inifileOld), driven by instruction sections read from inifileUpgrade. Each
	 * public method handles one kind of change and returns false when an exception stopped it.
	 */
	/**
	 * For managed component types, records in eg_mgrupgrade.ini the tests that were deleted or
	 * newly added. For other component types it copies the new TEST_MAPPING value straight into
	 * the old specs. Returns false if any step throws.
	 */
	public boolean updateUnmanagedcomps(String configName) {
		// This local shadows the static b_flag, so only the return value reports failure here.
		boolean b_flag = true;
		try {
			// The backed-up eg_specs.ini supplies the default test mapping.
			IniFile backuSpecs = new IniFile(strBackupDir
					+ "/manager/config/eg_specs.ini");
			EgDiscInfo discInfo = new EgDiscInfo("manager");
			ArrayList components = new ArrayList();
			components = discInfo.getManagedComponentTypes();
			IniFile inifileMgrUpgrade = new IniFile(installDir
					+ "/manager/config/eg_mgrupgrade.ini", true);
			IniFile infileNewSpecs = inifileNew;
			IniFile infileOldSpecs = inifileOld;

			// Failures while collecting user certified types are swallowed so the managed list
			// from discovery is still used.
			try {
				/*
				 * User certified component types that have servers configured
				 * are treated as managed components as well.
				 */
				ArrayList userCertSpecificComp = new ArrayList();
				userCertSpecificComp = com.eg.EgInstallInfo
						.getUserCertSpecificTypes();
				if (userCertSpecificComp != null
						&& userCertSpecificComp.size() > 0) {
					for (int m = 0; m < userCertSpecificComp.size(); m++) {
						String temp = (String) userCertSpecificComp.get(m);
						String[] servers = discInfo.getAllServersOfType(temp,
								false);
						// A user certified type counts as managed only when at least one server of
						// that type exists.
						if (servers != null && servers.length > 0)
							components.add(temp);
					}
				}
			} catch (Exception e) {
			}
			if (components != null && components.size() > 0) {
				String[] ComponentsOfDeletedTests = inifileUpgrade
						.getVariables("Test_Mapping_Deleted_Tests");
				String tmp = new String();
				for (int i = 0; i < ComponentsOfDeletedTests.length; i++) {
					if (components.contains(ComponentsOfDeletedTests[i])) {
						tmp = inifileUpgrade.getValue(
								"Test_Mapping_Deleted_Tests",
								ComponentsOfDeletedTests[i]);
						String oldcfgTestValues = infileOldSpecs.getValue(
								"TEST_MAPPING", ComponentsOfDeletedTests[i]);

						// A deleted test is recorded only if the old mapping still holds it. The
						// check is a substring match on the whole old value, so a name contained
						// in a longer test name also matches.
						String[] tmpArray = tmp.split(",");
						ArrayList aListTmp = new ArrayList();
						for (int j = 0; j < tmpArray.length; j++) {
							if (oldcfgTestValues.contains(tmpArray[j])) {
								aListTmp.add(tmpArray[j]);
							}
						}
						if (aListTmp != null && aListTmp.size() > 0) {
							tmp = getStringforTest(aListTmp, ",");
							inifileMgrUpgrade.setValue("DELETED_TESTS",
									ComponentsOfDeletedTests[i], tmp);
						}
					}
				}

			}

			// TEST_MAPPING section
			String[] ComponentsOfTests = infileNewSpecs
					.getVariables("TEST_MAPPING");
			String newcfgTestValues = new String();
			String oldcfgTestValues = new String();
			if (ComponentsOfTests != null && ComponentsOfTests.length > 0) {
				for (int i = 0; i < ComponentsOfTests.length; i++) {
					String component = ComponentsOfTests[i];
					newcfgTestValues = infileNewSpecs.getValue(
							"TEST_MAPPING", component);
					oldcfgTestValues = infileOldSpecs.getValue(
							"TEST_MAPPING", component);
					// For managed components, tests of the new cfg that are
					// neither in the old cfg nor in the default mapping are
					// recorded in mgrupgrade under the "NEW_TESTS" section
					if (components != null && components.size() > 0
							&& components.contains(component)) {
						// The comparison ignores case, so mappings that differ only in letter case
						// count as unchanged and are left alone.
						if (!newcfgTestValues.equalsIgnoreCase(oldcfgTestValues)) {
							String[] newcfgTestsString = newcfgTestValues
									.split(",");
							String[] oldcfgTestsString = oldcfgTestValues == null ? new String[0] : oldcfgTestValues
									.split(",");
							List newcfgTestCollections = new ArrayList();
							List defaultTestCollections = new ArrayList();
							String default_test = backuSpecs.getValue(
									"DEFAULT_TEST_MAPPING", component);
							if (default_test != null
									&& default_test.length() > 0)
								defaultTestCollections = Arrays.asList(default_test.split(","));
							newcfgTestCollections = Arrays.asList(newcfgTestsString);
							List oldcfgTestCollections = null;
							oldcfgTestCollections = Arrays.asList(oldcfgTestsString);

							ArrayList addedtestList = new ArrayList();
							for (int k = 0; k < newcfgTestCollections.size(); k++) {
								// Only the new entry is trimmed, so an old or default entry with
								// surrounding spaces will not match and the test is reported as
								// new.
								String nvalue = ((String) newcfgTestCollections.get(k)).trim();
								if (!oldcfgTestCollections.contains(nvalue) &&
										!defaultTestCollections.contains(nvalue) )
									addedtestList.add(nvalue);
							}
							if (addedtestList != null
									&& addedtestList.size() > 0) {
								String addedTests = new String();
								addedTests = getStringforTest(addedtestList, ",");
								inifileMgrUpgrade.setValue("NEW_TESTS",
										component, addedTests);
							}
						}
					} else {
						// For the components other than selected components
						// list.
						if (!newcfgTestValues.equalsIgnoreCase(oldcfgTestValues)) {
							
							infileOldSpecs.setValue("TEST_MAPPING",
									component, newcfgTestValues);
							
						}
					}
				}
				// Both files are saved only when the new specs have a TEST_MAPPING section, so
				// DELETED_TESTS entries written above are lost if it is empty.
				inifileMgrUpgrade.saveFile();
				infileOldSpecs.saveFile();
			}

		} catch (Exception e) {
			b_flag = false;
			System.out.println("Unable to update " + configName + "file ");

		}
		return b_flag;

	}

	/**
	 * modifyValues() compare whether the value is having same text in different
	 * sequence/arrangement. if different then it will append the difference to
	 * the user specified old value.
	 * 
	 * @param configName
	 *            name of the config file
	 * @return boolean true-if modified, false-if some issue in modification
	 */
	public boolean modifyValues(String configName) {
		boolean b_flag = true;
		try {

			String[] subjectsOld = inifileOld.getSubjects();
			String[] subjectsNew = inifileNew.getSubjects();

			if (subjectsOld != null && subjectsNew != null
					&& subjectsNew.length > 0 && subjectsOld.length > 0) {
				for (int i = 0; i < subjectsNew.length; i++) {
					// Only subjects that isModifySubject accepts are merged; subjects present only
					// in the old file are never visited.
					if (isModifySubject(configName, subjectsNew[i], false)) {
						{
							String[] variablesNewString = inifileNew
									.getVariables(subjectsNew[i]);
							if (variablesNewString.length > 0
									|| variablesNewString.length > 0) {
								Vector variablesNew = new Vector(Arrays
										.asList(variablesNewString));

								if (variablesNew != null
										&& variablesNew.size() > 0) {
									for (int k = 0; k < variablesNew.size(); k++) {
										String vName = (String) variablesNew
												.get(k);
										String oldValue = inifileOld.getValue(
												subjectsNew[i], vName);
										String newValue = inifileNew.getValue(
												subjectsNew[i], vName);
										// A variable is merged only when it has a non-empty value
										// in both files. Additions of whole variables are left to
										// other steps.
										if (oldValue == null
												|| oldValue.equals(""))
											continue;
										if (newValue == null
												|| newValue.equals(""))
											continue;
										{

											if ((configName
													.equalsIgnoreCase("eg_specs") && subjectsNew[i]
													.equalsIgnoreCase("TEST_SPECIFICATION"))
													|| (configName
															.equalsIgnoreCase("eg_tests") && subjectsNew[i]
															.equalsIgnoreCase("DESKTOP_TESTS")))
											{

												// Variables with these prefixes are kept exactly as
												// the user has them and are not merged.
												if (vName != null
														&& (!vName
																.startsWith("Format"))
														&& (!vName
																.startsWith("NAUSDVolTest::"))
														&& (!vName
																.startsWith("HttpTest:VMWareView_Identity_server:"))
														&& (!vName
																.startsWith("HttpTest:VMWareHorizon_Workspace_one:"))){
	
														boolean test_entry_flag = false;
														String diffStr = getSpecsDifferences(
																oldValue,
																newValue,
																test_entry_flag,
																subjectsNew[i],
																vName);

														if (diffStr != null
																&& (!diffStr.equals("")))
															inifileOld.setValue(
																	subjectsNew[i],
																	vName,
																	diffStr);

														// Doing same modifying
														// Value operation for
														// each component type.
														if (aListICComponentType != null
																&& aListICComponentType.size() > 0 && vName!=null && vName.indexOf("::") > -1){
													
															int k1= vName.indexOf(":");
															String presentVariable=vName.substring(0,(k1+1));
															
															String endStr=vName.substring((k1+1));

															for (int m = 0; m < aListICComponentType
																	.size(); m++) {
																String temp = (String) aListICComponentType
																		.get(m);
																
																String nxtNewVariable = presentVariable+ 
																	temp + endStr;
																String oldValue2 = inifileOld
																		.getValue(
																				subjectsNew[i],
																				(nxtNewVariable));
																if (oldValue2 != null
																		&& oldValue2
																				.length() > 0) {
																	// Each variant is merged against the base variable's
																	// new value, because the new file has no per-type
																	// entry.
																	String diffStr2 = getSpecsDifferences(
																			oldValue2,
																			newValue,
																			test_entry_flag,
																			subjectsNew[i],
																			nxtNewVariable);

																	if (diffStr2 != null
																			&& (!diffStr2
																					.equals("")))
																		inifileOld
																				.setValue(
																						subjectsNew[i],
																						nxtNewVariable,
																						diffStr2);
																}
															}

														}
	
													}
												}

												
												else {
												if (oldValue != null
														&& newValue != null
														&& oldValue
																.equals(newValue))
													continue;
												Vector vOld = putElementsInCollection(
														oldValue, ",");
												Vector vNew = putElementsInCollection(
														newValue, ",");
												if (configName
														.equalsIgnoreCase("eg_thresholds")) {
													Vector thresholdDiff = diffVector(
															vNew, vOld);
													String str1 = comaString(thresholdDiff);
													if (str1 != null
															&& str1.length() > 0) {
													}
												}

												// Lists of at most one element are skipped here.
												// eg_discover, eg_thresholds and EXCLUDE_WEEKEND in
												// eg_report are always skipped, so their old values
												// stay as they are.
												if (vNew == null
														|| vNew.size() <= 1
														|| configName
																.equalsIgnoreCase("eg_discover")
														|| configName
																.equalsIgnoreCase("eg_thresholds")
														|| (configName
																.equalsIgnoreCase("eg_report") && vName
																.equalsIgnoreCase("EXCLUDE_WEEKEND")))
													continue;
												if (vNew == null
														|| vNew.size() <= 1)
													continue;

												// The difference of the new and old lists is turned
												// back into a comma string, and that string becomes
												// the stored value in place of the old one.
												Vector vDiff = diffVectorForModifyValue(
														vNew, vOld);

												String modifgStr = comaString(
														vDiff, configName);
												if (configName != null
														&& configName
																.equalsIgnoreCase("eg_ui")
														&& subjectsNew[i] != null
														&& subjectsNew[i]
																.equalsIgnoreCase("DATE_FORMATS_AVAILABLE"))
													System.out
														.println("modifgStr ____modifyValues______ "
																+ modifgStr);


												if (modifgStr != null
														&& (!modifgStr.equals(""))) {
													boolean addFlag = true;
													String disabledDetailsTabString = subjectsNew[i];
													// In eg_endUserDetails the panel subjects keep the
													// user's value, so any panels the user hid are not
													// brought back by the upgrade.
													if (disabledDetailsTabString
															.toLowerCase()
															.endsWith(
																	"_panel_properties")
															&& (configName
																	.equalsIgnoreCase("eg_endUserDetails")))
														addFlag = false;
													else if (disabledDetailsTabString
															.equalsIgnoreCase("VDI_Panels")
															|| disabledDetailsTabString
																	.equalsIgnoreCase("ESX_Panels")
															|| disabledDetailsTabString
																	.equalsIgnoreCase("Terminal_Panels")
															|| disabledDetailsTabString
																	.equalsIgnoreCase("Horizon_Panels")
															|| disabledDetailsTabString
																	.equalsIgnoreCase("XenApp_Panels")
															|| disabledDetailsTabString
																	.equalsIgnoreCase("XenApp7_Panels")
															|| disabledDetailsTabString
																	.equalsIgnoreCase("IGEL_Panels")) {
														if (configName
																.equalsIgnoreCase("eg_endUserDetails"))
															addFlag = false;
													}

													if (addFlag)
														inifileOld
																.setValue(subjectsNew[i],
																		vName,
																		modifgStr);
												}
											}
										}
									}
								}
							}

						}
					}

				}
				// Saved only when both files have subjects; otherwise nothing is written.
				inifileOld.saveFile();
			}
		} catch (Exception e) {
			b_flag = false;
			System.out
					.println("Problem in updating the config file "
							+ configName
							+ " during the operation \"Modify Values \"");
			System.err
					.println("Problem in updating the config file "
							+ configName
							+ " during the operation \"Modify Values \"");
			e.printStackTrace();
		}
		return b_flag;
	}

	/**
	 * Deleting obsolete subjects from the ZC file.
	 * 
	 * @param configName
	 *            name of the config file
	 */
	public boolean deleteSubject(String configName) {
		boolean deleted = true;
		// Only these four configs have subjects that can be removed; every other config returns
		// true without touching the file.
		if (!configName.equalsIgnoreCase("eg_format")
				&& !configName.equalsIgnoreCase("eg_tests")
				&& !configName.equalsIgnoreCase("eg_testparam")
				&& !configName.equalsIgnoreCase("eg_ui"))
			return deleted;
		try {

			String[] subjects = inifileOld.getSubjects();
			if (subjects != null && subjects.length > 0) {

				for (int i = 0; i < subjects.length; i++) {
					String deleteSub = subjects[i];	
					if (deleteSub == null || deleteSub.length() <= 0)
						continue;
          // The subjects array was read before the loop starts, so deleting a subject inside the
          // loop does not change the walk.
          if (configName.equalsIgnoreCase("eg_tests") && deleteSub.equalsIgnoreCase("AGENT_DISCOVERY")) {
        	  
        	  inifileOld.deleteSubject("AGENT_DISCOVERY");
          }
					
					else if (configName.equalsIgnoreCase("eg_ui") && (deleteSub.equalsIgnoreCase("User_License") 
							|| deleteSub.equalsIgnoreCase("User_License_Types") || deleteSub.equalsIgnoreCase("Grouping_Metrics"))){
						
						inifileOld.deleteSubject(deleteSub);

						} 

				}

			}

			// Saved even when nothing was deleted, so a config of one of the four types is always
			// rewritten.
			inifileOld.saveFile();
		} catch (Exception e) {
			b_flag = false;
			System.out
					.println("Problem in deleting the config file "
							+ configName
							+ " during the operation \"SUBJECT DELETE\"");
			System.err
					.println("Problem in deleting the config file "
							+ configName
							+ " during the operation \"SUBJECT DELETE\"");
			e.printStackTrace();
			deleted = false;
		}
		return deleted;
	}

	/**
	 * Modifing the subject in the ZC file.
	 * 
	 * @param configName
	 *            name of the config file
	 */
	public boolean modifySubject(String configName) {
		boolean modified = true;
		String subject = new String();
		String subjectReplace = new String();
		try {
			String[] upgradeLine = inifileUpgrade
					.getLinesUnderSubject(configName + "_SUB_REPLACE");
			if (upgradeLine != null) {
				for (int i = 0; i < upgradeLine.length; i++) {
					if (!(upgradeLine[i].equals(""))
							&& !(upgradeLine[i].startsWith(";"))) {
						subject = upgradeLine[i].substring(0, upgradeLine[i]
								.indexOf("="));
						subjectReplace = upgradeLine[i].substring(upgradeLine[i].indexOf("=") + 1);
						Vector variable = inifileOld.getVariables(subject, true);
						Vector values = inifileOld.getAllValues(subject, true);
						// Values are copied before the delete so that entries are not lost. If
						// both names are the same the subject would be removed.
						inifileOld.setValues(subjectReplace, variable, values, true);
						inifileOld.deleteSubject(subject);
					}
				}
				inifileOld.saveFile();
			}
		} catch (Exception e) {
			b_flag = false;
			modified = false;
			System.out.println("Subject is " + subject);			
			System.out
					.println("Problem in updating the config file "
							+ configName
							+ " during the operation \"SUBJECT REPLACE\"");
			System.err
					.println("Problem in updating the config file "
							+ configName
							+ " during the operation \"SUBJECT REPLACE\"");
			e.printStackTrace();
		}
		return modified;
	}

	/**
	 * Add the new subject in the ZC file if there in new file but not in old
	 * file.
	 * 
	 * @param configName
	 *            name of the config file
	 */
	public boolean addSubject(String configName) {

		boolean b_flag = true;
		try {
			String[] subjectsOld = inifileOld.getSubjects();
			String[] subjectsNew = inifileNew.getSubjects();
			if (subjectsOld != null && subjectsNew != null
					&& subjectsNew.length > 0 && subjectsOld.length > 0) {
				Vector s1New = new Vector(Arrays.asList(subjectsNew));
				Vector soOld = new Vector(Arrays.asList(subjectsOld));
				Vector vDiff = diffVector(s1New, soOld);
				if (vDiff != null && vDiff.size() > 0) {
					for (int i = 0; i < vDiff.size(); i++) {
						String subToBeAdded = (String) vDiff.get(i);
						inifileOld.addSubject(subToBeAdded, new Vector(),
								new Vector());
					}
					inifileOld.saveFile();
				}
			}
		} catch (Exception e) {
			b_flag = false;			
			System.out
					.println("Problem in updating the config file "
							+ configName
							+ " during the operation \"ADD SUBJECT\"");
			System.err
					.println("Problem in updating the config file "
							+ configName
							+ " during the operation \"ADD SUBJECT\"");
			e.printStackTrace();
		}
		return b_flag;
	}

	/**
	 * Deleting the particular variable from ZC file.
	 * 
	 * @param configName
	 *            name of the config file
	 */

	public boolean deleteLines(String configName) {
		boolean b_flag = true;
		String subject = new String();
		String variable = new String();
		String deleteValue = new String();

		try {
			String[] upgradeLine = inifileUpgrade
					.getLinesUnderSubject(configName + "_DELETE");
			if (upgradeLine != null) {
				for (int i = 0; i < upgradeLine.length; i++) {
					
					if (!(upgradeLine[i].equals(""))
							&& !(upgradeLine[i].startsWith(";"))) {
						subject = upgradeLine[i].substring(0, upgradeLine[i]
								.indexOf(":"));
						variable = upgradeLine[i].substring(upgradeLine[i]
								.indexOf(":") + 1, upgradeLine[i].indexOf("="));
						deleteValue = upgradeLine[i].substring(upgradeLine[i]
								.indexOf("=") + 1);	
						
						String value = inifileOld.getValue(subject, variable);
						if (value != null && !value.equals("")) {
							if (configName.equalsIgnoreCase("eg_specs")) {
								if (value.equalsIgnoreCase(deleteValue))
									inifileOld.deleteValue(subject, variable);
							} else
								inifileOld.deleteValue(subject, variable);
						}
						
						// This one variable also causes a save straight away, before the final
						// save below.
						if (variable.equals("OraEjbTest:Bean_creations")) 
							inifileOld.saveFile();
					}
				
				}
					System.out.println("Going to Save the File...");
				inifileOld.saveFile();
			}
		} catch (Exception e) {
			b_flag = false;
			System.out.println("Problem in updating the config file "
					+ configName + " during the operation \"DELETE\"");
			System.err.println("Problem in updating the config file "
					+ configName + " during the operation \"DELETE\"");
			System.out.println("Subject  : " + subject);
			System.out.println("Variable : " + variable);
			e.printStackTrace();
		}
		return b_flag;

	}

	/**
	 * Replacing the particular string in variable in the ZC file
	 * 
	 * @param configName
	 *            name of the config file
	 */
	public boolean modifyVariable(String configName) {

		boolean replaced = true;

		String subject = new String();
		String variable = new String();

		try {
			String[] upgradeLine = inifileUpgrade
					.getLinesUnderSubject(configName + "_VAR_REPLACE");
			if (upgradeLine != null) {
				for (int i = 0; i < upgradeLine.length; i++) {
					if (!(upgradeLine[i].equals(""))
							&& !(upgradeLine[i].startsWith(";"))) {
						subject = upgradeLine[i].substring(0, upgradeLine[i]
								.indexOf(":"));
						variable = upgradeLine[i].substring(upgradeLine[i]
								.indexOf(":") + 1, upgradeLine[i].indexOf("="));
						String deleteValue = new String();
						String replaceValue = new String();
						deleteValue = upgradeLine[i]
								.substring(upgradeLine[i].indexOf("=") + 1,
										upgradeLine[i].indexOf(sep));
						replaceValue = upgradeLine[i].substring(upgradeLine[i]
								.indexOf(sep) + sep.length(),
								upgradeLine[i].length());
						String value = inifileOld.getValue(subject, variable);
						// Variables that are missing or empty in the old file are not renamed.
						if (value == null || value.equals(""))
							continue;
						String result = replace(variable, deleteValue,
								replaceValue);
						// The old name is deleted before the renamed one is set. If replace
						// returns the same name, the value is written back under that name.
						inifileOld.deleteValue(subject, variable);
						inifileOld.setValue(subject, result, value);
					}
				}
				inifileOld.saveFile();
			}
		} catch (Exception e) {
			b_flag = false;
			replaced = false;
			System.err.println("Subject is " + subject);
			System.err.println("Variable is " + variable);
			System.out.println("Problem in updating the config file "
					+ configName
					+ " during the operation \"VARIABLE REPLACE\"");
			System.err.println("Problem in updating the config file "
					+ configName
					+ " during the operation \"VARIABLE REPLACE\"");
			e.printStackTrace();
		}
		return replaced;
	}

	/**
	* this function adds the variables of the new file that are missing in the old one.
	* It takes a string file name
	**/
	public boolean addNewLines(String strFileName){
		// Allow-lists for eg_services. Only these names are added to DISCOVERY_SPECIFICATION and
		// AUTOMANAGE_COMPONENT_TYPES, so that an upgrade does not switch on discovery or
		// automanage for other component types.
		ArrayList<String> discoveryNames = new ArrayList<String>();
	    ArrayList<String> automanage = new ArrayList<String>();
	    discoveryNames.add("#Dell_Switch_SSeries_OS10");
	    discoveryNames.add("ADFS_Server");
	    discoveryNames.add("Azure_AD_Connect_server");
	    discoveryNames.add("Citrix_FAS_Server");
	    discoveryNames.add("MS_Azure_Active_Directory");
	    discoveryNames.add("MS_Azure_Ld_Blncr");
	    discoveryNames.add("MS_Azure_Trfc_Mngr");
	    discoveryNames.add("MS_Azure_WVD_Broker");
	    discoveryNames.add("Nutanix_Prism_Center");
	    discoveryNames.add("PODMAN_SERVER");
	    discoveryNames.add("WVD_RDS_server");
	    automanage.add("Azure_AD_Connect_server");
	    automanage.add("BlackBerry_UEM12X");
	    automanage.add("CORE_OS");
	    automanage.add("CiscoASR_router");
	    automanage.add("Cisco_WLC");
	    automanage.add("Cohesity_Backup");
	    automanage.add("Dell_Switch_SSeries_OS10");
	    automanage.add("ExaGrid_Backup_Server");
	    automanage.add("IBM_Datapower");
	    automanage.add("IGEL_Mgmt_Server");
	    automanage.add("IGEL_Thin_Client");
	    automanage.add("Ibm_Hmc_pSeries");
	    automanage.add("Jetty_server");
	    automanage.add("MS_Azure_Active_Directory");
	    automanage.add("MS_Azure_Ld_Blncr");
	    automanage.add("MS_Azure_WVD_Broker");
	    automanage.add("Mellanox_Switch");
	    automanage.add("Nutanix_Prism_Center");
	    automanage.add("PODMAN_SERVER");
	    automanage.add("PPC_UPS");
	    automanage.add("Panzura_CloudFS");
	    automanage.add("WVD_RDS_server");
		try{		
			String[] subjectsNew = null;
			String[] subjectsOld = null;
			subjectsOld = inifileOld.getSubjects();
			subjectsNew = inifileNew.getSubjects();
			// Collects GLOBAL_THRESHOLDS variables that already have user, descriptor or policy
			// thresholds. It is shared across every subject and variable in this call.
			ArrayList<String> thresholdVariables = new ArrayList<String>();
			// Nothing is merged or saved unless both files have at least one subject. With an
			// empty old file, saveFile is never reached.
			if(subjectsOld != null && subjectsNew != null && subjectsNew.length > 0 && subjectsOld.length > 0 ){
				for(int i=0; i<subjectsNew.length; i++ ){
					// isModifySubject decides per file and subject whether the subject takes part
					// in the merge.
					if(isModifySubject(strFileName,subjectsNew[i],true)){
						String[] variablesOld = null;
						String[] variablesNew = null;
						variablesOld = inifileOld.getVariables(subjectsNew[i]);
						variablesNew = inifileNew.getVariables(subjectsNew[i]);
						// variablesOld may be an empty array but not null. With an empty array,
						// every new variable counts as missing.
						if(variablesOld != null && variablesNew != null && variablesNew.length > 0){
							Vector<String> vectorExistingVariables = null;
							Vector<String> vectorNewVarialbe = null;
							Vector<String> vectorModifiedVariables = null;
							vectorExistingVariables = new Vector<String>(Arrays.asList(variablesOld));
							vectorNewVarialbe = new Vector<String>(Arrays.asList(variablesNew));
							// Holds the variables present in the new subject but absent from the
							// old one.
							vectorModifiedVariables = diffVector(vectorNewVarialbe,vectorExistingVariables );
							if(vectorModifiedVariables != null && vectorModifiedVariables.size() > 0){
								for(int j=0; j<vectorModifiedVariables.size(); j++ ){
									String strVariable = vectorModifiedVariables.get(j);
									String oldVal = inifileOld.getValue(subjectsNew[i],strVariable);
									// A key that exists with an empty value is treated as missing
									// and gets filled in.
									if(oldVal == null || oldVal.equals("")){
										if(strFileName.equalsIgnoreCase("eg_services") && subjectsNew[i].equals("DISCOVERY_SPECIFICATION")){
											// Skips a discovery entry if the old file has it
											// commented out with a leading "#", so a component
											// disabled by the user stays disabled. It also skips
											// any name that is not in the allow-list.
											String dupOldVal = inifileOld.getValue(subjectsNew[i],"#" + strVariable);
											if((dupOldVal != null && !dupOldVal.equals("")) || (discoveryNames != null && !discoveryNames.contains(strVariable))){
												continue;
											}
										}
										if(strFileName.equalsIgnoreCase("eg_services") && subjectsNew[i].equals("AUTOMANAGE_COMPONENT_TYPES") && automanage != null && !automanage.contains(strVariable)){
												continue;
										}
										/*Added this block to avoid the IP addr updation in existing
										entry itself. */
										
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_discover") && subjectsNew[i].equalsIgnoreCase("eG_Manager") && strVariable.equalsIgnoreCase("eG_Manager:192.168.8.250:7077") ){
											continue;
										}
										// Starts from the new file's default. The blocks below may
										// replace it with an upgrade-specific value.
										String newVal = inifileNew.getValue(subjectsNew[i],strVariable);
										if(strFileName.equalsIgnoreCase("eg_services") && (subjectsNew[i].equals("LOW_PRIORITY_COMPONENTS") || subjectsNew[i].equals("HIGH_PRIORITY_COMPONENTS")) ){
											// Use the commented-out name when the component is commented out in the discovery specification
											IniFile inifileNew = new IniFile(installDir + "/manager/config/eg_services.ini");
											String value1= inifileNew.getValue("DISCOVERY_SPECIFICATION",strVariable);
											if(value1 == null || value1.length() == 0){
												String value= inifileNew.getValue("DISCOVERY_SPECIFICATION","#" + strVariable);
												if(value != null && value.length() > 0 ){
													// The priority entry is written with a "#" prefix so
													// it matches a component that is commented out in
													// DISCOVERY_SPECIFICATION. From here on strVariable
													// carries the "#", which changes every later name
													// comparison and the setValue key.
													strVariable = "#" + strVariable;
												}
											}
										}
										if(strFileName.equalsIgnoreCase("eg_tests") && subjectsNew[i].equals("GLOBAL_THRESHOLDS")){
											IniFile inifileMgrThresholds = new IniFile(installDir + "/manager/config/eg_thresholds.ini");
											String[] varUserThresholds = inifileMgrThresholds.getVariables("USER_THRESHOLDS");
											if(varUserThresholds != null && varUserThresholds.length > 0 ){
												for(int k=0; k<varUserThresholds.length; k++ ){
													// Matching is by prefix, so a threshold key that
													// merely starts with this test name also counts. For
													// example, "Disk" would match "DiskSpace:...".
													if(varUserThresholds[k].startsWith(strVariable) && !thresholdVariables.contains(strVariable)){
														thresholdVariables.add(strVariable);
													}
												}
											}
											String[] varDescriptorThresholds = inifileMgrThresholds.getVariables("DESCRIPTOR_THRESHOLDS");
											if(varDescriptorThresholds != null && varDescriptorThresholds.length > 0 ){
												for(int k=0; k<varDescriptorThresholds.length; k++ ){
													if(varDescriptorThresholds[k].startsWith(strVariable) && !thresholdVariables.contains(strVariable)){
														thresholdVariables.add(strVariable);
													}
												}
											}
											IniFile inifileMgrInfoGroup = new IniFile(installDir + "/manager/config/eg_infogroup.ini");
											String[] varSqcThreshold = inifileMgrInfoGroup.getVariables("THRESHOLDPOLICIES");
											if(varSqcThreshold != null && varSqcThreshold.length > 0 ){
												for(int k=0; k<varSqcThreshold.length; k++ ){
													if(varSqcThreshold[k].startsWith(strVariable) && !thresholdVariables.contains(strVariable)){
														thresholdVariables.add(strVariable);
													}
												}
											}

											String defaultVal = inifileMgrInfoGroup.getValue("DEFAULT_THRESHOLDS", strVariable);
											// A default threshold whose value contains "sqc" also
											// marks the test as already configured.
											if(defaultVal != null && defaultVal.indexOf("sqc") > -1 && !thresholdVariables.contains(strVariable)){
												thresholdVariables.add(strVariable);
											}

											//Added block for descriptor names
											String[] varDescriptorSqcThreshold = inifileMgrInfoGroup.getVariables("DESCRIPTOR_DEFAULT_THRESHOLDS");
											if(varDescriptorSqcThreshold != null && varDescriptorSqcThreshold.length > 0 ){
												for(int k=0; k<varDescriptorSqcThreshold.length; k++){
													if(varDescriptorSqcThreshold[k].startsWith(strVariable)){
														defaultVal = inifileMgrInfoGroup.getValue("DESCRIPTOR_DEFAULT_THRESHOLDS", varDescriptorSqcThreshold[k]);
														if(defaultVal != null && defaultVal.indexOf("sqc") > -1 && !thresholdVariables.contains(strVariable)){
															thresholdVariables.add(strVariable);
														}

													}
												}

											}
										

										}

										// Tests that already have thresholds defined elsewhere do
										// not receive a global default, so the existing
										// configuration keeps priority.
										if(strFileName.equalsIgnoreCase("eg_tests") && subjectsNew[i].equals("GLOBAL_THRESHOLDS") && thresholdVariables != null && thresholdVariables.size() > 0 && thresholdVariables.contains(strVariable)){
												continue;
										}
										

										if(strFileName.equalsIgnoreCase("eg_services") && subjectsNew[i].equals("TT_COMMON_SETTINGS")){

											// AllowedAlarms is carried over from whichever old TT
											// mechanism was active, checked in this order: TTMAIL
											// with a MailTo value, EXEC_TTMANAGER enabled, then
											// TT_INTEGRATION enabled. If none applies, the value
											// is "Critical,Major,Minor". If the chosen old section
											// has no AllowedAlarms, newVal becomes null.
											if(strVariable != null && strVariable.equalsIgnoreCase("AllowedAlarms")){
												String strOldValMailTo = inifileOld.getValue("TTMAIL","MailTo");
												String strOldValEnableExecTT = inifileOld.getValue("EXEC_TTMANAGER","EnableExecForTT");
												String strOldValEnbleTTIn = inifileOld.getValue("TT_INTEGRATION","ENABLE_TT_INTEGRATION");
												String strOldValAllwdAlarms = "Critical,Major,Minor";
												if(strOldValMailTo != null && strOldValMailTo.length() > 0  ){
													strOldValAllwdAlarms = inifileOld.getValue("TTMAIL","AllowedAlarms");
												}else if(strOldValEnableExecTT != null && (strOldValEnableExecTT.equalsIgnoreCase("Yes") || strOldValEnableExecTT.equalsIgnoreCase("True"))){
													strOldValAllwdAlarms = inifileOld.getValue("EXEC_TTMANAGER","AllowedAlarms");
												}else if(strOldValEnbleTTIn != null && (strOldValEnbleTTIn.equalsIgnoreCase("Yes") || strOldValEnbleTTIn.equalsIgnoreCase("True"))){
													strOldValAllwdAlarms = inifileOld.getValue("TT_INTEGRATION","AllowedAlarms");
												}
												newVal = strOldValAllwdAlarms;
											}
											if(strVariable != null && strVariable.equalsIgnoreCase("EnableDD")){
												String strOldValDDMngr = inifileOld.getValue("TTMAIL","EnableDD");
												// If EnableDD was configured under the old TTMAIL
												// section, it is written as "No" in
												// TT_COMMON_SETTINGS.
												if(strOldValDDMngr != null && strOldValDDMngr.length() > 0){
													newVal = "No";
												}
											}
										}
										if(strFileName.equalsIgnoreCase("eg_services") && subjectsNew[i].equals("TTMAIL")){
											if(strVariable != null && strVariable.equalsIgnoreCase("EnableMail")){
												String strOldValMailTo = inifileOld.getValue("TTMAIL","MailTo");
												// Mail is enabled only if the old MailTo looks like
												// an address, meaning it is non-blank and contains
												// "@".
												if(strOldValMailTo != null && strOldValMailTo.trim().length() > 0 && strOldValMailTo.indexOf("@") > -1 ){
													newVal = "Yes";
												}
											}
										}
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_tests") && subjectsNew[i].equals("AGENT_SETTINGS")){
											if(strVariable != null && strVariable.equalsIgnoreCase("ShowUsernameInLowercase")){
												String strNewDefaultVal = inifileNew.getValue("AGENT_SETTINGS","ShowUsernameInLowercase");
												if(strNewDefaultVal != null && strNewDefaultVal.equalsIgnoreCase("true")){
													newVal = "false";
												}
											}
										}
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_maintenance") && subjectsNew[i].equals("MISC_ARGS")){
											if(strVariable != null && strVariable.equalsIgnoreCase("cleanUpExpiredMaintenancePolicies")){
												newVal = "No";
											}
										}

										if(strFileName != null && strFileName.equalsIgnoreCase("eg_mgrmisc") && subjectsNew[i].equals("MISC_ARGS")){
											//Default values for the agent procedure settings
											if(strVariable != null && strVariable.equalsIgnoreCase("skipUploadAgentProcedure") || strVariable.equalsIgnoreCase("skipInstallAgentProcedure") ){
												// Any non-empty default for these two keys is
												// written as "true".
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null && !newVal.equals("")){
													newVal = "true";
												}
											}
											if(strVariable != null && strVariable.equalsIgnoreCase("IcFileSuffixValidation")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null && newVal.equals("true")){
											 		newVal = "false";
												}
											}
										}

										//Hardcoded value for the table reference
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_report") && (subjectsNew[i].equalsIgnoreCase("CITRIX_USER_REPORT") || subjectsNew[i].equalsIgnoreCase("CITRIX_USER_REPORT_INSIDE")) ){
											if(strVariable != null && strVariable.equalsIgnoreCase("tableReference")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null && !newVal.equals("")){
													newVal = "testTable";
												}
											}
										}
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_services") && subjectsNew[i].equalsIgnoreCase("START MANAGER")){
											// For an upgraded install these flags are written as
											// true when the new default is "false", so a manager
											// that is already set up is not treated as a fresh
											// install.
											if((strVariable != null && strVariable.equalsIgnoreCase("Installed")) || (strVariable.equalsIgnoreCase("DBconfigured")) || (strVariable.equalsIgnoreCase("mgrFirstStepConfiguration")) ){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null && !newVal.equals("") && newVal.equalsIgnoreCase("false")){
													newVal = "true";
												}
											}
										}
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_services") && subjectsNew[i].equalsIgnoreCase("MISC_ARGS")){
											if(strVariable != null && strVariable.equalsIgnoreCase("AutoDeleteExpiredUsers")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null && !newVal.equals("") && !newVal.equalsIgnoreCase("Yes")){
													newVal = "Yes";
												}
											}else if(strVariable != null && strVariable.equalsIgnoreCase("Automanage")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null && !newVal.equals("") && !newVal.equalsIgnoreCase("No")){
													newVal = "No";
												}
											}
										}
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_ui") && subjectsNew[i].equalsIgnoreCase("User_Cert") ){
											if(strVariable != null && strVariable.equalsIgnoreCase("IncludeDesktopNames")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null && newVal.equalsIgnoreCase("true")){
													newVal = "false";
												}
											}
										}
										//Added code to update dummy default variable.If new 'AUTHENTICATION = No' then write 'AUTHENTICATION = Yes' 
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_ui") && subjectsNew[i].equalsIgnoreCase("LOGIN") ){
											if(strVariable != null && strVariable.equalsIgnoreCase("AUTHENTICATION")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null && newVal.equalsIgnoreCase("No")){
													newVal = "Yes";
												}
											}
										}
										//Added code to update dummy default variable.
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_customdashboard") && subjectsNew[i].equalsIgnoreCase("DASHBOARD_SETTINGS") ){
											if(strVariable != null && strVariable.equalsIgnoreCase("ShowAcknowledgements")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null && !newVal.equalsIgnoreCase("Yes")){
													newVal = "yes";
												}
											}
										}
										// Added code to update the properties with new changes
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_services") && subjectsNew[i].equalsIgnoreCase("EXEC_TTMANAGER") ){
											if(strVariable != null && strVariable.equalsIgnoreCase("executeCommandPerProblemEvent")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null &&  newVal.equalsIgnoreCase("Yes")){
													newVal = "No";
												}
											}
										}
										
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_services") && subjectsNew[i].equalsIgnoreCase("DISCOVERY_SETTINGS") ){
											if(strVariable.equalsIgnoreCase("useUnderscoreinAutoGroupsPrefix")){
												if(strVariable != null && strVariable.equalsIgnoreCase("useUnderscoreinAutoGroupsPrefix")){
													// newVal still holds the new file's default here,
													// because this block does not re-read it.
													if(newVal != null &&  newVal.equalsIgnoreCase("Yes")){
														newVal = "No";
													}
												}
											}
										}
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_tests") && (subjectsNew[i].equalsIgnoreCase("AGENT_SETTINGS") || subjectsNew[i].equalsIgnoreCase("DD_ROWS")) ){
											if(strVariable != null && (strVariable.equalsIgnoreCase("ShowProcessDescription") || strVariable.equalsIgnoreCase("ShowNewMemoryDescriptor")|| strVariable.equalsIgnoreCase("ShowNewTomcatServletDescriptor") )){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null &&  newVal.equalsIgnoreCase("Yes")){
													newVal = "no";
												}
											}
										}
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_services") && subjectsNew[i].equalsIgnoreCase("MISC_ARGS") ){
											if(strVariable != null && strVariable.equalsIgnoreCase("SelectAllData")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null &&  newVal.equalsIgnoreCase("True")){
													newVal = "false";
												}
											}
										}
										if(strFileName != null && strFileName.equalsIgnoreCase("eg_apm") && subjectsNew[i].equalsIgnoreCase("BTM_APPFLOW") ){
											if(strVariable != null && strVariable.equalsIgnoreCase("SaveAppflowDataFiles")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null &&  newVal.equalsIgnoreCase("True")){
													newVal = "false";
												}
											}
										}
										if(strFileName.equalsIgnoreCase("eg_DiscoveryHelper") && subjectsNew[i].equalsIgnoreCase("DISCOVERY_SETTINGS") ){
											if((strVariable.equalsIgnoreCase("TopologyDiscoveryEnabled")) || (strVariable.equalsIgnoreCase("AgentDiscoveryEnabled")) ){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null &&  (!newVal.equalsIgnoreCase("false"))){
													newVal = "false";
												}
											}
										}	
										// Codes block added for USER_SESSION_DETAILS
										if((strFileName != null && strFileName.equalsIgnoreCase("eg_external")) && (subjectsNew[i] != null && subjectsNew[i].equalsIgnoreCase("USER_SESSION_DETAILS")) ){
											if(strVariable != null && strVariable.equalsIgnoreCase("enableLocDetails")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null &&  (!newVal.equalsIgnoreCase("false"))){
													newVal = "false";
												}
											}
										}	
										
										// Codes block added for MISC_ARGS
										if((strFileName != null && strFileName.equalsIgnoreCase("eg_services")) && (subjectsNew[i] != null && subjectsNew[i].equalsIgnoreCase("MISC_ARGS")) ){
											if(strVariable != null && strVariable.equalsIgnoreCase("AuditlogEnabled")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null &&  (!newVal.equalsIgnoreCase("Yes"))){
													newVal = "Yes";
												}
											}
										}
										if((strFileName != null && strFileName.equalsIgnoreCase("eg_ls_portal")) && (subjectsNew[i] != null && subjectsNew[i].equalsIgnoreCase("Blocked_Users")) ){
											if(strVariable != null && strVariable.equalsIgnoreCase("egenterprise")){
												newVal = inifileNew.getValue(subjectsNew[i],strVariable);
												if(newVal != null &&  (!newVal.equalsIgnoreCase("Yes"))){
													newVal = "Yes";
												}
											}
										}
										// No variable from PARTITTION_FOR_DEF_TABLES is ever added
										// during the merge.
										if((strFileName != null && strFileName.equalsIgnoreCase("eg_db")) && (subjectsNew[i] != null && subjectsNew[i].equalsIgnoreCase("PARTITTION_FOR_DEF_TABLES")) ){
											continue;
										}
										if((strFileName != null && strFileName.equalsIgnoreCase("eg_db")) && (subjectsNew[i] != null && subjectsNew[i].equalsIgnoreCase("MANAGER_SETTINGS")) ){
											// Every missing MANAGER_SETTINGS variable takes the
											// new default, except EnableMissedPartitionEntry,
											// which is forced to "false".
											newVal = inifileNew.getValue(subjectsNew[i],strVariable);
											if(strVariable.equalsIgnoreCase("EnableMissedPartitionEntry")){
												newVal = "false";	
											}
										}
										if((strFileName != null && strFileName.equalsIgnoreCase("eg_services")) && (subjectsNew[i] != null && subjectsNew[i].equalsIgnoreCase("DISCOVERY_SETTINGS")) ){
											if(strVariable.equalsIgnoreCase("Discovered_aggregate_withuser")){
												// strMgrModel is set to "enterprise" on
												// initialisation, so by default this writes "false".
												if(strMgrModel != null && strMgrModel.equalsIgnoreCase("enterprise")){
													newVal = "false";
												}else{
													newVal = "true";	
												}
											}
										}
										if((strFileName != null && strFileName.equalsIgnoreCase("eg_tests")) && (subjectsNew[i] != null && subjectsNew[i].equalsIgnoreCase("AGENT_SETTINGS")) ){
											if(strVariable.equalsIgnoreCase("Discovered_aggregate_withuser")){
												if(strMgrModel != null && strMgrModel.equalsIgnoreCase("enterprise")){
													newVal = "false";
												}else{
													newVal = "true";	
												}
											}
										}
										if((strFileName != null && strFileName.equalsIgnoreCase("eg_tests")) && (subjectsNew[i] != null && subjectsNew[i].equalsIgnoreCase("AGENT_SETTINGS")) ){
											if(strVariable.equalsIgnoreCase("RemoveAutoCreatedAggregateFromSegment")){
												// Both branches give "true", so the manager model
												// does not affect this key.
												if(strMgrModel != null && strMgrModel.equalsIgnoreCase("enterprise")){
													newVal = "true";
												}else{
													newVal = "true";	
												}
											}
										}
										
										if((strFileName != null && strFileName.equalsIgnoreCase("eg_tests")) && (subjectsNew[i] != null && subjectsNew[i].equalsIgnoreCase("AGENT_SETTINGS")) ){
											if(strVariable.equalsIgnoreCase("OtherScriptSeparator")){
												// A single space is written rather than the default.
												// An empty value would be treated as missing on the
												// next merge.
												newVal = " ";										
											}
										}
										// newVal may be null at this point if the new file has no
										// value. The effect of that depends on IniFile.setValue.
										inifileOld.setValue(subjectsNew[i],strVariable,newVal);

									}
								}
							}
						}
					}
				}
			// All additions are saved once, after every subject has been processed. An exception
			// anywhere before this point leaves the old file unsaved.
			inifileOld.saveFile();
			}
		}catch(Exception e){
			// The message is printed to both stdout and stderr, so it shows up in whichever log
			// captures the run.
			System.out.println("Problem in updating the config file "  + strFileName + " during the operation \"NEW VARIABLES\"");
			System.err.println("Problem in updating the config file "  + strFileName + " during the operation \"NEW VARIABLES\"");
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	* This method is used to replace the values of subjects in configuration files
	*/
	public boolean replaceValue(String configName)
	{
		String subject  = new String();
		String variable = new String();
		String oldValue = new String();
		String newValue = new String();

		IniFile eg_enabledTestFile = null;


		//get enabled_test file
		if(configName.equalsIgnoreCase("eg_thresholds"))
		{
			eg_enabledTestFile = new IniFile(installDir + "/manager/config/eg_enabledTest.ini", true);
		}

		/*tests whose changed thresholds still go through the value replacement below*/
		ArrayList List_commonDB = new ArrayList();
		List_commonDB.add("AzrEvtHubTest");
		List_commonDB.add("AzrIoTHubTest");
		List_commonDB.add("AzrRecvrySrvTest");
		List_commonDB.add("AzrVirSklSetTest");
		List_commonDB.add("FCCluSerAppTest");
		List_commonDB.add("MsSqlQryStatTest");
		List_commonDB.add("AzrAVDHltStTest");

		/*check measure*/
		ArrayList measure = new ArrayList();
		measure.add("Prvsng_Status");
		measure.add("Prtctd_itm_Crtcl");
		measure.add("Data_Dsk_rd_byt");
		measure.add("Data_Dsk_wrt_byt");
		measure.add("Os_Dsk_rd_byt");
		measure.add("Os_Dsk_wrt_byt");
		measure.add("Ser_State");
		measure.add("Ip_State");
		measure.add("Avg_Physical_reads");
		measure.add("Avg_Logical_writes");
		measure.add("Failure_Stack_encryption");

		try
		{
			String [] valueReplaceLines = inifileUpgrade.getLinesUnderSubject(configName+"_VALUE_REPLACE");

			if(valueReplaceLines != null)
			{
				for(int i = 0; i < valueReplaceLines.length; i++)
				{
					//to avoid comment lines in VALUE_REPLACE section
					if(valueReplaceLines[i].trim().equals("") || valueReplaceLines[i].startsWith(";"))
					{
						continue;
					}

					// Each non-comment line has the form subject:variable=old~&~*new; a line
					// without ':' or '=' throws StringIndexOutOfBoundsException, which the outer
					// catch turns into a false return for the whole file.
					subject = valueReplaceLines[i].substring(0, valueReplaceLines[i].indexOf(":"));

					// The variable ends at the first '=', so a variable name cannot itself contain
					// '='.
					variable = valueReplaceLines[i].substring(valueReplaceLines[i].indexOf(":") + 1, valueReplaceLines[i].indexOf("="));

					//replace threshold values
					if(configName.equalsIgnoreCase("eg_thresholds") && subject != null && subject.equalsIgnoreCase("DEFAULT_THRESHOLDS"))
					{
						if(enableList != null && enableList.contains(variable))
						{
							String temp = valueReplaceLines[i].substring(valueReplaceLines[i].indexOf("=") + 1);

							// The value after '=' is split at the first occurrence of sep; the
							// existing measure name is the part before the first ':' of the old
							// side.
							String existing_vl = temp.substring(0, temp.indexOf(sep));
							String existing_mesaure_name = existing_vl;
							if(existing_mesaure_name != null && existing_mesaure_name.indexOf(":") > -1)
							{
								existing_mesaure_name = existing_mesaure_name.substring(0, existing_mesaure_name.indexOf(":"));
							}


							String upgrade_vl = temp.substring(temp.indexOf(sep) + sep.length(), temp.length());
							String upgrade_mesaure_name = upgrade_vl;
							if(upgrade_mesaure_name != null && upgrade_mesaure_name.indexOf(":") > -1)
							{
								upgrade_mesaure_name = upgrade_mesaure_name.substring(0, upgrade_mesaure_name.indexOf(":"));
							}

							//take the value from the new config
							eg_enabledTestFile.setValue(subject, variable, inifileNew.getValue(subject, variable));

							//record the changed measure as csv
							String valu = eg_enabledTestFile.getValue(subject + "_ChangedMeasure", variable);

							String csvValue = null;
							if(valu != null && valu.length() > 0)
							{
								// Names accumulate as CSV across lines for the same test, e.g.
								// "Ser_State" then "Ip_State" gives "Ser_State,Ip_State";
								// duplicates are not filtered.
								csvValue = valu + "," + upgrade_mesaure_name;
							}

							else
							{
								csvValue = upgrade_mesaure_name;
							}
							eg_enabledTestFile.setValue(subject + "_ChangedMeasure", variable, csvValue);

							boolean commondbflag = false;

							//make commondb as true for specific test
							if(List_commonDB.contains(variable) && measure.contains(existing_mesaure_name))
							{
								commondbflag = true;
							}
							//only the listed tests and measures go on to the value replacement below
							if(!commondbflag)
							{
								continue;
							}
						}
					}
					else if(configName.equalsIgnoreCase("eg_specs") && subject != null && subject.equalsIgnoreCase("TEST_SPECIFICATION"))
					{
						EgDiscInfo discInfo = new EgDiscInfo("manager");
						EgSpecsInfo specsInfo = new EgSpecsInfo("manager");
						ArrayList managedCompTypes = discInfo.getManagedComponentTypes();

						// Takes the text before the first ':' as the test name; a variable without
						// ':' throws here.
						String TestName = variable.substring(0, variable.indexOf(":"));
						// Single-colon variables name test:component and are filtered by the
						// component type's enabled tests; "::" variables are checked against
						// enableList instead.
						if(variable != null && variable.indexOf("::") == -1 )
						{
							//FIRST - get the enbleled tests for the specific component types

							String compName;
							compName = variable.substring(variable.indexOf(":") + 1);

							if(compName != null && compName.indexOf(":") > -1)
							{
								compName = compName.substring(0, compName.indexOf(":"));
							}

							if(compName != null && managedCompTypes != null && managedCompTypes.contains(compName))
							{
								ArrayList enabledTestList = specsInfo.getEnabledTests(compName, false);

								if(enabledTestList != null && enabledTestList.contains(TestName))
								{
									oldValue = valueReplaceLines[i].substring(valueReplaceLines[i].indexOf("=") + 1, valueReplaceLines[i].indexOf(sep));
									newValue = valueReplaceLines[i].substring(valueReplaceLines[i].indexOf(sep) + sep.length(), valueReplaceLines[i].length());

									String oldConfigValue = inifileOld.getValue(subject, variable);

									//CHANGE CODE FOR THE CASE mCount- 4 running in old to 5 running in newconfig.
									if(TestName.equalsIgnoreCase("VmgDiskSpaceTest"))
									{
										// The plain "mCount 4" to "mCount 5" rule is widened to
										// the "-mCount" flag form so the replace matches the flag
										// as written in the old config.
										if(oldValue.equalsIgnoreCase("mCount 4") && newValue.equalsIgnoreCase("mCount 5"))
										{
											newValue = "-mCount 5";
											oldValue = "-mCount 4";
										}
									}
									String replacedConfigValue = replace(oldConfigValue, oldValue, newValue);
									// The replaced value is written back only when the new value
									// carries "-mCount"; in either case the line skips the generic
									// replacement.
									if(newValue.indexOf("-mCount") > -1)
									{
										inifileOld.setValue(subject, variable, replacedConfigValue);
									}
									continue;
								}
							}
						}
						else if(enableList != null && enableList.contains(TestName))
						{
							oldValue = valueReplaceLines[i].substring(valueReplaceLines[i].indexOf("=") + 1, valueReplaceLines[i].indexOf(sep));
							newValue = valueReplaceLines[i].substring(valueReplaceLines[i].indexOf(sep) + sep.length(), valueReplaceLines[i].length());

							String oldConfigValue = inifileOld.getValue(subject, variable);

							//CHANGE CODE FOR THE CASE mCount- 4 running in old to 5 running in newconfig.
							if(TestName.equalsIgnoreCase("VmgDiskSpaceTest"))
							{
								if(oldValue.equalsIgnoreCase("mCount 4") && newValue.equalsIgnoreCase("mCount 5"))
								{
									newValue = "-mCount 5";
									oldValue = "-mCount 4";
								}
							}
							String replacedConfigValue = replace(oldConfigValue, oldValue, newValue);
							if(newValue.indexOf("-mCount") > -1)
							{
								inifileOld.setValue(subject, variable, replacedConfigValue);
							}
							continue;
						}
					}
													//added to overwrite all values in esx and VDI sections
					if(configName.equalsIgnoreCase("eg_dailyreportmail") && (subject.indexOf("Esx") > -1 || subject.indexOf("VDI") > -1) )
					{
						// For Esx and VDI sections the subject is cut at ":P" and the variable
						// starts after "get:", so these lines use a different layout than the
						// first parse assumed.
						subject = valueReplaceLines[i].substring(0, valueReplaceLines[i].indexOf(":P"));
						variable = valueReplaceLines[i].substring(valueReplaceLines[i].indexOf("get:") + 4, valueReplaceLines[i].indexOf("="));

						String oldConfigValue = inifileOld.getValue(subject,variable);

						oldValue = valueReplaceLines[i].substring(valueReplaceLines[i].indexOf("=") + 1, valueReplaceLines[i].indexOf(sep));
						newValue = valueReplaceLines[i].substring(valueReplaceLines[i].indexOf(sep) + sep.length(), valueReplaceLines[i].length());

						String replacedConfigValue = replace(oldConfigValue, oldValue, newValue);
						inifileOld.setValue(subject, variable, replacedConfigValue);
					}

					if(configName.equalsIgnoreCase("eg_services") && subject != null && subject.equalsIgnoreCase("HTTP_SMS_ALERTS"))
					{
						if(variable != null && variable.equalsIgnoreCase("SendSMSAlertsOverHTTP"))
						{
							// SendSMSAlertsOverHTTP is never changed by the upgrade, keeping the
							// value already in the old file.
							continue;
						}
					}

					oldValue = valueReplaceLines[i].substring(valueReplaceLines[i].indexOf("=") + 1, valueReplaceLines[i].indexOf(sep));
					//Ex:
					//"-snmpRetries"~&~*"-SnmpRetries
					//oldValue ==> "-snmpRetries"
					//new Value  ==> "-SnmpRetries"
					newValue = valueReplaceLines[i].substring(valueReplaceLines[i].indexOf(sep) + sep.length(), valueReplaceLines[i].length());

					//removing the surrounding whitespace of the new value in the OS_PROCESSPATTERN section
					if(configName.equalsIgnoreCase("eg_tests") && subject != null && subject.equalsIgnoreCase("OS_PROCESSPATTERN"))
					{
						newValue = newValue.trim();
					}
					// Reads the value to update from the old config, which is the file saved after
					// the loop.
					String oldConfigValue = inifileOld.getValue(subject,variable);

					if(configName.equalsIgnoreCase("eg_services") && subject.equals("DISCOVERY_SPECIFICATION"))
					{
						// A commented-out discovery entry is stored under "#"+variable; when it
						// exists that key is the one updated, else the uncommented one.
						String commentedConfigValue = inifileOld.getValue(subject,"#"+variable);

						if(commentedConfigValue != null && !commentedConfigValue.equals(""))
						{
							oldConfigValue = commentedConfigValue;
							variable = "#"+variable;
						}
					}


					if(oldConfigValue != null && !oldConfigValue.equals(""))
					{
						String temp_oldConfigValue = oldConfigValue.trim();
						temp_oldConfigValue = temp_oldConfigValue.toUpperCase();

						String temp_newValue = newValue.trim();
						temp_newValue = temp_newValue.toUpperCase();

						try
						{
							//replace the test specification values unless the new value is already there
							if(configName.equals("eg_specs") && subject.equals("TEST_SPECIFICATION") && !variable.equals("AS400ServiceTest::$hostName:$portNo"))
							{
								if(oldConfigValue.indexOf(newValue)==-1)
								{
									String replacedConfigValue = replace(oldConfigValue, oldValue, newValue);
									inifileOld.setValue(subject, variable, replacedConfigValue);
								}
							}
							else
							{
								//Replacing old numeric values with the new values
								Integer.parseInt(temp_oldConfigValue);
								// A numeric value is overwritten only when it equals oldValue
								// exactly, ignoring case; a user-changed number is kept.
								if(temp_oldConfigValue.equalsIgnoreCase(oldValue))
								{
									inifileOld.setValue(subject, variable, newValue);
								}
							}
						}
						catch (NumberFormatException e)
						{
							// Text values are changed only when the new value is not already
							// present, so running the upgrade twice leaves them unchanged.
							if(oldConfigValue.indexOf(newValue) == -1)
							{
							//to add the values only if they are not exisitng.
								if(configName != null && configName.equalsIgnoreCase("eg_thresholds"))
								{

									// For thresholds each comma-separated item that already
									// contains the new value is replaced on its own before the
									// whole string is replaced again.
									StringTokenizer st = new StringTokenizer(oldConfigValue,",");
									String valuesStr = null;
									while(st.hasMoreTokens())
									{
										String value = st.nextToken();
										if(value.indexOf(newValue) > -1)
										{
											value = replace(value, oldValue, newValue);
										}
										if(valuesStr == null)
										{
											valuesStr = value;
										}
										else
										{
											valuesStr = valuesStr + "," + value;
										}
									}
									if(valuesStr != null && valuesStr.length() > 0)
									{
										oldConfigValue = valuesStr;
									}
								}

								String replacedConfigValue = replace(oldConfigValue, oldValue, newValue);
								inifileOld.setValue(subject, variable, replacedConfigValue);
							}
							//Logic to replace the string values which already hold the new value
							else
							{
								// Comparison here is trimmed and case-insensitive, unlike the
								// case-sensitive check above, so only the listed sections are
								// rewritten when a differently cased copy of the new value exists.
								if(temp_oldConfigValue.indexOf(temp_newValue) > -1)
								{

									//logic to replace the values for eg_thresholds when there exist a value which has oldValue
									// eg: existing - HHMHML & replacing HML -> HML -- here the Replace values disrupt as ex: if we replace HMH with HML the values will be wrong
									if(configName != null && configName.equalsIgnoreCase("eg_thresholds") && oldValue.equalsIgnoreCase("HML:HML"))
									{
										String replacedConfigValue = replace(oldConfigValue, oldValue, newValue);
										inifileOld.setValue(subject, variable, replacedConfigValue);
									}
									else if(configName != null && configName.equalsIgnoreCase("eg_specs") && oldValue.equalsIgnoreCase("-snmpPortNo"))
									{
										String replacedConfigValue = replace(oldConfigValue, oldValue, newValue);
										inifileOld.setValue(subject, variable, replacedConfigValue);
									}
									else if(configName != null && configName.equalsIgnoreCase("eg_tables") && subject.equalsIgnoreCase("MEASUREMENT_UNITS_TABLE"))
									{
										// The measurement units table is overwritten with the new
										// value as a whole, not by substring replace.
										if(!oldConfigValue.equals(newValue))
										{
											inifileOld.setValue(subject, variable, newValue);
										}
									}
									else if(configName.equalsIgnoreCase("eg_services") && subject.equalsIgnoreCase("DISCOVERY_SPECIFICATION"))
									{
										String replacedConfigValue = replace(oldConfigValue, oldValue, newValue);
										inifileOld.setValue(subject, variable, replacedConfigValue);
									}
								}
								//oldValue is replaced with the new value
								else
								{
									String replacedConfigValue = replace(oldConfigValue, oldValue, newValue);
									inifileOld.setValue(subject, variable, replacedConfigValue);
								}
							}
						}
					}
					// New operation  - since variable is not null and upgrade has to add the value which is already enabled by user
					else if(!configName.equalsIgnoreCase("eg_citrixdashboard") && configName != null)
					{
						addVariable(configName, subject, variable);
					}
				}
				//--valueReplaceLines for loop ends here

				inifileOld.saveFile();

				if(eg_enabledTestFile != null)
				{
					eg_enabledTestFile.saveFile();
				}
			}
		}
		catch(Exception e)
		{
			// Sets the shared static flag to false, so the failure stays recorded for later calls
			// in the same class.
			b_flag = false;
			System.out.println("Problem in updating the config file " + configName + " during the operation \"VALUE REPLACE\"");
			System.err.println("Problem in updating the config file " + configName + " during the operation \"VALUE REPLACE\"");
			System.err.println("Subject " + subject);
			System.err.println("Variable " + variable);
			System.err.println("old value " + oldValue);
			System.err.println("New Value " + newValue);
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/*
	 * Each upgrade line has the form subject:variable=insert~&~*search~&~*options, with fields split
	 * on sep. Edits go into inifileOld and are written only by saveFile at the end of each method.
	 */
	public boolean insertToSpecificValues(String config_file){
		String insertString = new String();
		String searchString = new String();
		String value = new String();
		String variable = new String();
		String separatorstring = new String();
		String seperator = " ";
		String position_string= "";
		
		int k = 0;
		try{
			// Null means the upgrade file has no such section. The method then returns true and
			// does not save.
			String _strsTo_inserted[] = inifileUpgrade.getLinesUnderSubject(config_file+"_INSERT");
			if(_strsTo_inserted != null){
				for(int j=0; j<_strsTo_inserted.length;j++){
					if(_strsTo_inserted[j].equals("") || _strsTo_inserted[j].startsWith(";")){
						//ignoring the lines starting with ';'(semicolon) 
						continue;
					}
					
					// these two entries lose their empty search field
					String t3testspec = "TEST_SPECIFICATION:HttpTest:eG_RUM_Collector:$hostName:$portNo=-No_Of_Retries 0~&~*~&~*-rptName~&~*";
					String generalnetworktest = "TEST_SPECIFICATION:DirTest::$hostName=-Minimum_file_size_in_kb none~&~*~&~*-rptName~&~*";

					if (config_file.equalsIgnoreCase("eg_specs")  && config_file != null){
						if (_strsTo_inserted[j].indexOf(t3testspec) > -1 ){
							_strsTo_inserted[j] = "TEST_SPECIFICATION:HttpTest:eG_RUM_Collector:$hostName:$portNo=-No_Of_Retries 0~&~*-rptName~&~*";
						}
						if (_strsTo_inserted[j].indexOf(generalnetworktest) > -1){
							_strsTo_inserted[j] = "TEST_SPECIFICATION:DirTest::$hostName=-Minimum_file_size_in_kb none~&~*-rptName~&~*";
						}
					}

					// For "S:V=-a 1~&~*-b~&~*AFTER" this gives subject "S", variable "V",
					// insertString "-a 1", searchString "-b", and the rest "AFTER". A line without
					// "=", ":" or two seps throws, which ends the whole file.
					String tempSting = _strsTo_inserted[j].substring(0, _strsTo_inserted[j].indexOf("="));
					String subject = tempSting.substring(0, tempSting.indexOf(":"));
					variable = tempSting.substring(tempSting.indexOf(":")+1, tempSting.length());
					_strsTo_inserted[j] = _strsTo_inserted[j].substring(_strsTo_inserted[j].indexOf("=")+1, _strsTo_inserted[j].length());
					int from_index = _strsTo_inserted[j].indexOf(sep);
					insertString = _strsTo_inserted[j].substring(0, from_index);
					int to_index = _strsTo_inserted[j].indexOf(sep, (from_index + sep.length()));
					searchString = _strsTo_inserted[j].substring(from_index+sep.length(), to_index);
					value = inifileOld.getValue(subject, variable);
					if(config_file.equalsIgnoreCase("eg_agents")){
					    System.out.println("inside the insert method");
					}
					if(value == null || value.equals("")){
						// a variable missing in the old file is added from the upgrade file
						addVariable(config_file, subject, variable);
					} else {
						// Text after the second sep, which holds the options and the optional
						// position.
						String position = _strsTo_inserted[j].substring(to_index+sep.length());
						if(value.indexOf(searchString) == -1){
							String options = _strsTo_inserted[j].substring(to_index+sep.length());
							if(!options.startsWith("IGNORE")){
								if(options.startsWith("REWRITE")){
									// a variable to be rewritten is taken over from the upgrade file
									addVariable(config_file, subject, variable);
								} else if(config_file.equalsIgnoreCase("eg_specs") && subject.equalsIgnoreCase("TEST_SPECIFICATION")){
									// Only the first word of the search field is matched. "-b 2"
									// is looked up as "-b".
									String searchKey = new StringTokenizer(searchString).nextToken();
									if(value.lastIndexOf(searchKey) > -1){
										String insertKey = insertString;
										StringTokenizer keyTokens = new StringTokenizer(insertString.trim());
										if(keyTokens != null && keyTokens.countTokens() > 0)
											insertKey = keyTokens.nextToken();
										position_string = "";
										if(_strsTo_inserted[j].indexOf(sep, to_index) > -1){
											seperator = _strsTo_inserted[j].substring(_strsTo_inserted[j].indexOf(sep, to_index)+sep.length());
											if(seperator != null && seperator.length() == 0){
												seperator = " ";
											}
											if(seperator.indexOf(sep) > -1){
												position_string = seperator.substring(seperator.indexOf(sep)+sep.length());
												seperator = seperator.substring(0, seperator.indexOf(sep));
											}
										}
										// Skipped when the option name is already present, so
										// running the upgrade again changes nothing.
										if(value.indexOf(insertKey) == -1){
											String newValue;
											if(position_string != null && !position_string.equals("") && position_string.equalsIgnoreCase("AFTER")){
												// insert in front of the option that follows the search key
												// (or at the end when the search key is the last option)
												int insertAt = value.indexOf("-", value.lastIndexOf(searchKey)+searchKey.length()) - 1;
												if(insertAt < 0) insertAt = value.length();
												newValue = value.substring(0, insertAt)+seperator+insertString+value.substring(insertAt, value.length());
											}
											else{
												// Inserts in front of the "-" that starts the key's
												// option. Here seperator ends up between the new
												// text and the old option.
												int insertAt = value.lastIndexOf("-", value.lastIndexOf(searchKey));
												newValue = value.substring(0, insertAt)+insertString+seperator+value.substring(insertAt, value.length());
											}
											inifileOld.setValue(subject,variable,newValue);
										}
									}
								} else {
									// An options field "x~&~*," gives the text after its sep as
									// the joiner. "SPACE" and "AFTER" both mean a single space.
									k = options.indexOf(sep);		
									if( k == -1 ){
										separatorstring = seperator;
									}
									else{
										try{
											separatorstring = options.substring(k+sep.length(), options.length());
										}catch(Exception emne){
											separatorstring = seperator;
											emne.printStackTrace();
										}
									}
									if(separatorstring == null || separatorstring.equalsIgnoreCase("")){
										separatorstring = seperator;
									}
									else if(separatorstring.equalsIgnoreCase("SPACE") || separatorstring.equalsIgnoreCase("AFTER")){
										separatorstring = " ";
									}
									// A bare "," or " " options field is itself the joiner.
									if(options.equals(",") || options.equals(" ")){
										separatorstring = options;
									}
									// Comma lists are merged entry by entry, and only entries
									// missing from the old list are appended. When nothing is new,
									// continue leaves the value untouched.
									if((config_file.equalsIgnoreCase("eg_specs") && (subject.equalsIgnoreCase("TEST_MAPPING") || subject.equalsIgnoreCase("DEFAULT_TEST_MAPPING"))) || (config_file.equalsIgnoreCase("eg_testparam") && subject.equalsIgnoreCase("TEST_RELATIONS"))){										
										Vector tempVector = putElementsInCollection(value, ",");
										Vector newInsertVector = putElementsInCollection(insertString, ",");
										Vector requiredVector = diffVector(newInsertVector, tempVector);
										
										if(requiredVector == null || requiredVector.size() <= 0){	
											continue;
										}
										insertString = comaString(requiredVector);
										
										value = value + separatorstring + insertString;
										inifileOld.setValue(subject,variable,value);
									}
									else {
										value = value + separatorstring + insertString;
										inifileOld.setValue(subject,variable,value);
									}
								}
							}
						}
						else{
							// Same list merge when the search string is found. An empty result
							// makes insertString "", which the later presence check treats as
							// already present.
							if((config_file.equalsIgnoreCase("eg_specs") && (subject.equalsIgnoreCase("TEST_MAPPING") || subject.equalsIgnoreCase("DEFAULT_TEST_MAPPING"))) || (config_file.equalsIgnoreCase("eg_testparam") && subject.equalsIgnoreCase("TEST_RELATIONS"))){										
								Vector tempVector = putElementsInCollection(value, ",");
								Vector newInsertVector = putElementsInCollection(insertString, ",");
								Vector requiredVector = diffVector(newInsertVector, tempVector);
								String convertedString = "";
								if(requiredVector == null || requiredVector.size() <= 0){	
									insertString = "";
								}
								else{
									convertedString =  comaString(requiredVector);
									if(convertedString != null)
										insertString = convertedString;
								}
							}
							// Threshold entries are "key:rest" and are compared only by the part
							// before the first colon. So "CPU:90" is not added when "CPU:80"
							// exists. A token without ":" throws.
							if(config_file != null && config_file.equalsIgnoreCase("eg_thresholds")){
								Hashtable requiredHash = new Hashtable();	
								Hashtable insertHash = new Hashtable();	
								Vector tempVector = new Vector();		
								Vector insertVector = new Vector();
								String indexValue = "";
								String newString = "";
								StringTokenizer st = new StringTokenizer(value, ",");
								while(st.hasMoreTokens()){
									String tempstring = st.nextToken();
									indexValue = tempstring.substring(0, tempstring.indexOf(":"));
									newString = tempstring.substring(tempstring.indexOf(":"));
									tempVector.add(indexValue);
									requiredHash.put(indexValue,newString);
								}		
								st = null;
								st = new StringTokenizer(insertString, ",");
								while(st.hasMoreTokens()){
									String tempstring = st.nextToken();
									indexValue = tempstring.substring(0, tempstring.indexOf(":"));
									newString = tempstring.substring(tempstring.indexOf(":"));
									insertVector.add(indexValue);
									insertHash.put(indexValue,newString);
								}		
								Vector requiredVector = diffVector(insertVector, tempVector);
								insertString = "";
								if(requiredVector != null && requiredVector.size() > 0){	
									for (int x=0; x<requiredVector.size(); x++){
										indexValue = (String)requiredVector.get(x);
										if(insertString != null && !insertString.equals("")){
											// New threshold entries are joined with commas.
											insertString = insertString+","+indexValue+insertHash.get(indexValue);
										}
										else{
											insertString = indexValue+insertHash.get(indexValue);
										}
									}
								}
							}

							// Presence is tested on the first word of insertString only.
							String tempStr = insertString;
							StringTokenizer tt=new StringTokenizer(insertString.trim());
							if(tt!= null && tt.countTokens() >0)
							tempStr=tt.nextToken();

							position_string="";
							// indexOf(sep, to_index) finds the sep at to_index itself. So
							// seperator becomes the options text, split as "joiner~&~*position".
							// Without a second sep, the joiner falls back to a single space.
							if(_strsTo_inserted[j].indexOf(sep, to_index) > -1){
								seperator = _strsTo_inserted[j].substring(_strsTo_inserted[j].indexOf(sep, to_index)+sep.length());
								if(seperator != null && seperator.length() == 0){
									seperator = " ";
								}
								if(seperator.indexOf(sep) > -1){
									position_string = seperator.substring(seperator.indexOf(sep)+sep.length());
									seperator=seperator.substring(0,seperator.indexOf(sep));
								}
								else{
									seperator = " ";
								}
							}

							// Renames the option inside this value before the insert is applied.
							if(variable.equals("OraTempDataFileTest::$hostName:$portNo:$sid")){
								value = replace(value,"-username","-user");
								inifileOld.setValue(subject,variable,value);
							}

							// Spec values are merged option by option, so an option whose name
							// already exists keeps its old value.
							if(config_file.equalsIgnoreCase("eg_specs") && subject.equalsIgnoreCase("TEST_SPECIFICATION")){
								String fianl_valuse = appendValuetoSpecs(value,insertString,searchString,position,seperator, variable);
								if(fianl_valuse != null && fianl_valuse.length() >0){
									inifileOld.setValue(subject,variable,fianl_valuse);
								}
							}
							else if(value.indexOf(tempStr) == -1){
								if(position_string != null && position_string.equalsIgnoreCase("AFTER")){					
									// AFTER anchors on the last occurrence of searchString, and
									// the default on the first. Either way a searchString absent
									// from value throws.
									value = value.substring(0, value.lastIndexOf(searchString))+searchString+seperator+insertString+value.substring(value.lastIndexOf(searchString)+searchString.length(), value.length());
								}
								else{
									value = value.substring(0, value.indexOf(searchString))+insertString+seperator+value.substring(value.indexOf(searchString), value.length());
								}
								inifileOld.setValue(subject,variable,value);
							}
						}
					}

				}
				// Reached only when every line went through. A throw skips the save, so none of
				// this file's edits are written.
				inifileOld.saveFile();
			}
			return true;
		}
		catch(Exception e){
			// Any parse or substring error lands here and aborts the remaining lines of this file.
			b_flag = false;
			System.out.println("Problem in updating the config file "+config_file+" during the operation \"INSERT\"");
			System.err.println("Problem in updating the config file "+config_file+" during the operation \"INSERT\"");
			System.out.println("Insert String is " + insertString);
			System.out.println("Search String is " + searchString);
			System.out.println("variable is  "+variable);
			System.out.println("Seperator  string  "+ separatorstring);
			e.printStackTrace();
			return false;
		}
	}
	/** 
	 * Adds the options of insertString that are missing in oldValue.
	 * @param oldValue, Existing String in the config file
	 * @param insertString, String to be added into the old file
	 * @param searchString, anchor string, 
	 * @param position, AFTER / BEFORE
	 * @param seperator, seperator put between the anchor and an option added after it
	 */
	public String appendValuetoSpecs(String oldValue, String insertString, String searchString, String position, String seperator, String variable){
		String resultString = "";
		resultString = oldValue;

		//for "-ddFreq 1:1 -mCount" only "-ddFreq 1:1" is taken

		if (insertString != null && insertString.equalsIgnoreCase("-ddFreq 1:1 -mCount")){
			insertString = "-ddFreq 1:1";

		}   

		//Comman loop - splict all value to associate the "-" sign
		String tempInsertString = insertString;

		int start_index = 0;
		int end_index = 0;
		try{
			start_index = tempInsertString.indexOf("-", start_index);
			// The loop ends when no further " -" follows. end_index is then -1 and becomes
			// start_index.
			while (start_index != -1 && start_index <= tempInsertString.length()){

				end_index = tempInsertString.indexOf(" -", start_index+1);
				String temp = "";
				if (end_index > -1){
					temp = tempInsertString.substring(start_index, end_index);
				}
				else{
					temp = tempInsertString.substring(start_index, tempInsertString.length());
				}
				start_index=end_index;
				// A chunk needs a name and a value; a flag without a value is skipped.
				if (temp != null && temp.trim().indexOf(" ") > -1 && temp.indexOf("-") > -1){
					String variableName = temp.substring(temp.indexOf("-"), temp.indexOf(" ", temp.indexOf("-")));
					if (variable != null && variable.startsWith("VmgSystemTest") ){

						// For VmgSystemTest the trailing space is kept in the name. "-x " then
						// does not match inside "-xy".
						int variablename_lenghth = " ".length();
						variableName = temp.substring(temp.indexOf("-"), temp.indexOf(" ", temp.indexOf("-")) + variablename_lenghth );
					}
					if (oldValue.indexOf(variableName) == -1){

						if (position != null && position.startsWith("AFTER")){
							oldValue = oldValue.substring(0, oldValue.lastIndexOf(searchString))+searchString+seperator+temp+oldValue.substring(oldValue.lastIndexOf(searchString)+searchString.length(), oldValue.length());
						}
						else{
							// A chunk inserted before the anchor is always followed by one space,
							// whatever seperator is.
							oldValue = oldValue.substring(0, oldValue.indexOf(searchString))+temp+" "+oldValue.substring(oldValue.indexOf(searchString), oldValue.length());
						}
					}
				}
			}

			resultString = oldValue;

		}catch(Exception me){
			me.printStackTrace();
		}

		return resultString;
	}

	public boolean appendToSpecificValues(String config_file){
		System.out.println("config_file_________"+config_file);
		String subject = new String();
		String variable = new String();
		try{
			String _strsTo_appended[] = inifileUpgrade.getLinesUnderSubject(config_file+"_APPEND");
			if(_strsTo_appended != null){
				String newString = new String();
				String oldValue = new String();
				String convertedString = new String();
				String diffstring = new String();
				String separator = "";

				for(int i=0; i<_strsTo_appended.length;i++){
					if(_strsTo_appended[i].equals("") || _strsTo_appended[i].startsWith(";")){
						//ignoring the lines starting with ';'(semicolon) 
						continue;
					}
					// The text after the last sep is the joiner, as in "S:V=a,b~&~*," which gives
					// ",". An empty joiner aborts the file before saving, so earlier lines are
					// lost too.
					separator = _strsTo_appended[i].substring(_strsTo_appended[i].lastIndexOf(sep)+sep.length());
					if(separator == null || separator.length() == 0){
						b_flag = false;
						System.err.println("Error while parsing append to specific values for file "+config_file+" \nLine is "+_strsTo_appended[i]);
						return false;
					}
					subject = _strsTo_appended[i].substring(0, _strsTo_appended[i].indexOf(":"));
					variable = _strsTo_appended[i].substring(_strsTo_appended[i].indexOf(":")+1, _strsTo_appended[i].indexOf("="));
					newString = _strsTo_appended[i].substring(_strsTo_appended[i].indexOf("=")+1, _strsTo_appended[i].lastIndexOf(sep));
					oldValue = inifileOld.getValue(subject, variable);
					// Append only extends existing values. A missing variable is not created.
					if(oldValue == null || oldValue.equals("")){
						continue;
					}
					if((config_file != null && config_file.equalsIgnoreCase("eg_thresholds"))){
						Hashtable requiredHash = new Hashtable();	
						Hashtable insertHash = new Hashtable();	
						Vector tempVector = new Vector();		
						Vector insertVector = new Vector();
						String indexValue = "";
						// StringTokenizer treats every character of separator as a delimiter, not
						// the whole string.
						StringTokenizer st = new StringTokenizer(oldValue, separator);
						while(st.hasMoreTokens()){
							String tempstring = st.nextToken();
							indexValue = tempstring.substring(0, tempstring.indexOf(":"));
							String keyValue = tempstring.substring(tempstring.indexOf(":"));
							tempVector.add(indexValue);
							requiredHash.put(indexValue,keyValue);
						}		
						st = null;
						st = new StringTokenizer(newString, separator);
						while(st.hasMoreTokens()){
							String tempstring = st.nextToken();
							indexValue = tempstring.substring(0, tempstring.indexOf(":"));
							String keyValue = tempstring.substring(tempstring.indexOf(":"));
							insertVector.add(indexValue);
							insertHash.put(indexValue,keyValue);
						}		
						Vector requiredVector = diffVector(insertVector, tempVector);
						diffstring = "";
						if(requiredVector != null && requiredVector.size() > 0){	
							for (int x=0; x<requiredVector.size(); x++){
								indexValue = (String)requiredVector.get(x);
								if(diffstring != null && !diffstring.equals("")){
									diffstring = diffstring+separator+indexValue+insertHash.get(indexValue);
								}
								else{
									diffstring = indexValue+insertHash.get(indexValue);
								}
							}
						}
					}
					else{
						diffstring = diffString(newString, oldValue, separator);
					}
					if (diffstring == null || diffstring.length() <= 0){
						continue;
					}
					// Only the missing entries are appended to the old value, after one joiner.
					convertedString = oldValue+separator+diffstring;
					inifileOld.setValue(subject,variable,convertedString);
				}
				inifileOld.saveFile();
			}
			return true;
		}catch(Exception e){
			b_flag = false;
			System.err.println("Problem in updating config file "+ config_file+" during \"APPEND\" operation");
			System.out.println("Problem in updating config file "+ config_file+" during \"APPEND\" operation");
			System.err.println("Subject "+subject);
			System.err.println("variable "+ variable);
			e.printStackTrace();
			return false;
		}

	}

	private boolean deleteVal(String config_file){
		String subject = new String();
		String variable = new String();
		String delete_string = new String();
		try{
			String _str_to_be_delete[] = inifileUpgrade.getLinesUnderSubject(config_file+"_VALUE_DELETE");
			if(_str_to_be_delete != null){
				String chkString = new String();
				Vector tempVector = new Vector();
				Vector requiredVector = new Vector();

				for(int i = 0; i < _str_to_be_delete.length; i++){
					if(_str_to_be_delete[i].equals("") || _str_to_be_delete[i].startsWith(";")){
						//ignoring the lines starting with ';'(semicolon) 
						continue;
					}
					subject = _str_to_be_delete[i].substring(0, _str_to_be_delete[i].indexOf(":"));
					variable = _str_to_be_delete[i].substring(_str_to_be_delete[i].indexOf(":")+1, _str_to_be_delete[i].indexOf("="));
					// Everything after "=" is removed verbatim, and replace removes every
					// occurrence.
					delete_string = _str_to_be_delete[i].substring(_str_to_be_delete[i].indexOf("=")+1, _str_to_be_delete[i].length());
					chkString = inifileOld.getValue(subject,variable);
					if(chkString == null || chkString.equals("")){
						continue;
					}
					if(config_file.equalsIgnoreCase("eg_specs") && (subject.equalsIgnoreCase("TEST_MAPPING") || subject.equalsIgnoreCase("DEFAULT_TEST_MAPPING"))){
						tempVector = putElementsInCollection(chkString, ",");
						Vector stringVector = putElementsInCollection(delete_string, ",");
						requiredVector = diffVector(tempVector, stringVector);

						// When every entry would be deleted, continue leaves the list as it was
						// rather than writing an empty value.
						if(requiredVector == null || requiredVector.size() <= 0){	
							continue;
						}
						chkString = comaString(requiredVector);
						if(chkString != null)
							inifileOld.setValue(subject,variable,chkString);
					}
					else {

						if(config_file.equalsIgnoreCase("eg_specs") && subject.equalsIgnoreCase("TEST_SPECIFICATION")){
							String temp_chk = chkString.toUpperCase();
							String temp_del = delete_string.toUpperCase();
							// When the exact text is absent, the delete widens to the option name
							// plus whatever value it currently has, up to the next "-". For "-t 5"
							// against "... -t 9 -u", this removes "-t 9".
							if (temp_chk.toUpperCase().indexOf(temp_del.toUpperCase()) == -1){
								if (delete_string.indexOf("-") > -1){
									String temp_delt =temp_del.substring(temp_del.indexOf("-"), temp_del.indexOf(" ", temp_del.indexOf("-")));
									if (temp_chk.indexOf(temp_delt) > -1){
										// delete the option together with its current value
										int t_startIndex = temp_chk.indexOf(temp_delt)+temp_delt.length()+1;
										// the last option's value runs to the end
										int t_endIndex = temp_chk.indexOf("-",t_startIndex);
										String temp_val = temp_chk.substring(t_startIndex, t_endIndex == -1 ? temp_chk.length() : t_endIndex);
										temp_delt = temp_delt+" "+temp_val;
										delete_string = temp_delt;
									}
								}
							}

						}

						chkString = replace(chkString, delete_string, "");
						inifileOld.setValue(subject,variable,chkString);
					}
				}

				inifileOld.saveFile();
			}
			return true;
		}catch(Exception e){
			b_flag = false;
			System.out.println("Problem in updating the config file "+config_file+" during the operation \"VALUE DELET\"");
			System.err.println("Problem in updating the config file "+config_file+" during the operation \"VALUE DELET\"");
			System.err.println("Subject  :"+subject);
			System.err.println("Variable :"+variable);
			return false;
		}
	}

	
	   /**
	    * Returns false when the subject of the given file must keep the user's existing settings
	    * during upgrade. The hard-coded rules come first. Entries in the upgrade file's
	    * isModifySubject section can then also clear the flag, but they never set it back to true.
	    */
	   public boolean isModifySubject(String fileName, String subject,
                               boolean bIsModifyEnabled) {
     
       boolean b_goAheadFlag = true;
       
       // This is read before the null check on fileName, so inifileUpgrade must be loaded even
       // when fileName is null.
       String property[] = inifileUpgrade.getVariables("isModifySubject");      
     
       if(fileName != null ){
     
           if(fileName.equalsIgnoreCase("eg_external")){
               if(subject != null){
                   if(subject.equalsIgnoreCase("Eg_External_Agents") || subject.equalsIgnoreCase("Eg_Remote_Agents")){
                       b_goAheadFlag = false;
                   }
               }
           }
           
           if(fileName.equalsIgnoreCase("eg_db")){
               if(subject != null){
                    if(subject.equalsIgnoreCase("PARTITTION_FOR_DEF_TABLES")){
                        b_goAheadFlag = false;
                   }
               }
           }
           
           if(fileName.equalsIgnoreCase("eg_composite")){
               if(subject != null){
                   if(subject.equalsIgnoreCase("TEST_MEASURES") || subject.equalsIgnoreCase("Eg_Remote_Agents")){
                       b_goAheadFlag = false;
                   }
               }
           }     
           
           if(fileName.equalsIgnoreCase("eg_specs")){
               if(subject != null){
                   if((subject.equalsIgnoreCase("SETTINGS")) || (subject.equalsIgnoreCase("DISCOVERY")) || (subject.equalsIgnoreCase("TEST_MAPPING"))){
                       if(!bIsModifyEnabled){
                           b_goAheadFlag = false;
                       }              
                  }  
               }
           }   
           
           if(fileName.equalsIgnoreCase("eg_thresholds")){
               if(subject != null){
                   if(subject.equalsIgnoreCase("ALARM_POLICY")){
                       if(!bIsModifyEnabled){
                           b_goAheadFlag = false;
                       }              
                  }  
               }
           }
           
           if(fileName.equalsIgnoreCase("eg_format")){
               if(subject != null){
                   if((subject.equalsIgnoreCase("DDD_TESTS")) || (subject.equalsIgnoreCase("FORMAT"))){
                       if(!bIsModifyEnabled){
                           b_goAheadFlag = false;
                       }              
                  }  
               }
           }
           
           if(fileName.equalsIgnoreCase("eg_ReporterMenu")){
               if(subject != null){
                   if(!bIsModifyEnabled){  
                        b_goAheadFlag = false;
                   }
               }                   
           }
           
      if(fileName.equalsIgnoreCase("eg_services")){
          if(subject != null){
            if((subject.equalsIgnoreCase("DISCOVERY_SPECIFICATION")) || (subject.equalsIgnoreCase("TT_COMMON_SETTINGS"))){
               if(!bIsModifyEnabled){  
                      b_goAheadFlag = false;
                 }
             }else if(subject.equalsIgnoreCase("AUTOMANAGE_COMPONENT_TYPES")){
                 if(bIsModifyEnabled){  
                     // If any variable of this subject in the old config starts with "#", meaning
                     // the user commented it out, the subject is left unmodified.
                     String commentedSubjectNames[] =   inifileOld.getVariables(subject);
                     if((commentedSubjectNames != null) && (commentedSubjectNames.length > 0)){
                         for(int i = 0; i < commentedSubjectNames.length; i++){
                             String varName = commentedSubjectNames[i];
                             if((varName != null) && (varName.startsWith("#"))){
                                 b_goAheadFlag = false;
                             }
                         }                     
                     }
                 }       	
             }
          }
      }      
       
      if(fileName.equalsIgnoreCase("eg_tests")){
          if(subject != null){
            if(subject.equalsIgnoreCase("EVENTLOG_POLICIES")){
              if(!bIsModifyEnabled){    
                   b_goAheadFlag = false;
              }  
            }
          }
      } 
      
      if(fileName.equalsIgnoreCase("eg_report")){
          if(subject != null){
             if((subject.equalsIgnoreCase("Wyse Report")) || (subject.equalsIgnoreCase("ExternalMonitor_Report_detail"))){
                 if(!bIsModifyEnabled){    
                     b_goAheadFlag = false;
                  } 
             }
          }
     } 
     
     if(fileName.equalsIgnoreCase("eg_ui")){
         if(subject != null){
            if(subject.equalsIgnoreCase("CURRENT_DATE_FORMAT")){
                if(!bIsModifyEnabled){    
                     b_goAheadFlag = false;
                }
            }    
         }     
     }
     
     try {
       if(property != null){
           // entries of the isModifySubject section are written as file:subject
           for (int i = 0; i < property.length; i++) {
                String propVal = property[i];
                if((propVal != null ) && (!propVal.equals("")) && (!propVal.startsWith(";"))){
                    // An entry without ":" makes indexOf return -1 and substring throw. The
                    // exception is caught below, and the flags set so far are kept.
                    String fileToModify = propVal.substring(0,propVal.indexOf(":"));
                    String sectionToModify = propVal.substring(propVal.indexOf(":")+1);
                    // A null subject throws here if any entry matches the file name. The exception
                    // is caught, so the flag from the rules above is returned.
                    if (fileName.equalsIgnoreCase(fileToModify) && subject.equalsIgnoreCase(sectionToModify)) {
           
                        String value_get = inifileUpgrade.getValue("isModifySubject", propVal);
                        // A value of "false" blocks the subject when modify is disabled, and
                        // "true" blocks it when modify is enabled. The entry therefore names the
                        // mode in which the subject is skipped.
                        if((value_get != null ) && (value_get.equalsIgnoreCase("false")) && (!bIsModifyEnabled)){
                            b_goAheadFlag = false;
                        }
                        if((value_get != null ) && (value_get.equalsIgnoreCase("true")) && (bIsModifyEnabled)){
                            b_goAheadFlag = false;
                        }
           
                    }
                }
           }
       }
     }catch(Exception exc){
         System.out.println("Problem in isModifySubject : "+exc);
         System.err.println("Problem in isModifySubject : "+exc);
         exc.printStackTrace();
       }
     }
   
   return b_goAheadFlag;
}
   /**
    * Replaces every s1 in teststring with s2, ignoring case. Matching uses an upper-cased copy,
    * while output text is taken from the original. For example, replace("aXbx", "x", "-") gives
    * "a-b-".
    */
   private String replace(String teststring, String s1, String s2) {
       try{
           if (s1 == null || s1.length() == 0) {
              return teststring;
           }
           StringBuffer tmpStrBuff = new StringBuffer();
           int foundIndex = -1;
           String tmp_s1 = s1.toUpperCase().trim();
           // Both strings are trimmed, so leading spaces in teststring shift the indexes between
           // the copy and the original. On a failure, b_flag is cleared and null is returned.
           String tmp_teststring = teststring.toUpperCase().trim();
           while ((foundIndex = tmp_teststring.indexOf(tmp_s1)) > -1) {
       
               foundIndex = tmp_teststring.indexOf(tmp_s1);
               tmpStrBuff.append(teststring.substring(0, foundIndex) + s2);
               foundIndex = foundIndex + tmp_s1.length();
               teststring = teststring.substring(foundIndex, teststring.length());
               tmp_teststring = tmp_teststring.substring(foundIndex,tmp_teststring.length());
           }
           //remaining string
           if(teststring.length() > 0)
               tmpStrBuff.append(teststring);
           return tmpStrBuff.toString();
       }catch(Exception exc){
              System.out.println("Exception caught in replace.... s1 "+teststring);
              b_flag = false;
           System.err.println("Problem in replacing string : "+exc);
           exc.printStackTrace();
       }
     
       return null;
}
   
   /**
    * Copies the value of one key from the new config into the old one, replacing any existing
    * entry. Empty or missing new values leave the old file unchanged. The old file is saved on
    * each call.
    */
   private boolean addVariable(String fileName, String subject , String variable) {
       boolean b_Status = true;
       try {
           String	installPath = installDir + "/upgrade/manager/config/"+ fileName +".ini";
           IniFile tmpNewIniFile = new IniFile(installPath);
       
           String strtemp = tmpNewIniFile.getValue(subject,variable);
           if((strtemp != null) && (!strtemp.equals(""))){
               inifileOld.deleteValue(subject,variable);
                   inifileOld.setValue(subject,variable,strtemp);
                   inifileOld.saveFile();      
	         }
      }catch(Exception e){
                 b_Status = false;
	         System.out.println("Problem in updating the config file "+fileName+" during the operation \"ADD VARIABLE\"");
	         System.err.println("Problem in updating the config file "+fileName+" during the operation \"ADD VARIABLE\"");
             System.err.println("Subject is " + subject);
             System.err.println("Variable is " + variable);
             e.printStackTrace();
	     }
	     return b_Status;
}
	
   private String comaString(Vector aVector){
       return comaString(aVector, null);
   }
   
   private String comaString(Vector aVector, String subjectName){
       String newString = new String();
	
	   for ( int i=0; i < aVector.size(); i++){
           String elementInVector = (String) aVector.get(i);
           newString +=  (elementInVector + ",");
       }
	   
	   // Returns null for an empty vector, never an empty string.
	   if ( newString.indexOf(",") > -1){
		   return newString.substring(0, newString.lastIndexOf(",")).trim();
	   }
	   
	   return null;
   }
   
   /**
    * Keeps the new entries that are not in the old vector, in their original order. A sorted copy
    * of the old vector is used, so the old vector itself is not reordered. A null new vector gives
    * null; an empty old or new vector returns the new vector itself.
    */
   private Vector diffVector(Vector vectorNewValue, Vector vectorOldValue) {

       Vector vectorModifyValue = new Vector();

       if (vectorNewValue == null) {
           return null;
       }

       if (vectorOldValue == null) {
           return vectorNewValue;
       }

       if ((vectorOldValue.size() == 0) || (vectorNewValue.size() == 0)) {
           return vectorNewValue;
       }

        Object[] values = ((Vector) vectorOldValue.clone()).toArray();
        Arrays.sort(values); 
       String valueName = new String();

       for (int i = 0; i < vectorNewValue.size(); i++) {
           valueName = (String) vectorNewValue.elementAt(i);
           if (Arrays.binarySearch(values, valueName) > -1) {

           } else {
               vectorModifyValue.add(valueName);
           }
       }

       return vectorModifyValue;

   }

   
   /**
    * Merges new entries into the old vector in place, at their index in the new vector, and
    * returns that same old vector. An index equal to the size is still handled by add(i, ...).
    */
   private Vector diffVectorForModifyValue(Vector vectorNewValue, Vector vectorOldValue) {
       
	      
	   if (vectorNewValue == null) {
	       return null;
       }
	   
	   if (vectorOldValue == null) {
	       return vectorNewValue; 
	   }
	   
        if ((vectorOldValue.size() == 0) || (vectorNewValue.size() == 0)) {
	       return vectorNewValue; 
	   }
	   
	   Object values[] = ((Vector)vectorOldValue.clone()).toArray();
	   Arrays.sort(values); 
	   String valueName = new String();

	   for(int i = 0; i < vectorNewValue.size(); i++){
	       valueName = (String)vectorNewValue.elementAt(i);
	       if(Arrays.binarySearch(values, valueName) <= -1){
                   if (i > vectorOldValue.size()) {
	               vectorOldValue.add(valueName);
                   } else {
                       vectorOldValue.add(i, valueName);
                   }
	       }
	   }
	    
	   return vectorOldValue;
	   
   }
   
   /**
    * Returns the tokens of newString that are missing from oldString, joined by token. Any null or
    * empty input, or no difference, gives null.
    */
   private String diffString(String newString, String oldString,
	            String token) {
       if (newString == null || oldString == null || token == null) {
           return null;
       }

       if ((newString.length() == 0) || (oldString.length() == 0)
           || (token.length() == 0)) {
           return null;
       }

	    Vector vecNewString = putElementsInCollection(newString, token);
	    if (vecNewString == null || vecNewString.size() == 0) {
	        return null;
	    }

	    Vector vecOldString = putElementsInCollection(oldString,  token);
	    if (vecOldString == null || vecOldString.size() == 0) {
	        return null;
	    }
	    
	    Vector vecModifyString = diffVector(vecNewString, vecOldString);
	    
	    if(vecModifyString == null || vecModifyString.size() == 0)
	    	return null;
	    
	    String str_ModifyString = getString(vecModifyString, token);
	    if (str_ModifyString == null || str_ModifyString.length() == 0) {
	        return null;
	    }

	    return str_ModifyString;
    
   }
    private String getString(Vector aVector, String token) {

        String newString = new String();

        if (token == null) {
          token = " ";
        }

        for (int i = 0; i < aVector.size(); i++) {
         String elementInVector = (String) aVector.get(i);
          newString += (elementInVector + token);
        }

        // Only the last token is stripped. Trimming is done afterwards, so a space token collapses
        // cleanly.
        if (newString.indexOf(token) > -1) {
            return newString.substring(0, newString.lastIndexOf(token)).trim();
        }

        return null;
    }
	   private String getStringforTest(ArrayList aList, String token) {

	       String newString = new String();

	       if (token == null) {
	         token = " ";
	       }

	       for (int i = 0; i < aList.size(); i++) {
	         newString += ((String)aList.get(i) + token);
	       }

	       if (newString.indexOf(token) > -1) {
	           return newString.substring(0, newString.lastIndexOf(token)).trim();
	       }

	       return null;
	   }
    /**
     * A null string or null token gives an empty vector. A string without the token becomes a
     * single trimmed element. StringTokenizer treats each character of token as a delimiter and
     * skips empty pieces.
     */
    public Vector putElementsInCollection(String aString, String token){
		
		Vector aVector = new Vector();
		
		if(aString == null || token == null)
			return aVector;
		
		if (aString.indexOf(token) > -1){
			StringTokenizer aStringTokenizer = new StringTokenizer(aString, token);
			while(aStringTokenizer.hasMoreTokens()){
				aVector.add(aStringTokenizer.nextToken().trim());
			}
		}else{
			aVector.add(aString.trim());
		}
		
		return aVector;
		
	}
    
    
        public String getSpecsDifferences(String oldSpecValue, String newSpecValue,
            boolean bDebug, String subject, String st_Variable) {

		Hashtable ht_oldSpecValue = new Hashtable();
		Hashtable ht_newSpecValue = new Hashtable();
		
		Vector vecNewValue = new Vector();
		Vector vecOldValue = new Vector();
		
		String str_modifiedValueForSettings = "";
		ArrayList aListData = null;
		boolean ignore = false;
        
        try{

        	String str_tmpNewSpecValue = null;
        	String str_tmpOldSpecValue = null;
        	String str_terminator = null;
        	// The old value must contain "-auto,"; everything up to and including it is kept
        	// verbatim as the prefix of the rebuilt value. If it is absent, indexOf gives -1 and
        	// the substring keeps only the first five characters, so the prefix comes out wrong.
        	String str_pureOldSpecValue = oldSpecValue.substring(0, oldSpecValue.indexOf("-auto,") + "-auto,".length());
        	String str_pureOldSpecValue_tmp = oldSpecValue.substring(oldSpecValue.indexOf("-auto,") + "-auto,".length());
        	// The terminator is the text from the last comma onward. It is appended unchanged
        	// after the rebuilt parameter list, so the trailing fields survive the merge.
        	str_terminator = str_pureOldSpecValue_tmp.substring(str_pureOldSpecValue_tmp.lastIndexOf(","));
        	str_tmpOldSpecValue = str_pureOldSpecValue_tmp.substring(0, str_pureOldSpecValue_tmp.lastIndexOf(","));
    	
            // This prefix is computed but never used. Only the old prefix goes into the result.
            String str_pureNewSpecValue = newSpecValue.substring(0, newSpecValue.indexOf("-auto") + "-auto".length());
            
        	String str_pureNewSpecValue_tmp = newSpecValue.substring(newSpecValue.indexOf("-auto,") + "-auto,".length());
            
        	String str_newTerminator = str_pureNewSpecValue_tmp.substring(str_pureNewSpecValue_tmp.lastIndexOf(","));
        	str_tmpNewSpecValue = str_pureNewSpecValue_tmp.substring(0, str_pureNewSpecValue_tmp.lastIndexOf(","));

        	// The parameter list is flat and alternates name and value, for example ["-port",
        	// "80", "-user", "none"]. The loops below step by two and depend on that pairing.
        	aListData = getParameterList(str_tmpOldSpecValue, false);
		         
        	ArrayList aListNewValue = getParameterList(str_tmpNewSpecValue, false);
            
            // tests whose management server parameters are not taken over from the new spec
            String[] umParamsList = {
        			"LparStatusTest",
        			"LparinfoTest",
        			"LparStatsTest",
        			"VmgDiskActivityTest:pSeries_server",
        			"VmgDiskSpaceTest:pSeries_server",
        			"VmgFiberChanTest:pSeries_server",
        			"VmgOSMemoryTest:pSeries_server",
        			"VmgNetworkTrafficTest:pSeries_server",
        			"PartitionInfoTest",
        			"pSeriesMemTest",
        			"pSeriesCpuTest",
        			"StorageAdapterTest",
        			"VmgSystemTest:pSeries_server",
        			"VmgTcpTest:pSeries_server",
        			"VmgUptimeTest:pSeries_server",
        			"VioStoragePoolTest",
        			"VioPhyValumeTest",
        			"VmAccessTest:pSeries_server",
        			"VmgPagingTest:pSeries_server"
        	};
            
        		// If the variable contains any listed test name, the management server, user and
        		// password parameters of the new spec are dropped, so the old values stay in
        		// place.
        		for(int j = 0; j < umParamsList.length; j++){
        			String paramToChk = umParamsList[j];
        			if((st_Variable != null) && (st_Variable.length() > 0)){      	      
        				if((paramToChk != null) && (st_Variable.indexOf(paramToChk) > -1)){
        					ignore = true;
        				}
        			}
        		}
        	
			if (aListData != null && aListData.size() > 0) {
                for (int i = 0; i < aListData.size(); i=i+2) {

                    String name = (String) aListData.get(i);
                    String val = (String) aListData.get(i + 1);

                    vecOldValue.add(name.trim());
                    ht_oldSpecValue.put(name.trim(), val.trim());

                }
            }

            if (aListNewValue != null && aListNewValue.size() > 0) {
                for (int i = 0; i < aListNewValue.size(); i=i+2) {

                    String name = (String) aListNewValue.get(i);
                    String val = (String) aListNewValue.get(i + 1);
                    
                    if(ignore){
                    	if((name != null) && (!((name.equalsIgnoreCase("-management_server")) || (name.equalsIgnoreCase("-management_user")) || (name.equalsIgnoreCase("-management_password")) ))){                                              
                    		vecNewValue.add(name.trim());
                    		ht_newSpecValue.put(name.trim(), val.trim());
                    	}
                    	          		 
                    }else{
                        vecNewValue.add(name.trim());
                        ht_newSpecValue.put(name.trim(), val.trim());
                    }
                }
            }
            
            // Old parameter names missing from the new list are inserted at their old index. That
            // keeps positions aligned, so indexOf in the new list can place added parameters near
            // their new order.
            for(int i = 0; i < vecOldValue.size(); i++){
            	String newValue = (String)vecOldValue.get(i);	            	
            	if(!vecNewValue.contains(newValue)){
            		vecNewValue.insertElementAt(newValue, i);	            		
            	}
            }
            
            // vecModifyValue holds only names present in the new spec and absent from the old one.
            // Values of parameters that already exist are never overwritten.
            Vector vecModifyValue = diffVector(vecNewValue, vecOldValue);
            
            if(bDebug && vecModifyValue.size()>0){

            	System.out.println("vecNewValue _______ " +  vecNewValue);
            	System.out.println("vecOldValue _______ " +  vecOldValue);
            	System.out.println("vecModifyValue _______ " +  vecModifyValue);
            	System.out.println("ht_newSpecValue _______ " +  ht_newSpecValue);
            }
            
            boolean b_modify = false;

			String str_specsValueWithoutUser = "";		

			Vector vecParamList = new Vector();
			vecParamList.addAll(vecOldValue);
			
			
            // The working map starts as a copy of the old values. Only newly added parameters are
            // put into it, so existing values keep their old settings.
            Hashtable htParamVal = (Hashtable)ht_oldSpecValue.clone();
			
				
				if((vecModifyValue != null) && (vecModifyValue.size() > 0) ){	
				      
                    for (int i = 0; i < vecModifyValue.size(); i++) {
                        String modifyParam = ((String) vecModifyValue.get(i)).trim();
                        // parameters of these tests are not taken over from the new spec
                        if(st_Variable.startsWith("OraGblCBLostTest") && modifyParam.startsWith("-username")){                        	
                        	
                        }else if(st_Variable.startsWith("OraGblCBCrptTest") && modifyParam.startsWith("-username")){                        	
                        	
                        }else if(st_Variable.startsWith("OraRacScanTest") && modifyParam.startsWith("-username")){                        
                        	
                        }else if(st_Variable.startsWith("OraCurReqTest") && modifyParam.startsWith("-username")){                        	
                        	
                        }else if(st_Variable.startsWith("OraClstrIntrConTest") && modifyParam.startsWith("-username")){                        	
                        	
                        }else if(st_Variable.startsWith("OraCRReqTest") && modifyParam.startsWith("-username")){                        	
                        	
                        }else if(st_Variable.startsWith("ADChecksTest")){                        	
                        	
                        }else if(st_Variable.startsWith("CronLogTest::$hostName") && modifyParam.startsWith("-log_File_Path")){                        	
                        	
                        }else if(st_Variable.startsWith("GlbCtgSearchTest::$hostName:$portNo")){                        	
                        	
                        }else if(st_Variable.startsWith("GlbCtgSearchTest:ActiveDirectory_server:$hostName:$portNo")){                        	
                        	
                        }else if(st_Variable.startsWith("ADLostFndTest::$hostName:$portNo")){                        	
                        	
                        }else if(st_Variable.startsWith("ADLostFndTest:ActiveDirectory_server:$hostName:$portNo")){                        	
                        	
                        }else if(st_Variable.startsWith("RdpClientTest::$hostName:$portNo") && modifyParam.startsWith("-Report_by_domain_name")){                        	
                        	
                        }else if(st_Variable.startsWith("IcaClientTest::$hostName:$portNo") && modifyParam.startsWith("-Report_by_domain_name")){                        	
                        	
                        }else if(st_Variable.startsWith("SybLongRunQueryTest::$hostName:$portNo") && modifyParam.startsWith("-elapsed_time")){                        	
                        	
                        }else if(st_Variable.startsWith("SybLongRunQueryTest::$hostName:$portNo") && modifyParam.startsWith("-dd_row_count")){                        	
                        	
                        }else if(st_Variable.startsWith("SybStmtStatsTest::$hostName:$portNo") && modifyParam.startsWith("-dd_row_count")){                        	
                        	
                        }else if(st_Variable.startsWith("SybMonProcCacheTest::$hostName:$portNo") && modifyParam.startsWith("-dd_row_count")){                        	
                        	
                        }else if(st_Variable.startsWith("SybProcessWaitTest::$hostName:$portNo") && modifyParam.startsWith("-dd_row_count")){                        	
                        	
                        }else{
                        	if(vecNewValue != null && vecNewValue.indexOf(modifyParam) > -1){

                            	// The parameter is inserted at its index in the merged new list, or
                            	// at the end when parameters skipped above make that index too large.
                            	vecParamList.insertElementAt(modifyParam, Math.min(vecNewValue.indexOf(modifyParam), vecParamList.size()));                       	               

                            	String str_paramVal = (String)ht_newSpecValue.get(modifyParam);
                            	String testKey = st_Variable;
                            	if(testKey != null && testKey.indexOf("::") > -1){
                            		testKey = testKey.substring(0, testKey.indexOf("::"));                            		
                            	}else{
                            		// If the variable contains neither "::" nor ":$hostName",
                            		// substring receives -1 and throws. testKey is not read
                            		// afterwards.
                            		testKey = testKey.substring(0, testKey.indexOf(":$hostName"));                            		
                            	}                           	
                            	
                            	htParamVal.put(modifyParam.trim(), str_paramVal.trim());
                                
                                b_modify = true;
                              
                        	}else{
                        		vecParamList.add(modifyParam);
                        		String str_paramVal = (String)ht_newSpecValue.get(modifyParam);

                        		String testKey = st_Variable;
                        		if(testKey != null && testKey.indexOf("::") > -1){
                        			testKey = testKey.substring(0, testKey.indexOf("::"));                     			
                        		}else{
                        			testKey = testKey.substring(0, testKey.indexOf(":$hostName"));
                        		}
                        		
                        		htParamVal.put(modifyParam.trim(), str_paramVal.trim());                                   	
                        		b_modify = true;                        	
                        	}                        	
                        }                      
					}				           			
				}			
			
			String str_tmpSpecValueWithoutUser = "";
			
			// Rebuilds the value as " -name value" pairs in list order. For example, old [-a 1]
			// plus added -b 2 gives " -a 1 -b 2".
			for(int i = 0; i < vecParamList.size(); i++){
				String param = (String)vecParamList.get(i);
				String val = (String)htParamVal.get(param);
				str_tmpSpecValueWithoutUser = str_tmpSpecValueWithoutUser + " " + param + " " + val;	            	
			}
			
			// str_specsValueWithoutUser is always empty here, so only the plain branch applies. If
			// nothing was added, the second branch is skipped and "" is returned, meaning the
			// caller sees no change.
			if(b_modify && str_tmpSpecValueWithoutUser != null && !str_tmpSpecValueWithoutUser.equals("")){
				
				if(((str_specsValueWithoutUser != null) && (!str_specsValueWithoutUser.equals("")))){
					str_modifiedValueForSettings = str_pureOldSpecValue + str_tmpSpecValueWithoutUser + str_specsValueWithoutUser + str_terminator; 
				}else{
					str_modifiedValueForSettings = str_pureOldSpecValue + str_tmpSpecValueWithoutUser + str_terminator;
				}
			}else{
				if(((str_specsValueWithoutUser != null) && (!str_specsValueWithoutUser.equals("")))){
					str_modifiedValueForSettings = str_pureOldSpecValue + str_tmpOldSpecValue + str_specsValueWithoutUser + str_terminator;
				}	
			}

			return str_modifiedValueForSettings;

        }catch(Exception exp){
            System.out.println("Unable to upgrade eg_specs.ini");
        	System.err.println("Unable to upgrade eg_specs.ini");
        	System.out.println("aListData _________" + aListData);
        	System.out.println("st_Variable is : " + st_Variable);
            System.out.println("Old Value is : " + oldSpecValue);
            System.out.println("New Value is : " + newSpecValue);
            exp.printStackTrace();                    
            // An empty string means the same as "no change", so a parse failure leaves the entry
            // untouched rather than aborting the upgrade.
            return "";
        }

    }
    private ArrayList getParameterList(String oldSpecValue, boolean bKeyInLowerCase) {
   
    	String parameterSeperator = " -";
    	ArrayList paramValList = new ArrayList();       
   	
    	String param_nameName = "";       	
    	String newSpecValue = "";
   	
    	try{
    		// Parsing starts at the first "-". Any text before it is skipped, and a value with no
    		// "-" throws, which is caught and yields an empty list.
    		newSpecValue = oldSpecValue.substring(oldSpecValue.indexOf("-"));

    		int nextSepartaorPos = newSpecValue.indexOf(parameterSeperator);

    		while( nextSepartaorPos != -1){
           	 
    			String name = newSpecValue.substring(0, nextSepartaorPos);
    			// a value starting with "-" is joined to its parameter name
    			if(name.trim().indexOf(" ") == -1){
    				String str_tmp =  newSpecValue.substring( (name.length() + 1));
    				String str_tmpArg =  str_tmp.substring(0, str_tmp.indexOf(parameterSeperator));
    				name = name + " " + str_tmpArg;
    				nextSepartaorPos = name.length();

    			}
    			
    			// A quoted value may contain " -". The scan therefore extends to the closing
    			// quote, and the whole quoted text becomes one value.
    			if(name.indexOf("\"") != -1){
    				String str_tmp = newSpecValue.substring(nextSepartaorPos);
    				String str_tmpName =  str_tmp.substring(0, str_tmp.indexOf("\"") + 1);
    				name = name + str_tmpName;
    				String tmpParam = name.substring(0, name.indexOf(" "));
    				String tmpValue = name.substring(name.indexOf(" ") + 1);

    				
                    if (bKeyInLowerCase) {
                        paramValList.add(tmpParam.trim().toLowerCase());
                    } else {
                        paramValList.add(tmpParam.trim());
                    }

    				paramValList.add(tmpValue.trim());
    				newSpecValue = str_tmp.substring(str_tmp.indexOf("\"") + 1).trim();

    				if(newSpecValue.length() == 0){
                    	 nextSepartaorPos = -1;

    				}else{
                    	 nextSepartaorPos = newSpecValue.indexOf(parameterSeperator);

    				}

    			}else if(name.startsWith("- ")){
    				
    				int parameterNamePosition = ((paramValList.indexOf(param_nameName)) + 1);
    				String ParameterValue = (String)paramValList.get(parameterNamePosition);
    				String value = ParameterValue + " " + name;
    				paramValList.remove(parameterNamePosition);
    				paramValList.add(value);
    				newSpecValue = newSpecValue.substring(name.length() + 1);
                	
    			}else{                	
    				String String_name = name.substring(0, name.indexOf(" "));
    				String String_value = name.substring(name.indexOf(" ") + 1);
                    if (bKeyInLowerCase) {
                        paramValList.add(String_name.trim().toLowerCase());
                        param_nameName = String_name.trim().toLowerCase();

                    } else {
                        paramValList.add(String_name.trim());
                        param_nameName =  String_name.trim();

                    }
                    paramValList.add(String_value.trim());
                    newSpecValue = newSpecValue.substring(nextSepartaorPos + 1);

                }
				
                             
	           // The separator is searched again after every branch, because each branch shortens
	           // newSpecValue differently.
	           nextSepartaorPos = newSpecValue.indexOf(parameterSeperator);
			}

            // The text after the last separator is the final name/value pair, or a continuation of
            // the previous value. A final name with no value throws, and the exception is
            // swallowed.
            if (newSpecValue.length() > 0) {            	
				if((newSpecValue.startsWith("- "))){               
					int parameterNamePosition = ((paramValList.indexOf(param_nameName)) + 1);
					String ParameterValue = (String)paramValList.get(parameterNamePosition);

  					String value = ParameterValue + " " + newSpecValue;
        			paramValList.remove(parameterNamePosition);
        			paramValList.add(value);


                }else{               	               	
                	String String_name = newSpecValue.substring(0, newSpecValue.indexOf(" "));
                	String String_value = newSpecValue.substring(newSpecValue.indexOf(" ") + 1);
                    if (bKeyInLowerCase) {
                        paramValList.add(String_name.trim().toLowerCase());
                    } else {
                        paramValList.add(String_name.trim());
                    }
                    paramValList.add(String_value.trim());

                }	                    
			}
		   
    	}catch(Exception e){
    		e.printStackTrace();    			
    	}
		
        return paramValList;

   }

    /**
     * Adds an isPassive field to each subject's format in eg_discover.ini, and a "no" value for it
     * to each of that subject's entries. Returns false, and saves nothing, if any step throws.
     */
    public boolean updateDiscoverIni() {
        descFilePtr = new IniFile(installDir + "/manager/config/eg_discover.ini", true);
        try {
            String subjects[] = null;
            subjects = descFilePtr.getSubjects();
            if ((subjects != null) && (subjects.length > 0)) {
                for (int i = 0; i < subjects.length; i++) {
                    String vars[] = null;
                    vars = descFilePtr.getVariables(subjects[i]);
                    if ((vars != null) && (vars.length > 0)) {
                        // Only the first variable of a subject is treated as its "Format" line; a
                        // subject whose first variable is not "Format" is left unchanged.
                        String var = vars[0];//"Format" should always be at the top.This will be a supported assumption.
                        if ((var != null) && (var.startsWith("Format"))) {
                            String value = descFilePtr.getValue(subjects[i], var);
                            if (subjects[i].equalsIgnoreCase("Oracle_cluster_service")) {
                                // Drops a trailing ",sid" from the Oracle cluster service format,
                                // so "a,b,sid" becomes "a,b".
                                if ((value != null) && (value.endsWith(",sid")) && (value.indexOf(",sid") > -1)) {
                                    value = value.substring(0, value.indexOf(",sid"));
                                    descFilePtr.setValue(subjects[i], var, value);
                                }
                            }
                            String newFormatValue = new String();
                            if (subjects[i].equalsIgnoreCase("Oracle_server")) {
                                // For Oracle servers "isPassive" goes before the last field, so
                                // "a,b,c" becomes "a,b,isPassive,c". A null value would throw
                                // here, which ends the whole update with failure.
                                if ((value == null) || ((value.indexOf("isPassive") < 0))) {
                                    String start = new String(value.substring(0, value.lastIndexOf(",")));
                                    newFormatValue = start + ",isPassive" + value.substring(value.lastIndexOf(","));
                                } else {
                                    // A format that already holds isPassive is treated as already
                                    // upgraded, so its entries are not given a second "no".
                                    continue;
                                }
                            } else {
                                // Other subjects get isPassive appended at the end, unless the
                                // format already ends with it.
                                if ((value == null) || !(value.endsWith("isPassive"))) {
                                    newFormatValue = value + ",isPassive";
                                } else {
                                    continue;
                                }
                            }
                            descFilePtr.setValue(subjects[i], var, newFormatValue);
                            // Every entry after the format line gets the value "no" for the new
                            // isPassive field, placed where the format put it.
                            for (int v = 1; v < vars.length; v++) {
                                var = vars[v];
                                String mappedInstances = descFilePtr.getValue(subjects[i], var);
                                // A null entry value would make the tokenizer throw, which ends
                                // the whole update with failure.
                                int tokens = new StringTokenizer(mappedInstances, ",").countTokens();
                                // MAXDB_server entries with more than 4 fields are left unchanged
                                if ((subjects[i].equalsIgnoreCase("MAXDB_server")) && (tokens > 4)) {
                                    continue;
                                }
                                if (subjects[i].equalsIgnoreCase("Oracle_server")) {
                                    // Entries whose name starts with "#New" have "no" appended at
                                    // the end, while other Oracle entries get it before their last
                                    // field, following the format.
                                    if ((var != null) && (var.startsWith("#New"))) {
                                        mappedInstances = mappedInstances + ",no";
                                    } else {
                                        String start = new String(mappedInstances.substring(0, mappedInstances.lastIndexOf(",")));
                                        mappedInstances = start + ",no" + mappedInstances.substring(mappedInstances.lastIndexOf(","));
                                    }
                                } else {
                                    mappedInstances = mappedInstances + ",no";
                                }
                                descFilePtr.setValue(subjects[i], var, mappedInstances);
                            }
                        }
                    }
                }
                // The file is written only when it has at least one subject, and only after every
                // subject has been processed.
                descFilePtr.saveFile();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Unable to upgrade eg_discover.ini");
            System.err.println("Unable to upgrade eg_discover.ini");
            return false;
        }
    }

    /**
     * Rebuilds descriptors and fills in missing display positions for the "multi" dashboards in
     * eg_customdashboard.ini, whose subjects are named "name_multi_userID". Returns false if any
     * step throws.
     */
    public boolean UpdateDashboardConfig() {
        try {
            inifileOld = new IniFile(installDir + "/manager/config/eg_customdashboard.ini", true);
            EgSpecsInfo egSpecsObj = new EgSpecsInfo("manager");

            String subjects[] = inifileOld.getSubjects();

            if ((subjects != null) && (subjects.length > 0)) {
                for (int i = 0; i < subjects.length; i++) {
                    String subject = subjects[i];
                    if ((subject != null) && (subject.length() > 0)) {
                        int pos = subject.indexOf("_");
                        // Finds the second underscore: with a subject "dash_multi_u1", the first
                        // is at 4 and the second at 5 + 5 = 10, so type is "multi" and the user ID
                        // is "u1".
                        pos = (pos + 1) + subject.substring((pos + 1)).indexOf("_");
                        String type = null;
                        // When there is no second underscore, indexOf returns -1 and pos falls
                        // back to the first underscore, so no type is taken and the subject is
                        // skipped.
                        if (pos > (subject.indexOf("_"))) {
                            type = subject.substring((subject.indexOf("_") + 1), pos);
                        }
                        if ((type != null) && (type.equalsIgnoreCase("multi"))) {
                            String vars[] = inifileOld.getVariables(subject);
                            String customDashboardName = subject.substring(0, subject.indexOf("_"));
                            String userID = subject.substring(pos + 1);
                            String noOfColumns = inifileOld.getValue("template_column", (userID + ":" + customDashboardName));
                            // A missing, blank or literal "null" column count falls back to three
                            // columns, and that default is written back so later readers see the
                            // same count.
                            if ((noOfColumns == null) || ((noOfColumns != null) && ((noOfColumns.trim().equals("")) || noOfColumns.equalsIgnoreCase("null")))) {
                                noOfColumns = "3";
                                inifileOld.setValue("template_column", (userID + ":" + customDashboardName), "3");
                            }

                            // A non-numeric column count throws here, and the whole update reports
                            // failure and saves nothing.
                            int columns = Integer.parseInt(noOfColumns);

                            if ((vars != null) && (vars.length > 0)) {
                                int currentColumnNum = 0;
                                HashMap displayPositionInstTab = new HashMap();
                                for (int v = 0; v < vars.length; v++) {
                                    String var = vars[v];
                                    // Each "<inst>_metrics" variable names an instance whose
                                    // "_components", "_descriptors" and "_DisplayPosition"
                                    // variables sit in the same subject.
                                    if ((var != null) && (var.indexOf("_") > 0) && (var.endsWith("_metrics"))) {
                                        String inst = var.substring(0, var.lastIndexOf("_"));
                                        String tests = inifileOld.getValue(subject, var);

                                        if ((tests != null) && (!tests.equals("")) && (!tests.equalsIgnoreCase("null"))) {
                                            String components = inifileOld.getValue(subject, inst + "_components");
                                            // Components of the instance, as serverType:serverName entries
                                            HashSet compData = new HashSet();
                                            if ((components != null) && (!components.equals("")) && (!components.equalsIgnoreCase("null"))) {
                                                StringTokenizer compToken = new StringTokenizer(components, ",");
                                                while (compToken.hasMoreTokens()) {
                                                    compData.add(compToken.nextToken());
                                                }
                                            }
                                            // Descriptors are rebuilt only for instances that list
                                            // at least one component; the display position is
                                            // filled in either way.
                                            if ((compData != null) && !(compData.isEmpty())) {
                                                StringTokenizer testNameKeysTok = new StringTokenizer(tests, ",");
                                                String desc = null;
                                                HashSet disabledTests = new HashSet();
                                                boolean skipDisabledTest = false;
                                                desc = inifileOld.getValue(subject, inst + "_descriptors");
                                                // A null descriptor value would make the tokenizer
                                                // throw, which ends the whole update with failure.
                                                StringTokenizer descToken = new StringTokenizer(desc, ",");
                                                while (descToken.hasMoreTokens()) {
                                                    String value = descToken.nextToken();
                                                    int indexDefault = value.indexOf("|");
                                                    String testsName = null;
                                                    // A descriptor of the form "prefix|test$flag" marks
                                                    // its test as disabled; only the text between the
                                                    // bar and the last dollar is kept, as the test key.
                                                    if (indexDefault > 0) {
                                                        testsName = value.substring(indexDefault + 1);
                                                        indexDefault = testsName.lastIndexOf("$");
                                                        if (indexDefault > 0) {
                                                            testsName = testsName.substring(0, indexDefault);
                                                            disabledTests.add(testsName);
                                                        }
                                                    }
                                                }
                                                if ((disabledTests != null) && !(disabledTests.isEmpty())) {
                                                    skipDisabledTest = true;
                                                }
                                                StringBuffer descValue = new StringBuffer();
                                                while (testNameKeysTok.hasMoreTokens()) {
                                                    String testNameKey = testNameKeysTok.nextToken();
                                                    // Tests listed among the existing descriptors are
                                                    // not rebuilt, and the rebuilt list replaces the old
                                                    // descriptor value.
                                                    if (skipDisabledTest && disabledTests.contains(testNameKey)) {
                                                        continue;
                                                    }
                                                    // A test key has the form
                                                    // "prefix$testName:formulaId"; a key without a colon
                                                    // throws here.
                                                    String testName = testNameKey.substring((testNameKey.indexOf("$") + 1), testNameKey.indexOf(":"));
                                                    String formulaId = testNameKey.substring(testNameKey.indexOf(":") + 1);
                                                    Iterator itr = compData.iterator();
                                                    while (itr.hasNext()) {
                                                        String data = (String) itr.next();//Tier_serverType:serverName
                                                        if ((data == null) || (data.equals(""))) {
                                                            continue;
                                                        }
                                                        int index = data.indexOf(":");
                                                        if (index < 0) {
                                                            continue;
                                                        }
                                                        String serType = data.substring(0, index);
                                                        if (egSpecsObj.isTestRelevantForServer(serType, testName)) {
                                                            String instance = null;
                                                            if ((serType != null) && (serType.equalsIgnoreCase("Oracle_server"))) {
                                                                // Oracle server names carry one more ":"-separated
                                                                // field at the end, which is cut off so only the
                                                                // instance part remains.
                                                                instance = data.substring(index + 1, data.lastIndexOf(":"));
                                                            } else {
                                                                instance = data.substring(index + 1);
                                                            }
                                                            // A server name stored as NULL:NULL is reduced to NULL
                                                            if ((instance != null) && (instance.endsWith(":NULL"))) {
                                                                instance = instance.substring(0, instance.indexOf(":NULL"));
                                                            }
                                                            // Each new descriptor has the form
                                                            // "serverType:serverName$instance|testKey$+", one
                                                            // for every component whose server type the test
                                                            // applies to.
                                                            String newDesc = data + "$" + instance + "|" + testNameKey + "$+";
                                                            descValue.append("," + newDesc);
                                                        }
                                                    }
                                                }
                                                if (descValue != null) {
                                                    String newDesc = descValue.toString();
                                                    if ((newDesc != null) && (!newDesc.equals("")) && (!newDesc.equalsIgnoreCase("null"))) {
                                                        // Drops the comma that the first append puts in
                                                        // front.
                                                        if (newDesc.indexOf(",") == 0) {
                                                            newDesc = newDesc.substring(1);
                                                        }
                                                        inifileOld.setValue(subject, inst + "_descriptors", newDesc);
                                                    }
                                                }
                                            }
                                        }
                                        //'DisplayPosition' holds the column of the inst and its position within that column
                                        String displayPosition = inifileOld.getValue(subject, inst + "_DisplayPosition");
                                        if ((displayPosition == null) || ((displayPosition != null) && ((displayPosition.trim().equals("")) || (displayPosition.equalsIgnoreCase("null"))))) {
                                            // The column number is the map key, and the stored
                                            // value is the last row handed out in that column, so
                                            // rows start at 0 and rise by one.
                                            String key = new String(currentColumnNum + "");
                                            if (displayPositionInstTab.containsKey(key)) {
                                                int count = ((Integer) displayPositionInstTab.get(key)).intValue();
                                                count++;
                                                displayPositionInstTab.put(key, new Integer(count));
                                                inifileOld.setValue(subject, inst + "_DisplayPosition", (key + "," + String.valueOf(count)));
                                            } else {
                                                displayPositionInstTab.put(key, new Integer(0));
                                                inifileOld.setValue(subject, inst + "_DisplayPosition", (key + ",0"));
                                            }
                                            // Instances without a position are dealt round-robin
                                            // over the columns: with 3 columns the numbers go 0,
                                            // 1, 2, 0, and the second instance given column 0 gets
                                            // row 1.
                                            currentColumnNum = (currentColumnNum < (columns - 1)) ? currentColumnNum + 1 : 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // All changes are written once at the end, only when the file has subjects.
                inifileOld.saveFile(true);
            }
            return true;
        } catch (Exception e) {
            System.out.println("Problem in updating the config file eg_customDashboard while modifying it for newUI ");
            System.err.println("Problem in updating the config file eg_customDashboard while modifying it for newUI ");
            e.printStackTrace();
            return false;
        }
    }

	public boolean UpdateThresh()
	{
		try
		{
			inifileOld = new IniFile(installDir + "/manager/config/eg_thresholds.ini", true);
			inifileNew = new IniFile((installDir) + "/upgrade/manager/config/eg_thresholds.ini");

			String strSectionDefaultThresholds = "DEFAULT_THRESHOLDS";
			String strSectionCheckvalues = "eg_thresholds_CHECK_VALUES";


			// inifileUpgrade is the eg_upgrade.ini that updateFiles opened.
			String[] cekvaluesKeysOld = inifileUpgrade.getVariables(strSectionCheckvalues);
			for (int i = 0; i < cekvaluesKeysOld.length; i++)
			{
				String cekvalueKey = cekvaluesKeysOld[i];
				String cekvalDefValueInUpgrade = inifileUpgrade.getValue(
					strSectionCheckvalues,
					cekvalueKey);
				// Both default values are tokenized or searched below without null checks. A
				// check-value key missing from either file's DEFAULT_THRESHOLDS fails the whole
				// update through the outer catch.
				String cekvalDefValueInOld = inifileOld
					.getValue(strSectionDefaultThresholds, cekvalueKey);
				String cekvalDefValueInNew = inifileNew
					.getValue(strSectionDefaultThresholds, cekvalueKey);

				// Create local Hashtables to fill the OLD and NEW values
				Hashtable localNewHash = new Hashtable();
				Vector localNewList = new Vector();

				StringTokenizer localStTok = new StringTokenizer(
					cekvalDefValueInNew, ",");
				// Remove duplicates, if any...
				while (localStTok.hasMoreTokens())
				{
					String token = localStTok.nextToken();
					// Every token in the new default must contain ":". A token without one makes
					// indexOf return -1 and substring throw.
					String name = token.substring(0, token.indexOf(":"));
					String value = token.substring(token.indexOf(":") + 1);
					// Only the first occurrence of a name is kept. A later duplicate in the new
					// default is dropped, value and all.
					if (localNewList != null && !localNewList.contains(name))
					{
						localNewList.add(name);
						localNewHash.put(name, value);
					}
				}

				// The result keeps the order of names in the new default. Names that exist only in
				// the old value are not carried over.
				String finalCekVal = "";
				for (int j = 0; j < localNewList.size(); j++)
				{
					String currCekValName = (String) localNewList.get(j);
					String currCekValue = (String) localNewHash
						.get(currCekValName);
					// A name is found as a whole entry, "name:" at the start or after a comma.
					// The value read back runs from just past "name:" up to the next comma.
					if (("," + cekvalDefValueInOld).indexOf("," + currCekValName + ":") >= 0)
					{
						String currCekValInOld = "";
						// For example, if old is "A:1,B:2" and the name is "B", the start index is
						// 4+1+1=6 and there is no later comma, so the value read is "2".
						int startIndexCurr = ("," + cekvalDefValueInOld)
							.indexOf("," + currCekValName + ":")
							+ currCekValName.length() + 1;
						int endIndexCurr = cekvalDefValueInOld.indexOf(",",
							startIndexCurr);
						if (endIndexCurr == -1)
							currCekValInOld = cekvalDefValueInOld
								.substring(startIndexCurr);
						else
							currCekValInOld = cekvalDefValueInOld.substring(
								startIndexCurr, endIndexCurr);

						// The old value differs from the new default: compare it
						// with the value in the upgrade check values...
						if (!currCekValue.equals(currCekValInOld))
						{
							String currCekValInUpgrade = "";
							// This also assumes the name is present in the upgrade check value. If
							// it is absent, indexOf gives -1 and the start index becomes name
							// length, which reads an unrelated slice.
							startIndexCurr = ("," + cekvalDefValueInUpgrade)
								.indexOf("," + currCekValName + ":")
								+ currCekValName.length() + 1;
							endIndexCurr = cekvalDefValueInUpgrade.indexOf(",",
								startIndexCurr);
							if (endIndexCurr == -1)
								currCekValInUpgrade = cekvalDefValueInUpgrade
									.substring(startIndexCurr);
							else
								currCekValInUpgrade = cekvalDefValueInUpgrade
									.substring(startIndexCurr, endIndexCurr);
							
							// Use the new value...as this default has not been modified by user.
							if (currCekValInOld.equals(currCekValInUpgrade))
							{

								if (finalCekVal == null
									|| finalCekVal.equals(""))
									finalCekVal = currCekValName + ":"
										+ currCekValue;
								else
									finalCekVal += "," + currCekValName + ":"
										+ currCekValue;

							}
							else
							{
								// The default has been modified by the user, keep the old value.
								if (finalCekVal == null
									|| finalCekVal.equals(""))
									finalCekVal = currCekValName + ":"
										+ currCekValInOld;
								else
									finalCekVal += "," + currCekValName + ":"
										+ currCekValInOld;
							}
						}
						else
						{
							if (finalCekVal == null
								|| finalCekVal.equals(""))
								finalCekVal = currCekValName + ":"
									+ currCekValue;
							else
								finalCekVal += "," + currCekValName + ":"
									+ currCekValue;
						}
					}
					else
					{
						// Add the values of this cek value name to the old
						// profile...
						// No modification done and no need to revert!!!
						if (finalCekVal == null
							|| finalCekVal.equals(""))
							finalCekVal = currCekValName + ":"
								+ currCekValue;
						else
							finalCekVal += "," + currCekValName + ":"
								+ currCekValue;
					}
				}

				// Trailing commas are stripped first. An empty result leaves the old entry
				// untouched, so an entry is never blanked.
				if (finalCekVal != null && finalCekVal.endsWith(","))
					finalCekVal = finalCekVal.substring(0, finalCekVal
						.length() - 1);
				if (!((finalCekVal == null || finalCekVal.equals(""))))
				{
					inifileOld.setValue(strSectionDefaultThresholds,
						cekvalueKey, finalCekVal);
				}
			}
			// Merged check values are saved before the second pass re-reads DEFAULT_THRESHOLDS
			// from inifileOld. That pass therefore sees the merged text.
			inifileOld.saveFile();

			String strSection = "DEFAULT_THRESHOLDS";
			String[] strKeysOld = inifileOld.getVariables(strSection);
			String[] strKeysNew = inifileNew.getVariables(strSection);
			String strValueOld = "";
			String strValueNew = "";
			Vector strVectorDiff = null;
			if ((strKeysOld != null) && (strKeysOld.length > 0) &&
					(strKeysNew != null) && (strKeysNew.length > 0))
			{
				for (int a = 0; a < strKeysOld.length; a++)
				{
					String strKey = strKeysOld[a];
					strValueOld = inifileOld.getValue(strSection, strKey);
					strValueNew = inifileNew.getValue(strSection, strKey);
					// Hashalble to store the name and value of the tokens
					Hashtable strHashOld = new Hashtable();
					Hashtable strHashNew = new Hashtable();
					// vector to capture list of distinct attributes
					Vector strListOld = new Vector();
					Vector strListNew = new Vector();

					if ((strValueOld != null) && (strValueOld.length() > 0))
					{
						StringTokenizer st = new StringTokenizer(strValueOld, ",");

						while (st.hasMoreTokens())
						{
							String str = st.nextToken();
							if (str.indexOf(":") == -1)
								continue;
							String strAttrribute = str.substring(0, str
								.indexOf(":"));
							// The threshold keeps its leading ":", so later concatenation is name
							// + threshold with no separator added.
							String strThreshold = str.substring(str
								.indexOf(":"));
							// For this test the old file spelled these attributes with a capital
							// second word. Renaming them here lets them match the new names, so
							// they are not appended again as missing.
							if ((strKey != null)
									&& (strKey
										.equalsIgnoreCase("MsSqlErrorLogTest"))
									&& (strAttrribute != null)
									&& (strAttrribute.equals("File_Size")))
								strAttrribute = "File_size";
							if ((strKey != null)
									&& (strKey
										.equalsIgnoreCase("MsSqlErrorLogTest"))
									&& (strAttrribute != null)
									&& (strAttrribute.equals("Growth_Rate")))
								strAttrribute = "Growth_rate";

							if (strListOld != null)
							{
								if (!strListOld.contains(strAttrribute))
								{
									// For _cf keys other than the two license keys, "Installed" is
									// cut from the old value and treated as a new attribute. This
									// pushes it to the end when the value is rebuilt below.
									if (strKey.endsWith("_cf")
											&& strAttrribute
												.equalsIgnoreCase("Installed") &&
											!strKey
												.equalsIgnoreCase("VNXeLicense_cf") &&
											!strKey
												.equalsIgnoreCase("UnityLicense_cf"))
									{
										if (strValueOld.indexOf("Installed:") > -1)
										{
											// The cut starts one character before "Installed:" to
											// drop the preceding comma and ends at the next comma,
											// so the attributes after it stay. If "Installed:"
											// starts the value, i-1 is -1 and substring throws.
											int i = strValueOld.indexOf("Installed:");
											int end = strValueOld.indexOf(",", i);
											strValueOld = strValueOld.substring(0,
												i - 1) + (end == -1 ? "" : strValueOld.substring(end));
											strListNew.add(strAttrribute);
											strHashNew
												.put(strAttrribute, strThreshold);
										}
										continue;
									}
									strListOld.add(strAttrribute);
									strHashOld.put(strAttrribute, strThreshold);
								}
							}
						}
					}
					StringTokenizer st = new StringTokenizer(strValueNew == null ? "" : strValueNew, ",");

					while (st.hasMoreTokens())
					{
						String str = st.nextToken();
						// Unlike the old-value loop, tokens without ":" are not skipped here, so
						// they throw. A key missing from the new file has no attributes to add.
						String strAttrribute = str.substring(0, str.indexOf(":"));
						String strThreshold = str.substring(str.indexOf(":"));
						if (strListNew != null)
						{
							if (!strListNew.contains(strAttrribute))
							{
								strListNew.add(strAttrribute);
								strHashNew.put(strAttrribute, strThreshold);
							}
						}
					}
					String strHashValue = "";
					//check in new default vector for thresholds which are present in new but absent in old, to add this threshold to old profiles
					strVectorDiff = diffVector(strListNew, strListOld);

					// for _cf keys, move Installed to the end of the list
					if (strKey.endsWith("_cf") && strVectorDiff != null 
							&& strVectorDiff.size() > 0 && strVectorDiff
							.contains("Installed")) 
					{
						boolean bln = strVectorDiff.removeElement("Installed");
						if (bln)
							strVectorDiff.add("Installed");
					}

					if ((strVectorDiff != null) && (strVectorDiff.size() > 0))
					{

						// Missing attributes are appended after the untouched old text. Existing
						// old thresholds are never overwritten here.
						strHashValue = strValueOld + ",";
						String strOld = strValueOld.toUpperCase();
						for (int q = 0; q < strVectorDiff.size(); q++)
						{
							String strAttr = (String) strVectorDiff.get(q);
							// This compares the whole old value with a single attribute name, so
							// it only skips when the old value is exactly that name.
							if (strOld != null && strAttr != null &&
									strOld.equalsIgnoreCase(strAttr.toUpperCase()))
								continue;
							String strTh = (String) strHashNew.get(strAttr);
							// For example, old "A:1" with missing B whose threshold is ":5"
							// becomes "A:1,B:5".
							strHashValue = strHashValue + strAttr + strTh + ",";
						}
					}
					if ((strHashValue != null) && (strHashValue.endsWith(",")))
						strHashValue = strHashValue.substring(0,
							strHashValue.length() - 1);
					if ((strHashValue != null) && (!strHashValue.equals("")))
					{
						inifileOld.setValue(strSection, strKey, strHashValue);
					}
				}//End of a loop
			}//End of strKeys null loop
			inifileOld.saveFile();
			// update the DESCRIPTOR_DEFAULT_THRESHOLDS during upgrade 
			strSection = "DESCRIPTOR_DEFAULT_THRESHOLDS";
			
			strKeysOld = inifileOld.getVariables(strSection);
			strKeysNew = inifileNew.getVariables(strSection);
			strValueOld = "";
			strValueNew = "";
			if ((strKeysOld != null) && (strKeysOld.length > 0) &&
					(strKeysNew != null) && (strKeysNew.length > 0))
			{
				for (int a = 0; a < strKeysOld.length; a++)
				{
					String strKey = strKeysOld[a];
					strValueOld = inifileOld.getValue(strSection, strKey);
					strValueNew = inifileNew.getValue(strSection, strKey);
					//Hashalble to store the name and value of the tokens
					Hashtable strHashOld = new Hashtable();
					Hashtable strHashNew = new Hashtable();
					//vector to capture list of distinct attributes
					Vector strListOld = new Vector();
					Vector strListNew = new Vector();
					if ((strValueOld != null) && (strValueOld.length() > 0))
					{
						StringTokenizer st = new StringTokenizer(strValueOld, ",");
						while (st.hasMoreTokens())
						{
							String str = st.nextToken();
							String strAttrribute = str.substring(0, str.indexOf(":"));
							String strThreshold = str.substring(str.indexOf(":"));							
							
							if ((strKey != null)	&& (strKey.equalsIgnoreCase("MsSqlErrorLogTest"))
									&& (strAttrribute != null) && (strAttrribute.equals("File_Size")))
								strAttrribute = "File_size";
							
							if (strListOld != null)
							{
								if (!strListOld.contains(strAttrribute))
								{
									strListOld.add(strAttrribute);
									strHashOld.put(strAttrribute, strThreshold);
								}
							}
						}
					}
					StringTokenizer st = new StringTokenizer(strValueNew == null ? "" : strValueNew, ",");
					while (st.hasMoreTokens())
					{
						String str = st.nextToken();
						String strAttrribute = str.substring(0, str.indexOf(":"));
						String strThreshold = str.substring(str.indexOf(":"));
						if (strListNew != null)
						{
							if (!strListNew.contains(strAttrribute))
							{
								strListNew.add(strAttrribute);
								strHashNew.put(strAttrribute, strThreshold);
							}
						}
					}
					String strHashValue = "";
					//check in new vector for entries which are not present in old vector
					strVectorDiff = diffVector(strListNew, strListOld);
					if ((strVectorDiff != null) && (strVectorDiff.size() > 0))
					{
						strHashValue = strValueOld + ",";
						for (int q = 0; q < strVectorDiff.size(); q++)
						{
							String strAttr = (String) strVectorDiff.get(q);
							String strTh = (String) strHashNew.get(strAttr);
							strHashValue = strHashValue + strAttr + strTh + ",";
						}
					}					
					if ((strHashValue != null) && (strHashValue.endsWith(",")))
						strHashValue = strHashValue.substring(0,strHashValue.length() - 1);
					
					if ((strHashValue != null) && (!strHashValue.equals("")))
					{
						// For this key, any added attribute causes the whole value to be replaced
						// by the fixed list below, discarding the old text.
						if((strKey!= null) && (strKey.equalsIgnoreCase("CtxXpUserTest:Total")))
							strHashValue= "No_of_sessions:mix:-1:-1:longterm:HML,Latency_last:mix:-1:-1:immediate:HML,Latency_avg:mix:-1:-1:intermediate:HML,Latency_devn:mix:-1:-1:longterm:HML,Mem_util:mix:-1:-1:shortterm:HML,Cpu_util:mix:-1:-1:shortterm:HML,Input_bandwidth:mix:-1:-1:longterm:HML,Output_bandwidth:mix:-1:-1:longterm:HML,Input_line_speed:mix:-1:-1:longterm:HML,Output_line_speed:mix:-1:-1:longterm:HML,Input_compression:mix:-1:-1:longterm:HML,Output_compression:mix:-1:-1:longterm:HML,IO_reads:mix:-1:-1:longterm:HML,IO_writes:mix:-1:-1:longterm:HML,Page_faults:mix:-1:-1:longterm:HML,Virtual_memory:mix:-1:-1:longterm:HML,Handles:mix:-1:-1:longterm:HML,Input_audio_bandwidth:mix:-1:-1:longterm:HML,Output_audio_bandwidth:mix:-1:-1:longterm:HML,Input_com_bandwidth:mix:-1:-1:longterm:HML,Output_com_bandwidth:mix:-1:-1:longterm:HML,Input_drive_bandwidth:mix:-1:-1:longterm:HML,Output_drive_bandwidth:mix:-1:-1:longterm:HML,Input_hdx_bandwidth:mix:-1:-1:longterm:HML,Output_hdx_bandwidth:mix:-1:-1:longterm:HML,Input_printer_bandwidth:mix:-1:-1:longterm:HML,Output_printer_bandwidth:mix:-1:-1:longterm:HML,Input_speedscreen_data_bandwidth:mix:-1:-1:longterm:HML,Output_speedscreen_data_bandwidth:none:-1:-1:longterm:HML,Input_speedscreen_multi_bandwidth:mix:-1:-1:longterm:HML,Output_speedscreen_multi_bandwidth:mix:-1:-1:longterm:HML,Input_usb_bandwidth:mix:-1:-1:longterm:HML,Output_usb_bandwidth:mix:-1:-1:longterm:HML,Cpu_util_time:mix:-1:90/80/70:shortterm:HML,Bandwidth_usage:mix:-1:90/80/70:shortterm:HML,Input_thinwire_bandwidth:mix:-1:-1:longterm:HML,Output_thinwire_bandwidth:mix:-1:-1:longterm:HML,Input_seamless_bandwidth:mix:-1:-1:longterm:HML,Output_seamless_bandwidth:mix:-1:-1:longterm:HML,Resource_shares:mix:-1:-1:longterm:HML";
						inifileOld.setValue(strSection, strKey, strHashValue);
					}
				}//End of a loop
			}//End of strKeys null loop
			inifileOld.saveFile();
			// maintain the same number of tokens as in DEFAULT_THRESHOLDS for USER_THRESHOLDS during upgrade.
		
			strSection = "USER_THRESHOLDS";
			strKeysOld = inifileOld.getVariables(strSection);
			ArrayList tokenVector = null;
			String strTokenhash = "";
			
			if ((strKeysOld != null) && (strKeysOld.length > 0))
			{
				for (int a = 0; a < strKeysOld.length; a++)
				{
					String strKey = strKeysOld[a];
					strValueOld = inifileOld.getValue(strSection, strKey);
					strTokenhash = "";
					// Only "policy:name" style keys are padded. The part before ":" selects the
					// DEFAULT_THRESHOLDS entry used as the template.
					int index = strKey.indexOf(":");
					if( index >= 0 )
					{
						String strPolKey = strKey.substring(0, index);	
						StringTokenizer st = new StringTokenizer(strValueOld, ",");
						tokenVector = new ArrayList();
						while( st.hasMoreTokens() )
						{							
							tokenVector.add(st.nextToken().trim());
						}
						// This reads the already merged defaults from inifileOld, not the new
						// file. It must run after the saves above. A missing default gives null
						// and fails the tokenizer.
						String strDefThreshold = inifileOld.getValue("DEFAULT_THRESHOLDS",strPolKey);
						ArrayList  vec= new ArrayList();
						st = new StringTokenizer(strDefThreshold, ",");
						while( st.hasMoreTokens() )
						{							
							vec.add(st.nextToken().trim());
						}
						// Padding is positional. For example, user "a,b" against default "a,b,c,d"
						// becomes "a,b,c,d". Values that are longer or of equal length are left as
						// they are.
						if( tokenVector.size() < vec.size() )
						{							
							for(int i = tokenVector.size() ; i< vec.size() ; i++)
							{
								tokenVector.add((String)vec.get(i));
							}
							strTokenhash = "";
							for( int i = 0 ; i < tokenVector.size(); i++ )
								strTokenhash +=  (String)tokenVector.get(i) + ",";
							if(strTokenhash.length() > 0)
								strTokenhash = strTokenhash.substring(0, strTokenhash.length()-1);
							inifileOld.setValue(strSection, strKey, strTokenhash);							
						}
					}	
				}
				inifileOld.saveFile();
			}
			
			// thresholds under DESCRIPTOR_THRESHOLDS keep the same number of tokens as DEFAULT_THRESHOLDS.
			strSection = "DESCRIPTOR_THRESHOLDS";			
			strKeysOld = inifileOld.getVariables(strSection);
			strValueNew = "";
			strTokenhash = "";
			
			if ((strKeysOld != null) && (strKeysOld.length > 0))
			{
				for (int a = 0; a < strKeysOld.length; a++)
				{
					String strKey = strKeysOld[a];
					strValueOld = inifileOld.getValue(strSection, strKey);
					strTokenhash = "";
					int index = strKey.indexOf(":");
					if( index >= 0 )
					{
						String strPolKey = strKey.substring(0, index);	
						StringTokenizer st = new StringTokenizer(strValueOld, ",");
						tokenVector = new ArrayList();
						while( st.hasMoreTokens() )
						{							
							tokenVector.add(st.nextToken().trim());
						}
						String strDefThreshold = inifileOld.getValue("DEFAULT_THRESHOLDS",strPolKey);
						ArrayList  vec= new ArrayList();
						st = new StringTokenizer(strDefThreshold, ",");
						while( st.hasMoreTokens() )
						{							
							vec.add(st.nextToken().trim());
						}
						if( tokenVector.size() < vec.size() )
						{							
							for(int i = tokenVector.size() ; i< vec.size() ; i++)
							{
								tokenVector.add((String)vec.get(i));
							}
							strTokenhash = "";
							for( int i = 0 ; i < tokenVector.size(); i++ )
								strTokenhash +=  (String)tokenVector.get(i) + ",";
							if(strTokenhash.length() > 0)
								strTokenhash = strTokenhash.substring(0, strTokenhash.length()-1);
							inifileOld.setValue(strSection, strKey, strTokenhash);							
						}
					}	
				}
				inifileOld.saveFile();
			}
			
			// thresholds under DESCRIPTOR_DEFAULT_THRESHOLDS keep the same number of tokens as DEFAULT_THRESHOLDS.
			strSection = "DESCRIPTOR_DEFAULT_THRESHOLDS";			
			strKeysOld = inifileOld.getVariables(strSection);
			strValueNew = "";
			strTokenhash = "";
			
			if ((strKeysOld != null) && (strKeysOld.length > 0))
			{
				for (int a = 0; a < strKeysOld.length; a++)
				{
					String strKey = strKeysOld[a];
					strValueOld = inifileOld.getValue(strSection, strKey);
					strTokenhash = "";
					int index = strKey.indexOf(":");
					if( index >= 0 )
					{
						String strPolKey = strKey.substring(0, index);	
						StringTokenizer st = new StringTokenizer(strValueOld, ",");
						tokenVector = new ArrayList();
						while( st.hasMoreTokens() )
						{							
							tokenVector.add(st.nextToken().trim());
						}
						String strDefThreshold = inifileOld.getValue("DEFAULT_THRESHOLDS",strPolKey);
						ArrayList  vec= new ArrayList();
						st = new StringTokenizer(strDefThreshold, ",");
						while( st.hasMoreTokens() )
						{							
							vec.add(st.nextToken().trim());
						}
						if( tokenVector.size() < vec.size() )
						{							
							for(int i = tokenVector.size() ; i< vec.size() ; i++)
							{
								tokenVector.add((String)vec.get(i));
							}
							strTokenhash = "";
							for( int i = 0 ; i < tokenVector.size(); i++ )
								strTokenhash +=  (String)tokenVector.get(i) + ",";
							if(strTokenhash.length() > 0)
								strTokenhash = strTokenhash.substring(0, strTokenhash.length()-1);
							inifileOld.setValue(strSection, strKey, strTokenhash);							
						}
					}	
				}
				inifileOld.saveFile();
			}

			// threshold policies in eg_infogroup.ini keep the same number of tokens as DEFAULT_THRESHOLDS.
			String strSectionCriteriaDefaultThresholds = "THRESHOLDPOLICIES";
			String strSectionThresholdsDefaultThresholds = "DEFAULT_THRESHOLDS";
			
			// This file is saved only when THRESHOLDPOLICIES has keys, and only through this
			// separate IniFile.
			IniFile infogrpFile = new IniFile(installDir + "/manager/config/eg_infogroup.ini", true);
			String[] criteriaKeysOld = infogrpFile.getVariables(strSectionCriteriaDefaultThresholds);
			if ((criteriaKeysOld != null) && (criteriaKeysOld.length > 0))
			{
				for (int i = 0; i < criteriaKeysOld.length; i++)
				{
					String crtKey = criteriaKeysOld[i];
					String crtValueOld = infogrpFile.getValue(strSectionCriteriaDefaultThresholds, crtKey);			
					String tmpcrtValue = "";
					int idx = crtKey.indexOf(":");
					if(idx >=0)
					{
						String tmpCrtKey = crtKey.substring(0,idx);					
						
						StringTokenizer st = new StringTokenizer(crtValueOld, ",");
						tokenVector = new ArrayList();
						while( st.hasMoreTokens() )
						{							
							tokenVector.add(st.nextToken().trim());
						}					
						String thrsValue = inifileOld.getValue(strSectionThresholdsDefaultThresholds,tmpCrtKey);			
						st = new StringTokenizer(thrsValue, ",");
						ArrayList  tmpVector= new ArrayList();
						while( st.hasMoreTokens() )
						{							
							tmpVector.add(st.nextToken().trim());
						}
						// tokenVector.size() can be greater than tmpVector.size()
						if( tokenVector.size() < tmpVector.size() )
						{							
						    for(int k = tokenVector.size() ; k< tmpVector.size() ; k++)
						    {
							tokenVector.add((String)tmpVector.get(k));
						    }
								tmpcrtValue = "";
								for( int k = 0 ; k < tokenVector.size(); k++ )
									tmpcrtValue +=  (String)tokenVector.get(k) + ",";
								if(tmpcrtValue.length() > 0)
								    tmpcrtValue = tmpcrtValue.substring(0, tmpcrtValue.length()-1);							 					
								infogrpFile.setValue(strSectionCriteriaDefaultThresholds, crtKey, tmpcrtValue);								    
						}
					}
				}
				infogrpFile.saveFile();
			}
			

			// Any exception in any step returns false. Sections saved before the failure stay
			// written, so a failed run can leave the files partly upgraded.
			return true;
		}
		catch (Exception e)
		{
		    System.out.println("Problem in updating the config file eg_thresholds "
			    + "during the operation "
			    + "Modify Values ");
		    System.err.println("Problem in updating the config file eg_thresholds "
			    + "during the operation "
			    + "Modify Values ");
		    e.printStackTrace();
		    return false;
		}
	}

    /**
     * Updates the eg_tables.ini.
     */
    public boolean UpdateTablesIni() {
        try {
            /* Remove all alert ids from eg_tables.ini's
               MEASUREMENT_ALERTS_TABLE whose peerid does not
               end with "_ex".
            */
            inifileOld = new IniFile (installDir + "/manager/config/eg_tables.ini",true);
            String subject = "MEASUREMENT_ALERTS_TABLE";
            String []keys=inifileOld.getVariables(subject);
            for(int j=0;j < keys.length;j++) {
                String alertId = keys[j];
                // Keys without a ":" are never removed. For a key like "abc_ex:12" the peer id is
                // "abc_ex", so it is kept. For "abc:12" the peer id is "abc", so it is deleted.
                if((alertId!=null) && (alertId.indexOf(":")>-1)) {
                    String peerid = alertId.substring(0,alertId.indexOf(":"));
                    if ((peerid != null) && (! peerid.endsWith("_ex"))) {
                        /* Remove alertId in the subject, only
                           for non-"_ex" peerid.
                        */
                        inifileOld.deleteValue(subject,alertId);
                    }
                }
            }

            // Update COMPONENT_LAYER_TABLE
            inifileNew = new IniFile(installDir + "/upgrade/manager/config/eg_tables.ini");
            // Start of update code
            String key = null;
            String value = null;
            String indexStr = null;
            int index = 0;
            TreeMap hashOfKey;
            HashMap subjectHash_newfile = new HashMap();
            HashMap subjectHash_oldfile = new HashMap();

            // The installed file's lines go into vars_newfile and subjectHash_newfile. The lines
            // from the upgrade copy go into vars_oldfile and subjectHash_oldfile. The merge below
            // writes into the installed file.
            String vars_newfile[] = inifileOld.getLinesUnderSubject("COMPONENT_LAYER_TABLE");
            String vars_oldfile[] = inifileNew.getLinesUnderSubject("COMPONENT_LAYER_TABLE");

            // If either side has no COMPONENT_LAYER_TABLE lines, both maps stay empty and the
            // merge loop does nothing. The alert deletions above are still saved.
            if (vars_oldfile !=null && vars_oldfile.length > 0 && vars_newfile !=null && vars_newfile.length > 0) {
                //PROCESSING LINES UNDER COMPONENT_LAYER_TABLE AND SAVING INTO HASHMAPS
                for (int i=0; i < vars_newfile.length; i++) {
                    String eachLine = vars_newfile[i];
                    if (eachLine.indexOf(":") >= 0) {
                        String server = eachLine.substring(0,eachLine.indexOf(":") );
                        // A line that has a ":" but no "=" makes substring throw. The outer catch
                        // then returns false and nothing is saved.
                        String comp = eachLine.substring(eachLine.indexOf(":")+1,eachLine.indexOf("=") );
                        String levelStr = eachLine.substring(eachLine.indexOf("=")+1);

                        if (!subjectHash_newfile.containsKey(server)) {
                            //comp and levelStr
                            TreeMap treeMapTemp = new TreeMap();
                            // A level that is not a number throws NumberFormatException. Integer
                            // keys make the TreeMap iterate levels in ascending numeric order. A
                            // repeated level for the same server replaces the earlier component.
                            treeMapTemp.put(new Integer(levelStr),comp);
                            subjectHash_newfile.put(server,treeMapTemp);
                        } else {
                            hashOfKey = (TreeMap)subjectHash_newfile.get(server);
                            hashOfKey.put(new Integer(levelStr),comp);
                        }
                     }
                 }
                 for (int i=0; i < vars_oldfile.length; i++) {
                     String eachLine = vars_oldfile[i];
                     if (eachLine.indexOf(":") >= 0) {
                         String server = eachLine.substring(0,eachLine.indexOf(":") );
                         String comp = eachLine.substring(eachLine.indexOf(":")+1,eachLine.indexOf("=") );
                         String levelStr = eachLine.substring(eachLine.indexOf("=")+1);

                        if (!subjectHash_oldfile.containsKey(server)) {
                            TreeMap treeMapTemp = new TreeMap();
                            treeMapTemp.put(new Integer(levelStr),comp);
                            subjectHash_oldfile.put(server,treeMapTemp);
                        } else {
                            hashOfKey = (TreeMap )subjectHash_oldfile.get(server);
                            hashOfKey.put(new Integer(levelStr),comp);
                        }
                     }
                 }
            }

            //PROCESSING DETAILS FROM HASHMAPS AND UPDATING THE OLD FILE
            Iterator it_newfile = subjectHash_oldfile.keySet().iterator();
            while (it_newfile.hasNext()) {
                key = (String)it_newfile.next();

                TreeMap oldfileTreeMap = (TreeMap)subjectHash_oldfile.get(key);
                Iterator it_oldfile1 = oldfileTreeMap.keySet().iterator();
                if (subjectHash_newfile.containsKey(key)) {
                    while (it_oldfile1.hasNext()) {
                        TreeMap newfileTreeMap = (TreeMap) subjectHash_newfile.get(key);
                        // A fresh clone is taken for each level. Reads then come from a snapshot
                        // that reflects the shifts made for earlier inserted components.
                        TreeMap newfileTreeMapClone = (TreeMap) newfileTreeMap.clone();
                        index = ((Integer)it_oldfile1.next()).intValue();
                        indexStr = new Integer(index).toString();
                        value = (String)oldfileTreeMap.get(new Integer(index));
                        // Components the installed file already lists are left where they are.
                        if (!newfileTreeMapClone.containsValue(value)) {
                            // The WINDOWS_SERVICE and EVENTLOG layers are not added to
                            // EventLog_server when it already has one of the separate SYSTEM,
                            // SECURITY or APP event log components.
                            if (( (key+":"+value).equals("EventLog_server:WINDOWS_SERVICE")) || ( (key+":"+value).equals("EventLog_server:EVENTLOG")) ) {
                                if ( (newfileTreeMapClone.containsValue("SYSTEM_EVENTLOG")) || (newfileTreeMapClone.containsValue("SECURITY_EVENTLOG")) || (newfileTreeMapClone.containsValue("APP_EVENTLOG")) ) {
                                    continue;
                                }
                            }//equals("EventLog_server:WINDOWS_SERVICE")
                            // The missing component is written at the level it has in the upgrade
                            // copy.
                            inifileOld.setValue("COMPONENT_LAYER_TABLE",key+":"+value,indexStr);

                            // shift the following entries one level down
                            int updateIndex;
                            // Each entry from the inserted level up to the top level is written one
                            // level higher, reading from the clone. For example, with levels 1 to 5
                            // and index 2, the entries at levels 2 to 5 are rewritten at 3 to 6.
                            for (updateIndex=index ; updateIndex <= ((Integer)newfileTreeMapClone.lastKey()).intValue(); updateIndex++) {
                                int ind = updateIndex;
                                String tempValue = (String)newfileTreeMapClone.get(new Integer(updateIndex));
                                ind++;
                                indexStr = new Integer(ind).toString();

                                inifileOld.setValue("COMPONENT_LAYER_TABLE",key+":"+tempValue,indexStr);

                                // The live map is updated so the next clone sees the shifted
                                // levels.
                                newfileTreeMap.put(new Integer(ind),tempValue);
                            }//loop
                            newfileTreeMap.put(new Integer(index),value);
                        }//containsValue
                    }//it_oldfile1
                }
                else {
                    //processing logical indices
                    while (it_oldfile1.hasNext()) {
                        index = ((Integer)it_oldfile1.next()).intValue();
                        indexStr = new Integer(index).toString();
                        value = (String)oldfileTreeMap.get(new Integer(index));
                        inifileOld.setValue("COMPONENT_LAYER_TABLE",key+":"+value,indexStr);
                    }
                }//key found
            }
            //End of Update Code
            inifileOld.saveFile();
            return true;
        }
        catch(Exception exception) {
            exception.printStackTrace();
            System.out.println("Unable to upgrade eg_tables.ini");
            System.err.println("Unable to upgrade eg_tables.ini");
            return false;
        }
    }


    /**
     * Updates the eg_format.ini for  New DDDTests config details added
     */
    public boolean UpdateFormatDDDTests() {
        try {
            inifileOld = new IniFile(installDir + "/manager/config/eg_format.ini",true);
            String strtemp;
            String dddTestVar;
            String subject = "eg_format_DDD_TESTS";
            String []dddTestVars = inifileUpgrade.getVariables(subject);
            String section = "DDTests_DDD_udmeasure";
            // With no DDD test entries to add, this returns true without saving the file.
            if( dddTestVars == null ) {
                return true;
            }

            for(int j=0;j < dddTestVars.length;j++){
                dddTestVar = dddTestVars[j];
                strtemp = inifileOld.getValue(section, dddTestVar);
                // Only missing or empty values are filled in. Values already set in the installed
                // file are kept.
                if( strtemp == null || strtemp.equals("") ) {
                    String strtemp1 = inifileUpgrade.getValue("eg_format_DDD_TESTS",dddTestVar);
                    inifileOld.setValue(section,dddTestVar,strtemp1);
                }
            }
            inifileOld.saveFile();
            return true;
        } catch (Exception e){
            // b_flag is static, so once set to false it stays false for every later use of this
            // class in the process.
            b_flag = false;
            System.err.println("problem in upgrading config file eg_Format.ini during insertion of new DDDtests : "+e);
            e.printStackTrace();
            return false;
        }
    }

    private boolean changeEndUserFile() {
        try {
                    inifileOld = new IniFile(installDir + "/manager/config/eg_endUserDetails.ini",true);
                    ArrayList toCheck=new ArrayList();
                        // Each entry is "key=value". The key is the part before the first "=", and
                        // the value may be empty.
                        toCheck.add("XenApp7:COMM:LHS:Test=CtxXcXDUserTest");
                        toCheck.add("XenApp7:COMM:LHS:Where=Session_key");
                        toCheck.add("XenApp7:COMM:RHS:Test=CtxXcXASessionTest");
                        toCheck.add("XenApp7:COMM:RHS:Where=Session_key");
                        toCheck.add("XenApp7:INN:DDTest=CtxXcXASessionTest");
                        toCheck.add("XenApp7:INN:DDMeasure=Session_key");
                        toCheck.add("XenApp7:INN:Where:Info=Username");
                        toCheck.add("XenApp7:INN:Where:Measure=Active_sessions");

                    String valFromFile=null;

                    for(int i=0;i<toCheck.size();i++)
                    {
                                String toCompare=(String)toCheck.get(i);
                                if(toCompare!=null && toCompare.length()>0)
                                {
                                           // Every entry in toCheck contains "=", so index is
                                           // never -1 here.
                                           int index=toCompare.indexOf("=");
                                           String keyStr=toCompare.substring(0,index);
                                           String valueStr=toCompare.substring(index+1);

                                     valFromFile=inifileOld.getValue("USER_LOGON_DONUT",keyStr);
                                           // A missing key is added with the expected value.
                                           if(valFromFile==null)
                                           {
                                                      inifileOld.setValue("USER_LOGON_DONUT",keyStr,valueStr);
                                                       continue;
                                           }
                                           else
                                           {
                                                      // An existing key with an empty value is left as it
                                                      // is. Only a non-empty value that differs from the
                                                      // expected one is overwritten.
                                                      if(valFromFile !=null && valFromFile.length()>0)
                                                      {
                                                                 if(!valFromFile.equals(valueStr))
                                                                 {
                                                                            inifileOld.setValue("USER_LOGON_DONUT",keyStr,valueStr);
                                                                            continue;
                                                                 }
                                                      }
                                           }
                                           //End of else case
                                }//End of string length checking for toCompare
                    }//End of loop
                    // The file is saved even if nothing changed. An exception before this point
                    // leaves the file unwritten and returns false.
                    inifileOld.saveFile();
                    return true;
        }
        catch(Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    private boolean updateAgentsFile() {
        try {

            ArrayList testsSupportedIn434 = new ArrayList();
            testsSupportedIn434.add("CtxCdAppTest");
            testsSupportedIn434.add("CtxCdBrokerTest");
            testsSupportedIn434.add("CtxCdBrSvcTest");
            testsSupportedIn434.add("CtxCdCatalogTest");
            testsSupportedIn434.add("CtxCdDGTest");
            testsSupportedIn434.add("CtxCdHypTest");
            testsSupportedIn434.add("CtxCdLoadIdxTest");
            testsSupportedIn434.add("CtxCdLoginTest");
            testsSupportedIn434.add("CtxCdSiteTest");
            testsSupportedIn434.add("CtxCdSessionTest");
            testsSupportedIn434.add("CtxCdZoneTest");
            testsSupportedIn434.add("CtxCdXDConTest");
            testsSupportedIn434.add("CtxCdSessionsTest");
            testsSupportedIn434.add("CtxCdDesktopsTest");
            testsSupportedIn434.add("CtxCdServersTest");
            testsSupportedIn434.add("CtxCdUserTest");
            testsSupportedIn434.add("CtxCdConnTest");
            testsSupportedIn434.add("CtxCdFConnTest");
            testsSupportedIn434.add("CtxCdFMachTest");
            testsSupportedIn434.add("CtxCdLogonTest");
            testsSupportedIn434.add("CtxCdTagUsageTest");
            testsSupportedIn434.add("CtxCdAppGroupTest");
            testsSupportedIn434.add("CtxCdServiceTest");
            testsSupportedIn434.add("CtxCdOpenTicketTest");
            testsSupportedIn434.add("CtxCdSrvStatusTest");
            testsSupportedIn434.add("CtxCdLicenseTest");

            String key = new String(), param = new String(), lineParam = new String(), val = new String();
            String complexParamCase1 = "XDCtrlGroupTest-maintenance_mode_disabled_DD false~&~*-ddFreq";
            String complexParamCase2 = "DirTest=-Minimum_file_size_in_kb none~&~*~&~*-rptName";


            String insertLines[] = inifileUpgrade.getLinesUnderSubject("eg_agents_INSERT");

            // With no insert rules, the agents file is left untouched, including the port and
            // mCount rewrites below.
            if (insertLines == null || insertLines.length == 0) {
                return true;
            }

            String mCountReplaceLines[] = inifileUpgrade.getLinesUnderSubject("eg_agents_mCount_VALUE_REPLACE");

            String valueReplaceLines[] = inifileUpgrade.getLinesUnderSubject("eg_agents_VALUE_REPLACE");

            inifileOld = new IniFile(installDir + "/manager/config/eg_agents.ini", true);

            EgDiscInfo egDiscInfo = new EgDiscInfo("manager");
            EgSpecsInfo specsInfo = new EgSpecsInfo("manager");

            String[] subjectsOld = inifileOld.getSubjects();

            if (subjectsOld == null || subjectsOld.length == 0) {
                return true;
            }

            // This is called before any rewrite. Its effect is not visible from this method.
            getAgentIniInMap();

            String port = "";

            ArrayList servicesToBeUpgraded = new ArrayList();
            servicesToBeUpgraded.add("Internet_Domain");
            servicesToBeUpgraded.add("Citrix_XcXenApp_server");

            for (int i = 0; i < servicesToBeUpgraded.size(); i++) {
                String service = (String) servicesToBeUpgraded.get(i);
                String[] servers = egDiscInfo.getAllServersOfType(service);

                if (servers != null && servers.length > 0) {
                    for (int j = 0; j < servers.length; j++) {
                        String server = servers[j];

                        // Discovery lines starting with "#" are treated as commented out. The host
                        // part is everything after "<service>:".
                        if (server != null && server.length() > 0 && !server.startsWith("#") && server.indexOf(service + ":") > -1) {
                            String hostName = server.substring(server.indexOf(service + ":") + (service + ":").length());

                            if (service != null && service.equals("Internet_Domain")) {
                                String partialNick = hostName;
                                if (hostName != null && hostName.indexOf(":") > -1) {
                                    // For domains, a trailing ":port" on the host is cut off to
                                    // get the nick used for the port lookup and the new key.
                                    partialNick = partialNick.substring(0, partialNick.indexOf(":"));
                                }

                                port = egDiscInfo.getPortForHost(partialNick, service);

                                // Each searchAndInsert call is given a key to look for, the new
                                // key and the old key. Domain tests end up keyed by nick and port.
                                searchAndInsert("DomainExpiryTest::" + hostName, "DomainExpiryTest::" + partialNick + ":" + port, "DomainExpiryTest::" + hostName);
                            } else {
                                searchAndInsert("CtxXcXASessionTest::" + hostName, "CtxXcXASessionTest:" + service + ":" + hostName, "CtxXcXASessionTest::" + hostName);
                            }
                        }
                    }
                }
            }

            // This save comes before the main pass, so the key renames above are on disk even if
            // the later rewrite fails.
            inifileOld.saveFile();

            for (int i = 0; i < subjectsOld.length; i++) {
                String[] lines = inifileOld.getLinesUnderSubject(subjectsOld[i]);

                if (lines != null) {
                    for (int j = 0; j < lines.length; j++) {
                        if (lines[j] == null || lines[j].trim().length() == 0) {
                            continue;
                        }

                        // Each non-blank line must contain "=". A line without it throws and ends
                        // the update.
                        key = lines[j].substring(0, lines[j].indexOf("="));
                        lineParam = lines[j].substring(lines[j].indexOf("=") + 1);

                        //Drop the -port part from NS test entries whose key still carries a port
                        if (key.startsWith("NSAPPFWTest:") || key.startsWith("NSUsersTest:") || key.startsWith("NSSSLLogsTest:")) {
                            val = inifileOld.getValue(subjectsOld[i], key);
                            
                            // Only a key with exactly three colon-separated parts is rewritten, so
                            // an entry already reduced to two parts is left alone and running the
                            // upgrade twice changes nothing more.
                            if (val != null && val.indexOf("port") > -1 && (new StringTokenizer(key, ":").countTokens() == 3)) {
                                inifileOld.deleteValue(subjectsOld[i], key);

                                // The text from "-port" up to the next "-log" is cut out. Example:
                                // "-host h -port 80 -log x" becomes "-host h -log x". A value with
                                // "port" but no "-port", or no "-log" after it, throws here and
                                // aborts the whole update.
                                String left = val.substring(0, val.indexOf("-port"));
                                String right = val.substring(val.indexOf("-port"));
                                right = right.substring(right.indexOf("-log"));

                                lineParam = left + right;

                                // The last ":" segment of the key is dropped and the value is
                                // stored under that shorter key, replacing the entry deleted
                                // above.
                                key = key.substring(0, key.lastIndexOf(":"));
                                inifileOld.setValue(subjectsOld[i], key, lineParam);
                            }
                        }

                        //Insert new parameters for the tests listed in the upgrade file
                        for (int k = 0; k < insertLines.length; k++) {
                            // The trimmed line is written back into the shared array, so every
                            // later agent line sees the trimmed and possibly rewritten entry.
                            insertLines[k] = insertLines[k].trim();
                            if (insertLines[k].equals("") || insertLines[k].startsWith(";")) {
                                continue;
                            }

                            // Upgrade lines matching these two literal forms are replaced by fixed
                            // text before parsing. The second form collapses a doubled separator
                            // so that a single "~&~*" splits the parameter from the unchanged
                            // tail.
                            if (insertLines[k].indexOf(complexParamCase1) > -1) {
                                insertLines[k] = "XDCtrlGroupTest=-maintenance_mode_disabled_DD false~&~*-ddFreq";
                            }

                            if (insertLines[k].indexOf(complexParamCase2) > -1) {
                                insertLines[k] = "DirTest=-Minimum_file_size_in_kb none~&~*-rptName";
                            }

                            String testName = insertLines[k].substring(0, insertLines[k].indexOf("="));

                            // An insert line applies only to keys that start with its test name
                            // followed by ":". Keys containing "_ex:" are always skipped.
                            if (!lines[j].startsWith(testName + ":") || key.indexOf("_ex:") != -1) {
                                continue;
                            }

                            boolean isHostTest = false;

                            if (testName.equalsIgnoreCase("OraAlertTest") || testName.equalsIgnoreCase("OraAsmDiskSpaceTest") || testName.equalsIgnoreCase("MsSqlErrorLogTest") || testName.equalsIgnoreCase("MsSqlMemoryTest") || testName.equalsIgnoreCase("OraListenerLgTest")) {
                                isHostTest = true;
                            }

                            String paramVal = insertLines[k].substring(insertLines[k].indexOf("=") + 1);

                            // Each insert value must contain the "~&~*" separator. The part before
                            // it is the new parameter, and the part after it marks where in the
                            // existing value the new parameter is placed. A value without the
                            // separator throws.
                            param = paramVal.substring(0, paramVal.indexOf(sep));
                            String nochangeparam = paramVal.substring(paramVal.indexOf(sep) + sep.length());

                            if (param.equalsIgnoreCase("-Region_endpoint US") && param != null && testsSupportedIn434.contains(testName)) {
                                param = "-Region_endpoint api-us.cloud.com";
                            }

                            if (testName.indexOf("VMViewEventsTest") > -1 && param.equalsIgnoreCase("-Using_Horizon_API true") && param != null) {
                                param = "-Using_Horizon_API false";
                            }

                            // Nothing is inserted unless the anchor text appears in the current
                            // value. The new parameter goes just before the first occurrence of
                            // the anchor.
                            if (lineParam != null && lineParam.indexOf(nochangeparam) > -1) {
                                String left = lineParam.substring(0, lineParam.indexOf(nochangeparam));
                                String right = lineParam.substring(lineParam.indexOf(nochangeparam));

                                // The parameter name is the text up to the first space. A
                                // parameter with no space throws.
                                String paramName = param.substring(0, param.indexOf(" "));

                                // A placeholder "$isPassive" is resolved from discovery data. For
                                // a "Type::nick" key, the first server type of the nick that the
                                // specs consider relevant to the test's type is looked up.
                                // Otherwise the key is read as "Test:type:nick".
                                if (paramName != null && (param.equalsIgnoreCase("-isPassive $isPassive") || param.indexOf("$isPassive") > -1)) {
                                    if (key != null && key.indexOf("::") > -1) {
                                        String nickName = key.substring(key.indexOf("::") + 2);
                                        String myServerType = key.substring(0, key.indexOf("::"));

                                        List sTypes = egDiscInfo.getServerTypesForNick(nickName);

                                        String sType = "";
                                        // When no server type matches, sType stays empty and the
                                        // passive lookup is made with an empty type.
                                        for (int ist = 0; ist < sTypes.size(); ist++) {
                                            String serType = (String) sTypes.get(ist);
                                            if (specsInfo.isTestRelevantForServer(serType, myServerType)) {
                                                sType = serType;
                                                break;
                                            }
                                        }

                                        if (egDiscInfo.isPassiveEnabled(sType, nickName)) {
                                            param = "-isPassive true";
                                        } else {
                                            param = "-isPassive false";
                                        }
                                    } else {
                                        String nick = key.substring(key.indexOf(":") + 1);
                                        if (egDiscInfo.isPassiveEnabled(nick.substring(0, nick.indexOf(":")), nick.substring(nick.indexOf(":") + 1))) {
                                            param = "-isPassive true";
                                        } else {
                                            param = "-isPassive false";
                                        }
                                    }
                                } else if (param != null && param.indexOf("$hostIp:$portNo") > -1) {
                                    String modParamHead = param.substring(0, param.indexOf(" "));
                                    String modParamTail = param.substring(param.indexOf(" ") + 1);

                                    String hostName = "", portNo = "";

                                    if (lineParam != null && lineParam.length() > 0 && lineParam.indexOf("-host") > -1 && lineParam.indexOf("-port") > -1) {
                                        // The host and port are read from the words after "-host"
                                        // and "-port" up to the next " -". If nothing follows
                                        // them, indexOf returns -1 and substring throws.
                                        hostName = lineParam.substring(lineParam.indexOf("-host") + "-host".length(), lineParam.indexOf(" -", (lineParam.indexOf("-host") + "-host".length()))).trim();
                                        portNo = lineParam.substring(lineParam.indexOf("-port") + "-port".length(), lineParam.indexOf(" -", (lineParam.indexOf("-port") + "-port".length()))).trim();

                                        modParamTail = replace(modParamTail, "$hostIp:$portNo", hostName + ":" + portNo);
                                    }

                                    param = modParamHead + " " + modParamTail;
                                } else if (param != null && param.indexOf("$serverType") > -1 && testName.indexOf(":") == -1) {
                                    if (key != null && key.indexOf("::") > -1) {
                                        String modParamHead = param.substring(0, param.indexOf(" $serverType"));

                                        String nickName = key.substring(key.indexOf("::") + 2);
                                        String myServerType = key.substring(0, key.indexOf("::"));

                                        String sType = "";

                                        if (nickName != null && nickName.length() > 0) {
                                            List sTypes = egDiscInfo.getServerTypesForComponent(nickName);

                                            for (int ist = 0; ist < sTypes.size(); ist++) {
                                                String serType = (String) sTypes.get(ist);

                                                if (specsInfo.isTestRelevantForServer(serType, myServerType)) {
                                                    sType = serType;
                                                    break;
                                                }
                                            }
                                        }

                                        if (sType != null && !sType.equals("")) {
                                            param = modParamHead + " " + sType;
                                        }
                                    }
                                } else if (param != null && param.indexOf("$unconfigured") > -1) {
                                    if (param.indexOf("Application_server") > -1) {
                                        // This resolves "$unconfigured" only when the parameter
                                        // mentions Application_server. The current value must then
                                        // contain "-host" followed by another " -" option.
                                        param = replace(param, "$unconfigured", lineParam.substring(lineParam.indexOf("-host") + "-host".length(), lineParam.indexOf(" -", (lineParam.indexOf("-host") + "-host".length()))).trim());
                                    }
                                } else if (param != null && param.equalsIgnoreCase("-port $portNo")) {
                                    param = replace(param, "$portNo", lineParam.substring(lineParam.indexOf("-port") + "-port".length(), lineParam.indexOf(" -", (lineParam.indexOf("-port") + "-port".length()))).trim());
                                } else if (param != null && param.indexOf("$hostName") > -1 && lineParam.indexOf("-host") > -1) {
                                    
                                    param = replace(param, "$hostName", lineParam.substring(lineParam.indexOf("-host") + "-host".length(), lineParam.indexOf(" -", (lineParam.indexOf("-host") + "-host".length()))).trim());
                                }

                                //Updating specific credentials for host tests from service tests
                                if (lineParam != null && lineParam.indexOf(paramName) == -1) {
                                    // For the listed host tests, the -user, -password and -domain
                                    // values are copied from the matching service test in the same
                                    // section. The key suffix after "Test" is kept, so
                                    // "MsSqlMemoryTest:x:y" reads "MsSqlSpaceTest:x:y".
                                    if (isHostTest && (paramName.equals("-user") || paramName.equals("-password") || paramName.equals("-domain"))) {
                                        String serviceTestName = "";

                                        if (testName.equalsIgnoreCase("MsSqlErrorLogTest") || testName.equalsIgnoreCase("MsSqlMemoryTest") || testName.equalsIgnoreCase("MsSqlAccessTest") || testName.equalsIgnoreCase("MsSqlCacheTest") || testName.equalsIgnoreCase("MsSqlLockTest") || testName.equalsIgnoreCase("MsSqlLatchTest") || testName.equalsIgnoreCase("MsSqlDatabaseTest") || testName.equalsIgnoreCase("MsSqlBufferMgtTest") || testName.equalsIgnoreCase("MsSqlSessionTest") || testName.equalsIgnoreCase("MsSqlWaitTest") || testName.equalsIgnoreCase("MsSqlTransTest")) {
                                            serviceTestName = "MsSqlSpaceTest" + key.substring(key.indexOf("Test") + 4);
                                        } else if (testName.equalsIgnoreCase("OraListenerLgTest")) {
                                            serviceTestName = "OraSessionTest" + key.substring(key.indexOf("Test") + 4);
                                        }

                                        // Host tests with no mapped service test get no new
                                        // credential parameter at all.
                                        if (serviceTestName != null && serviceTestName.length() > 0) {
                                            String serviceTestValue = inifileOld.getValue(subjectsOld[i], serviceTestName);

                                            if (serviceTestValue != null && serviceTestValue.length() > 0) {
                                                StringTokenizer sttestVal = new StringTokenizer(serviceTestValue);

                                                String compline = new String();

                                                String tempParam = null;

                                                while (sttestVal.hasMoreTokens()) {
                                                    String p = sttestVal.nextToken().trim();

                                                    if (p.equalsIgnoreCase(paramName)) {
                                                        // The token after the matching name is taken as its
                                                        // value. If the name is the last token, nextToken
                                                        // throws. The last match wins.
                                                        compline = paramName + " " + sttestVal.nextToken().trim();
                                                        tempParam = compline;
                                                    }
                                                }

                                                if (tempParam != null && tempParam.length() > 0) {
                                                    param = tempParam;
                                                }

                                                lineParam = left + param + " " + right;
                                            } else {
                                                lineParam = left + param + " " + right;
                                            }
                                        }
                                    } else if (param != null && nochangeparam != null && nochangeparam.indexOf("-rptName") > -1) {
                                        String rptName = "";

                                        int indNoCh = -1;

                                        String rightTemp = right;

                                        indNoCh = rightTemp.lastIndexOf(", ");

                                        if (indNoCh == -1) {
                                            indNoCh = rightTemp.lastIndexOf(",");
                                        }

                                        // Without any comma in the right part, indNoCh is -1 and
                                        // this substring throws.
                                        rightTemp = rightTemp.substring(0, indNoCh);

                                        // Because of the +1, this is at least 1 even when the
                                        // anchor is missing from rightTemp, so the check below is
                                        // always true.
                                        int indRptName = rightTemp.indexOf(nochangeparam) + nochangeparam.length() + 1;

                                        if (indRptName > 0) {
                                            if (rightTemp.indexOf(" ", indRptName) > -1) {
                                                rptName = rightTemp.substring(indRptName, rightTemp.indexOf(" ", indRptName)).trim();
                                            } else {
                                                rptName = rightTemp.substring(indRptName, rightTemp.length()).trim();
                                            }
                                        }

                                        // The report name is cut from the right part at its first
                                        // occurrence. An empty report name leaves the right part
                                        // unchanged apart from trimming.
                                        right = right.substring(right.indexOf(rptName) + rptName.length()).trim();

                                        if (right != null && right.length() > 0) {
                                            if (right.startsWith(",")) {
                                                // No space is added before a leading comma, so
                                                // "-rptName R" followed by ", x" stays as "-rptName
                                                // R -P v, x".
                                                lineParam = left + nochangeparam + " " + rptName + " " + param + right;
                                            } else {
                                                lineParam = left + nochangeparam + " " + rptName + " " + param + " " + right;
                                            }
                                        } else {
                                            lineParam = left + nochangeparam + " " + rptName + " " + param + " " + right;
                                        }

                                        if (lineParam.startsWith("-auto") && param.indexOf("-Report_by_domain_name") > -1) {
                                            int ind = lineParam.indexOf("-auto");
                                            if (ind > -1) {
                                                boolean isEgKWFound = isEgKeywordFound(lineParam);
                                                if (!isEgKWFound) {
                                                    // Changing "-auto" to "-manual" keeps a test that
                                                    // was edited here from being overwritten by
                                                    // automatic configuration, unless isEgKeywordFound
                                                    // says the value still needs it. The "ind + 5" skips
                                                    // exactly the five characters of "-auto".
                                                    lineParam = "-manual" + lineParam.substring(ind + 5);
                                                }
                                            }
                                        } else {
                                            int ind = lineParam.indexOf("-auto");
                                            if (ind > -1) {
                                                boolean isEgKWFound = isEgKeywordFound(lineParam);
                                                if (!isEgKWFound) {
                                                    lineParam = "-manual" + lineParam.substring(ind + 5);
                                                }
                                            }
                                        }
                                    } else {
                                        lineParam = left + param + " " + right;

                                        if (lineParam.startsWith("-auto")) {
                                            int ind = lineParam.indexOf("-auto");
                                            if (ind > -1) {
                                                boolean isEgKWFound = isEgKeywordFound(lineParam);
                                                if (!isEgKWFound) {
                                                    lineParam = "-manual" + lineParam.substring(ind + 5);
                                                }
                                            }
                                        }
                                        // For these tests, the auto-to-manual check repeats the
                                        // one above. Since lineParam has already been switched, it
                                        // normally does nothing.
                                        if (testName.equalsIgnoreCase("PVSFarmTest") || testName.equalsIgnoreCase("PVSSitesTest") || testName.equalsIgnoreCase("PVSDeviceTest") || testName.equalsIgnoreCase("PVSvDiskPoolTest") || testName.equalsIgnoreCase("PVSServersTest") || param.indexOf("-Segments_sent_min") > -1 || param.indexOf("-Report_by_domain_name") > -1) {
                                            if (lineParam.startsWith("-auto")) {
                                                int ind = lineParam.indexOf("-auto");
                                                if (ind > -1) {
                                                    boolean isEgKWFound = isEgKeywordFound(lineParam);
                                                    if (!isEgKWFound) {
                                                        lineParam = "-manual" + lineParam.substring(ind + 5);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    inifileOld.setValue(subjectsOld[i], key, lineParam);
                                }
                            }
                        }

                        // The "$hostIp" placeholder in Monitoring_hosts is filled per SAP_BOBI
                        // component. The text between "-host" and "-port" in that component's own
                        // entry, under a section named after the component, is used.
                        if (lineParam != null && lineParam.indexOf("-Monitoring_hosts $hostIp") > -1) {
                            String hostTestName = key;

                            String SAPBOBIServers[] = egDiscInfo.getAllServersOfType("SAP_BOBI");

                            if (SAPBOBIServers != null && SAPBOBIServers.length > 0) {
                                for (int ist = 0; ist < SAPBOBIServers.length; ist++) {
                                    String bobi = SAPBOBIServers[ist];
                                    if (bobi != null && bobi.indexOf("SAP_BOBI:") > -1) {
                                        bobi = bobi.substring(bobi.indexOf("SAP_BOBI:") + "SAP_BOBI:".length());
                                        // This expects "SAP_BOBI:<nick>:<port>". Without a second
                                        // ":", substring throws.
                                        bobi = bobi.substring(0, bobi.indexOf(":"));

                                        String hostBOSIVal = inifileOld.getValue(bobi, hostTestName);

                                        if (hostBOSIVal != null && hostBOSIVal.indexOf("-host") > -1) {
                                            // This throws if "-port" is missing or appears before
                                            // "-host".
                                            String hostBOBIIP = hostBOSIVal.substring(hostBOSIVal.indexOf("-host") + 5, hostBOSIVal.indexOf("-port")).trim();

                                            hostBOSIVal = replace(hostBOSIVal, "$hostIp", hostBOBIIP);

                                            inifileOld.deleteValue(bobi, hostTestName);

                                            if (hostBOSIVal.startsWith("-auto") && hostBOSIVal.indexOf("$") < 0) {
                                                int ind = hostBOSIVal.indexOf("-auto");
                                                if (ind > -1) {
                                                    // The keyword check runs on the outer lineParam, not
                                                    // on hostBOSIVal.
                                                    boolean isEgKWFound = isEgKeywordFound(lineParam);
                                                    if (!isEgKWFound) {
                                                        hostBOSIVal = "-manual" + hostBOSIVal.substring(ind + 5);
                                                    }
                                                }
                                            }

                                            inifileOld.setValue(bobi, hostTestName, hostBOSIVal);
                                        }
                                    }
                                }
                            }
                        }

                        // The mCount rules apply after the inserts above, so they work on the
                        // value that already has the inserted parameters. lineParam is updated so
                        // that later rules build on the new value.
                        if (mCountReplaceLines != null && mCountReplaceLines.length > 0) {
                            for (int l = 0; l < mCountReplaceLines.length; l++) {
                                String rep = mCountReplaceLines[l];
                                // Unlike the insert lines, these are not trimmed, so an indented
                                // ";" comment is parsed as a rule.
                                if (rep.equals("") || rep.startsWith(";")) {
                                    continue;
                                }

                                String upgradewiseTestName = rep.substring(0, rep.indexOf("="));

                                if (!lines[j].startsWith(upgradewiseTestName + ":")) {
                                    continue;
                                }

                                String oldval = rep.substring(rep.indexOf("=") + 1, rep.indexOf(sep)).trim();
                                String newval = rep.substring(rep.indexOf(sep) + sep.length(), rep.length()).trim();

                                String newVal1 = "";

                                // A rule only fires when "-mCount <old>" appears in the value. A
                                // line without the separator or "=" throws.
                                if (lineParam.indexOf("-mCount " + oldval) > -1) {
                                    newVal1 = replaceAgentMcount(lineParam, "-mCount " + oldval, "-mCount " + newval);
                                } else {
                                    continue;
                                }

                                if (newVal1.startsWith("-auto") && newVal1.indexOf("$") < 0) {
                                    int ind = newVal1.indexOf("-auto");
                                    if (ind > -1) {
                                        boolean isEgKWFound = isEgKeywordFound(lineParam);
                                        if (!isEgKWFound) {
                                            newVal1 = "-manual" + newVal1.substring(ind + 5);
                                        }
                                    }
                                }

                                lineParam = newVal1;
                                inifileOld.setValue(subjectsOld[i], key, newVal1);
                            }
                        }

                        if (valueReplaceLines != null && valueReplaceLines.length > 0) {
                            for (int p = 0; p < valueReplaceLines.length; p++) {
                                String rep = valueReplaceLines[p];

                                // Value-replace rules match any key that merely starts with the
                                // rule's name, with no ":" required, so a rule also hits longer
                                // test names that share the prefix.
                                if (rep == null || rep.startsWith(";")) {
                                    continue;
                                }

                                String paramToBeReplaced = rep.substring(0, rep.indexOf("="));
                                if (lines[j] == null || !lines[j].startsWith(paramToBeReplaced)) {
                                    continue;
                                }

                                String oldval = rep.substring(rep.indexOf("=") + 1, rep.indexOf(sep));
                                String newval = rep.substring(rep.indexOf(sep) + sep.length(), rep.length());

                                String newVal1 = "";

                                if (lineParam != null && lineParam.indexOf(oldval) > -1) {
                                    // Here lineParam itself is not updated. When several rules
                                    // match, each is applied to the same starting value and only
                                    // the last write survives.
                                    newVal1 = replace(lineParam, oldval, newval);
                                } else {
                                    continue;
                                }
                                // This writes to the in-memory ini. Nothing reaches disk until the
                                // final saveFile.
                                inifileOld.setValue(subjectsOld[i], key, newVal1);
                            }
                        }
                    }
                }
            }

            inifileOld.saveFile();

            return true;
        } catch (Exception e) {
            // Any runtime failure while parsing, such as a missing "=" or separator, aborts the
            // whole pass. Changes made after the first save are then not written, and false is
            // returned.
            e.printStackTrace();
            System.err.println("problem in update : " + e);
            return false;
        }
    }

	//method to populate all keys in hash map
	private void getAgentIniInMap(){	

		String [] subjects = inifileOld.getSubjects();

		if(subjects == null || subjects.length == 0) {
			return;
		}
		
		for(int i = 0; i < subjects.length; i++) {			
			String [] lines = inifileOld.getLinesUnderSubject(subjects[i]);
			for(int k = 0; k < lines.length; k++) {
				String line = lines[k];
				if(line == null) {
					continue;
				}
				if(line.length() > 0) {
					int j = line.indexOf("=");
					String key = line.substring(0, j);
					String value = line.substring(line.indexOf("=") + 1);
					HashMap hm;
					if (!agentsMap.containsKey(subjects[i])) {
						hm = new HashMap ();
						hm.put(key, value);
						agentsMap.put(subjects[i], hm);
					}
					else {
						hm = (HashMap)agentsMap.get(subjects[i]);
						hm.put(key, value);
					}
				}
			}
		}
	}
	
	/**
	 * Replaces every occurrence of s2 (trimmed) with s3 in s1 and returns the rebuilt string.
	 * Positions are found in a trimmed copy but applied to s1 itself, so they line up only when s1
	 * has no leading whitespace. On any exception it clears b_flag and returns null.
	 */
	private String replaceAgentMcount(String s1, String s2, String s3) {
		
		
		try {
			StringBuffer out = new StringBuffer();
			s2 = s2.trim();
			int index = (-1);
			// matches are searched in a trimmed copy, the pieces are cut from s1 itself
			String trimmedS1 = s1.trim();

			int ii = trimmedS1.indexOf(s2);
			while (ii > - 1) {

				index = trimmedS1.indexOf(s2);
				String start = s1.substring(0, index);
				String newStr = start + s3;
				out.append(newStr);
				// Both strings are advanced by the same amount so the next index found in the
				// trimmed copy still applies to s1. For example, with s1 "a-x-b", s2 "-" and s3
				// "+", the loop emits "a+" and then "x+", and the tail "b" is appended after it.
				s1 = s1.substring(index + s2.length(), s1.length());
				trimmedS1 = trimmedS1.substring(index + s2.length(), trimmedS1.length());
				ii = trimmedS1.indexOf(s2);
			}
			if (s1.length() > 0) {
				out.append(s1);
			}
			return out.toString();
		}
		catch(Exception e){
			System.out.println("Exception caught in replaceAgentMcount.... s1 "+s1);
			b_flag = false;
			System.err.println("Problem in replacing string : " + e);
			e.printStackTrace();
			return null;
		} 
	}
	
	/**
	 * Copies a key from every subject in agentsMap that holds oldName. The key is renamed by
	 * replace(name, newAppl, oldAppl), and the old entry is deleted before the new one is set. The
	 * method does nothing when either application name is null or inifileOld has no subjects.
	 */
	private void searchAndInsert(String oldName, String oldAppl, String newAppl) {

		try {

			if (newAppl == null || oldAppl == null) {
				return;
			}

			String subject = new String();
			String newName = oldName;
			String name = newName;
			String value = new String();
			// toUpperCase returns a new string, so oldName itself stays unchanged and the lookups
			// below use it as given.

			String [] subjects = inifileOld.getSubjects();
			if(subjects == null || subjects.length == 0) {
				return;
			}
			Iterator iter = agentsMap.keySet().iterator();
			while(iter.hasNext()) {
				subject = (String)iter.next();
				HashMap hm = (HashMap)agentsMap.get(subject);
				if(hm.containsKey(oldName)) {
					value = (String)hm.get(oldName);
					newName = replace(name,newAppl,oldAppl);
					inifileOld.deleteValue(subject, name);
					// A value that starts with "-auto", holds no "$" and has no keyword recognised
					// by isEgKeywordFound is rewritten to "-manual". The +5 skips the five
					// characters of "-auto", so "-auto x" becomes "-manual x".
					if(value.startsWith("-auto") && value.indexOf("$") < 0 ) {
						int indx = value.indexOf("-auto");
						if(indx > -1) {
							boolean keywordFound = isEgKeywordFound(value);
							if(!keywordFound){
								value = "-manual" + value.substring(indx + 5);
							}
						}
					}
					inifileOld.setValue(subject, newName, value);

				}
			}

		}

		catch(Exception e) {
			e.printStackTrace();

		}
	}
	
	/**
	 * Rewrites the "-info" option to "-oraclesid" in the values of the Oracle cluster and external
	 * server keys in eg_agents.ini. The file is saved after each change, so changes made before a
	 * failure stay on disk. Any exception clears b_flag and returns false.
	 */
	private boolean UpdateOracleCluster(){

		try {
			String value = new String();
			String subject = new String();
			String key = new String();
			inifileOld = new IniFile(installDir+"/manager/config/eg_agents.ini",true);
			String [] subjects = inifileOld.getSubjects();
			if(subjects != null && subjects.length > 0) {
				for(int i = 0; i < subjects.length; i++) {
					subject = subjects[i];
					String [] lines = inifileOld.getLinesUnderSubject(subject);
					if(lines != null && lines.length > 0) {
						for(int k = 0; k < lines.length; k++) {
							// Trimming first lets blank lines and ";" comment lines be skipped
							// before the line is split at "=".
							lines[k] = lines[k].trim();
							if(lines[k].equals("")) {
								continue;
							}
							else if(lines[k].startsWith(";")) {
								continue;
							}
							key = lines[k].substring(0, lines[k].indexOf("="));
							value = lines[k].substring(lines[k].indexOf("=") + 1);
							if(key != null && (key.startsWith("OraSqlNetTest:Oracle_cluster_service") || key.startsWith("OraSqlNetTest:External_oracle_server"))) {
								if(value != null && value.indexOf("-info") > -1) {
									value = replace(value,"-info","-oraclesid");
									inifileOld.setValue(subject,key,value);
									inifileOld.saveFile();
								}	
							}
						}
					}
				}
			}	
		
		}
		catch(Exception e) {
			b_flag = false;
			System.err.println("problem in update : " + e);
			return false;
		}

		return true;
	}
	
	/**
	 * Adds the reports manager pool defaults to eg_db.ini only when maxconns is missing. It then
	 * adds each eg_db_NEW_COLUMNS mapping whose measure is enabled as TRUE in DYN_TABLES of
	 * eg_dbase.ini.
	 */
	public boolean UpdateDBIni(){
		try {
			inifileOld = new IniFile(installDir+"/manager/config/eg_db.ini", true);
			IniFile dbAvailInifile = new IniFile(installDir+"/manager/config/eg_dbase.ini"); 
			
			String fileStr =  installDir+"/manager/config/eg_db.ini";
			IniFile file = new IniFile(fileStr);
			String egdbType = file.getValue("DB_PROPERTIES", "DB_Server_Type");
			String value = inifileOld.getValue("DB_PROPERTIES","sql.reportsMgr.maxconns");	
			if(value == null || value.length() == 0){
				inifileOld.setValue("DB_PROPERTIES", "sql.reportsMgr.maxconns","25");
				inifileOld.setValue("DB_PROPERTIES", "sql.reportsMgr.initconns","1");
				inifileOld.setValue("DB_PROPERTIES", "sql.reportsMgr.conntimeout","180");
				inifileOld.saveFile();
			}
			String subject = "MEASUREMENT_DB_MAPPING";
			String word;
			int indx = (-1);
			
			// When the upgrade file has no eg_db_NEW_COLUMNS section, the method returns before
			// the final save. The pool defaults were already saved above.
			String [] vars=inifileUpgrade.getVariables("eg_db_NEW_COLUMNS");
			if(vars == null){
				return true;
			}
			for ( int i = 0; i < vars.length; i++ ) {
				String var = vars[i];	
				if(var == null) {
					continue;
				}
				indx = var.indexOf(":");
				if(indx > -1) {
					word = var.substring(0, indx);
					String new_measurev = word;
					String val = dbAvailInifile.getValue("DYN_TABLES", new_measurev);
					if(val == null || !val.equalsIgnoreCase("TRUE")) {
						continue;
					}
					String str = inifileOld.getValue(subject, var);
					if(str == null || str.equals("")){
						String val1=inifileUpgrade.getValue("eg_db_NEW_COLUMNS",var);
						inifileOld.setValue(subject, var, val1);
						// A ":state" column ending in "_ST" is added only for measures not ending
						// in "_DDD" or "_cf". For example, a column X also gets X_ST.
						if(!new_measurev.endsWith("_DDD") && !new_measurev.endsWith("_cf")){
							inifileOld.setValue(subject, var+":state", val1+"_ST");
						}
					}
					else if(var.equals("VCClusterTest:Effective_cpu_available") || var.equals("VCClusterTest:Effective_mem_available")){
						String vcClusterVarsmap = inifileUpgrade.getValue("eg_db_NEW_COLUMNS",var);
						inifileOld.setValue("MEASUREMENT_DB_MAPPING", var,vcClusterVarsmap);
						inifileOld.setValue("MEASUREMENT_DB_MAPPING",var+":state",vcClusterVarsmap+"_ST");
					}
					
					// The Worktables_ratio mapping is forced to a fixed column name that depends
					// on the database adapter type, and it overrides whatever the steps above set.
					// egdbType must not be null here, or the call throws and the method returns
					// false.
					if (egdbType.equalsIgnoreCase ("EgOracleAdapter") && var.equals("MsSqlAccessTest:Worktables_ratio")) {
						
							String	old_val = "WORKTABLES_RATIO";
						
												
						inifileOld.setValue("MEASUREMENT_DB_MAPPING",var, old_val);
						inifileOld.setValue("MEASUREMENT_DB_MAPPING",var+":state",old_val+"_ST");
						
					}
					
					if (egdbType.equalsIgnoreCase ("EgMsSqlAdapter") && var.equals("MsSqlAccessTest:Worktables_ratio")) {
						
							String	old_val = "WORKTABLESCACHE_RATIO";
						
												
						inifileOld.setValue("MEASUREMENT_DB_MAPPING",var, old_val);
						inifileOld.setValue("MEASUREMENT_DB_MAPPING",var+":state",old_val+"_ST");
						
					}
				}
			
			}
			
			inifileOld.saveFile();
				
		}
		catch(Exception e) {
			b_flag = false;
			System.err.println("problem in upgrading config file eg_db.ini during modification of sql.maxconns : " + e);
			e.printStackTrace();
			return false;
		}
		return true;
	
	}
	
	/**
	 * Renames mapped column values listed in eg_db_RENAME_COLUMNS. Each MEASUREMENT_DB_MAPPING
	 * entry whose name starts with the measure and whose current value equals the old column
	 * (ignoring case) receives the new value.
	 */
	public boolean UpdateRenameColumnsInDBIni(){
		try {
			
			inifileOld = new IniFile(installDir+"/manager/config/eg_db.ini", true);
			IniFile dbAvailInifile = new IniFile(installDir+"/manager/config/eg_dbase.ini");

			String word;
			
			String [] vars=inifileUpgrade.getVariables("eg_db_RENAME_COLUMNS");
			String mesurment="MEASUREMENT_DB_MAPPING";
			if(vars == null){
				return true;
			}
			String[] measurementVars = inifileOld.getVariables(mesurment);
			if(measurementVars == null || measurementVars.length == 0){
				return true;
			}
			for ( int i = 0; i < vars.length; i++ ) {
				String var = vars[i];	
				word = var.substring(0, var.indexOf(":"));
				String rhs = var.substring(var.indexOf(":")+1);
				// For a rename key that ends in ":state", the expected old value is the column
				// name plus "_ST". For example, "T:Col:state" is matched against "Col_ST".
				if(rhs != null && rhs.endsWith(":state")) {
					// put state in rename column :state value. 
					String nwrhsstate = rhs.substring(0, rhs.indexOf(":"));
					rhs = nwrhsstate+"_ST";
				}

				String val = dbAvailInifile.getValue("DYN_TABLES", word);
				if(val == null || !val.equalsIgnoreCase("TRUE")) {
					continue;
				}
				for(int j = 0; j < measurementVars.length; j++){
					// This is a prefix test, so a measure name that is a prefix of another also
					// matches that other measure's entries.
					if(measurementVars[j].startsWith(word)){
						String value = inifileOld.getValue(mesurment, measurementVars[j]);
						if(value != null && !value.equals("") && value.length() > 0 && value.equalsIgnoreCase(rhs)){
							String value1 = inifileUpgrade.getValue("eg_db_RENAME_COLUMNS", var);
							inifileOld.setValue(mesurment, measurementVars[j], value1);
						}
					}
					else{
						continue;
					}
				}
				
			}
			
			inifileOld.saveFile();
				
		}
		catch(Exception e) {
			b_flag = false;
			System.err.println("problem in upgrading config file eg_db.ini : " + e);
			e.printStackTrace();
			return false;
		}
		return true;
	
	}

	/**
	 * Moves each mapped variable listed in eg_db_Var_Rename to its new name, keeping its value.
	 * For measures not ending in "_DDD" it also moves the paired ":state" entry. Variables with no
	 * value in eg_db.ini are skipped.
	 */
	public boolean UpdateDBVarRename()
	{
		try{			
			inifileOld = new IniFile(installDir+"/manager/config/eg_db.ini", true);
			IniFile dbAvailInifile = new IniFile(installDir+"/manager/config/eg_dbase.ini", true);
			String [] vars=inifileUpgrade.getVariables("eg_db_Var_Rename");
			String subject="MEASUREMENT_DB_MAPPING";
			String egdbkeybase  = "DYN_TABLES";
			if(vars != null) {
				for ( int i = 0; i < vars.length; i++ ) {
					String newVar = vars[i];
					String word = newVar.substring(0, newVar.indexOf(":"));
					String val = dbAvailInifile.getValue(egdbkeybase, word);
					if(val == null || !val.equalsIgnoreCase("TRUE")) {
						continue;				
					}
					String value = inifileOld.getValue(subject,newVar);
					if(value == null || value.equals("") || value.length()<=0){
						continue;
					}
					String var = inifileUpgrade.getValue("eg_db_Var_Rename",newVar);
					// This listed value uses "=" where ":" is expected, so it is mapped to the ":"
					// form before the measure prefix is added.
					if(var.equalsIgnoreCase("ACAvailTest=connStatus"))
					{
					var = "ACAvailTest:connStatus";
					}
					// The new key is measure + ":" + the listed name, so the listed value must not
					// repeat the measure prefix.
					var = word+":"+var;
					inifileOld.deleteValue(subject,newVar);
					inifileOld.setValue(subject,var,value);
					if(!word.endsWith("_DDD")) {
						String stateValue = inifileOld.getValue(subject,newVar+":state");
						inifileOld.deleteValue(subject,newVar+":state");
						inifileOld.setValue(subject,var+":state",stateValue);
					}
				}		
				inifileOld.saveFile();						
			}
		} catch(Exception e)
				{
					e.printStackTrace();
					return false;
				}	
	return true;			
	}
	
	// this method is used to update the panel properties in eg_endUserDetails.ini for 
	// user-defined Panels. 
	public boolean update_endUserDetails(){
		try{			
			inifileOld = new IniFile(installDir+"/manager/config/eg_endUserDetails.ini", true);
			
			String vdiPanel="VDI";
			String xenapp="XenApp";
			String xenapp7 = "XenApp7";
			
			String vdiPanelProp = ":"+vdiPanel+"_Panel_Properties";
			String xenappPanelProp = ":"+xenapp+"_Panel_Properties";
			String xenapp7PanelProp = ":"+xenapp7+"_Panel_Properties";
			
			String[] lines = inifileOld.getSubjects();					
			if(lines != null && lines.length > 0) {					
				for (int i = 0; i < lines.length; i++) {					
					String sec = lines[i];	
					if(sec.indexOf(vdiPanelProp) > -1){
						
						String username = sec.substring(0,sec.indexOf(":"));
						if(username != null && username.length() > 0){
							userdefinedPanels(username,vdiPanel);
						}
					}
					else if(sec.indexOf(xenappPanelProp) > -1){
						
						String username = sec.substring(0,sec.indexOf(":"));
						if(username != null && username.length() > 0){
							userdefinedPanels(username,xenapp);
						}	
					}
					else if(sec.indexOf(xenapp7PanelProp) > -1){
						
						String username = sec.substring(0,sec.indexOf(":"));
 						if(username != null && username.length() > 0){
 							userdefinedPanels(username,xenapp7);
 						}	
 					}
					
					
				}
			}
		} catch(Exception e)
				{
					System.out.println("Exception ..... "+e);
				}	
	return true;			
	}
	
	/**
	 * Brings a user's panel section in line with the shared panel properties. Entries for shared
	 * panels are removed, the shared positions are copied in, and the user's own panels are then
	 * laid out below the lowest existing row.
	 */
	public void userdefinedPanels(String username, String panelName){
		
		try{
			
		String[] userdefinedPanels = inifileOld.getVariables(panelName+"_Panel_Properties");
		// Arrays.asList throws on a null array, so a missing shared section ends in the catch
		// below, as does a missing user panel section.
		ArrayList<String> existPanelList = new ArrayList<String>(Arrays.asList(userdefinedPanels));
		String[] userdevdefinedPanels = inifileOld.getVariables(username+":"+panelName+"_Panels");
		for(int m =0 ; m<userdevdefinedPanels.length;m++){
			String panel = userdevdefinedPanels[m];
			if(userdefinedPanels != null && panel != null && existPanelList.contains(panel)){
				inifileOld.deleteValue((username+":"+panelName+"_Panel_Properties"), panel);
				inifileOld.saveFile();
			}
		}
			
		
		
		
		String[] measurePanelPosSize = inifileOld.getLinesUnderSubject(panelName+"_Panel_Properties");
		
		String panelNameA = "";
		String panelNameB = "";
		
		if(measurePanelPosSize != null && measurePanelPosSize.length > 0) {					
			for (int k = 0; k < measurePanelPosSize.length; k++) {	
				panelNameA = measurePanelPosSize[k].substring(0,measurePanelPosSize[k].indexOf("="));
				panelNameB = measurePanelPosSize[k].substring(measurePanelPosSize[k].indexOf("=")+1);					
				inifileOld.setValue(username+":"+panelName+"_Panel_Properties", panelNameA, panelNameB);
				inifileOld.saveFile();
			}
		}
		int x = 1;
		int g_xPose = 1;
		int g_yPose = 0;
		
		for(int m =0 ; m<userdevdefinedPanels.length;m++){
			String panel = userdevdefinedPanels[m];
			if(userdefinedPanels != null && panel != null && !existPanelList.contains(panel)){
			
				Hashtable tabUserMaxPanelProperties = new Hashtable();
				tabUserMaxPanelProperties = getMaxPanelProperties(inifileOld,username,panelName,userdefinedPanels);
				int xVal = 0;
				int yVal = 0;
				int widthVal = 0;
				int heightVal = 0;
				if(tabUserMaxPanelProperties != null && tabUserMaxPanelProperties.size() > 0){

					xVal = Integer.parseInt(tabUserMaxPanelProperties.get("pRowValue").toString());
					yVal = Integer.parseInt(tabUserMaxPanelProperties.get("pHeight").toString());
					widthVal = Integer.parseInt(tabUserMaxPanelProperties.get("pWidth").toString());
					heightVal = Integer.parseInt(tabUserMaxPanelProperties.get("pColValue").toString());
					
					// The first new row is placed three units below the highest row value found.
					if(g_yPose == 0 ){
						g_yPose = xVal+3;
					}
					// at most three panels per row, then start a new row
					if(x > 3) {
						g_xPose = 1;
						g_yPose = g_yPose+3;
						x = 1;
					}
					
					// The second and third panels in a row shift right by one panel width. The
					// first panel starts at column 1.
					if(x==2 || x ==3){
						g_xPose = g_xPose+widthVal;
					}
					
					String default_panel_pos = g_xPose+","+g_yPose+","+widthVal+","+yVal;
					
					x++;
					if (default_panel_pos != null & default_panel_pos.trim().length() > 0  && !default_panel_pos.equalsIgnoreCase("NULL")) {
						inifileOld.setValue(username+":"+panelName+"_Panel_Properties", panel, default_panel_pos);
						inifileOld.saveFile();
					}
					
				}
			}
		}
		
		}catch(Exception e)
		{
			System.out.println("Exception ..... "+e);
		}	
		
	}
	
	/**
	 * Returns the width, height, column and row of the panel furthest down and, within that row,
	 * furthest right. Each position value must be "col,row,width,height" with exactly four parts.
	 * An empty map is returned when no usable positions exist.
	 */
	public Hashtable getMaxPanelProperties(IniFile egusersIni,String loginId,String subSection,Object[] measurePanels)
	{
		
		Hashtable hmPanelVal = new Hashtable();
		TreeMap tmMapPanel = new TreeMap();
		
        int panelsLength = measurePanels.length;
		if( panelsLength > 0){
			for(int i=0;i<panelsLength;i++){
				
				String elementName = (String)measurePanels[i]; 
				if( elementName != null && elementName.trim().length() > 0){
					String panelPositionsValue = egusersIni.getValue(loginId+":"+subSection+"_Panel_Properties",elementName);
				
				if( panelPositionsValue != null && panelPositionsValue.trim().length() > 0){
				 ArrayList tempList= StringUtils.egTokenizer( panelPositionsValue.trim()  ,  ","  ,  true , false  , true );
				 	if( tempList !=null && tempList.size()>0 && tempList.size() == 4){
				 		String tColValue= (String)tempList.get(1);
				 		
				 	if( tColValue !=null && tColValue.trim().length() > 0){
					 	try{
					 		double tColValue_double= Double.parseDouble( tColValue );
					 		Double Temp_tColValue_double = new Double(tColValue_double); 
						 		
					 		// group the panel positions by their row value
					 		if( tmMapPanel.containsKey(Temp_tColValue_double)){
							 		ArrayList alPoints = (ArrayList )tmMapPanel.get( Temp_tColValue_double );
							 		
							 		if(alPoints == null ){
							 			alPoints = new ArrayList();
							 		}
							 		alPoints.add(panelPositionsValue);
							 		tmMapPanel.put(Temp_tColValue_double, alPoints);
							 		
							 	}else{
									ArrayList alPoints = new ArrayList();
								 	alPoints.add(panelPositionsValue);
								 	tmMapPanel.put(Temp_tColValue_double, alPoints);
							 	}
					 		}catch(Exception e){
					 			System.out.println("Error in endUserDashboardDetailsConfigJson.jsp "+e);
							}
				 		}
					}
				}
				}
			}
			if(tmMapPanel != null && tmMapPanel.size() > 0){
				Set set = tmMapPanel.keySet();
				ArrayList listOfKeys = new ArrayList(set);
				// panels in the highest row
				ArrayList Temp_listOfKeys = (ArrayList)tmMapPanel.get((Double)listOfKeys.get((tmMapPanel.size()-1)));
				
				String findMaxYPanelValue = "";
				if(Temp_listOfKeys != null && Temp_listOfKeys.size() > 0){
				
					if(Temp_listOfKeys.size() > 1)
					{
					TreeMap tmMaxYPanel = new TreeMap();
					
						for(int j=0;j<Temp_listOfKeys.size();j++)
						{
							String elementNameTmp1=(String)Temp_listOfKeys.get(j);
							if( elementNameTmp1 != null && elementNameTmp1.trim().length() > 0){
								ArrayList tempList1= StringUtils.egTokenizer( elementNameTmp1.trim()  ,  ","  ,  true , false  , true );
								
								if( tempList1 !=null && tempList1.size()>0 && tempList1.size() == 4){
									String xEndPoint1= (String)tempList1.get(0);
									
									if( xEndPoint1 !=null && xEndPoint1.trim().length() > 0){
						
										try{
							 				
											double xEndPoint_double= Double.parseDouble( xEndPoint1 );
											
											tmMaxYPanel.put( new Double(xEndPoint_double) , elementNameTmp1 );
							 				
							 			}catch(Exception e)
							 			{
							 				System.out.println("Error in endUserDashboardDetailsConfigJson.jsp "+e);
							 			}
									}
								}
							}
						}
						if(tmMaxYPanel != null && tmMaxYPanel.size() > 0){
							Set set2 = tmMaxYPanel.keySet();
							ArrayList listTmMaxYPanel = new ArrayList(set2);
							// Among the panels in that row, the one with the largest column value
							// is chosen. Panels that share the same column value overwrite each
							// other, and only the last one remains.
							findMaxYPanelValue = (String)tmMaxYPanel.get((Double)listTmMaxYPanel.get((tmMaxYPanel.size()-1)));
						}
					}
					else if(Temp_listOfKeys.size() == 1){
						findMaxYPanelValue =(String)Temp_listOfKeys.get(0);
					}

					if( findMaxYPanelValue !=null && findMaxYPanelValue.trim().length() > 0){
					
						ArrayList tempList2= StringUtils.egTokenizer( findMaxYPanelValue.trim()  ,  ","  , true , false  , true );
						if( tempList2 !=null && tempList2.size()>0 && tempList2.size() == 4){
							String xEndPoint2 = (String)tempList2.get(0);
							String yEndPoint2 = (String)tempList2.get(1);
							String widthEndPoint2 = (String)tempList2.get(2);
							String heightEndPoint2 = (String)tempList2.get(3);

							hmPanelVal.put("pWidth",widthEndPoint2);
							hmPanelVal.put("pHeight",heightEndPoint2);
							hmPanelVal.put("pColValue",xEndPoint2);
							hmPanelVal.put("pRowValue",yEndPoint2); 
						}
					}
				}
			}
			return hmPanelVal;
		}
		else {
			return hmPanelVal;	
		}
	}
	
	/**
	 * Moves every line of UNMANAGED_AGENTS_INFO from eg_services.ini into eg_mgrmisc.ini and
	 * deletes the moved keys from the source. Both files are saved even when the section is empty.
	 */
	public boolean update_unmanaged_agent(){
		try {
			inifileOld = new IniFile(installDir+"/manager/config/eg_services.ini", true);
			inifileNew = new IniFile(installDir+"/manager/config/eg_mgrmisc.ini", true);
			String section = "UNMANAGED_AGENTS_INFO";
			String [] sectionValue=inifileOld.getLinesUnderSubject(section);
			String name = "";
			String value = "";
			Vector delUnmangedAgent = new Vector();
			if(sectionValue != null && sectionValue.length > 0) {
				
				for ( int i = 0; i < sectionValue.length; i++ ) {
					name = sectionValue[i].substring(0, sectionValue[i].indexOf("="));
					value = sectionValue[i].substring(sectionValue[i].indexOf("=") + 1);
					
					delUnmangedAgent.add(name);
					
					inifileNew.setValue(section,name,value);
				} 
				inifileOld.deleteValues(section,delUnmangedAgent);
			
			} 	
			inifileOld.saveFile();
			inifileNew.saveFile();
		} catch(Exception e)
				{
					System.err.println("problem in upgrading config file eg_service.ini "+e	);
					e.printStackTrace();
					return false;
				}	
		return true;
	}

	/**
	 * Upgrades eg_acclock.ini
	 */
	public boolean update_acclock() {
		try {
			
			inifileOld = new IniFile( this.installDir + "/manager/config/eg_ui.ini", true);
			inifileNew = new IniFile( this.installDir + "/manager/config/eg_acclock.ini", true);

			String key = "";
			String value = "";
			Vector keyVector = new Vector();
			String[] sections = { "ALU", "ALS" };
			
			
			for (int i = 0; i < sections.length; i++) {
				
				String s_section = sections[i];
				String[] keyValueArray = inifileOld.getLinesUnderSubject(s_section);
				
				if (keyValueArray != null && keyValueArray.length > 0) {
					for (int linesUnderSection = 0; linesUnderSection < keyValueArray.length; linesUnderSection++) {
						// Every line under the section must contain "="; a line without one makes
						// indexOf return -1, substring throws, and the whole update returns false
						// before either file is saved.
						key = keyValueArray[linesUnderSection].substring(0,keyValueArray[linesUnderSection].indexOf("="));
						value = keyValueArray[linesUnderSection].substring(keyValueArray[linesUnderSection].indexOf("=") + 1);
						// keyVector is not cleared between sections, so ALS deletion also receives
						// the ALU keys.
						keyVector.add(key);
						inifileNew.setValue(s_section, key, value);
					}
					//delete values from old file
					inifileOld.deleteValues(s_section, keyVector);
				}
			}
						
			// The old file is saved before the new one; if saving eg_acclock.ini fails, the keys
			// are already gone from eg_ui.ini.
			inifileOld.saveFile();
			inifileNew.saveFile();
		
	}catch(Exception e) {
		System.err.println("problem in upgrading config file eg_acclock.ini " +e);
		e.printStackTrace();
		return false;
	}
		
	//Upgrading the INI file eg_tests.ini
	//setting the default RUM collectors from MailHomeUrl of eg_services.ini
		try {
			
			IniFile iniFileService = new IniFile( this.installDir + "/manager/config/eg_services.ini");
			IniFile iniFileTest = new IniFile(this.installDir + "/manager/config/eg_tests.ini",true);
			
			String MailHomeUrl = iniFileService.getValue("MISC_ARGS","MailHomeUrl");
			
			String rumCollectorPublic = iniFileTest.getValue("PUBLIC_RUM_COLLECTORS", "Default Collector");
			
			// A missing collector, or one still pointing at a localhost: address, is replaced with
			// MailHomeUrl; any other value is kept.
			if(rumCollectorPublic == null || rumCollectorPublic.indexOf("localhost:")>-1 ) {
				iniFileTest.setValue("PUBLIC_RUM_COLLECTORS", "Default Collector", MailHomeUrl);
			}
			
			String rumCollectorPrivate = iniFileTest.getValue("PRIVATE_RUM_COLLECTORS", "Default Collector");
			
			if(rumCollectorPrivate == null || rumCollectorPrivate.indexOf("localhost:")>-1 ) {
				iniFileTest.setValue("PRIVATE_RUM_COLLECTORS", "Default Collector", MailHomeUrl);
			}
			iniFileTest.saveFile();
			return true;
		}catch(Exception e) {
			System.err.println("problem in upgrading config file eg_tests.ini " +e);
			e.printStackTrace();
			return false;
		}	
		
	}
	
	/*
	 * method to upgrade threshold config file
	 */
	public boolean update_thresholds_tcp_connection() {
		try {
			String wrongKey = "Tcp_connection_Availability:";
			String correctKey = "Tcp_connection_availability:";
			String value = "";
			String key = "";
			String keyLine = "";
			String temp = "";
			
			inifileOld = new IniFile( this.installDir + "/manager/config/eg_thresholds.ini", true);
			
			String[] subjectArray = { "DEFAULT_THRESHOLDS", "USER_THRESHOLDS" };
			for (int subject = 0; subject < subjectArray.length; subject++) {
				
				String s_section = subjectArray[subject];
				
				String[] keyValueArray = inifileOld.getLinesUnderSubject(s_section);
				
				if (keyValueArray != null && keyValueArray.length > 0) {
					for (int linesUnderSection = 0; linesUnderSection < keyValueArray.length; linesUnderSection++) {
						keyLine = keyValueArray[linesUnderSection].trim();
						// Comment lines, blank lines and lines without "=" are skipped, so the
						// substring calls below cannot see -1.
						if (!(keyLine.startsWith(";")) && keyLine.length() !=0 && keyLine.indexOf("=") != -1) {
							// The key is cut from the untrimmed line, so leading spaces stay in
							// the key passed to setValue.
							key = keyValueArray[linesUnderSection].substring(0,keyValueArray[linesUnderSection].indexOf("="));
							if (key != null && key.indexOf("HttpTest") > -1) {
								value = keyValueArray[linesUnderSection].substring(keyValueArray[linesUnderSection].indexOf("=") + 1);
								if (value != null && value.length() > 0 && value.indexOf(wrongKey) > -1) {
									// Only the casing of one key inside the value changes, e.g.
									// "Tcp_connection_Availability:state" becomes
									// "Tcp_connection_availability:state".
									temp = this.replace(value, wrongKey, correctKey);
									inifileOld.setValue(s_section, key, temp);
								}
							}
						}
					}
				}
			}
			inifileOld.saveFile();
	}catch(Exception e) {
		System.err.println("problem in upgrading config file threshold.ini " +e);
		e.printStackTrace();
		return false;
	}
		return true;
	}
	
	/*
	 * method to upgrade the mapping key and delete the wrong key from eg_db.ini
	 */
	public boolean update_db_tcp_connection() {
		try {
				String s_section = "MEASUREMENT_DB_MAPPING";
				
				String wtcpa1 = "Tcp_connection_Availability";
				
				inifileOld = new IniFile( this.installDir + "/manager/config/eg_db.ini", true);
				
				String tempValue = inifileOld.getValue(s_section,"HttpTest:"+ wtcpa1);
				
				// The state key is renamed only when the base key was renamed; if only the state
				// key exists, it is left as it is.
				if (tempValue != null && tempValue.length() > 0) {
					// The new value is written before the old key is deleted, so the value is
					// never absent from the section in between.
					inifileOld.setValue(s_section,"HttpTest:Tcp_connection_availability", tempValue);
					inifileOld.deleteValue(s_section, "HttpTest:"+wtcpa1);
				
					String wtcpa2 = "Tcp_connection_Availability:state";
					String ctcpa2 = "Tcp_connection_availability:state";
					
					String temp = inifileOld.getValue(s_section,"HttpTest:"+ wtcpa2);
					
					if (temp != null && temp.length() > 0) {
						inifileOld.setValue(s_section, "HttpTest:"+ ctcpa2, temp);
						inifileOld.deleteValue(s_section,"HttpTest:"+ wtcpa2);
					}
				}
			
			inifileOld.saveFile();
		}catch(Exception e) {
			System.err.println("problem in upgrading config file db.ini " +e);
			e.printStackTrace();
			return false;
		}
		return true;
	}
		
	
	/**
	 * Upgrade eg_tests.ini files where - UPGRADE_SETTING is added ...
	 * @return
	 */
	public boolean Update_Eg_Test() {
		try{
			String s_section = "UPGRADE_SETTING";
			
			inifileOld = new IniFile( this.installDir + "/manager/config/eg_tests.ini", true);
			
			//adding platform specific suffixes
			inifileOld.setValue(s_section,"Solaris_sparc","");
			inifileOld.setValue(s_section,"Solaris_i86","_i86");
			inifileOld.setValue(s_section,"hpux_risc","");
			inifileOld.setValue(s_section,"hpux_ita","_ita");
			inifileOld.setValue(s_section,"Linux_64bit","_x64");
			inifileOld.setValue(s_section,"Windows2003_64bit","_x64");
			inifileOld.setValue(s_section,"Windows2008_64bit","_x64");
			inifileOld.setValue(s_section,"Windows2012_64bit","_x64");
			inifileOld.setValue(s_section,"Windows2016_64bit","_x64");
			inifileOld.setValue(s_section,"Windows2019_64bit","_x64");
			
			inifileOld.saveFile();
			
		}catch(Exception e) {
			System.out.println("eg_test.ini not updated" + e);
			return false;
		}
		return true;
	}
	
	public boolean Update_QuickMenu()	{
		
		return true;
	}
	

	
	/**
	 * Bug Fix / cosmetic changes
	 * @return
	 */
	public boolean Update_BugFix() {
	
		try {
			
			String[] subjectArray = {};
			String subjectName = "";
			String []linesUnderSubject = {};
			
			//eg_ui stuff
			inifileOld = new IniFile( this.installDir + "/manager/config/eg_ui.ini", true);
			
			//eg_ui.ini adding default skins
			inifileOld.setValue("DEFAULT_SKINS", "configSkin","Dark");
			inifileOld.setValue("DEFAULT_SKINS", "reporterSkin","Light");
			inifileOld.setValue("DEFAULT_SKINS", "monitorSkin","Light");
			inifileOld.setValue("DEFAULT_SKINS", "adminSkin","Light");
			inifileOld.saveFile();
			
			//eg_agents.ini
			inifileOld = new IniFile( this.installDir + "/manager/config/eg_agents.ini", true);
			
			String key = "";
			String value = "";
			
			subjectArray = inifileOld.getSubjects();
			if(subjectArray != null && subjectArray.length > 0) {
				
				for(int subjectIndex=0;subjectIndex<subjectArray.length;subjectIndex++) {
					
					subjectName = subjectArray[subjectIndex];
					
					linesUnderSubject = inifileOld.getLinesUnderSubject(subjectName);
					if(linesUnderSubject != null && linesUnderSubject.length > 0) {
						
						for(int linesIndex=0;linesIndex<linesUnderSubject.length;linesIndex++) {
							
							// As above, every line here must contain "="; otherwise substring
							// throws and the skins change is saved but the agents change is not.
							key = linesUnderSubject[linesIndex].substring(0,linesUnderSubject[linesIndex].indexOf("="));
							value = linesUnderSubject[linesIndex].substring(linesUnderSubject[linesIndex].indexOf("=") + 1);
							
							if (key != null && key.startsWith("OraProcessTest:")) {
								// Values containing an eG keyword keep "-auto,"; all others switch
								// to "-manual,".
								if (value != null && value.indexOf("-auto,") > -1 && !(isEgKeywordFound(value))) {
									value = this.replace(value, "-auto,", "-manual,");
								}
								// changing " OraProcessTest::" to " OraProcessTest:Oracle_server:
								String s_temp = this.replace(key, "::","" + ":Oracle_server:");
								inifileOld.setValue(subjectArray[subjectIndex], s_temp, value);
							}
						}
					}
				}
			}
			
			inifileOld.saveFile();
			
			//eg_udtests.ini
			inifileOld = new IniFile( this.installDir + "/manager/config/eg_udtests.ini", true);

			String[] variableArray = inifileOld.getVariables("UD_TESTS");
			
			String variable = "";
			String testType = "Performance";
			
			if(variableArray != null && variableArray.length > 0) {
				for(int var = 0; var<variableArray.length;var++) {
					
					variable = variableArray[var];
					if(variable != null && variable.length()>0) {
						
						testType = "Performance";
						
						// Only names ending in "_cf_ex" are Configuration tests; all others
						// default to Performance.
						if (variable.endsWith("_cf_ex"))
							testType = "Configuration";
						inifileOld.setValue("TEST_TYPE",variable,testType);
					}
				}
				inifileOld.saveFile();
			}
		}catch(Exception e) {
			e.printStackTrace();
			
			return false;
		}
		return true;
	}

	
	/**
	 * Method to remove all junk entries from eg_infogroup.ini
	 */
	public void removeJunks() {
		
		String eg_infoGroupFile = com.eg.EgInstallInfo.getInstallDir()+ "/manager/config/eg_infogroup.ini";
		
        IniFile iniData = new IniFile(eg_infoGroupFile, true);
		
		String subSection = "THRESH_POLICY_MAPPING";
		String []variables = iniData.getVariables(subSection);
		
		String []subjects = iniData.getSubjects();

		ArrayList validVariablesNames = new ArrayList();
		ArrayList junkValues = new ArrayList();
	
		if(subjects != null && subjects.length > 0) {
			validVariablesNames = new ArrayList(Arrays.asList(subjects));
		}
		
		if(variables != null && variables.length > 0) {
			for(int varIndex=0;varIndex<variables.length;varIndex++) {
				String temp = variables[varIndex];
	        	
				// Each variable is expected to hold "#"; the part before it must name an existing
				// subject, or the entry is removed. A variable with no "#" makes substring throw,
				// and nothing catches it in this method.
				if(!validVariablesNames.contains(temp.substring(0, temp.indexOf("#")))) {
					//removing junk data
					junkValues.add(temp);
				}
			}
		}
		
		if(junkValues != null && junkValues.size() > 0) {
			for(int index=0; index < junkValues.size();index++) {
				iniData.deleteValue(subSection, (String)junkValues.get(index));
			}
			iniData.saveFile();
		}
	}
	
	/**
	 * Update service.ini 
	 * @return
	 */
	public boolean UpdateServicesIni() {
		
		try  {
			
			String key = "";
			String value = "";
			
			inifileOld = new IniFile( this.installDir + "/manager/config/eg_services.ini", true);
			String subsection = "SNMP_TRAP_CONFIG";
			String []variables = inifileOld.getVariables(subsection);
			// Defaults are added only when the section already has variables, so a file without
			// SNMP trap settings keeps none.
			if(variables == null || variables.length == 0 )
				return true;
			
			key = "SnmpVersion";
			value = inifileOld.getValue(subsection, key);
			// Only missing or empty values are filled; a value that is already set is never
			// overwritten.
			if(value == null || value.length() == 0 ) {
				inifileOld.setValue(subsection, key,"v1");
			}
			key = "EngineID";
			value = inifileOld.getValue(subsection, key);
			if(value == null || value.length() == 0 ) {
				inifileOld.setValue(subsection, key,"none");
			}
			key = "AuthUser";
			value = inifileOld.getValue(subsection, key);
			if(value == null || value.length() == 0 ) {
				inifileOld.setValue(subsection, key,"none");
			}
			key = "AuthPass";
			value = inifileOld.getValue(subsection, key);
			if(value == null || value.length() == 0 ) {
				inifileOld.setValue(subsection, key,"none");
			}
			key = "AuthType";
			value = inifileOld.getValue(subsection, key);
			if(value == null || value.length() == 0 ) {
				inifileOld.setValue(subsection, key,"none");
			}
			key = "EncryptFlag";
			value = inifileOld.getValue(subsection, key);
			if(value == null || value.length() == 0 ) {
				inifileOld.setValue(subsection, key,"none");
			}
			key = "EncryptType";
			value = inifileOld.getValue(subsection, key);
			if(value == null || value.length() == 0 ) {
				inifileOld.setValue(subsection, key,"none");
			}
			key = "EncryptPassword";
			value = inifileOld.getValue(subsection, key);
			if(value == null || value.length() == 0 ) {
				inifileOld.setValue(subsection, key,"none");
			}
			inifileOld.saveFile();
		}catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Update the CUT_OFF_FACTOR entries of eg_services.ini
	 * @return
	 */
	public boolean UpdateServices() {
		
	try {	
		
		String iniFilePath = com.eg.EgInstallInfo.getInstallDir();
		inifileOld = new IniFile( iniFilePath + "/manager/config/eg_services.ini", true);
		inifileNew = new IniFile( iniFilePath + "/upgrade/manager/config/eg_services.ini");
		
		String key = "";
		String subSection = "CUT_OFF_FACTOR";
		//removing all entries except the default ones
		Vector vValues = new Vector();
		
		String []variables = inifileOld.getVariables(subSection);
		if(variables == null || variables.length == 0)
			return true;
		
		for(int varIndex=0; varIndex < variables.length; varIndex++) {
			
			// Lowercase "default" is matched here, while the copy step below matches "Default";
			// keys spelled only with a capital D are deleted and then copied back from the upgrade
			// file.
			if(variables[varIndex] != null && variables[varIndex].indexOf("default") == -1 )
				vValues.add(variables[varIndex]);
		}
		
		inifileOld.deleteValues(subSection, vValues);
		vValues.clear();
		
		//adding default entries value...
		String [] j_values = inifileNew.getVariables(subSection);
		
		if(j_values != null && j_values.length >0) {
			for(int jvalIndex=0;jvalIndex < j_values.length;jvalIndex++) {
				key = j_values[jvalIndex];
				// Only keys containing "Default" are copied from the upgrade file, and only when
				// their value is not empty.
				if(key.indexOf("Default") > -1) {
					String value = inifileNew.getValue(subSection, key);
					
					if(value != null && value.length()>0) {
						inifileOld.setValue(subSection, key, value);
					}
				}
			}
		}
     		inifileOld.saveFile();
	}catch(Exception ee){
		System.out.println("Unable to Update eg_Services.ini");
		System.out.println("Problem in deleting values in [CUT_OFF_FACTOR]");
		ee.printStackTrace();
	}
	return true;
	
	}

	public boolean removeAggregate(String aggregate) {
		
		String aggregatePackage = "";
		String file = null;
		v_aggregateFiles = new Vector();
		
		try {
			
			if(aggregate !=null && !aggregate.equals("")) {
				v_aggregateFiles = this.putElementsInCollection(aggregate, ",");
			}
			if(v_aggregateFiles != null && v_aggregateFiles.size() >0) {
				for(int vectorCount=0;vectorCount < v_aggregateFiles.size(); vectorCount++) {
					
					file = (String)v_aggregateFiles.get(vectorCount);
					inifileOld = new IniFile(this.installDir + "/manager/config/"+file+".ini", true);
					
					//Fetching all subjects
					String subject = null;
					String []values = {};
					
					String key = "";
					
					String []s_subjects = inifileOld.getSubjects();
					if(s_subjects != null && s_subjects.length >0) {
						for(int counter1=0;counter1 < s_subjects.length; ++counter1) {
							
							subject = s_subjects[counter1];
							if((subject != null) && 
									(subject.startsWith("Agg_") || (file.equals("eg_specs") && subject.equalsIgnoreCase("AGGREGATE_TESTS")))) {
								
								//removing unwanted subject list...
								inifileOld.deleteSubject(subject);
							}else {

								values = inifileOld.getVariables(subject);
								
								if(values != null && values.length > 0) {
									for(int counter2=0; counter2 < values.length; counter2++) {
										
										key = values[counter2];
										
										// This branch covers all subjects except the special ones
										// named below: keys that start with Agg_ or end with
										// AggTest are deleted. In eg_specs, every subject goes to
										// the later branches.
										if(file != null && !file.equalsIgnoreCase("eg_specs") && 
												(!file.equalsIgnoreCase("eg_tables") || (!subject.equalsIgnoreCase("MEASUREMENT_LAYER_TABLE") && !subject.equalsIgnoreCase("MEASUREMENT_UNITS_TABLE"))) &&
												(!file.equalsIgnoreCase("eg_report") || !subject.equalsIgnoreCase("DEFAULT_REPORTS")) &&
												(!file.equalsIgnoreCase("eg_serverdashboard") || !subject.equalsIgnoreCase("INFOS_TO_BE_OMITTED"))) {
												
											if(key != null && (key.startsWith("Agg_") || key.endsWith("AggTest")))
												inifileOld.deleteValue(subject, key);
											
										}else if(file != null && subject != null && ((file.equals("eg_specs") && subject.equalsIgnoreCase("TEST_SPECIFICATION")) ||
												(file.equals("eg_tables") && (subject.equalsIgnoreCase("MEASUREMENT_LAYER_TABLE") || subject.equalsIgnoreCase("MEASUREMENT_UNITS_TABLE"))) ||
												(file.equals("eg_serverdashboard") && subject.equalsIgnoreCase("INFOS_TO_BE_OMITTED")))) {
											
											//removing unwanted value from TEST_SPECIFICATION in eg_specs.ini, MEASUREMENT_LAYER_TABLE and MEASUREMENT_UNITS_TABLE in eg_tables.ini, INFOS_TO_BE_OMITTED in eg_serverdashboard.ini
											if(key != null && key.indexOf("AggTest:")>-1) {
												inifileOld.deleteValue(subject, key);
											}
											
										//mapping subjects: remove aggregate keys and aggregate tests from the comma separated values
										}else if( subject != null && ((file.equals("eg_specs") && (subject.equalsIgnoreCase("TEST_MAPPING") || subject.equalsIgnoreCase("DEFAULT_TEST_MAPPING"))) ||
												(file.equals("eg_report") && subject.equalsIgnoreCase("DEFAULT_REPORTS")))) {
											if(key != null && key.length()>0) {
												// The key is deleted first and then read back below;
												// after deletion, getValue normally returns nothing,
												// so only kept keys have their list filtered.
												if(key != null && (key.startsWith("Agg_") || key.endsWith("AggTest"))) {
													inifileOld.deleteValue(subject, key);
												}
												String val = inifileOld.getValue(subject, key);
												// Only comma-separated values are filtered; a single
												// entry that is an AggTest is kept.
												if(val != null && val.length()>0 && (val.indexOf(",") > -1)) {
													String newVal = "";
													Vector v_value = new Vector();
													Vector v_filterValue = new Vector();
													v_value = this.putElementsInCollection(val, ",");
													String value = null;
													if(v_value != null && v_value.size()>0) {
														for(int vecCounter = 0; vecCounter<v_value.size();vecCounter++) {
															value = (String)v_value.get(vecCounter);
															// Entries are matched by substring, so any entry
															// containing AggTest is removed from the list.
															if(value != null && !(value.equals("")) && value.indexOf("AggTest")>-1) {
																v_filterValue.add(value);
															}
														}
													}
													
													if(v_filterValue != null && v_filterValue.size() > 0) {
														newVal = comaString(diffVector(v_value, v_filterValue));
													}
													// If every entry was filtered out, newVal stays
													// empty and the old value is kept unchanged.
													if(newVal != null && newVal.length()>0) {
														inifileOld.setValue(subject, key, newVal);
													}
												}
											}
										}
									}
								}
							}
						}
					}
					inifileOld.saveFile();
				}
			}
			return true;
		}catch(Exception e) {
			// aggregatePackage is never assigned, so this message always ends with an empty name;
			// the failing file is not shown.
			System.out.println("Unable to process the config file for Aggregate : "+ aggregatePackage);
			System.err.println("Unable to process the config file for Aggregate : "+ aggregatePackage);
			e.printStackTrace();
			return false;
		}
	}
	
	
	/**
	 * Adds parent_domain_name and isSSL to eg_authenticate.ini and the enctypes to the egAD_*.ini files
	 */
	public boolean updateAuthConfig() {
		try{
			inifileOld = new IniFile(this.installDir + "/manager/config/eg_authenticate.ini",true);
			
			String[] domains = inifileOld.getSubjects();
			
			if(domains == null || domains.length == 0 ) 
				return true;
			
			for(int i=0; i < domains.length; i++){
				String subject = domains[i];
				Vector variables = inifileOld.getVariables(subject,false);
				Vector values = inifileOld.getAllValues(subject,false);
				
				// A subject is rebuilt only when it has neither key; one that already has either
				// key is left unchanged.
				if(!variables.contains("parent_domain_name") && !variables.contains("isSSL")){
					// The subject is deleted and written again so that parent_domain_name lands at
					// position 1 in key order, not at the end.
					inifileOld.deleteSubject(subject);
					
					// Position 1 needs at least one existing variable; an empty subject makes
					// insertElementAt throw, and the outer catch returns false.
					variables.insertElementAt("parent_domain_name",1);
					values.insertElementAt("none",1);
					
					variables.add("isSSL");
					values.add("False");
					
					inifileOld.setValues(subject,variables,values,true);
				}
			}
			
			inifileOld.saveFile();
			
			//update egAD_*.ini files if any
			
			String[] egADfiles = new File(this.installDir + "/manager/config/").list();
			// list() returns null if the config directory is missing or unreadable; the resulting
			// exception is caught by the outer handler, so the method returns false after
			// eg_authenticate.ini has already been saved.
			for(int i =0; i<egADfiles.length;i++){
				// Each egAD_ file has its own try, so one unreadable file is reported and the loop
				// continues with the next.
				try{
					if(egADfiles[i].startsWith("egAD_") && egADfiles[i].endsWith(".ini")){
						
						String egADFile = egADfiles[i];
						ArrayList vals = readFile(this.installDir + "/manager/config/" + egADFile);
						
						if(vals ==null || vals.size()==0) continue;
						
						ArrayList newVals = new ArrayList(); 
						String line = "";
						
						boolean addenctypes = false;
						for(int j =0; j < vals.size() ; j++){
							
							line = (String)vals.get(j);
							
							// Enctype lines are inserted only when a default_realm line comes
							// before [realms] and no existing enctype line appears between them;
							// any existing enctype line clears the flag so the three lines are
							// never written twice.
							if(line != null && line.startsWith("default_realm")) addenctypes = true;
							
							if(line != null && (line.startsWith("default_tkt_enctypes") || line.startsWith("default_tgs_enctypes") || line.startsWith("permitted_enctypes"))){
								// The trailing " = " in these prefixes matters: a line such as
								// "permitted_enctypes=x" clears the flag but keeps its old value.
								if(line.startsWith("default_tkt_enctypes = "))
									line = "default_tkt_enctypes = aes256-cts-hmac-sha1-96 aes128-cts-hmac-sha1-96";
								else if(line.startsWith("default_tgs_enctypes = "))
									line = "default_tgs_enctypes = aes256-cts-hmac-sha1-96 aes128-cts-hmac-sha1-96";
								else if(line.startsWith("permitted_enctypes = "))
									line = "permitted_enctypes = aes256-cts-hmac-sha1-96 aes128-cts-hmac-sha1-96";
								addenctypes = false;
							}
							
							// The three enctype lines go just before the [realms] header, so they
							// stay in the section that held default_realm.
							if(addenctypes && line != null && line.startsWith("[realms]")){
								newVals.add("default_tkt_enctypes = aes256-cts-hmac-sha1-96 aes128-cts-hmac-sha1-96");
								newVals.add("default_tgs_enctypes = aes256-cts-hmac-sha1-96 aes128-cts-hmac-sha1-96");
								newVals.add("permitted_enctypes = aes256-cts-hmac-sha1-96 aes128-cts-hmac-sha1-96");
							}
							newVals.add(line);
						}
						
						store(this.installDir + "/manager/config/" + egADFile,newVals);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			return true;

		}catch (Exception e){
			e.printStackTrace();
			return false;
		}
		
	}

	public boolean removeDuplicateInAuthConf()
	{
		try
		{
			inifileOld = new IniFile(installDir+"/manager/config/eg_authenticate.ini",true);
			String[] subjects = inifileOld.getSubjects();
			if(subjects == null || subjects.length == 0)
				return true;
			for(int i=0;i<subjects.length;i++)
			{
				String subject = subjects[i];
				
				String domainName = inifileOld.getValue(subject,"domain_name");
				String parentDomainName = inifileOld.getValue(subject,"parent_domain_name");
				String userName = inifileOld.getValue(subject,"user");
				String password = inifileOld.getValue(subject,"password");
				String domainIp = inifileOld.getValue(subject,"domain_ip");
				String portNo = inifileOld.getValue(subject,"port_no");
				String autoDiscover = inifileOld.getValue(subject,"AutoDiscover");
				String isSSL = inifileOld.getValue(subject,"isSSL");
				
				// Each subject is read in full, deleted and then rewritten with only these eight
				// keys, which drops repeated or unlisted keys; the file is saved after every
				// subject.
				inifileOld.deleteSubject(subject);
				
				inifileOld.setValue(subject,"domain_name",domainName);
				inifileOld.setValue(subject,"parent_domain_name",parentDomainName);
				inifileOld.setValue(subject,"user",userName);
				inifileOld.setValue(subject,"password",password);
				inifileOld.setValue(subject,"domain_ip",domainIp);
				inifileOld.setValue(subject,"port_no",portNo);
				inifileOld.setValue(subject,"AutoDiscover",autoDiscover);
				inifileOld.setValue(subject,"isSSL",isSSL);
				inifileOld.saveFile();
			}
		}
		catch (Exception e) {e.printStackTrace();return false;}
		return true;
	}
	
	
	public boolean removePreUpgradeInfo()
	{
		try
		{
			inifileOld = new IniFile(installDir+"/manager/config/tests/eg_newtests.ini",true);

			inifileOld.deleteValue("Solaris", "EgResultSet");
			inifileOld.deleteValue("Linux", "EgResultSet");
			inifileOld.deleteValue("WindowsNT", "EgResultSet");
			inifileOld.deleteValue("Windows2000", "EgResultSet");
			inifileOld.deleteValue("Windows2003", "EgResultSet");
			inifileOld.deleteValue("HPUX", "EgResultSet");
			inifileOld.deleteValue("AIX", "EgResultSet");
			String[] subjects = inifileOld.getSubjects();
			if(subjects != null && subjects.length > 0)
			{
				java.util.List sList = Arrays.asList(subjects);
				// Windows2008 is added as an empty subject only when the file already has subjects
				// and lacks it.
				if(sList != null && !sList.contains("Windows2008"))
				{
					inifileOld.addSubject("Windows2008",new Vector(),new Vector());
				}
			}
			inifileOld.saveFile();
			
			File file = new File(installDir+"/manager/config/tests/Solaris/EgResultSet.class");
			if(file != null && file.exists())
			{
				// The first file that cannot be deleted stops the method at once, so later
				// platform folders are not tried.
				if(!file.delete())
				{
					System.out.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					System.err.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					return false;
				}
			}
			file = new File(installDir+"/manager/config/tests/Linux/EgResultSet.class");
			if(file != null && file.exists())
			{
				if(!file.delete())
				{
					System.out.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					System.err.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					return false;
				}
			}
			file = new File(installDir+"/manager/config/tests/WindowsNT/EgResultSet.class");
			if(file != null && file.exists())
			{
				if(!file.delete())
				{
					System.out.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					System.err.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					return false;
				}
			}
			file = new File(installDir+"/manager/config/tests/Windows2000/EgResultSet.class");
			if(file != null && file.exists())
			{
				if(!file.delete())
				{
					System.out.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					System.err.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					return false;
				}
			}
			file = new File(installDir+"/manager/config/tests/Windows2003/EgResultSet.class");
			if(file != null && file.exists())
			{
				if(!file.delete())
				{
					System.out.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					System.err.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					return false;
				}
			}
			file = new File(installDir+"/manager/config/tests/HPUX/EgResultSet.class");
			if(file != null && file.exists())
			{
				if(!file.delete())
				{
					System.out.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					System.err.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					return false;
				}
			}
			file = new File(installDir+"/manager/config/tests/AIX/EgResultSet.class");
			if(file != null && file.exists())
			{
				if(!file.delete())
				{
					System.out.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					System.err.println("Unable to delete 3.4.2 Pre-Upgrade pack");
					return false;
				}
			}
		}
		catch (Exception e) {System.out.println("Unable to delete 3.4.2 Pre-Upgrade pack");System.err.println("Unable to delete 3.4.2 Pre-Upgrade pack");e.printStackTrace();return false;}
		return true;
	}
	
	public ArrayList readFile(String filePath)
	 {
		 ArrayList content = new ArrayList();
		 try
		 {
		 	File f = new File(filePath);
		 	if(!f.exists())
		 		return null;
		 	
		 	InputStreamReader isr = new InputStreamReader(new FileInputStream(filePath));
		 	BufferedReader br = new BufferedReader(isr);
		 	
		 	String line = "";
		 	while((line=br.readLine()) != null)
		 	{
		 		// Blank lines are dropped, so a file read and then stored again loses them; a
		 		// missing file gives null, while a read failure gives an empty list.
		 		if(line.equals("") || line.length() <= 0)
		 			continue;
		 		content.add(line);
		 	}
		 	
		 	if(br != null)
		 		br.close();
		 	if(isr != null)
		 		isr.close();
		 }
		 catch(Exception e)
		 {
		 	e.printStackTrace();
		 	return new ArrayList();
		 }
		 return content;
	 }
	 
	 public boolean store(String filePath,ArrayList content)
	 {
	 	try
	 	{
		 	// Nothing is written for null or empty content, so an existing file is never truncated
		 	// to empty here.
		 	if(content == null || content.size() == 0)
		 		return false;
	 		// Output is always UTF-8, while readFile uses the platform's default charset.
	 		OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(filePath),"UTF-8");
		 	BufferedWriter bw = new BufferedWriter(osw);
	 		
	 		for(int i=0;i<content.size();i++)
	 		{
	 			String obj = (String)content.get(i);
	 			bw.write(obj,0,obj.length());
	 			bw.newLine();
	 		}
	 		if(bw != null)
	 			bw.close();
	 	}
	 	catch(Exception e)
	 	{
	 		e.printStackTrace();
	 		return false;
	 	}
	 	return true;
	 }
	 
	 private boolean updateUI()
	 {
	 	ArrayList pageId = new ArrayList();
	 	pageId.add("Dashboard_Supported_Types");
	 	pageId.add("TREE_APPLICATION_MEASURE_CHECK");
	 	pageId.add("TREE_APPLICATION");
	 	pageId.add("TREE_SYSTEM_SETTINGS");
	 	pageId.add("TREE_SYSTEM_INFO");
	 	pageId.add("TREE_SYSTEM");
	 	pageId.add("TREE_AGGREGATE");
	 	pageId.add("VMDash_Supported_Types");
	 	pageId.add("VMDashboard_Display");
	 	pageId.add("Default_Dashboard_Type");
	 	pageId.add("Display_Limitations");
	 	pageId.add("Summary_AtaGlance_VM");
	 	pageId.add("Summary_AtaGlance_HOST");
	 	pageId.add("VM_GUEST");
	 	pageId.add("VM_HOST");
	 	pageId.add("VC_HOST");
	 	pageId.add("Summary_Overview");
	 	pageId.add("Summary_Measures");
	 	pageId.add("Summary_Graphs");
	 	pageId.add("VM_ResourcePools");
	 	pageId.add("VM_Graph_ResourcePool_Tests");
	 	pageId.add("Cluster_Overview");
	 	pageId.add("Cluster_Health");
	 	
	 	try
	 	{
	 		IniFile oldInst = new IniFile(installDir+"/manager/config/eg_ui.ini",true);
	 		IniFile newInst = new IniFile(installDir+"/manager/config/eg_dashboardConfig.ini",true);
	 		
	 		for(int i=0;i<pageId.size();i++)
	 		{
	 			String pgId = (String)pageId.get(i);
	 			String[] vars = oldInst.getLinesUnderSubject(pgId);
	 			if(vars != null && vars.length > 0)
	 			{
	 				for(int i1=0;i1<vars.length;i1++)
	 				{
	 					// A line is copied only when "=" appears after its first character; the
	 					// value keeps everything after the first "=", so values may contain "=".
	 					if(vars[i1].indexOf("=") > 0)
	 						newInst.setValue(pgId,vars[i1].substring(0,vars[i1].indexOf("=")),vars[i1].substring(vars[i1].indexOf("=")+1));
	 				}
	 			}
	 			// Each page subject is removed from the old file after being copied, and both
	 			// files are saved each pass so a failure leaves completed pages moved.
	 			oldInst.deleteSubject(pgId);
	 			oldInst.saveFile();
	 			newInst.saveFile();
	 		}
	 	}
	 	catch(Exception e) {e.printStackTrace();return false;}
	 	return true;
	 }

	public boolean updateMcount()
	{
		System.out.println("updateMcount method begin....");
		IniFile newSpecIni = new IniFile(installDir+"/manager/config/eg_specs.ini",true);
		IniFile oldSpecIni = new IniFile(installDir+"/upgrade/manager/config/eg_specs.ini");
		
		Vector changedTests = new Vector();
		Hashtable hChangedMCount = new Hashtable();
		
		if(newSpecIni != null)
		{
			String[] oldValues = newSpecIni.getVariables("TEST_SPECIFICATION");
			if(oldValues != null && oldValues.length > 0)
			{
				for(int i=0;i<oldValues.length;i++)
				{
					String testName = oldValues[i];
					if(testName != null && testName.equalsIgnoreCase("Format:testName"))
						continue;
					
					String testValue = newSpecIni.getValue("TEST_SPECIFICATION",testName);
					String oldTestValue = oldSpecIni.getValue("TEST_SPECIFICATION",testName);
					
					if(oldTestValue == null || oldTestValue.length() == 0)
					{
						continue;
					}
					
					String newValue = testValue;
					String oldValue = oldTestValue;
					
					// Drop everything after the last comma
					if(testValue != null && testValue.lastIndexOf(",") > -1)
						newValue = testValue.substring(0,testValue.lastIndexOf(","));
					if(oldTestValue != null && oldTestValue.lastIndexOf(",") > -1)
						oldValue = oldTestValue.substring(0,oldTestValue.lastIndexOf(","));
					

					// Get only parameters
					ArrayList nParamList = getParameterList(newValue,false);
					ArrayList oParamList = getParameterList(oldValue,false);
										
					String nMcount = getmCounValue(nParamList);
					String oMcount = getmCounValue(oParamList);
					
					// A test is touched only when both files carry a non-blank count and the
					// counts differ, ignoring case; a test missing from either side keeps its new
					// value.
					if(nMcount!=null && oMcount!=null && nMcount.trim().length()>0 && oMcount.trim().length()>0 && !nMcount.equalsIgnoreCase(oMcount))
					{
						// Replace new mcount value to old mcount value
						newSpecIni.setValue("TEST_SPECIFICATION",testName,replace(testValue,"-mCount "+nMcount,"-mCount "+oMcount));
												
						changedTests.add(testName); 
						// The sep marker keeps the two counts apart in one string, for example
						// "5~&~*10" for new 5 and old 10, so the agent pass below can split them
						// again.
						hChangedMCount.put(testName,nMcount+sep+oMcount);
					}
				}
				newSpecIni.saveFile();
			}
		}
		
		// Replace new mCount with old mCount value in the agents file
		IniFile iAgent = new IniFile(installDir+"/manager/config/eg_agents.ini",true);
		String[] allAgents = iAgent.getSubjects();
		
		// The agents file is opened before these checks, but it is saved only when at least one
		// count changed and there is at least one agent.
		if(changedTests == null || changedTests.size() == 0)
			return true;
		
		if(allAgents == null || allAgents.length == 0)
			return true;
		
		for(int i=0;i<allAgents.length;i++)
		{
			String[] allVals = iAgent.getLinesUnderSubject(allAgents[i]);
			if(allVals == null) continue;
			
			for(int j=0;j<allVals.length;j++)
			{
				String eachVal = allVals[j];
							
				// Every line under an agent subject is expected to contain "="; a line without one
				// makes this substring call throw, and nothing here catches it.
				String sRepMonitor = allVals[j].substring(0,allVals[j].indexOf("="));
				String eachRest = allVals[j].substring(allVals[j].indexOf("=")+1);					
				
				for(int k=0;k<changedTests.size();k++)
				{
					String changedTest = (String)changedTests.get(k);
					String monTest = changedTest;
					// A name holding "::" is matched on the text before its first colon;
					// otherwise, when it has more than two colon-separated parts, the first two
					// parts joined by ":" are used, and any other name is used as it is.
					if(changedTest!=null && changedTest.indexOf("::")>-1)
					{
						monTest = changedTest.substring(0,changedTest.indexOf(":"));
					}
					else
					{
						StringTokenizer st = new StringTokenizer(changedTest,":");
						if(st.countTokens()>2)
						{
							String tmpToken1 = st.nextToken();
							monTest = tmpToken1 + ":" + st.nextToken();
						}
					}
					
					String mCountValues = (String)hChangedMCount.get(changedTest);
					// Matching is a plain prefix test on the whole agent line, so one changed test
					// can also hit other entries whose keys start with the same text.
					if(eachVal.startsWith(monTest))
					{							
						// The stored pair is "new count" + sep + "old count", so this step
						// rewrites "-mCount <new>" in the agent line to "-mCount <old>", matching
						// what was written to the specs file above.
						String oMCount = mCountValues.substring(0,mCountValues.indexOf(sep)).trim();
						String nMCount = mCountValues.substring(mCountValues.indexOf(sep)+sep.length(),mCountValues.length()).trim();
						
						if(eachRest.indexOf("-mCount "+oMCount)>-1)
						{
							String newString = replaceAgentMcount(eachRest,"-mCount "+oMCount,"-mCount "+nMCount);
							iAgent.setValue(allAgents[i],sRepMonitor,newString);
						}
					}
				}
			}
		}
		iAgent.saveFile();
		return true;
	}

	public String getmCounValue(ArrayList parameterList)
	{
		String result = "";
		// Returns null for a null or empty list and an empty string when no "-mCount" key is
		// present; the caller treats both as "no count".
		if(parameterList == null || parameterList.size()==0)
			return null;
				
		try
		{
			// The list holds key/value pairs
			for(int i=0;i<parameterList.size();i+=2)
			{
				String pKey = (String)parameterList.get(i);
				String pValue = (String)parameterList.get(i+1);
				
				if(pKey!=null && pKey.equalsIgnoreCase("-mCount"))
				{
					result = pValue;
					break;
				}
			}
			return result;
		}
		catch(Exception e)
		{
			result = "";
		}
		return result;
	}

	
	private String generateOffloadGUID(EgUuidInfo egUuidInfo,String orgName)
	{
		String offloadGUID = "";
		try
		{
			String uuid = null;
			if(egUuidInfo!=null)
			{
				// Only the first organisation name returned is used; a null UUID for that name
				// throws, the catch runs and an empty string is returned.
				List companyList = egUuidInfo.getOrgNames(orgName);
				if(companyList!=null && companyList.size()>0)
				{
					String companyName = companyList.get(0).toString();
					uuid = egUuidInfo.getUuidForOrgName(companyName).toString();
				}
			}
			// When no organisation UUID is found, the fixed string is used as the company part,
			// and a fresh random UUID is always added as the machine part.
			String companyUUID = (uuid!=null?uuid:"ecozxmw5q4yh5typqkioh3wn6apmguid");
			String machineUUID = UUID.randomUUID().toString();

			offloadGUID = companyUUID + ":" + machineUUID;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return offloadGUID;
	}

	
	/** Added For:Demo**/
	private boolean forDemoPurpose()
	{
		try
		{
			inifileNew = new IniFile(installDir+"/upgrade/manager/config/eg_thresholds.ini");
			inifileOld = new IniFile(installDir+"/manager/config/eg_thresholds.ini",true);
			IniFile inifileDb = new IniFile(installDir+"/manager/config/eg_db.ini",true);
			
			
			String[] vars = inifileNew.getLinesUnderSubject("DEFAULT_THRESHOLDS");
			
			HashMap imaps = new HashMap();
			HashSet uniqueTests = new HashSet();
			
			if(vars != null && vars.length > 0)
			{
				for(int i=0;i<vars.length;i++)
				{
					String line = vars[i];
					if(line == null || line.length() <= 0)
						continue;
					if(line.indexOf("=") <= -1)
						continue;
					
					String test = line.substring(0,line.indexOf("="));
					String val = line.substring(line.indexOf("=")+1);
					
					if(test == null || val == null)
						continue;
					
					String oldVal = inifileOld.getValue("DEFAULT_THRESHOLDS",test);
					List dbVals = new ArrayList();
					try
					{
						dbVals = tokenizedStr(val);
					}
					catch(StringIndexOutOfBoundsException sioobe)
					{
						System.out.println("test ----->>> "+test);
						System.out.println("val ----->>> "+val);
						sioobe.printStackTrace();
					}
					
					// A test present only in the new thresholds file gives a null oldVal, and the
					// tokenizer then throws, ending the method with false.
					StringTokenizer st = new StringTokenizer(oldVal,",");
					int count = 0;
					String tmpVal = null;
					
					while(st.hasMoreTokens())
					{
						String entry = st.nextToken();
						String stateVar = entry;
						
						if(stateVar != null && stateVar.indexOf(":") > -1)
							stateVar = stateVar.substring(0,stateVar.indexOf(":"));
						
						// An old state name that also appears in the new list is kept as it is;
						// any other name is replaced, in order, by the new name at the same
						// position.
						if(stateVar != null && dbVals != null && !dbVals.contains(stateVar))
						{
							if(count <= dbVals.size()-1)
							{
								String replaceStr = (String)dbVals.get(count);	
								entry = entry.replace(stateVar,replaceStr);
								
								if(entry != null && entry.indexOf(":") == -1)
									continue;
								String stateVal = entry.substring(0,entry.indexOf(":"));
								// Both the plain key and the ":state" key map to the same new
								// state name, so both database mapping lines below are renamed.
								imaps.put(test+":"+stateVar,stateVal);
								imaps.put(test+":"+stateVar+":state",stateVal);
								uniqueTests.add(test);
							}
						}
						// Old entries are kept only up to the number of new entries, so extra old
						// states are dropped; for three new and five old states, the first three
						// survive.
						if(count <= dbVals.size()-1)
						{
							if(tmpVal == null)
								tmpVal = entry;
							else
								tmpVal = tmpVal + "," + entry;
							count++;
						}
					}
					// When no old entry survives, tmpVal stays null and is written as it is.
					inifileOld.setValue("DEFAULT_THRESHOLDS",test,tmpVal);
				}
			}
			if(imaps != null)
			{
				String[] dbVars = inifileDb.getLinesUnderSubject("MEASUREMENT_DB_MAPPING");
				
				if(dbVars != null && dbVars.length > 0)
				{
					for(int i=0;i<dbVars.length;i++)
					{
						String dbVar = dbVars[i];
						if(dbVar == null || dbVar.length() <= 0)
							continue;
						String dbVal = dbVar.substring(dbVar.indexOf("=")+1);
						try
						{
							dbVar = dbVar.substring(0,dbVar.indexOf("="));
						}
						catch(StringIndexOutOfBoundsException sioobe) {System.out.println("dbVar ___2___ "+dbVar);}
						
						// Mapping keys are expected to be "test:state" or "test:state:state"; a
						// key with no colon throws here and the whole method returns false.
						String mainKey = dbVar.substring(0,dbVar.indexOf(":"));
						
						// Lines for tests with no renamed state are left alone; for others, a line
						// without a mapped name is deleted and written back under the same key.
						if(uniqueTests.contains(mainKey))
						{
							if(imaps.get(dbVar) != null)
							{
								String tmp = (String)imaps.get(dbVar);
								inifileDb.deleteValue("MEASUREMENT_DB_MAPPING",dbVar);
								if(dbVar != null && dbVar.endsWith(":state"))
									inifileDb.setValue("MEASUREMENT_DB_MAPPING",mainKey+":"+tmp+":state",dbVal);
								else
									inifileDb.setValue("MEASUREMENT_DB_MAPPING",mainKey+":"+tmp,dbVal);
							}
							else
							{
								inifileDb.deleteValue("MEASUREMENT_DB_MAPPING",dbVar);
								inifileDb.setValue("MEASUREMENT_DB_MAPPING",dbVar,dbVal);
							}
						}
					}
				}
			}
			inifileOld.saveFile();
			inifileDb.saveFile();
		}
		catch(Exception e) {e.printStackTrace();return false;}
		return true;
	}
	
	private List<String> tokenizedStr(String entry)
	{
		List values = new ArrayList();
		// Each comma-separated entry keeps only the text before its first colon; for
		// "Low:10,High:90" the result is [Low, High].
		StringTokenizer st = new StringTokenizer(entry,",");
		
		while(st.hasMoreTokens())
		{
			String counterVal = st.nextToken();
			String counter = counterVal;
			if(counter != null && counter.indexOf(":") > -1)
				counter = counter.substring(0,counter.indexOf(":"));
			
			values.add(counter);
		}
		return values;
	}
	
	public static void main(String[] args)
	{
		if(args.length > 0)
		{
			// The result printed depends on the static b_flag, which the constructor is expected
			// to clear on failure.
			new UpdateConfigFiles(args);
			if(b_flag)
				System.out.println("Config Files Updated Successfully");
			else
				System.out.println("Config Files Changes Failed");
		}
		else
			System.out.println("Usage: java UpdateConfigFiles <BackupDir>");
	}
				
		
	public void addedNewValueToBackupMailServer()
	{
		String fileName = installDir+"/manager/config/eg_services.ini";
		IniFile oldInifile=new IniFile(fileName,true);
		String section="BACKUP_MAIL_SERVERS";
		String delimiter="|";
		String firstTokenNewValue="|~Basic~|~~|~~|~~|~";
		String[] allVars=oldInifile.getVariables(section);
		// getVariables is used without a null check, so a missing section throws here.
		for(int i=0;i<allVars.length;i++)
		{
			String varString=allVars[i];
			String value=oldInifile.getValue(section,varString);
			String sender_mailValue=oldInifile.getValue("MISC_ARGS","MailSender");
			StringTokenizer stringToken=new StringTokenizer(value,delimiter);
			int tCount=stringToken.countTokens();
			System.out.println("tCount"+tCount);
			System.out.println("varString"+varString);
			// Only values with exactly ten "|" tokens get the sender and the default fields
			// appended, so running this again does not append twice.
			if((tCount==10))
			{
				String newValue=value+"~|~"+sender_mailValue+"~"+firstTokenNewValue;
				oldInifile.setValue(section, varString, newValue);
			}
		}
		oldInifile.saveFile();
	}

	public void agentoutputstatus()
	{
		String filename = installDir + "/manager/config/eg_agentoutputstatus.ini";
		IniFile oldInifile = new IniFile(filename,true);
		String[] agentNames = oldInifile.getSubjects();
		
		if(agentNames != null && agentNames.length > 0)
		{
			for(int i=0;i<agentNames.length;i++)
			{
				String agentName = agentNames[i];
				String[] monitors = oldInifile.getVariables(agentName);
				// Every key of every agent is deleted, leaving each agent subject empty but still
				// present.
				for(int j=0;j<monitors.length;j++)
				{
					String status = monitors[j];
					oldInifile.deleteValue(agentName, status);
				}
			}
			oldInifile.saveFile();
		}
	}

	public void agentrestarttime()
	{
		String filename = installDir + "/manager/config/eg_agentrestarttime.ini";
		IniFile oldInifile = new IniFile(filename,true);
		String[] agentNames = oldInifile.getSubjects();
		
		if(agentNames != null && agentNames.length > 0)
		{
			for(int i=0;i<agentNames.length;i++)
			{
				String agentName = agentNames[i];
				String[] monitors = oldInifile.getVariables(agentName);
				for(int j=0;j<monitors.length;j++)
				{
					String status = monitors[j];
					oldInifile.deleteValue(agentName, status);
				}
			}
			oldInifile.saveFile();
		}
	}

	public void updateRCEntries()
	{
		IniFile iniFile = null, iniFileUUID = null;

		//Add unique ids for the commands of each command section
		try
		{
			ArrayList lstCmdSections = new ArrayList();
			lstCmdSections.add("WINDOWS_COMMANDS");
			lstCmdSections.add("LINUX_COMMANDS");
			lstCmdSections.add("SOLARIS_COMMANDS");
			lstCmdSections.add("AIX_COMMANDS");
			lstCmdSections.add("HPUX_COMMANDS");

			// To open eg_ui.ini
			iniFile = new IniFile(installDir + "/manager/config/eg_ui.ini",true);

			for(int k=0; k<lstCmdSections.size(); k++)
			{
				String strSectionName = (String) lstCmdSections.get(k);
				// Each section gets its own key prefix, "U" plus the first letter of the section
				// name, so WINDOWS_COMMANDS entries are written as UW1, UW2 and so on, and
				// LINUX_COMMANDS entries as UL1, UL2.
				String prefix = "U"+strSectionName.substring(0, 1);
				String[] strOldCmds = iniFile.getVariables(strSectionName);
				if(strOldCmds != null && strOldCmds.length > 0)
				{
					// Numbering restarts at 1 for every section, so ids are unique only within a
					// section.
					int id = 1;
					for(int j=0; j<strOldCmds.length; j++)
					{
						String strCmdName = strOldCmds[j];
						if(strCmdName != null)
						{
							try {
								// A name counts as already numbered when everything after its
								// section prefix (or, without one, after its first character)
								// parses as an integer; those entries are left untouched.
								Integer.parseInt(strCmdName.substring(strCmdName.startsWith(prefix) ? prefix.length() : 1));
							} catch (Exception e) 
							{
								// Only names that fail the integer parse reach here. Their command
								// is stored again under the prefixed id, with the value
								// "oldName|command", so the original name can be recovered. The
								// old entry itself is not removed.
								String strCmdString = iniFile.getValue(strSectionName,strCmdName);
								//Store old commands with unique ids
								iniFile.setValue(strSectionName, prefix+id, strCmdName+"|"+strCmdString);
								id++;
							}
						}
					}
				}
			}
			// A failure in any section skips this save, and the empty catch below hides it, so
			// either every command section is written or none is.
			iniFile.saveFile();

			//reset the SHARE_ROLES section of eg_uuid.ini
			iniFileUUID = new IniFile(installDir + "/manager/config/eg_uuid.ini",true);

			// SHARE_ROLES is cleared first so that, after the two setValue calls below, it holds
			// exactly these two ids, whatever it held before.
			String[] strOldCmds = iniFileUUID.getVariables("SHARE_ROLES");
			//delete all values in "SHARE_ROLES" section and store the uuids "2716644" and "2716645"
			if(strOldCmds != null && strOldCmds.length > 0)
			{
				for(int i=0; i<strOldCmds.length; i++)
				{
					iniFileUUID.deleteValue("SHARE_ROLES",strOldCmds[i]);
				}
			}

			// Each id is stored with itself as its value.
			iniFileUUID.setValue("SHARE_ROLES","2716644","2716644");
			iniFileUUID.setValue("SHARE_ROLES","2716645","2716645");
			iniFileUUID.saveFile();
		}
		catch(Exception e)
		{}
	}

	public void updateO365TestSpecs()
	{
		try
                {
			ArrayList lstTestNames = new ArrayList();
			lstTestNames.add("O365SrvPrvStats:MS_Office_365:$hostName");
			lstTestNames.add("EXOMailRndTripTest:MSExchangeOnline_domain:$hostName:$portNo");
			lstTestNames.add("EXOMailRndTripTest::$hostName:$portNo");
			lstTestNames.add("EXOUserMAPIConTest:MSExchangeOnline_domain:$hostName");
			lstTestNames.add("EXOUserMAPIConTest::$hostName");
			lstTestNames.add("EXOUserMAPIConTest:External_O365:$hostName");
			lstTestNames.add("SPOHealthStatusTest::$hostName:$portNo");
			lstTestNames.add("MTMSrvPrvStats:Microsoft_Teams:$hostName");

			IniFile 	iSpecs 	= new IniFile(installDir + "/manager/config/eg_specs.ini",true);
			String 		section = "TEST_SPECIFICATION";
			String 		key   = "";
			String 		value = "";

			if(lstTestNames != null && lstTestNames.size() > 0)
			{
				String strTestParamNames = "";
				for(int k=0; k<lstTestNames.size(); k++)
				{
					key  = (String) lstTestNames.get(k);
					if(key != null)
					{
						value = iSpecs.getValue(section, key);
						if(value != null && value.length() > 0)
						{
							// The spec value is split at its first and last commas. The prefix
							// keeps the first comma and the suffix keeps the last one. For "a,-X 1
							// -Y 2,b" this gives "a,", "-X 1 -Y 2" and ",b". A value with no comma
							// makes substring throw, and the catch then ends the whole method
							// before the save.
							String strTestSpecsPrefix = value.substring(0, value.indexOf(",")+1);
							String strTestSpecs = value.substring(value.indexOf(",")+1, value.lastIndexOf(","));
							String strTestSpecsSuffix = value.substring(value.lastIndexOf(","));

							// Reading existing test parameter name and its value from test specification
							ArrayList aListTestParamAndTestParamValue = new ArrayList();
							// The list alternates parameter name and parameter value, which is why
							// the loop below steps by two.
							aListTestParamAndTestParamValue = getParameterList(strTestSpecs, false);
							strTestParamNames="";
							String strTestParamNameAndValue="";
							for(int i=0; i<aListTestParamAndTestParamValue.size(); i=i+2)
							{
								String strTestParamName = (String)aListTestParamAndTestParamValue.get(i);
								String strTestParamValue = (String)aListTestParamAndTestParamValue.get(i+1);
								// Every pair except -Tenant_Name is kept. Each kept pair is added
								// with a leading space, so "-X 1 -Tenant_Name t" is rebuilt as "
								// -X 1".
								if(!strTestParamName.equalsIgnoreCase("-Tenant_Name") )
								{
									strTestParamNameAndValue = strTestParamName+" "+strTestParamValue;
									strTestParamNames = strTestParamNames + " "+strTestParamNameAndValue;
								}
							}
							value = strTestSpecsPrefix + strTestParamNames + strTestSpecsSuffix;
							iSpecs.setValue(section, key, value);
						}
					}
				}
			}
			iSpecs.saveFile();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void updateO365TestAgent()
	{
		try
		{
			ArrayList lstTestName = new ArrayList();
			lstTestName.add("O365SrvPrvStats");
			lstTestName.add("EXOMailRndTripTest");
			lstTestName.add("EXOUserMAPIConTest");
			lstTestName.add("EXOUserMAPIConTest");
			lstTestName.add("EXOUserMAPIConTest");
			lstTestName.add("SPOHealthStatusTest");
			lstTestName.add("MTMSrvPrvStats");

			IniFile 	iAgents 	= new IniFile(installDir + "/manager/config/eg_agents.ini",true);
			String 		sections[] 	= iAgents.getSubjects();
			String 		section 	= "";
			String 		key   		= "";
			String 		value 		= "";
			String 		variable[] 	= null;

			if(sections != null && sections.length > 0)
			{
				String strTestName = "", strTestParamNames = "";
				for(int i=0; i<sections.length; i++)
				{
					section  = sections[i];

					variable = iAgents.getVariables(section);
					for(int j=0; j<variable.length; j++)
					{
						key  = variable[j];
						// Keys are expected in the form "TestName:...". A key with no colon makes
						// substring throw, which stops processing of all remaining sections and
						// skips the save.
						strTestName = key.substring(0, key.indexOf(":"));

						// The list holds EXOUserMAPIConTest three times. contains() only tests
						// membership, so the repeats have no effect.
						if(lstTestName.contains(strTestName))
						{
							value = iAgents.getValue(section, key);
							if(value != null && value.length() > 0)
							{
								String strTestSpecsPrefix = value.substring(0, value.indexOf(",")+1);
								String strTestSpecs = value.substring(value.indexOf(",")+1, value.lastIndexOf(","));
								String strTestSpecsSuffix = value.substring(value.lastIndexOf(","));

								// Reading existing test parameter name and its value from test specification
								ArrayList aListTestParamAndTestParamValue = new ArrayList();
								aListTestParamAndTestParamValue = getParameterList(strTestSpecs, false);
								strTestParamNames="";
								String strTestParamNameAndValue="";
								// This uses the same name/value pair stripping of -Tenant_Name as
								// updateO365TestSpecs, applied here to every agent section.
								for(int k=0; k<aListTestParamAndTestParamValue.size(); k=k+2)
								{
									String strTestParamName = (String)aListTestParamAndTestParamValue.get(k);
									String strTestParamValue = (String)aListTestParamAndTestParamValue.get(k+1);
									if(!strTestParamName.equalsIgnoreCase("-Tenant_Name") )
									{
										strTestParamNameAndValue = strTestParamName+" "+strTestParamValue;
										strTestParamNames = strTestParamNames + " "+strTestParamNameAndValue;
									}
								}
								value = strTestSpecsPrefix + strTestParamNames + strTestSpecsSuffix;
							}
						 // This write also runs when the stored value was empty; in that case
						 // value is written back as it was read.
						 iAgents.setValue(section, variable[j], value);
						}
					}
				}
			}
			 iAgents.saveFile();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void smallChangesCitrixdashboard()
	{
		try
		{
			IniFile iCD = new IniFile(installDir + "/manager/config/eg_citrixdashboard.ini",true);
			String 	key = "Dashboard_List";
			String  value = "";

			if(key != null && key.length() > 0)
			{
				// getVariables returns an array, so deleting entries inside the loop does not
				// disturb the iteration.
				String []var = iCD.getVariables(key);

				for(int i=0; i<var.length; i++)
				{
					value = var[i];
			   		// Only dashboard entries whose name contains ":Service:" are removed.
			   		if(value != null && value.length() > 0 && value.indexOf(":Service:") > -1)
					{
						iCD.deleteValue(key, value);
					}
				}
				iCD.saveFile();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void UserCompIniUpgrade()
	{
		try
		{
			IniFile iUC = new IniFile(installDir + "/manager/config/eg_usercompmapping.ini",true);
			String 	key = "Users_Allowed_Count";
			String  value = "";

			if(key != null && key.length() > 0)
			{
				boolean isSet = false;
				String []var = iUC.getVariables(key);

				if(var != null && var.length > 0)
				{
					for(int i=0; i<var.length; i++)
					{
						value = var[i];
						// Each value is stored encrypted. It is decrypted, checked and
						// re-encrypted as a whole.
						value = EgCrypt.decrypt(iUC.getValue(key, value));
						ArrayList lstValue = DomainConfigForUpgrade.egTokenizer(value,"#");

						// Only records with exactly five '#' fields are extended, to seven fields
						// by appending "#0#0". Records that already have seven fields no longer
						// match, so running this again does not append a second time.
						if(lstValue  != null && lstValue.size() == 5)
						{
							iUC.setValue(key, var[i], EgCrypt.encrypt(value+"#0#0"));
							isSet = true;
						}
					}

					// The file is written only when at least one record changed.
					if(isSet)
						iUC.saveFile();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
		

	/*
	 * This method will decide whether the parameter value contains EG keywords or not
	 *
	 * @param  strParameterValue String containing test parameter's value.
	 * @return boolean true if the value contains any keyword listed in eg_testparam.ini, false otherwise
	*/
	public boolean isEgKeywordFound(String strParameterValue)
	{
		boolean flag = false;
		if(strParameterValue != null && strParameterValue.length() > 0)
			strParameterValue = strParameterValue.toLowerCase();
		try
		{
			// The keyword list is loaded once, lowercased and trimmed, then reused on later calls.
			// If the section is empty, the list stays empty and is reread on each call.
			if(aListTcKeywordsLowerCase == null || aListTcKeywordsLowerCase.size() == 0)
			{
				IniFile ini = new IniFile(installDir + "/manager/config/eg_testparam.ini");
				String[] strTcKeywords = ini.getVariables("TEST_CONFIGURATION_PARAM_VALUE_KEYWORDS");
				if(strTcKeywords != null && strTcKeywords.length > 0)
				{
					List listKeywords = Arrays.asList(strTcKeywords);
					for(int i=0; i<listKeywords.size(); i++)
					{
						String strKeyword = ((String)listKeywords.get(i)).trim();
						strKeyword = strKeyword.toLowerCase();
						aListTcKeywordsLowerCase.add(strKeyword);
					}
				}
			}

			for(int i=0; i<aListTcKeywordsLowerCase.size(); i++)
			{
				 // This is a plain substring test, so a keyword matches anywhere in the value. An
				 // empty keyword would match every value.
				 if(strParameterValue.indexOf((String)aListTcKeywordsLowerCase.get(i)) > -1)
				{
					return true;
				}
			}
		}
		catch(Exception e)
		{
			return false;		// on any error return false by default
		}

		return flag;
	}


	/**
	 * This method will retrieve all the elements from custom dashboard file and update new elements in custom dashboard file.
	 *
	 *
	 */
	public void customDashboardValueUpdate()
	{
		IniFile iniFile = null;
		IniFile iniFileUpgrade = null;
		String[] strVariables = null;
		Vector vctNewFileElements =null;
		Vector vctOldFileElements =null;

		iniFileUpgrade = new IniFile(installDir + "/upgrade/manager/config/eg_customdashboard.ini");
		iniFile = new IniFile(installDir+"/manager/config/eg_customdashboard.ini",true);

		// The keys come from the installed file. The same keys are looked up in the copy under the
		// upgrade directory.
		strVariables = iniFile.getVariables("COMPONENT_TYPE_TEMPLATE_MAPPING");

		//:To get the variables of the mapping section and update each of them
		if(strVariables!= null && strVariables.length>0)
		{
			for(int i=0;i<strVariables.length;i++)
			{
				String strNewFileVariableValue = iniFile.getValue("COMPONENT_TYPE_TEMPLATE_MAPPING",strVariables[i]);
				String strOldFileVariableValue = iniFileUpgrade.getValue("COMPONENT_TYPE_TEMPLATE_MAPPING",strVariables[i]);

				vctNewFileElements = putElementsInCollection(strNewFileVariableValue,",");
				vctOldFileElements = putElementsInCollection(strOldFileVariableValue,",");

				String strVariable	= comaString(diffVectorForModifyValue(vctOldFileElements , vctNewFileElements));

				// The installed value is replaced only when the upgrade copy has more than one
				// element and the merge produced a non-empty string.
				if(vctOldFileElements!= null && vctOldFileElements.size()>1 && strVariable != null && !strVariable.equals(""))
				{
					iniFile.setValue("COMPONENT_TYPE_TEMPLATE_MAPPING", strVariables[i], strVariable);
				}

			}
		}
		iniFile.saveFile();
	}


	/*
	 *copies the MEASUREMENT_ALERTS_CUSTOM_MAPPING section of the backup file into the installed file
	 *@param	strsubject		String containing the file name, with or without the .ini extension.
	 *@return 	boolean			true on success else false
	 *
     *
	 */
	 public boolean UpdateCustomAlert(String strsubject)
	 {
		IniFile iniFileUpgrade = null;
		IniFile iniFile = null;
		String[] strVariables= null;
	    String strOldFileVariableValue="";
		String strNewFileVariableValue="";
		String strNupgradefle = "";
		String strUpgradefle = "";
		try
		{
			// The ".ini" extension is added only when the name has no dot at all.
			if(strsubject.lastIndexOf(".")==-1)
			{
				strNupgradefle = strBackupDir + "/manager/config/"+strsubject+".ini";
				strUpgradefle = installDir + "/manager/config/"+strsubject+".ini";
			}
			else
			{
				strNupgradefle = strBackupDir + "/manager/config/"+strsubject;
				strUpgradefle = installDir + "/manager/config/"+strsubject;
			}

			// The backup file is only read. The installed file is opened and saved only when the
			// backup actually has entries in this section.
			iniFileUpgrade = new IniFile(strNupgradefle);
			strVariables = iniFileUpgrade.getVariables("MEASUREMENT_ALERTS_CUSTOM_MAPPING");
			if(strVariables!= null && strVariables.length>0)
			{
				iniFile =new IniFile(strUpgradefle,true);
				for(int i=0;i<strVariables.length;i++)
				{
					strNewFileVariableValue= strVariables[i];
					strOldFileVariableValue= iniFileUpgrade.getValue("MEASUREMENT_ALERTS_CUSTOM_MAPPING",strNewFileVariableValue);
					// Backup values overwrite installed values for the same key. Installed keys
					// that are missing from the backup are kept.
					iniFile.setValue("MEASUREMENT_ALERTS_CUSTOM_MAPPING", strNewFileVariableValue,strOldFileVariableValue);
				}
				iniFile.saveFile();
			}
	  	}
		catch(Exception ex)
		{
		    System.out.println("Unable to update MEASUREMENT_ALERTS_CUSTOM_MAPPING section in the "+strsubject+"file ");
			return false;
		}

		return true;
	}//UpdateCustomAlert()

	/*
	 * @param		none
	 * @return		none
	 * This method will update the type name mappings of the English language file
	 */
	public void smallChangesLangFile()
	{
		IniFile iFile = new IniFile(installDir +"/manager/config/eg_services.ini");
		IniFile iLangFile = new IniFile(installDir +"/manager/config/eg_lang_en_US.ini",true);
		String 	key = "Manual_Lang_TYPE_NAME_MAPPING";
		String 	value = "";
		String  Langvaule = "";

		if(key != null && key.length() > 0)
		{
			String []var = iFile.getVariables(key);

			if(var != null && var.length > 0 )
			{
				for(int i=0; i<var.length; i++)
				{
					String strSeverType = var[i];
					value = iFile.getValue(key, strSeverType);
					Langvaule = iLangFile.getValue("TYPE_NAME_MAPPING",strSeverType);

					// A type name is updated only if the language file already has a mapping for
					// that type. No new types are added.
					if(Langvaule != null && Langvaule.length() > 0)
						iLangFile.setValue("TYPE_NAME_MAPPING",strSeverType,value);
				}
			}
		}
		iLangFile.saveFile();
	}

	public void updateEndUserChangesPanelProperties()
	{
		System.out.println("_Panel_Propertie______________");
		IniFile iniFileUpgrade = new IniFile(installDir + "/upgrade/manager/config/eg_endUserDetails.ini");
		IniFile iniFileNormal  = new IniFile(installDir + "/manager/config/eg_endUserDetails.ini",true);

		String[] strNormalSubjects = iniFileNormal.getSubjects();

		if(strNormalSubjects!= null && strNormalSubjects.length>0)
		{
			for(int i=0;i<strNormalSubjects.length;i++)
			{
				String strNormalSection = strNormalSubjects[i];
				// Pass one covers only default panel-property sections, whose names end in
				// "_panel_properties" and contain no colon. A non-empty value from the upgrade
				// copy replaces the installed value. Otherwise the installed value is written back
				// unchanged.
				if(strNormalSection != null && strNormalSection.toLowerCase().endsWith("_panel_properties") && strNormalSection.indexOf(":") == -1)
				{
					String[] strPredefinedVariable = iniFileUpgrade.getVariables(strNormalSection);
					String[] strNormalVariable = iniFileNormal.getVariables(strNormalSection);
					if(strNormalVariable != null && strNormalVariable.length > 0)
					{
						for(int j=0; j<strNormalVariable.length; j++)
						{
							String valueNormal =  strNormalVariable[j];

							String valueFromPredefinedFile = iniFileUpgrade.getValue(strNormalSection, valueNormal);
							if(valueFromPredefinedFile == null || valueFromPredefinedFile.length() == 0)
							{
								valueFromPredefinedFile = iniFileNormal.getValue(strNormalSection, valueNormal);
							}
							iniFileNormal.setValue(strNormalSection, valueNormal, valueFromPredefinedFile);
							
						}
					}
				}
			}
		}
		iniFileNormal.saveFile();
		System.out.println("User_Panel_Propertie______________");
		// The file is reopened after the save so that this pass starts from the pass-one result.
		IniFile iniFileUserNormal  = new IniFile(installDir + "/manager/config/eg_endUserDetails.ini",true);

		String[] strUserNormalSubjects = iniFileUserNormal.getSubjects();
		ArrayList list = new ArrayList(Arrays.asList(strUserNormalSubjects));

		if(strUserNormalSubjects!= null && strUserNormalSubjects.length>0)
		{
			for(int i=0;i<strUserNormalSubjects.length;i++)
			{
				String strNormalSection = strUserNormalSubjects[i];
				if(strNormalSection != null && strNormalSection.toLowerCase().endsWith("_panel_properties") || (strNormalSection.toLowerCase().endsWith("_group_metrics_details")))
				{
					String strDefaultPanelName = null;
					// User sections are named "prefix:defaultSection". The text after the first
					// colon must itself be an existing section, which is checked through list.
					if(strNormalSection.indexOf(":") > -1)
					{
						try
						{
							strDefaultPanelName = strNormalSection.substring(strNormalSection.indexOf(":")+1);
						}
						catch(Exception ee)
						{
							ee.printStackTrace();
						}
					}
					if(strDefaultPanelName != null && list != null && list.contains(strDefaultPanelName))
					{
						// Reading panel properties
						String [] variableUserPanelProperties = iniFileUserNormal.getVariables(strNormalSection);
						// Reading default panel properties
						String [] variableRuleDefaultProperty = iniFileUserNormal.getVariables(strDefaultPanelName);

						if(variableUserPanelProperties != null && variableRuleDefaultProperty != null && variableRuleDefaultProperty.length > 0)
						{
							// Every key of the default section is copied into the user section and
							// overwrites it, with empty defaults written as "". Keys that exist
							// only in the user section are kept.
							for(int j=0; j<variableRuleDefaultProperty.length; j++)
							{
								String key =  variableRuleDefaultProperty[j];
								// value to get the default value
								String value = iniFileUserNormal.getValue(strDefaultPanelName, key);

								if(value == null || value.length() == 0)
								{
									value = "";
								}

                                //writing the default value into the user section
                                iniFileUserNormal.setValue(strNormalSection, key, value);
							}
						}
					}
				}
			}
		}
		iniFileUserNormal.saveFile();
		
		
		System.out.println("____________panels__________");
		// The file is reopened again for the panels pass. Note that the loop below iterates the
		// section names read before pass two.
		IniFile iniUserPanels  = new IniFile(installDir + "/manager/config/eg_endUserDetails.ini",true);
		String[] strUserPanel = iniUserPanels.getSubjects();
		ArrayList lst = new ArrayList(Arrays.asList(strUserPanel));
		
		if(strUserNormalSubjects!= null && strUserNormalSubjects.length>0)
		{
			for(int i=0;i<strUserNormalSubjects.length;i++)
			{
				String strNormalSection = strUserNormalSubjects[i];
				// Only names ending in "_panels" that contain exactly one underscore qualify.
				if(strNormalSection != null && strNormalSection.toLowerCase().endsWith("_panels") && strNormalSection.indexOf("_") == strNormalSection.lastIndexOf("_"))
				{
					String strDefaultPanelName = null;
					if(strNormalSection.indexOf(":") > -1)
					{
						try
						{
							strDefaultPanelName = strNormalSection.substring(strNormalSection.indexOf(":")+1);
						}
						catch(Exception ee)
						{
							ee.printStackTrace();
						}
					}
					if(strDefaultPanelName != null && lst != null && lst.contains(strDefaultPanelName))
					{
						// Reading panel properties
						String [] variableUserPanelProperties = iniUserPanels.getVariables(strNormalSection);
						// Reading default panel properties
						String [] variableRuleDefaultProperty = iniUserPanels.getVariables(strDefaultPanelName);

						if(variableUserPanelProperties != null && variableRuleDefaultProperty != null && variableRuleDefaultProperty.length > 0)
						{
							for(int j=0; j<variableRuleDefaultProperty.length; j++)
							{
								String key =  variableRuleDefaultProperty[j];
								// value to get the default value
								String value = iniUserPanels.getValue(strDefaultPanelName, key);
								String strValue = iniUserPanels.getValue(strNormalSection, key);
								// Unlike pass two, this pass only fills keys that are missing or
								// empty in the user section, so values the user has set survive.
								if(strValue == null || strValue.length() == 0)
									iniUserPanels.setValue(strNormalSection, key,value);
							}
						}
					}
				}
			}
		}
		
		// Both Horizon entries are overwritten on every run, whatever was stored before.
		// DEFAULT_Horizon holds the same list without the Country, Region and City columns.
		iniUserPanels.setValue("USER_DESKTOP_METRICS", "Horizon", "VTSessionTest:Active_sessions:Logon_time:DATE:Logon Time," +
							   "UserLogOnDetTest:Logon_duration:Logon duration,"+"VTBlastTest:Rtt:Round trip time"+","+
							   "VTPcoipSessTest:Net_round_trip:Round trip time"+","+"RemFxUserExpTest:Current_tcp:Round trip time"+","+
							   "VTUserTest:Cpu_util_time:CPU time"+","+"VTUserTest:Cpu_util:CPU usage"+","+ "VTUserTest:Mem_util:Memory usage"+","+
							   "VTUserTest:IO_reads:I/O read"+","+"VTUserTest:IO_writes:I/O write"+","+"VTUserTest:Handles:Handles"+",VTUserTest:Page_faults:Faults"
								+","+"VTUserTest:No_of_sessions:User sessions"+","+"VTSessionTest:Active_sessions:ClientIp:NONE:Client IP"+","
								+"VTSessionTest:Active_sessions:ClientVersion:NONE:Client Version"+","+
								"VTSessionTest:Active_sessions:ClientPrtcl:NONE:Client Protocol"+","+
								"VTSessionTest:Active_sessions:ClientType:NONE:Client Type"+","+
								"VTSessionTest:Active_sessions:ClientMachne:NONE:Client Machine"+","+
								"VTSessionTest:Active_sessions:ClientLanchTyp:NONE:Client Launch Type"+","+
								"VTSessionTest:Active_sessions:Sessionname:NONE:Session Name"+","+
								"VTSessionTest:Active_sessions:Country_name:NONE:Country"+","+
		                        "VTSessionTest:Active_sessions:Region:NONE:Region"+","+
		                        "VTSessionTest:Active_sessions:City:NONE:City");
		iniUserPanels.setValue("USER_DESKTOP_METRICS", "DEFAULT_Horizon", "VTSessionTest:Active_sessions:Logon_time:DATE:Logon Time," +
			   "UserLogOnDetTest:Logon_duration:Logon duration,"+"VTBlastTest:Rtt:Round trip time"+","+
			   "VTPcoipSessTest:Net_round_trip:Round trip time"+","+"RemFxUserExpTest:Current_tcp:Round trip time"+","+
			   "VTUserTest:Cpu_util_time:CPU time"+","+"VTUserTest:Cpu_util:CPU usage"+","+ "VTUserTest:Mem_util:Memory usage"+","+
			   "VTUserTest:IO_reads:I/O read"+","+"VTUserTest:IO_writes:I/O write"+","+"VTUserTest:Handles:Handles"+",VTUserTest:Page_faults:Faults"
				+","+"VTUserTest:No_of_sessions:User sessions"+","+"VTSessionTest:Active_sessions:ClientIp:NONE:Client IP"+","
				+"VTSessionTest:Active_sessions:ClientVersion:NONE:Client Version"+","+
				"VTSessionTest:Active_sessions:ClientPrtcl:NONE:Client Protocol"+","+
				"VTSessionTest:Active_sessions:ClientType:NONE:Client Type"+","+
				"VTSessionTest:Active_sessions:ClientMachne:NONE:Client Machine"+","+
				"VTSessionTest:Active_sessions:ClientLanchTyp:NONE:Client Launch Type"+","+
				"VTSessionTest:Active_sessions:Sessionname:NONE:Session Name");

		iniUserPanels.saveFile();
		
		//end Panel   Upgrade changes
	}

	/**
	 * This method will update apmGuid value with GUID string.
	 *
	 * @param      NA.
	 * @return     true on success, else false. 
	 */
	private boolean updateAPMGuid()
	{
		System.out.println("Enter into updateAPMGuid_method_");
		try
		{
			EgDiscInfo eg           	= new EgDiscInfo("manager");
			EgSpecsInfo egspecs     	= new EgSpecsInfo("manager");

			String[] allNodeJSSpecs = eg.getAllServersOfType("NodeJS");

			if(allNodeJSSpecs != null && allNodeJSSpecs.length > 0)
			{
				EgApmGuidInfo		egApmGuid	= new EgApmGuidInfo("manager");
				IniFile iApmGuid = new IniFile(installDir + "/manager/config/eg_apmGuid.ini",true);

				String strNodeJSInfo = "";
				String strNickName = "";
				String strModuleName = "";
				String strIPAddress = "";
				String strHostName = "";
				String strKeyValue = "";
				String strTestName = "";
			    
				for(int i=0; i<allNodeJSSpecs.length; i++)
				{
					strNodeJSInfo = allNodeJSSpecs[i];
					if(strNodeJSInfo == null || strNodeJSInfo.length() == 0)
						continue;
	
					// Each spec is "host:nick" or "host:nick:test". With "h1:n1:t1" the host is
					// "h1", the nick is "n1" and the test is "t1". A spec with no colon throws,
					// and the method returns false.
					strHostName = strNodeJSInfo.substring(0, strNodeJSInfo.indexOf(":"));
			        strNickName = strNodeJSInfo.substring(strNodeJSInfo.indexOf(":")+1);
			        strTestName  = "";

					// The IP is looked up using the nick before the test part is split off.
					strIPAddress  = eg.getComponentIP(strHostName, strNickName);
					if(strNickName != null && strNickName.indexOf(":") > -1)
					{
						strTestName = strNickName.substring(strNickName.indexOf(":")+1);
						strNickName = strNickName.substring(0, strNickName.indexOf(":"));
					}
					// The mapping key is host^ip^nick^test, and the test part is empty when none
					// was given.
					strKeyValue = strHostName + "^" + strIPAddress + "^" + strNickName+"^"+strTestName;
		   			strModuleName = this.strMgrModel;
					
					System.out.println("Enter into updateAPMGuid_method_11111111111111111111");

					if(strKeyValue != null && strKeyValue.length() > 0 )
					{
						System.out.println("Enter into updateAPMGuid_method_222222222222222");

						String strGuidValue = iApmGuid.getValue("APM_GUID_MAPPING_WITH_NICK",strKeyValue);
						// A GUID is generated only when the key has none, so existing mappings are
						// never replaced.
						if(strGuidValue == null || strGuidValue.length() == 0)
						{
							strGuidValue = "";

							EgUuidInfo	eguuid		= new EgUuidInfo();
							strGuidValue = generateOffloadGUID(eguuid, strModuleName);

							if(strGuidValue != null && strGuidValue.length() > 0 )
							{
								iApmGuid.setValue("APM_GUID_MAPPING_WITH_NICK",strKeyValue,strGuidValue);
							}			
						}
					}
				
				}
			//save into file
			iApmGuid.saveFile();
			System.out.println("Enter into updateAPMGuid_method_end of the method");
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}

		return true;

	} // End updateAPMGuid()

	/**
	 * This method will update excludeDomainName Flag in eg_ui.ini file.
	 *
	 * @param      NA.
	 * @return     NA 
	 */
	public void ExcludeDomainNameFlagChanges()
	{
		try
		{
			IniFile iFile = new IniFile(installDir + "/manager/config/eg_ui.ini",true);
			// The flag is changed only for non-enterprise models, and only when the key already
			// exists; it is then set to "false".
			if(!(strMgrModel.equalsIgnoreCase("enterprise")))
			{
				String strValue = iFile.getValue("User_Cert", "ExcludeDomainName");
				if(strValue != null && strValue.length() > 0)
					iFile.setValue("User_Cert", "ExcludeDomainName", "false");
			}
			iFile.saveFile();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}//ExcludeDomainNameFlagChanges()

	
	public void eg_groupiniChanges(){
		// IN THE eg_services.ini file, below format will be values pattern of property PrefixForAutoCreatedGroupNames
		// PrefixForAutoCreatedGroupNames=GR_
		try {
 
			// 1. get group prfix
			IniFile egservice = new IniFile(installDir + "/manager/config/eg_services.ini");
			String valueofservice = egservice.getValue("DISCOVERY_SETTINGS", "PrefixForAutoCreatedGroupNames");
			
			// 2. if group prefix is present in a $configentries in eg_group.ini, modify it
			String groupKeys[] = null;
			ArrayList<String> section = new ArrayList<String>();
			section.add("AUTO_DISCOVERED_GROUPS"); // first section
			section.add("AUTO_DISCOVERED_GROUP_DETAILS"); // second section
			
			System.out.println("valueofservice______"+valueofservice);
			
			if(valueofservice != null && valueofservice.trim().length() > 0) {
				
				IniFile group = new IniFile((installDir + "/manager/config/eg_group.ini"),true);
				int size = -1;
				for (int i = 0; i < section.size(); i++) {
					// The key list is read before any edits, so keys renamed in this pass are not
					// visited again.
					groupKeys = group.getVariables(section.get(i));
					if(groupKeys != null && groupKeys.length > 0) {
						size = groupKeys.length;	
						for (int j = 0; j < size; j++) {
							String oldKey = groupKeys[j];
							String oldValue = group.getValue(section.get(i), oldKey);
							// With no "#" in the key, lastIndexOf returns -1, so partBefore is ""
							// and partAfter is the whole key.
							String partBefore = oldKey.substring(0, oldKey.lastIndexOf("#")+1);
							String partAfter = oldKey.substring(oldKey.lastIndexOf("#")+1, oldKey.length());
							 // Example: with prefix GR_, the key A#GR_AV1_ServiceRegistry becomes
							 // A#AV1_ServiceRegistry. replace removes every occurrence of the
							 // prefix, not only the leading one. If the new key already exists,
							 // setValue gets the old key's value.
							 if(partAfter.startsWith(valueofservice) && partAfter != null){ // GR_AV1_ServiceRegistry
								String partTobeReplaced = partAfter.replace(valueofservice, "");// AV1_ServiceRegistry
								String newKey = partBefore + partTobeReplaced;
								group.deleteValue(section.get(i), oldKey);
								group.setValue(section.get(i), newKey, oldValue);
							}
						}
					}
				}
				
				group.saveFile();
				
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
			
	}
	
	//changes in eg_apm.ini file
	public void changesInAPMINI(){
		try {
			IniFile apmIni = new IniFile(installDir + "/manager/config/eg_apm.ini",true);
			String valueofEG_Process_Based_Discovery = apmIni.getValue("EGAPM_DISCOVERY", "eG_Process_Based_Discovery");
			
			// changes 1
			// If eG_Process_Based_Discovery value has any value(true or false) it should be changed to false
			 if(valueofEG_Process_Based_Discovery != null && valueofEG_Process_Based_Discovery.length() > 0){
				apmIni.setValue("EGAPM_DISCOVERY", "eG_Process_Based_Discovery", "false");
			 }
			 
			// changes 2
			// If Java_Process_Discovery value has any value(true or false) it should be changed to false
			String Java_Process_Discovery = apmIni.getValue("EGAPM_DISCOVERY", "Java_Process_Discovery");
			if(Java_Process_Discovery != null && Java_Process_Discovery.length() > 0){
				apmIni.setValue("EGAPM_DISCOVERY", "Java_Process_Discovery", "false");
			 }
			 apmIni.saveFile();
			 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// changes in eg_db.ini file
	public void dbValuerenameMethod(){
		try {
			IniFile db = new IniFile(installDir + "/manager/config/eg_db.ini",true);
			String dbmapping = "MEASUREMENT_DB_MAPPING";
			String oldVal0 = "MsSqlErrorLogTest:File_Size";
			String oldVal1 = "MsSqlErrorLogTest:File_Size:state";
			String oldVal2 = "MsSqlErrorLogTest:Growth_Rate";
			String oldVal3 = "MsSqlErrorLogTest:Growth_Rate:state";
			String oldVal4 = "CtxNsAAATest:Http_Auth_fails";
			String oldVal5 = "CtxNsAAATest:Http_Auth_fails:state";
			String oldVal6 = "CtxNsAAATest:Non_http_Auth_fails";
			String oldVal7 = "CtxNsAAATest:Non_http_Auth_fails:state";
			
			String newVal0 = "MsSqlErrorLogTest:File_size";
			String newVal1 = "MsSqlErrorLogTest:File_size:state";
			String newVal2 = "MsSqlErrorLogTest:Growth_rate";
			String newVal3 = "MsSqlErrorLogTest:Growth_rate:state";
			String newVal4 = "CtxNsAAATest:Http_auth_fails";
			String newVal5 = "CtxNsAAATest:Http_auth_fails:state";
			String newVal6 = "CtxNsAAATest:Non_http_auth_fails";
			String newVal7 = "CtxNsAAATest:Non_http_auth_fails:state";
		
            // Get all Keys from ini
			String mappedVars[] = db.getVariables(dbmapping);	
			
			if (mappedVars != null && mappedVars.length > 0){
				
			// Each key matching an old name is removed and stored again under its new name with the same value
			for (int i = 0; i < mappedVars.length; i++) {
				String detailsString = mappedVars[i];
				// Matching ignores case, so a key already under its new name also matches. It is
				// then deleted and set again with the same value.
				if (detailsString.equalsIgnoreCase(oldVal0)){
					System.out.println("varibale___________"+detailsString);
					String value = db.getValue(dbmapping, detailsString);
					db.deleteValue(dbmapping, detailsString);
					db.setValue(dbmapping, newVal0, value);
				}
				
				if (detailsString.equalsIgnoreCase(oldVal1)){
					String value = db.getValue(dbmapping, detailsString);
					db.deleteValue(dbmapping, detailsString);
					db.setValue(dbmapping, newVal1, value);
				}
				
				if (detailsString.equalsIgnoreCase(oldVal2)){
					String value = db.getValue(dbmapping, detailsString);
					db.deleteValue(dbmapping, detailsString);
					db.setValue(dbmapping, newVal2, value);
				}
				
				if (detailsString.equalsIgnoreCase(oldVal3)){
					String value = db.getValue(dbmapping, detailsString);
					db.deleteValue(dbmapping, detailsString);
					db.setValue(dbmapping, newVal3, value);
				}
				
				if (detailsString.equalsIgnoreCase(oldVal4)){
					String value = db.getValue(dbmapping, detailsString);
					db.deleteValue(dbmapping, detailsString);
					db.setValue(dbmapping, newVal4, value);
				}
				
				if (detailsString.equalsIgnoreCase(oldVal5)){
					String value = db.getValue(dbmapping, detailsString);
					db.deleteValue(dbmapping, detailsString);
					db.setValue(dbmapping, newVal5, value);
				}
				
				if (detailsString.equalsIgnoreCase(oldVal6)){
					String value = db.getValue(dbmapping, detailsString);
					db.deleteValue(dbmapping, detailsString);
					db.setValue(dbmapping, newVal6, value);
				}
				
				if (detailsString.equalsIgnoreCase(oldVal7)){
					String value = db.getValue(dbmapping, detailsString);
					db.deleteValue(dbmapping, detailsString);
					db.setValue(dbmapping, newVal7, value);
				}
				
			}

			db.saveFile();
		  }
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	// Modification at eg_mgrupgrade.ini file
	public void mgrIniChange(){
		
		try{
		    IniFile mgrupgrade = new IniFile(installDir + "/manager/config/eg_mgrupgrade.ini",true);
			String[] compId = mgrupgrade.getVariables("DELETED_TESTS");
			
			if(compId != null && compId.length > 0) {
				for (int i = 0; i < compId.length; i++) {
					String val = compId[i];
					// Deleting keys while looping over the array is fine here because the array
					// was copied out of the file beforehand.
					if (val != null && val.equalsIgnoreCase("Citrix_XcXenApp_server")) {
						mgrupgrade.deleteValue("DELETED_TESTS", val);		
					}
					if (val != null && val.equalsIgnoreCase("VmVdi_i_server")) {
						mgrupgrade.deleteValue("DELETED_TESTS", val);		
					}
				}
			}
		       mgrupgrade.saveFile();
		
		}catch (Exception e) {
		}
	}
	
	// Modification at eg_thresholds.ini file
	public void eg_ThreaholdiniValChange(){
	    try{
	    	IniFile threshold = new IniFile(installDir + "/manager/config/eg_thresholds.ini",true);
	    	 String mssqlTest = "MsSqlErrorLogTest";
	         String treshvalue = threshold.getValue("DEFAULT_THRESHOLDS", mssqlTest);
	         // A missing entry gives a null value, which StringTokenizer rejects with an
	         // exception, so nothing is saved.
	         StringTokenizer stHmaps = new StringTokenizer(treshvalue,",");
	      	 String fnlStr = null;
	      	 String defThresh = null;
	           while(stHmaps.hasMoreTokens() ){
	           String val = stHmaps.nextToken() ;
	           // A token that contains the old metric name is replaced as a whole by the new
	           // default; any threshold values it held are lost. All other tokens are kept in
	           // their order.
	           if(val.indexOf("File_Size:")>-1){
	        	   val="File_size:mix:-1:-1:longterm:HML";
	           }
	           
	           if(val.indexOf("Growth_Rate:")>-1){
	        	   val="Growth_rate:mix:-1:-1:longterm:HML";
	             }
	             if(fnlStr == null)
	               fnlStr = val;
	             else
	               fnlStr += ","+val;
	        }
	      	 
	      	// When every token is empty, defThresh stays null and null is what gets written.
	      	if(fnlStr != null && fnlStr.length() > 0)
	  	       defThresh = fnlStr;
	  	    
	  	    threshold.setValue("DEFAULT_THRESHOLDS",mssqlTest,defThresh); 
	        threshold.saveFile(); 
	    }catch (Exception e) {
			e.printStackTrace();
		}
	    
	 }

	// Modification at eg_thresholds.ini file
	public void eg_ThreaholdiniValChange1(){
	    try{
	    	IniFile threshold = new IniFile(installDir + "/manager/config/eg_thresholds.ini",true);
	    	 String CtxNs = "CtxNsAAATest";
	         String treshvalue1 = threshold.getValue("DEFAULT_THRESHOLDS", CtxNs);
	         StringTokenizer stHmaps = new StringTokenizer(treshvalue1,",");
	      	 String fnlStr = null;
	      	 String defThresh = null;
	           while(stHmaps.hasMoreTokens() ){
	           String val = stHmaps.nextToken() ;
	           // "Non_http_Auth_fails:" also contains "Http_Auth_fails:" only when case is
	           // ignored; indexOf is case-sensitive, so each check matches only its own metric.
	           if(val.indexOf("Http_Auth_fails:")>-1){
	        	   val="Http_auth_fails:mix:-1:-/20&5*sqc/10&3*sqc:longterm:HML";
	           }
	           
	           if(val.indexOf("Non_http_Auth_fails:")>-1){
	        	   val="Non_http_auth_fails:mix:-1:-/20&5*sqc/10&3*sqc:longterm:HML";
	             }
	             if(fnlStr == null)
	               fnlStr = val;
	             else
	               fnlStr += ","+val;
	        }
	      	 
	      	if(fnlStr != null && fnlStr.length() > 0)
	  	       defThresh = fnlStr;
	  	    
	  	    threshold.setValue("DEFAULT_THRESHOLDS",CtxNs,defThresh); 
	        threshold.saveFile(); 
	    }catch (Exception e) {
			e.printStackTrace();
		}
	    
	 }
	
	public void specsValuereplaceini(){
		try{
			IniFile eg_specs = new IniFile(installDir + "/manager/config/eg_specs.ini",true);
			
			String  oldValue003 = eg_specs.getValue("TEST_SPECIFICATION","HttpTest:VMWareHorizon_Workspace_one:$hostName:$portNo");
			if(oldValue003!=null && oldValue003.length()>0){
			    String newvalue = "TLSv1.1 -No_Of_Retries 0 -Sleep_Secs 1 -rptName $hostName, 300, TLSv1.2";
			    String oldvalue2 = "TLSv1.1~#~TLSv1.2";
				// The replacement runs only when the current value still contains the old text.
				if(oldValue003.indexOf(oldvalue2)>-1){
				    eg_specs.setValue("TEST_SPECIFICATION","HttpTest:VMWareHorizon_Workspace_one:$hostName:$portNo",replace(oldValue003,oldvalue2,newvalue));
				 }
			}

			// The value is read again so that this step sees the result of the previous
			// replacement.
			String  oldValue004 = eg_specs.getValue("TEST_SPECIFICATION","HttpTest:VMWareHorizon_Workspace_one:$hostName:$portNo");
			if(oldValue004!=null && oldValue004.length()>0){
			    String newvalue1 = "-report_dns_time No -timeout 30 -rptName";
			    String oldvalue3 = "-timeout 30 -report_dns_time No -No_Of_Retries 0 -Sleep_Secs 1 -rptName";
				if(oldValue004.indexOf(oldvalue3)>-1){
				    eg_specs.setValue("TEST_SPECIFICATION","HttpTest:VMWareHorizon_Workspace_one:$hostName:$portNo",replace(oldValue004,oldvalue3,newvalue1));
				 }
			}
			
			String  oldValue005 = eg_specs.getValue("TEST_SPECIFICATION","HttpTest:VMWareView_Identity_server:$hostName:$portNo");
			if(oldValue005!=null && oldValue005.length()>0){
			    String newvalue1 = "-timeout 30 -rptName $hostName";
			    String oldvalue3 = "-timeout 30 -report_dns_time No -No_Of_Retries 0 -Sleep_Secs 1 -rptName $hostName";
				if(oldValue005.indexOf(oldvalue3)>-1){
				    eg_specs.setValue("TEST_SPECIFICATION","HttpTest:VMWareView_Identity_server:$hostName:$portNo",replace(oldValue005,oldvalue3,newvalue1));
				 }
			}
			

			eg_specs.saveFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public void rearrangeAgentini()
	{
	
		System.out.println("Start ___________ "+new Date());
		try
		{
			String insertSection = "eg_agents_INSERT";
			String upgradeIniPath = installDir+"/upgrade/manager/config/eg_upgrade.ini";
			
			IniFile upgradeIni = new IniFile(upgradeIniPath);
			String[] mStringArr = upgradeIni.getLinesUnderSubject(insertSection);
			// An empty or missing section leaves the file untouched.
			if (mStringArr == null || mStringArr.length == 0)   return;
			
			Vector<String> mFinalKey = new Vector<String>();
			Vector<String> mFinalVal = new Vector<String>();
				
			ArrayList mKeyArray = new ArrayList();	
			HashMap<String,ArrayList> mKeyValHash = new HashMap<String,ArrayList>();
			ArrayList mAllKeys = new ArrayList();
			
			for (int i = 0; i< mStringArr.length; i++)
			{
				String mStr = mStringArr[i];
				if (mStr != null && mStr.trim().length() != 0)
				{
					// A non-blank line without "=" makes indexOf return -1 and substring throw.
					String mKey = mStr.substring(0,mStr.indexOf("="));
					String mVal = mStr.substring(mStr.indexOf("=")+1);
					// mAllKeys keeps the first-seen order of keys, so output is grouped by key in
					// the order of first appearance. mKeyValHash keeps every value of a key in
					// file order, duplicates included.
					if (!mAllKeys.contains(mKey))	
						mAllKeys.add(mKey);	
				
					ArrayList mExisiting = mKeyValHash.get(mKey);
					if (mExisiting != null)
					  mExisiting.add(mVal);
					else {
					
						  ArrayList mNewArr = new ArrayList();
						  mNewArr.add(mVal);
						  mKeyValHash.put(mKey,mNewArr);
					 	}	
				}
			}
			
				for (int k = 0; k < mAllKeys.size(); k++)
				{
					String currentKey = (String)mAllKeys.get(k);
					mKeyArray = mKeyValHash.get(currentKey);
					ArrayList mRemainingEntries = new ArrayList();
					Stack stk = new Stack();
		 			
					if (mKeyArray != null && mKeyArray.size()  > 0)
					{
						for (int l = 0 ; l< mKeyArray.size(); l++)
						{
							int mOriginalIndex = l;
						 	String mCurrentVal = (String)mKeyArray.get(l);
						 	String mCurrTrgt = currentKey+"="+mCurrentVal;
						 	// Each value is split at the first sep into an insert part (before)
						 	// and a condition part (after). A value without sep makes indexOf
						 	// return -1, so substring throws and the whole rearrangement stops in
						 	// the catch below.
						 	String mCurrSrc = mCurrentVal.substring(0,mCurrentVal.indexOf(sep));
						 	String mCurrTrrgt = mCurrentVal.substring(mCurrentVal.indexOf(sep)+sep.length());
						 	// The lookup is called with the full "key=value" line as the line to
						 	// skip and the key as the key to match, so it returns another value
						 	// under the same key whose insert part contains this entry's condition
						 	// part, or "" if there is none.
						 	String mAssignedString = isInsertStringAsSearch(mCurrTrgt,currentKey,mCurrTrrgt);
						  
						  	if ((mAssignedString == null || mAssignedString.length() == 0) && !mRemainingEntries.contains(mCurrentVal))
						  	{
			                	mFinalKey.add(currentKey);
			                	mFinalVal.add(mCurrentVal);
						  	}
						  	else 
				    		{
				    			if (!mRemainingEntries.contains(mCurrentVal))
				    			{ 	
				    				int mCIndex = mKeyArray.indexOf(mAssignedString);
				    				// The value this entry depends on sits later in the list, so
				    				// this entry is held on the stack instead of being written
				    				// now. Since the stack is popped last-in-first-out, later
				    				// pushes come out first.
				    				if (mCIndex > mOriginalIndex)
				    				{	
				    					stk.push(mCurrentVal);
				    					mRemainingEntries.add(mCurrentVal);
				    				}
				    				else 
				    				{
				    					mFinalKey.add(currentKey);
						            	mFinalVal.add(mCurrentVal);
						            	mRemainingEntries.add(mCurrentVal);
						            	// The value it depends on already comes earlier, so
						            	// keeping this entry in its current place preserves the
						            	// order.
						            	continue;
				    				}	
				    			}	
				    			if (mAssignedString != null && mAssignedString.length() > 0 && !mRemainingEntries.contains(mAssignedString))
				        		{
				            		int mCIndex = mKeyArray.indexOf(mAssignedString);
				            		if (mCIndex > mOriginalIndex)
				            		{	
				            			stk.push(mAssignedString);
			                			mRemainingEntries.add(mAssignedString);
				            		}
				            		else continue;
				        		}
				    			// Follows the chain of dependencies. Each found value is looked up
				    			// again by its own condition part until the lookup returns "" or
				    			// reaches a value already placed. A value already seen is not
				    			// pushed again, but the loop goes on with it, so the chain must
				    			// end in "" or an earlier index for the loop to stop.
				    			while (mAssignedString != null && mAssignedString.length() != 0)
				    			{
				    				String mPrevOutOforder = mAssignedString;
				            		String mNewCurrTrgt = mAssignedString;
				        	
					    			String mNewCurrSrc = mNewCurrTrgt.substring(0,mNewCurrTrgt.indexOf(sep));
					        		String mNewCurrTrrgt = mNewCurrTrgt.substring(mNewCurrTrgt.indexOf(sep)+sep.length());
					    			// The second argument here is a whole value, not a key, so the
					    			// key comparison in the lookup matches only a key equal to
					    			// that value text.
					    			mAssignedString = isInsertStringAsSearch(mNewCurrTrgt,mPrevOutOforder,mNewCurrTrrgt);
					    			if (mAssignedString != null && mAssignedString.length() > 0 && !mRemainingEntries.contains(mAssignedString))
					        		{
					            		int mCIndex = mKeyArray.indexOf(mAssignedString);
					            		if (mCIndex > mOriginalIndex) 
					            		{	
					            			stk.push(mAssignedString);
				                			mRemainingEntries.add(mAssignedString);
					            		}
					            		else break;
					        		}
				    			}
				    		}
						}				
					}
					// Entries pushed while walking the chains are appended after all the entries
					// written directly, most recently pushed first. For pushes A, B, C the output
					// order is C, B, A.
					if (stk != null && stk.size() > 0)
					{
						int mStkSize = stk.size();
						for (int l = 0; l < mStkSize; l++)
						{
							String mVal = (String)stk.pop();
							mFinalKey.add(currentKey);
		                	mFinalVal.add(mVal);
	                	}
					}
				}
			// The file is opened again in writable mode only after every entry has been ordered.
			// All old lines for the collected keys are deleted and then written back in the order
			// of mFinalKey and mFinalVal.
			upgradeIni = new IniFile(upgradeIniPath,true);
			upgradeIni.deleteValues(insertSection,mFinalKey);
			upgradeIni.setValues(insertSection,mFinalKey,mFinalVal,false);
			upgradeIni.saveFile();
		}
		catch (Exception e)	{
				e.printStackTrace();	}
		System.out.println("End ___________ "+new Date());
	}
				
  	/**
  	 * Returns the first value under a key equal to mCurrSrc (ignoring case) whose insert part
  	 * contains mCurrVal, skipping the line equal to mCurrTrgt. It returns "" when nothing matches.
  	 * It reads eg_upgrade.ini again on every call, and a missing section gives a null array here
  	 * that is not checked.
  	 */
  	public String isInsertStringAsSearch(String mCurrTrgt,String mCurrSrc,String mCurrVal)
	{
		String mAssignedVal = "";
		String insertSection = "eg_agents_INSERT";
		String upgradeIniPath = installDir+"/upgrade/manager/config/eg_upgrade.ini";
		
		IniFile upgradeIni = new IniFile(upgradeIniPath);
		String[] insertLines = upgradeIni.getLinesUnderSubject(insertSection);
		 
		for (int i = 0; i< insertLines.length; i++)
		{
			String mStr = insertLines[i];
			if (mStr != null && mStr.trim().length() != 0)
			{
				String mKey = mStr.substring(0,mStr.indexOf("="));
				if(mKey.equalsIgnoreCase(mCurrSrc))
				{
					String mVal = mStr.substring(mStr.indexOf("=")+1);
					if (!mCurrTrgt.equalsIgnoreCase(mStr))	
					{
						String mCurrInsrt = mVal.substring(0,mVal.indexOf(sep));
						String mCurrtCondition = mVal.substring(mVal.indexOf(sep)+sep.length());
						// An empty mCurrVal is contained in every string, so the first other line
						// under the key would match.
						if (mCurrInsrt.indexOf(mCurrVal) > -1){
							return mVal;
						}
					}
				}
			}
		}	
		return mAssignedVal;
	}
}
