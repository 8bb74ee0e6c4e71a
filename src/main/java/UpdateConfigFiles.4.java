import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/*
	* This class is responsible for updating the manager configuration 
	* files with the variables of a newer version.
*/ 

public class UpdateConfigFiles{

	private File file = null;
	private IniFile inifileNew = null;
	private IniFile inifileOld = null;
	private String installDir = new String();
	String strMgrModel = "enterprise";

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
									String strVariable =(String) vectorModifiedVariables.get(j);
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
														// This looks up strVariable itself, not
														// varDescriptorSqcThreshold[k]. The result is the
														// same for every k.
														defaultVal = inifileMgrInfoGroup.getValue("DESCRIPTOR_DEFAULT_THRESHOLDS", strVariable);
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
												// This reads the new file, not the old one, so the
												// name strOldVal refers to the new default.
												String strOldVal = inifileNew.getValue("AGENT_SETTINGS","ShowUsernameInLowercase");
												if(strOldVal != null && strOldVal.equalsIgnoreCase("true")){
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
}
