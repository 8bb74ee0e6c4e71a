import com.eg.EgDiscInfo;
import com.eg.EgExternalInfo;
import com.eg.EgSpecsInfo;

import egurkha.reporter.ErUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

public class UpdateConfigFiles
{
	private File file 			= null;
	private IniFile inifileUpgrade	    = null;					//this is the eg_upgrade_ini used for this purpose
	private IniFile inifileNew		    = null;
	private IniFile inifileOld		    = null;
	private IniFile descFilePtr         = null;
	/**
	 * Intended to separate joined values without clashing with characters that appear in config
	 * text.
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
          int tmpTestFlag	 = 0;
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
                                  tmpTestFlag =0;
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
                ArrayList testValList = ErUtils.egTokenizer(testVal, "$");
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
}
