import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each upgrade line has the form subject:variable=insert~&~*search~&~*options, with fields split
 * on sep. Edits go into inifileOld and are written only by saveFile at the end of each method.
 */
public class UpdateConfigFiles {
	
	private IniFile inifileUpgrade = null;
	private IniFile inifileOld = null;
	private String sep = "~&~*";
	/**
	 * Static, so one failure clears it for every instance. No shown code sets it back to true.
	 */
	private static boolean b_flag = true;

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
												int insertAt = value.indexOf("-", value.lastIndexOf(searchKey)+searchKey.length()) - 1;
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
											// New threshold entries are joined with seperator,
											// which may still hold the value set by an earlier
											// line in this loop.
											insertString = insertString+seperator+indexValue+insertHash.get(indexValue);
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
				if (temp != null && temp.indexOf(" ") > -1 && temp.indexOf("-") > -1){
					String variableName = temp.substring(temp.indexOf("-"), temp.indexOf(" ", temp.indexOf("-")));
					if (variable != null && variable.startsWith("VmgSystemTest") ){

						// For VmgSystemTest the trailing space is kept in the name. "-x " then
						// does not match inside "-xy".
						int variablename_lenghth = " ".length();
						variableName = temp.substring(temp.indexOf("-"), temp.indexOf(" ", temp.indexOf("-")) + variablename_lenghth );
					}
					String value = temp.substring(temp.indexOf(" ", temp.indexOf("-")));
					if (oldValue.indexOf(variableName) == -1){
						searchString = searchString;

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
				String diffString = new String();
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
					diffString = inifileOld.getValue(subject, variable);
					// Append only extends existing values. A missing variable is not created.
					if(diffString == null || diffString.equals("")){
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
						StringTokenizer st = new StringTokenizer(diffString, separator);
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
						diffstring = diffString(newString, diffString, separator);
					}
					if (diffstring == null || diffstring.length() <= 0){
						continue;
					}
					// Only the missing entries are appended to the old value, after one joiner.
					convertedString = diffString+separator+diffstring;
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
									String temp_delt =delete_string.substring(delete_string.indexOf("-"), delete_string.indexOf(" ", delete_string.indexOf("-")));
									if (temp_chk.indexOf(temp_delt) > -1){
										// delete the option together with its current value
										temp_delt =temp_delt;
										int t_startIndex = temp_chk.indexOf(temp_delt)+temp_delt.length()+1;
										String temp_val = temp_chk.substring(t_startIndex,temp_chk.indexOf("-",t_startIndex));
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


}
