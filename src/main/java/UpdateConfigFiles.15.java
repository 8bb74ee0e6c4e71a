import com.eg.EgApmGuidInfo;
import com.eg.EgCrypt;
import com.eg.EgDiscInfo;
import com.eg.EgSpecsInfo;
import com.eg.EgUuidInfo;
import com.egurkha.util.StringUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**	
 * This class contains methods to update the egurkha configuration files.
 */
public class UpdateConfigFiles
{
	private File 		file	 	= null;
	private String      installDir  = new String();			
	String strBackupDir = "";
	String strMgrModel = "enterprise";
	ArrayList aListTcKeywordsLowerCase = new ArrayList();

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
								// first character parses as an integer; those entries are left
								// untouched.
								Integer.parseInt(strCmdName.substring(1));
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
								String strTestParamPrefix = (String)aListTestParamAndTestParamValue.get(i+1);
								// Every pair except -Tenant_Name is kept. Each kept pair is added
								// with a leading space, so "-X 1 -Tenant_Name t" is rebuilt as "
								// -X 1".
								if(!strTestParamName.equalsIgnoreCase("-Tenant_Name") )
								{
									strTestParamNameAndValue = strTestParamName+" "+strTestParamPrefix;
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
									String strTestParamPrefix = (String)aListTestParamAndTestParamValue.get(k+1);
									if(!strTestParamName.equalsIgnoreCase("-Tenant_Name") )
									{
										strTestParamNameAndValue = strTestParamName+" "+strTestParamPrefix;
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
						ArrayList lstValue = StringUtils.egTokenizer(value,"#");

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
} // end UpdateConfigFiles
