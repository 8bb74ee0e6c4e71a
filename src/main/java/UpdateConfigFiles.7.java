import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

public class UpdateConfigFiles {
	
	private IniFile inifileUpgrade = null;
	private IniFile inifileOld = null;
	private String installDir = new String();
	private static boolean b_flag = true;
	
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
   private boolean addVariable(String fileName, String variable , String value) {
       boolean b_Status = true;
       try {
           String	installPath = installDir + "/upgrade/manager/config/"+ fileName +".ini";
           IniFile tmpNewIniFile = new IniFile(installPath);
       
           String strtemp = tmpNewIniFile.getValue(variable,value);
           if((strtemp != null) && (!strtemp.equals(""))){
               inifileOld.deleteValue(variable,value);
                   inifileOld.setValue(variable,value,strtemp);
                   inifileOld.saveFile();      
	         }
      }catch(Exception e){
                 b_Status = false;
	         System.out.println("Problem in updating the config file "+fileName+" during the operation \"ADD VARIABLE\"");
	         System.err.println("Problem in updating the config file "+fileName+" during the operation \"ADD VARIABLE\"");
             System.err.println("Subject is " + variable);
             System.err.println("Variable is " + value);
             e.printStackTrace();
	     }
	     return b_Status;
}
	
   private String comaString(Vector aVector){
       return comaString(aVector, null);
   }
   
   private String comaString(Vector aVector, String subjectName){
       if ((subjectName != null) && (subjectName.equalsIgnoreCase("eg_ui"))) {
           String debug = "dh";
       }

       String newString = new String();
	
	   for ( int i=0; i < aVector.size(); i++){
           String elementInVector = (String) aVector.get(i);
           newString +=  (elementInVector + ",");

           if ((subjectName != null) && (subjectName.equalsIgnoreCase("eg_ui"))) {
               String debug = "dh";
           }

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

       String valueInOldConfig = null;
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
       
       LinkedList vectorModifyValue = new LinkedList();
	      
	   if (vectorNewValue == null) {
	       return null;
       }
	   
	   if (vectorOldValue == null) {
	       return vectorNewValue; 
	   }
	   
        if ((vectorOldValue.size() == 0) || (vectorNewValue.size() == 0)) {
	       return vectorNewValue; 
	   }
	   
	   String valueInOldConfig = null; 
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

       String modifiedString = new String();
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
				aVector.add((String)aStringTokenizer.nextToken().trim());
			}
		}else{
			aVector.add(aString.trim());
		}
		
		return aVector;
		
	}
    
    
        public String getSpecsDifferences(String oldSpecValue, String newSpecValue,
            boolean bDebug, String DEFAULT_VALUE, String st_Variable) {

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

                            	// The parameter is inserted at its index in the merged new list.
                            	// That index can exceed the current size of vecParamList, which
                            	// throws; the exception is caught below and "" is returned.
                            	vecParamList.insertElementAt(modifyParam, vecNewValue.indexOf(modifyParam));                       	               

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
}
