import com.eg.EgDiscInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Upgrades existing config files by merging in entries from a newly shipped copy (inifileNew) into
 * the installed copy (inifileOld), driven by instruction sections read from inifileUpgrade. Each
 * public method handles one kind of change and returns false when an exception stopped it.
 */
public class UpdateConfigFiles {
	private File file = null;
	private IniFile inifileUpgrade = null;
	private IniFile inifileNew = null;

	private IniFile inifileOld = null;
	/**
	 * Separator between the text to find and its replacement in *_VAR_REPLACE lines, e.g.
	 * "Subj:Old=abc~&~*xyz" replaces "abc" with "xyz" in the variable name.
	 */
	private String sep = "~&~*";
	private String installDir = new String();
	String strBackupDir = "";
	ArrayList aListICComponentType =new ArrayList();
	private static boolean b_flag = true;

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
							String[] oldcfgTestsString = oldcfgTestValues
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
							
							inifileOldSpecs.setValue("TEST_MAPPING",
									component, newcfgTestValues);
							
						}
					}
				}
				// Both files are saved only when the new specs have a TEST_MAPPING section, so
				// DELETED_TESTS entries written above are lost if it is empty.
				inifileMgrUpgrade.saveFile();
				inifileOldSpecs.saveFile();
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
}
