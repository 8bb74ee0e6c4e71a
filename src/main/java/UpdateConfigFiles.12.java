import com.egurkha.util.StringUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

public class UpdateConfigFiles{

	private File file = null;
	private IniFile inifileUpgrade = null;
	private IniFile inifileNew = null;
	private IniFile inifileOld = null;
	private String installDir = new String();
	private HashMap agentsMap = new HashMap ();
	private static boolean b_flag = true;

	//method to populate all keys in hash map
	private void getAgentIniInMap(){	

		String [] subjects = inifileOld.getSubjects();

		if(subjects == null || subjects.length == 0) {
			return;
		}
		
		for(int i = 0; i < subjects.length; i++) {			
			String [] lines = inifileOld.getLinesUnderSubject(subjects[i]);
			for(int k = 0; k < lines.length; k++) {
				String line = (String)lines[k];
				if(line == null) {
					continue;
				}
				if(line.length() > 0) {
					int j = line.indexOf("=");
					String key = line.substring(0, j);
					String value = line.substring(line.indexOf("=") + 1);
					HashMap hm;
					if (!agentsMap.containsKey(subjects[i])) {
						hm = new HashMap ();
						hm.put(key, value);
						agentsMap.put(subjects[i], hm);
					}
					else {
						hm = (HashMap)agentsMap.get(subjects[i]);
						hm.put(key, value);
					}
				}
			}
		}
	}
	
	/**
	 * Replaces every occurrence of s2 (trimmed) with s3 in s1 and returns the rebuilt string.
	 * Positions are found in a trimmed copy but applied to s1 itself, so they line up only when s1
	 * has no leading whitespace. On any exception it clears b_flag and returns null.
	 */
	private String replaceAgentMcount(String s1, String s2, String s3) {
		
		
		try {
			StringBuffer out = new StringBuffer();
			s2 = s2.trim();
			int index = (-1);
			// matches are searched in a trimmed copy, the pieces are cut from s1 itself
			String trimmedS1 = s1.trim();

			int ii = trimmedS1.indexOf(s2);
			while (ii > - 1) {

				index = trimmedS1.indexOf(s2);
				String start = s1.substring(0, index);
				String newStr = start + s3;
				out.append(newStr);
				// Both strings are advanced by the same amount so the next index found in the
				// trimmed copy still applies to s1. For example, with s1 "a-x-b", s2 "-" and s3
				// "+", the loop emits "a+" and then "x+", and the tail "b" is appended after it.
				s1 = s1.substring(index + s2.length(), s1.length());
				trimmedS1 = trimmedS1.substring(index + s2.length(), trimmedS1.length());
				ii = trimmedS1.indexOf(s2);
			}
			if (s1.length() > 0) {
				out.append(s1);
			}
			return out.toString();
		}
		catch(Exception e){
			System.out.println("Exception caught in replaceAgentMcount.... s1 "+s1);
			b_flag = false;
			System.err.println("Problem in replacing string : " + e);
			e.printStackTrace();
			return null;
		} 
	}
	
	/**
	 * Copies a key from every subject in agentsMap that holds oldName. The key is renamed by
	 * replace(name, newAppl, oldAppl), and the old entry is deleted before the new one is set. The
	 * method does nothing when either application name is null or inifileOld has no subjects.
	 */
	private void searchAndInsert(String oldName, String oldAppl, String newAppl) {

		try {

			if (newAppl == null || oldAppl == null) {
				return;
			}

			String subject = new String();
			String newName = oldName;
			String name = newName;
			String value = new String();
			// toUpperCase returns a new string, so oldName itself stays unchanged and the lookups
			// below use it as given.
			oldName.toUpperCase();

			String [] subjects = inifileOld.getSubjects();
			if(subjects == null || subjects.length == 0) {
				return;
			}
			Iterator iter = agentsMap.keySet().iterator();
			while(iter.hasNext()) {
				subject = (String)iter.next();
				HashMap hm = (HashMap)agentsMap.get(subject);
				if(hm.containsKey(oldName)) {
					value = (String)hm.get(oldName);
					newName = replace(name,newAppl,oldAppl);
					inifileOld.deleteValue(subject, name);
					// A value that starts with "-auto", holds no "$" and has no keyword recognised
					// by isEgKeywordFound is rewritten to "-manual". The +5 skips the five
					// characters of "-auto", so "-auto x" becomes "-manual x".
					if(value.startsWith("-auto") && value.indexOf("$") < 0 ) {
						int indx = value.indexOf("-auto");
						if(indx > -1) {
							boolean keywordFound = isEgKeywordFound(value);
							if(!keywordFound){
								value = "-manual" + value.substring(indx + 5);
							}
						}
					}
					inifileOld.setValue(subject, newName, value);

				}
			}

		}

		catch(Exception e) {
			e.printStackTrace();

		}
	}
	
	/**
	 * Rewrites the "-info" option to "-oraclesid" in the values of the Oracle cluster and external
	 * server keys in eg_agents.ini. The file is saved after each change, so changes made before a
	 * failure stay on disk. Any exception clears b_flag and returns false.
	 */
	private boolean UpdateOracleCluster(){

		try {
			String value = new String();
			String lineRead = new String();
			String subject = new String();
			String key = new String();
			int index = 0;
			inifileOld = new IniFile(installDir+"/manager/config/eg_agents.ini",true);
			String [] subjects = inifileOld.getSubjects();
			if(subjects != null && subjects.length > 0) {
				for(int i = 0; i < subjects.length; i++) {
					subject = subjects[i];
					String [] lines = inifileOld.getLinesUnderSubject(subject);
					if(lines != null && lines.length > 0) {
						for(int k = 0; k < lines.length; k++) {
							// Trimming first lets blank lines and ";" comment lines be skipped
							// before the line is split at "=".
							lines[k] = lines[k].trim();
							if(lines[k].equals("")) {
								continue;
							}
							else if(lines[k].startsWith(";")) {
								continue;
							}
							key = lines[k].substring(0, lines[k].indexOf("="));
							value = lines[k].substring(lines[k].indexOf("=") + 1);
							if(key != null && (key.startsWith("OraSqlNetTest:Oracle_cluster_service") || key.startsWith("OraSqlNetTest:External_oracle_server"))) {
								if(value != null && value.indexOf("-info") > -1) {
									value = replace(value,"-info","-oraclesid");
									inifileOld.setValue(subject,key,value);
									inifileOld.saveFile();
								}	
							}
						}
					}
				}
			}	
		
		}
		catch(Exception e) {
			b_flag = false;
			System.err.println("problem in update : " + e);
			return false;
		}

		return true;
	}
	
	/**
	 * Adds the reports manager pool defaults to eg_db.ini only when maxconns is missing. It then
	 * adds each eg_db_NEW_COLUMNS mapping whose measure is enabled as TRUE in DYN_TABLES of
	 * eg_dbase.ini.
	 */
	public boolean UpdateDBIni(){
		try {
			inifileOld = new IniFile(installDir+"/manager/config/eg_db.ini", true);
			IniFile dbAvailInifile = new IniFile(installDir+"/manager/config/eg_dbase.ini"); 
			
			String fileStr =  installDir+"/manager/config/eg_db.ini";
			IniFile file = new IniFile(fileStr);
			String egdbType = file.getValue("DB_PROPERTIES", "DB_Server_Type");
			String value = inifileOld.getValue("DB_PROPERTIES","sql.reportsMgr.maxconns");	
			if(value == null || value.length() == 0){
				inifileOld.setValue("DB_PROPERTIES", "sql.reportsMgr.maxconns","25");
				inifileOld.setValue("DB_PROPERTIES", "sql.reportsMgr.initconns","1");
				inifileOld.setValue("DB_PROPERTIES", "sql.reportsMgr.conntimeout","180");
				inifileOld.saveFile();
			}
			String subject = "MEASUREMENT_DB_MAPPING";
			String word;
			int indx = (-1);
			
			// When the upgrade file has no eg_db_NEW_COLUMNS section, the method returns before
			// the final save. The pool defaults were already saved above.
			String [] vars=inifileUpgrade.getVariables("eg_db_NEW_COLUMNS");
			if(vars == null){
				return true;
			}
			for ( int i = 0; i < vars.length; i++ ) {
				String var = vars[i];	
				if(var == null) {
					continue;
				}
				indx = var.indexOf(":");
				if(indx > -1) {
					word = var.substring(0, indx);
					String new_measurev = word;
					String val = dbAvailInifile.getValue("DYN_TABLES", new_measurev);
					if(val == null || !val.equalsIgnoreCase("TRUE")) {
						continue;
					}
					String str = inifileOld.getValue(subject, var);
					if(str == null || str.equals("")){
						String val1=inifileUpgrade.getValue("eg_db_NEW_COLUMNS",var);
						inifileOld.setValue(subject, var, val1);
						// A ":state" column ending in "_ST" is added only for measures not ending
						// in "_DDD" or "_cf". For example, a column X also gets X_ST.
						if(!new_measurev.endsWith("_DDD") && !new_measurev.endsWith("_cf")){
							inifileOld.setValue(subject, var+":state", val1+"_ST");
						}
					}
					else if(var.equals("VCClusterTest:Effective_cpu_available") || var.equals("VCClusterTest:Effective_mem_available")){
						String vcClusterVarsmap = inifileUpgrade.getValue("eg_db_NEW_COLUMNS",var);
						inifileOld.setValue("MEASUREMENT_DB_MAPPING", var,vcClusterVarsmap);
						inifileOld.setValue("MEASUREMENT_DB_MAPPING",var+":state",vcClusterVarsmap+"_ST");
					}
					
					// The Worktables_ratio mapping is forced to a fixed column name that depends
					// on the database adapter type, and it overrides whatever the steps above set.
					// egdbType must not be null here, or the call throws and the method returns
					// false.
					if (egdbType.equalsIgnoreCase ("EgOracleAdapter") && var.equals("MsSqlAccessTest:Worktables_ratio")) {
						
							String	old_val = "WORKTABLES_RATIO";
						
												
						inifileOld.setValue("MEASUREMENT_DB_MAPPING",var, old_val);
						inifileOld.setValue("MEASUREMENT_DB_MAPPING",var+":state",old_val+"_ST");
						
					}
					
					if (egdbType.equalsIgnoreCase ("EgMsSqlAdapter") && var.equals("MsSqlAccessTest:Worktables_ratio")) {
						
							String	old_val = "WORKTABLESCACHE_RATIO";
						
												
						inifileOld.setValue("MEASUREMENT_DB_MAPPING",var, old_val);
						inifileOld.setValue("MEASUREMENT_DB_MAPPING",var+":state",old_val+"_ST");
						
					}
				}
			
			}
			
			inifileOld.saveFile();
				
		}
		catch(Exception e) {
			b_flag = false;
			System.err.println("problem in upgrading config file eg_db.ini during modification of sql.maxconns : " + e);
			e.printStackTrace();
			return false;
		}
		return true;
	
	}
	
	/**
	 * Renames mapped column values listed in eg_db_RENAME_COLUMNS. Each MEASUREMENT_DB_MAPPING
	 * entry whose name starts with the measure and whose current value equals the old column
	 * (ignoring case) receives the new value.
	 */
	public boolean UpdateRenameColumnsInDBIni(){
		try {
			
			inifileOld = new IniFile(installDir+"/manager/config/eg_db.ini", true);
			IniFile dbAvailInifile = new IniFile(installDir+"/manager/config/eg_dbase.ini");

			String word;
			
			String [] vars=inifileUpgrade.getVariables("eg_db_RENAME_COLUMNS");
			String mesurment="MEASUREMENT_DB_MAPPING";
			if(vars == null){
				return true;
			}
			String[] measurementVars = inifileOld.getVariables(mesurment);
			if(measurementVars == null || measurementVars.length == 0){
				return true;
			}
			for ( int i = 0; i < vars.length; i++ ) {
				String var = vars[i];	
				word = var.substring(0, var.indexOf(":"));
				String rhs = var.substring(var.indexOf(":")+1);
				// For a rename key that ends in ":state", the expected old value is the column
				// name plus "_ST". For example, "T:Col:state" is matched against "Col_ST".
				if(rhs != null && rhs.endsWith(":state")) {
					// put state in rename column :state value. 
					String nwrhsstate = rhs.substring(0, rhs.indexOf(":"));
					rhs = nwrhsstate+"_ST";
				}

				String val = dbAvailInifile.getValue("DYN_TABLES", word);
				if(val == null || !val.equalsIgnoreCase("TRUE")) {
					continue;
				}
				for(int j = 0; j < measurementVars.length; j++){
					// This is a prefix test, so a measure name that is a prefix of another also
					// matches that other measure's entries.
					if(measurementVars[j].startsWith(word)){
						String value = inifileOld.getValue(mesurment, measurementVars[j]);
						if(value != null && !value.equals("") && value.length() > 0 && value.equalsIgnoreCase(rhs)){
							String value1 = inifileUpgrade.getValue("eg_db_RENAME_COLUMNS", var);
							inifileOld.setValue(mesurment, measurementVars[j], value1);
						}
					}
					else{
						continue;
					}
				}
				
			}
			
			inifileOld.saveFile();
				
		}
		catch(Exception e) {
			b_flag = false;
			System.err.println("problem in upgrading config file eg_db.ini : " + e);
			e.printStackTrace();
			return false;
		}
		return true;
	
	}

	/**
	 * Moves each mapped variable listed in eg_db_Var_Rename to its new name, keeping its value.
	 * For measures not ending in "_DDD" it also moves the paired ":state" entry. Variables with no
	 * value in eg_db.ini are skipped.
	 */
	public boolean UpdateDBVarRename()
	{
		try{			
			inifileOld = new IniFile(installDir+"/manager/config/eg_db.ini", true);
			IniFile dbAvailInifile = new IniFile(installDir+"/manager/config/eg_dbase.ini", true);
			String [] vars=inifileUpgrade.getVariables("eg_db_Var_Rename");
			String subject="MEASUREMENT_DB_MAPPING";
			String egdbkeybase  = "DYN_TABLES";
			if(vars != null) {
				for ( int i = 0; i < vars.length; i++ ) {
					String newVar = vars[i];
					String word = newVar.substring(0, newVar.indexOf(":"));
					String val = dbAvailInifile.getValue(egdbkeybase, word);
					if(val == null || !val.equalsIgnoreCase("TRUE")) {
						continue;				
					}
					String value = inifileOld.getValue(subject,newVar);
					if(value == null || value.equals("") || value.length()<=0){
						continue;
					}
					String var = inifileUpgrade.getValue("eg_db_Var_Rename",newVar);
					// This listed value uses "=" where ":" is expected, so it is mapped to the ":"
					// form before the measure prefix is added.
					if(var.equalsIgnoreCase("ACAvailTest=connStatus"))
					{
					var = "ACAvailTest:connStatus";
					}
					// The new key is measure + ":" + the listed name, so the listed value must not
					// repeat the measure prefix.
					var = word+":"+var;
					inifileOld.deleteValue(subject,newVar);
					inifileOld.setValue(subject,var,value);
					if(!word.endsWith("_DDD")) {
						String stateValue = inifileOld.getValue(subject,newVar+":state");
						inifileOld.deleteValue(subject,newVar+":state");
						inifileOld.setValue(subject,var+":state",stateValue);
					}
				}		
				inifileOld.saveFile();						
			}
		} catch(Exception e)
				{
					e.printStackTrace();
					return false;
				}	
	return true;			
	}
	
	// this method is used to update the panel properties in eg_endUserDetails.ini for 
	// user-defined Panels. 
	public boolean update_endUserDetails(){
		try{			
			inifileOld = new IniFile(installDir+"/manager/config/eg_endUserDetails.ini", true);
			
			String vdiPanel="VDI";
			String xenapp="XenApp";
			String xenapp7 = "XenApp7";
			
			String vdiPanelProp = ":"+vdiPanel+"_Panel_Properties";
			String xenappPanelProp = ":"+xenapp+"_Panel_Properties";
			String xenapp7PanelProp = ":"+xenapp7+"_Panel_Properties";
			
			String[] lines = inifileOld.getSubjects();					
			if(lines != null && lines.length > 0) {					
				for (int i = 0; i < lines.length; i++) {					
					String sec = lines[i];	
					if(sec.indexOf(vdiPanelProp) > -1){
						
						String username = sec.substring(0,sec.indexOf(":"));
						if(username != null && username.length() > 0){
							userdefinedPanels(username,vdiPanel);
						}
					}
					else if(sec.indexOf(xenappPanelProp) > -1){
						
						String username = sec.substring(0,sec.indexOf(":"));
						if(username != null && username.length() > 0){
							userdefinedPanels(username,xenapp);
						}	
					}
					else if(sec.indexOf(xenapp7PanelProp) > -1){
						
						String username = sec.substring(0,sec.indexOf(":"));
 						if(username != null && username.length() > 0){
 							userdefinedPanels(username,xenapp7);
 						}	
 					}
					
					
				}
			}
		} catch(Exception e)
				{
					System.out.println("Exception ..... "+e);
				}	
	return true;			
	}
	
	/**
	 * Brings a user's panel section in line with the shared panel properties. Entries for shared
	 * panels are removed, the shared positions are copied in, and the user's own panels are then
	 * laid out below the lowest existing row.
	 */
	public void userdefinedPanels(String username, String panelName){
		
		try{
			
		String[] userdefinedPanels = inifileOld.getVariables(panelName+"_Panel_Properties");
		// Arrays.asList throws on a null array, so a missing shared section ends in the catch
		// below, as does a missing user panel section.
		ArrayList<String> existPanelList = new ArrayList<String>(Arrays.asList(userdefinedPanels));
		String[] userdevdefinedPanels = inifileOld.getVariables(username+":"+panelName+"_Panels");
		for(int m =0 ; m<userdevdefinedPanels.length;m++){
			String panel = (String)userdevdefinedPanels[m];
			if(userdefinedPanels != null && panel != null && existPanelList.contains(panel)){
				inifileOld.deleteValue((username+":"+panelName+"_Panel_Properties"), panel);
				inifileOld.saveFile();
			}
		}
			
		
		
		
		String[] measurePanelPosSize = inifileOld.getLinesUnderSubject(panelName+"_Panel_Properties");
		
		String panelNameA = "";
		String panelNameB = "";
		
		if(measurePanelPosSize != null && measurePanelPosSize.length > 0) {					
			for (int k = 0; k < measurePanelPosSize.length; k++) {	
				panelNameA = measurePanelPosSize[k].substring(0,measurePanelPosSize[k].indexOf("="));
				panelNameB = measurePanelPosSize[k].substring(measurePanelPosSize[k].indexOf("=")+1);					
				inifileOld.setValue(username+":"+panelName+"_Panel_Properties", panelNameA, panelNameB);
				inifileOld.saveFile();
			}
		}
		int x = 1;
		int g_xPose = 1;
		int g_yPose = 0;
		
		for(int m =0 ; m<userdevdefinedPanels.length;m++){
			String panel = (String)userdevdefinedPanels[m];
			if(userdefinedPanels != null && panel != null && !existPanelList.contains(panel)){
			
				Hashtable tabUserMaxPanelProperties = new Hashtable();
				tabUserMaxPanelProperties = getMaxPanelProperties(inifileOld,username,panelName,userdefinedPanels);
				int xVal = 0;
				int yVal = 0;
				int widthVal = 0;
				int heightVal = 0;
				if(tabUserMaxPanelProperties != null && tabUserMaxPanelProperties.size() > 0){

					xVal = Integer.parseInt(tabUserMaxPanelProperties.get("pRowValue").toString());
					yVal = Integer.parseInt(tabUserMaxPanelProperties.get("pHeight").toString());
					widthVal = Integer.parseInt(tabUserMaxPanelProperties.get("pWidth").toString());
					heightVal = Integer.parseInt(tabUserMaxPanelProperties.get("pColValue").toString());
					
					// The first new row is placed three units below the highest row value found.
					if(g_yPose == 0 ){
						g_yPose = xVal+3;
					}
					// at most three panels per row, then start a new row
					if(x > 3) {
						g_xPose = 1;
						g_yPose = g_yPose+3;
						x = 1;
					}
					
					// The second and third panels in a row shift right by one panel width. The
					// first panel starts at column 1.
					if(x==2 || x ==3){
						g_xPose = g_xPose+widthVal;
					}
					
					String default_panel_pos = g_xPose+","+g_yPose+","+widthVal+","+yVal;
					
					x++;
					if (default_panel_pos != null & default_panel_pos.trim().length() > 0  && !default_panel_pos.equalsIgnoreCase("NULL")) {
						inifileOld.setValue(username+":"+panelName+"_Panel_Properties", panel, default_panel_pos);
						inifileOld.saveFile();
					}
					
				}
			}
		}
		
		}catch(Exception e)
		{
			System.out.println("Exception ..... "+e);
		}	
		
	}
	
	/**
	 * Returns the width, height, column and row of the panel furthest down and, within that row,
	 * furthest right. Each position value must be "col,row,width,height" with exactly four parts.
	 * An empty map is returned when no usable positions exist.
	 */
	public Hashtable getMaxPanelProperties(IniFile egusersIni,String loginId,String subSection,Object[] measurePanels)
	{
		
		Hashtable hmPanelVal = new Hashtable();
		TreeMap tmMapPanel = new TreeMap();
		
        int panelsLength = measurePanels.length;
		if( panelsLength > 0){
			for(int i=0;i<panelsLength;i++){
				
				String elementName = (String)measurePanels[i]; 
				if( elementName != null && elementName.trim().length() > 0){
					String panelPositionsValue = egusersIni.getValue(loginId+":"+subSection+"_Panel_Properties",elementName);
				
				if( panelPositionsValue != null && panelPositionsValue.trim().length() > 0){
				 ArrayList tempList= StringUtils.egTokenizer( panelPositionsValue.trim()  ,  ","  ,  true , false  , true );
				 	if( tempList !=null && tempList.size()>0 && tempList.size() == 4){
				 		String tColValue= (String)tempList.get(1);
				 		
				 	if( tColValue !=null && tColValue.trim().length() > 0){
					 	try{
					 		double tColValue_double= Double.parseDouble( tColValue );
					 		Double Temp_tColValue_double = new Double(tColValue_double); 
						 		
					 		// group the panel positions by their row value
					 		if( tmMapPanel.containsKey(Temp_tColValue_double)){
							 		ArrayList alPoints = (ArrayList )tmMapPanel.get( Temp_tColValue_double );
							 		
							 		if(alPoints == null ){
							 			alPoints = new ArrayList();
							 		}
							 		alPoints.add(panelPositionsValue);
							 		tmMapPanel.put(Temp_tColValue_double, alPoints);
							 		
							 	}else{
									ArrayList alPoints = new ArrayList();
								 	alPoints.add(panelPositionsValue);
								 	tmMapPanel.put(Temp_tColValue_double, alPoints);
							 	}
					 		}catch(Exception e){
					 			System.out.println("Error in endUserDashboardDetailsConfigJson.jsp "+e);
							}
				 		}
					}
				}
				}
			}
			if(tmMapPanel != null && tmMapPanel.size() > 0){
				Set set = tmMapPanel.keySet();
				ArrayList listOfKeys = new ArrayList(set);
				// panels in the highest row
				ArrayList Temp_listOfKeys = (ArrayList)tmMapPanel.get((Double)listOfKeys.get((tmMapPanel.size()-1)));
				
				String findMaxYPanelValue = "";
				if(Temp_listOfKeys != null && Temp_listOfKeys.size() > 0){
				
					if(Temp_listOfKeys.size() > 1)
					{
					TreeMap tmMaxYPanel = new TreeMap();
					
						for(int j=0;j<Temp_listOfKeys.size();j++)
						{
							String elementNameTmp1=(String)Temp_listOfKeys.get(j);
							if( elementNameTmp1 != null && elementNameTmp1.trim().length() > 0){
								ArrayList tempList1= StringUtils.egTokenizer( elementNameTmp1.trim()  ,  ","  ,  true , false  , true );
								
								if( tempList1 !=null && tempList1.size()>0 && tempList1.size() == 4){
									String xEndPoint1= (String)tempList1.get(0);
									
									if( xEndPoint1 !=null && xEndPoint1.trim().length() > 0){
						
										try{
							 				
											double xEndPoint_double= Double.parseDouble( xEndPoint1 );
											
											tmMaxYPanel.put( new Double(xEndPoint_double) , elementNameTmp1 );
							 				
							 			}catch(Exception e)
							 			{
							 				System.out.println("Error in endUserDashboardDetailsConfigJson.jsp "+e);
							 			}
									}
								}
							}
						}
						if(tmMaxYPanel != null && tmMaxYPanel.size() > 0){
							Set set2 = tmMaxYPanel.keySet();
							ArrayList listTmMaxYPanel = new ArrayList(set2);
							// Among the panels in that row, the one with the largest column value
							// is chosen. Panels that share the same column value overwrite each
							// other, and only the last one remains.
							findMaxYPanelValue = (String)tmMaxYPanel.get((Double)listTmMaxYPanel.get((tmMaxYPanel.size()-1)));
						}
					}
					else if(Temp_listOfKeys.size() == 1){
						findMaxYPanelValue =(String)Temp_listOfKeys.get(0);
					}

					if( findMaxYPanelValue !=null && findMaxYPanelValue.trim().length() > 0){
					
						ArrayList tempList2= StringUtils.egTokenizer( findMaxYPanelValue.trim()  ,  ","  , true , false  , true );
						if( tempList2 !=null && tempList2.size()>0 && tempList2.size() == 4){
							String xEndPoint2 = (String)tempList2.get(0);
							String yEndPoint2 = (String)tempList2.get(1);
							String widthEndPoint2 = (String)tempList2.get(2);
							String heightEndPoint2 = (String)tempList2.get(3);

							hmPanelVal.put("pWidth",widthEndPoint2);
							hmPanelVal.put("pHeight",heightEndPoint2);
							hmPanelVal.put("pColValue",xEndPoint2);
							hmPanelVal.put("pRowValue",yEndPoint2); 
						}
					}
				}
			}
			return hmPanelVal;
		}
		else {
			return hmPanelVal;	
		}
	}
	
	/**
	 * Moves every line of UNMANAGED_AGENTS_INFO from eg_services.ini into eg_mgrmisc.ini and
	 * deletes the moved keys from the source. Both files are saved even when the section is empty.
	 */
	public boolean update_unmanaged_agent(){
		try {
			inifileOld = new IniFile(installDir+"/manager/config/eg_services.ini", true);
			inifileNew = new IniFile(installDir+"/manager/config/eg_mgrmisc.ini", true);
			String section = "UNMANAGED_AGENTS_INFO";
			String [] sectionValue=inifileOld.getLinesUnderSubject(section);
			String name = "";
			String value = "";
			Vector delUnmangedAgent = new Vector();
			if(sectionValue != null && sectionValue.length > 0) {
				
				for ( int i = 0; i < sectionValue.length; i++ ) {
					name = sectionValue[i].substring(0, sectionValue[i].indexOf("="));
					value = sectionValue[i].substring(sectionValue[i].indexOf("=") + 1);
					
					delUnmangedAgent.add(name);
					
					inifileNew.setValue(section,name,value);
				} 
				inifileOld.deleteValues(section,delUnmangedAgent);
			
			} 	
			inifileOld.saveFile();
			inifileNew.saveFile();
		} catch(Exception e)
				{
					System.err.println("problem in upgrading config file eg_service.ini "+e	);
					e.printStackTrace();
					return false;
				}	
		return true;
	}
}
