import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

public class UpdateConfigFiles {
	
	private File file = null;
	private IniFile inifileNew = null;
	private IniFile inifileOld = null;
	private String installDir = new String();
	private Vector v_aggregateFiles = null;

	/**
	 * Upgrades eg_acclock.ini
	 */
	public boolean update_acclock() {
		try {
			
			inifileOld = new IniFile( this.installDir + "/manager/config/eg_ui.ini", true);
			inifileNew = new IniFile( this.installDir + "/manager/config/eg_acclock.ini", true);

			ArrayList contentList = new ArrayList();
			String key = "";
			String value = "";
			Vector keyVector = new Vector();
			String accLockKey  = "";
			String[] sections = { "ALU", "ALS" };
			
			String[] v_section = new String[sections.length];
			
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
				String wrongString = "";
				String correctString = "";
				
				String wtcpa1 = "Tcp_connection_Availability";
				String ctcpa1 = "Tcp_connection_availability:";
				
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
			String s_section = "";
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
			String temp = "";
			
			subjectArray = inifileOld.getSubjects();
			if(subjectArray != null && subjectArray.length > 0) {
				
				for(int subjectIndex=0;subjectIndex<subjectArray.length;subjectIndex++) {
					
					subjectName = subjectArray[subjectIndex];
					
					linesUnderSubject = inifileOld.getLinesUnderSubject(subjectName);
					if(linesUnderSubject != null && linesUnderSubject.length > 0) {
						
						for(int linesIndex=0;linesIndex<linesUnderSubject.length;linesIndex++) {
							
							temp = linesUnderSubject[linesIndex];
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
			int counter = 0;
			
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
									line = "default_tkt_enctypes = des-cbc-md5 des-cbc-crc des3-cbc-sha1 rc4-hmac";
								else if(line.startsWith("default_tgs_enctypes = "))
									line = "default_tgs_enctypes = des-cbc-md5 des-cbc-crc des3-cbc-sha1 rc4-hmac";
								else if(line.startsWith("permitted_enctypes = "))
									line = "permitted_enctypes = des-cbc-md5 des-cbc-crc des3-cbc-sha1 rc4-hmac";
								addenctypes = false;
							}
							
							// The three enctype lines go just before the [realms] header, so they
							// stay in the section that held default_realm.
							if(addenctypes && line != null && line.startsWith("[realms]")){
								newVals.add("default_tkt_enctypes = des-cbc-md5 des-cbc-crc des3-cbc-sha1 rc4-hmac");
								newVals.add("default_tgs_enctypes = des-cbc-md5 des-cbc-crc des3-cbc-sha1 rc4-hmac");
								newVals.add("permitted_enctypes = des-cbc-md5 des-cbc-crc des3-cbc-sha1 rc4-hmac");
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
}
