import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

public class UpdateConfigFiles
{
	private File file 		= null;
	private String sep = "~&~*";

	private String installDir	= new String();
	
	public void eg_groupiniChanges(){
		// IN THE eg_services.ini file, below format will be values pattern of property PrefixForAutoCreatedGroupNames
		// PrefixForAutoCreatedGroupNames=GR_
		try {
 
			// 1. get group prfix
			IniFile egservice = new IniFile(installDir + "/manager/config/eg_services.ini");
			String valueofservice = egservice.getValue("DISCOVERY_SETTINGS", "PrefixForAutoCreatedGroupNames");
			
			// 2. if group prefix is present in a $configentries in eg_group.ini, modify it
			String May_2_NAME[] = null;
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
					May_2_NAME = group.getVariables(section.get(i));
					if(May_2_NAME != null && May_2_NAME.length > 0) {
						size = May_2_NAME.length;	
						for (int j = 0; j < size; j++) {
							String oldKey = May_2_NAME[j];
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
			String FirstDbStore[] = db.getVariables(dbmapping);	
			
			if (FirstDbStore != null && FirstDbStore.length > 0){
				
			// Each key matching an old name is removed and stored again under its new name with the same value
			for (int i = 0; i < FirstDbStore.length; i++) {
				String detailsString = FirstDbStore[i];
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
				// The replacement runs only when the current value already contains the new text.
				// The old text is then swapped for the new one wherever it still appears.
				if(oldValue003.indexOf(newvalue)>-1){
				    eg_specs.setValue("TEST_SPECIFICATION","HttpTest:VMWareHorizon_Workspace_one:$hostName:$portNo",replace(oldValue003,oldvalue2,newvalue));
				 }
			}

			// The value is read again so that this step sees the result of the previous
			// replacement.
			String  oldValue004 = eg_specs.getValue("TEST_SPECIFICATION","HttpTest:VMWareHorizon_Workspace_one:$hostName:$portNo");
			if(oldValue004!=null && oldValue004.length()>0){
			    String newvalue1 = "-report_dns_time No -timeout 30 -rptName";
			    String oldvalue3 = "-timeout 30 -report_dns_time No -No_Of_Retries 0 -Sleep_Secs 1 -rptName";
				if(oldValue004.indexOf(newvalue1)>-1){
				    eg_specs.setValue("TEST_SPECIFICATION","HttpTest:VMWareHorizon_Workspace_one:$hostName:$portNo",replace(oldValue004,oldvalue3,newvalue1));
				 }
			}
			
			String  oldValue005 = eg_specs.getValue("TEST_SPECIFICATION","HttpTest:VMWareView_Identity_server:$hostName:$portNo");
			if(oldValue005!=null && oldValue005.length()>0){
			    String newvalue1 = "-timeout 30 -rptName $hostName";
			    String oldvalue3 = "-timeout 30 -report_dns_time No -No_Of_Retries 0 -Sleep_Secs 1 -rptName $hostName";
				if(oldValue005.indexOf(newvalue1)>-1){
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
			String eduAgentKeys = "eg_agents_INSERT";
			String instDir = installDir+"/upgrade/manager/config/eg_upgrade.ini";
			
			IniFile groupFile = new IniFile(instDir);
			String[] mStringArr = groupFile.getLinesUnderSubject(eduAgentKeys);
			// An empty or missing section leaves the file untouched.
			if (mStringArr == null || mStringArr.length == 0)   return;
			
			Vector<String> mFinalKey = new Vector<String>();
			Vector<String> mFinalVal = new Vector<String>();
				
			ArrayList mKeyArray = new ArrayList();	
			HashMap<String,ArrayList> mKeyValHash = new HashMap<String,ArrayList>();
			ArrayList mAllKeys = new ArrayList();
			
			for (int i = 0; i< mStringArr.length; i++)
			{
				String mStr = (String)mStringArr[i];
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
					mKeyArray = (ArrayList)mKeyValHash.get(currentKey);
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
			groupFile = new IniFile(instDir,true);
			groupFile.deleteValues(eduAgentKeys,mFinalKey);
			groupFile.setValues(eduAgentKeys,mFinalKey,mFinalVal,false);
			groupFile.saveFile();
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
		String eduAgentKeys = "eg_agents_INSERT";
		String instDir = installDir+"/upgrade/manager/config/eg_upgrade.ini";
		
		IniFile groupFile = new IniFile(instDir);
		String[] compId = groupFile.getLinesUnderSubject(eduAgentKeys);
		 
		for (int i = 0; i< compId.length; i++)
		{
			String mStr = (String)compId[i];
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
