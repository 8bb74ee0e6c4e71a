import com.eg.EgDiscInfo;
import com.eg.EgSpecsInfo;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class UpdateConfigFiles
{
	//IniFile object can be replaced according to the operation performed on
	//various config files
	private IniFile inifileUpgrade = null;
	private IniFile inifileNew     = null;
	private IniFile inifileOld     = null;

	private String sep = "~&~*";

	private String installDir = new String();

	ArrayList enableList = null;

	private static boolean b_flag = true;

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
						String version = "";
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
						// exists that key is the one updated.
						oldConfigValue = inifileOld.getValue(subject,"#"+variable);

						if(oldConfigValue != null && !oldConfigValue.equals(""))
						{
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
}
