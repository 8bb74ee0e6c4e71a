import com.eg.EgUuidInfo;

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
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.Vector;

public class UpdateConfigFiles
{
	private File file = null;
	
	private IniFile inifileNew = null;
	private IniFile inifileOld = null;
	
	private String sep = "~&~*";
	
	private String installDir = new String();
	
	private static boolean b_flag = true;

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
					// Strings are immutable, so this trim has no effect and the value is returned
					// untrimmed; the caller trims before comparing.
					result.trim();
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
					Object UUid_OrgName = (Object)egUuidInfo.getUuidForOrgName(companyName);
					uuid = UUid_OrgName.toString();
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
			UpdateConfigFiles config = new UpdateConfigFiles(args);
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
}
