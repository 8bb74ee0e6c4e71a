import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * This class contains methods required to update config files such as eg_tables.ini, eg_format.ini and
 *  eg_endUserDetails.ini.
 **/

public class UpdateConfigFiles {

    private IniFile inifileUpgrade = null;
    private IniFile inifileNew = null;
    private IniFile inifileOld = null;
    
    private String installDir = new String();
    private static boolean b_flag = true;


    /**
     * Updates the eg_tables.ini.
     */
    public boolean UpdateTablesIni() {
        try {
            /* Remove all alert ids from eg_tables.ini's
               MEASUREMENT_ALERTS_TABLE whose peerid does not
               end with "_ex".
            */
            inifileOld = new IniFile (installDir + "/manager/config/eg_tables.ini",true);
            String subject = "MEASUREMENT_ALERTS_TABLE";
            String []keys=inifileOld.getVariables(subject);
            for(int j=0;j < keys.length;j++) {
                String alertId = keys[j];
                // Keys without a ":" are never removed. For a key like "abc_ex:12" the peer id is
                // "abc_ex", so it is kept. For "abc:12" the peer id is "abc", so it is deleted.
                if((alertId!=null) && (alertId.indexOf(":")>-1)) {
                    String peerid = alertId.substring(0,alertId.indexOf(":"));
                    if ((peerid != null) && (! peerid.endsWith("_ex"))) {
                        /* Remove alertId in the subject, only
                           for non-"_ex" peerid.
                        */
                        inifileOld.deleteValue(subject,alertId);
                    }
                }
            }

            // Update COMPONENT_LAYER_TABLE
            inifileNew = new IniFile(installDir + "/upgrade/manager/config/eg_tables.ini");
            // Start of update code
            String key = null;
            String value = null;
            String indexStr = null;
            int index = 0;
            TreeMap hashOfKey;
            HashMap subjectHash_newfile = new HashMap();
            HashMap subjectHash_oldfile = new HashMap();

            // The installed file's lines go into vars_newfile and subjectHash_newfile. The lines
            // from the upgrade copy go into vars_oldfile and subjectHash_oldfile. The merge below
            // writes into the installed file.
            String vars_newfile[] = inifileOld.getLinesUnderSubject("COMPONENT_LAYER_TABLE");
            String vars_oldfile[] = inifileNew.getLinesUnderSubject("COMPONENT_LAYER_TABLE");

            // If either side has no COMPONENT_LAYER_TABLE lines, both maps stay empty and the
            // merge loop does nothing. The alert deletions above are still saved.
            if (vars_oldfile !=null && vars_oldfile.length > 0 && vars_newfile !=null && vars_newfile.length > 0) {
                //PROCESSING LINES UNDER COMPONENT_LAYER_TABLE AND SAVING INTO HASHMAPS
                for (int i=0; i < vars_newfile.length; i++) {
                    String eachLine = vars_newfile[i];
                    if (eachLine.indexOf(":") >= 0) {
                        String server = eachLine.substring(0,eachLine.indexOf(":") );
                        // A line that has a ":" but no "=" makes substring throw. The outer catch
                        // then returns false and nothing is saved.
                        String comp = eachLine.substring(eachLine.indexOf(":")+1,eachLine.indexOf("=") );
                        String levelStr = eachLine.substring(eachLine.indexOf("=")+1);

                        if (!subjectHash_newfile.containsKey(server)) {
                            //comp and levelStr
                            TreeMap treeMapTemp = new TreeMap();
                            // A level that is not a number throws NumberFormatException. Integer
                            // keys make the TreeMap iterate levels in ascending numeric order. A
                            // repeated level for the same server replaces the earlier component.
                            treeMapTemp.put(new Integer(levelStr),comp);
                            subjectHash_newfile.put(server,treeMapTemp);
                        } else {
                            hashOfKey = (TreeMap)subjectHash_newfile.get(server);
                            hashOfKey.put(new Integer(levelStr),comp);
                        }
                     }
                 }
                 for (int i=0; i < vars_oldfile.length; i++) {
                     String eachLine = vars_oldfile[i];
                     if (eachLine.indexOf(":") >= 0) {
                         String server = eachLine.substring(0,eachLine.indexOf(":") );
                         String comp = eachLine.substring(eachLine.indexOf(":")+1,eachLine.indexOf("=") );
                         String levelStr = eachLine.substring(eachLine.indexOf("=")+1);

                        if (!subjectHash_oldfile.containsKey(server)) {
                            TreeMap treeMapTemp = new TreeMap();
                            treeMapTemp.put(new Integer(levelStr),comp);
                            subjectHash_oldfile.put(server,treeMapTemp);
                        } else {
                            hashOfKey = (TreeMap )subjectHash_oldfile.get(server);
                            hashOfKey.put(new Integer(levelStr),comp);
                        }
                     }
                 }
            }

            //PROCESSING DETAILS FROM HASHMAPS AND UPDATING THE OLD FILE
            Iterator it_newfile = subjectHash_oldfile.keySet().iterator();
            while (it_newfile.hasNext()) {
                key = (String)it_newfile.next();

                TreeMap oldfileTreeMap = (TreeMap)subjectHash_oldfile.get(key);
                Iterator it_oldfile1 = oldfileTreeMap.keySet().iterator();
                if (subjectHash_newfile.containsKey(key)) {
                    while (it_oldfile1.hasNext()) {
                        TreeMap newfileTreeMap = (TreeMap) subjectHash_newfile.get(key);
                        // A fresh clone is taken for each level. Reads then come from a snapshot
                        // that reflects the shifts made for earlier inserted components.
                        TreeMap newfileTreeMapClone = (TreeMap) newfileTreeMap.clone();
                        index = ((Integer)it_oldfile1.next()).intValue();
                        indexStr = new Integer(index).toString();
                        value = (String)oldfileTreeMap.get(new Integer(index));
                        // Components the installed file already lists are left where they are.
                        if (!newfileTreeMapClone.containsValue(value)) {
                            // The WINDOWS_SERVICE and EVENTLOG layers are not added to
                            // EventLog_server when it already has one of the separate SYSTEM,
                            // SECURITY or APP event log components.
                            if (( (key+":"+value).equals("EventLog_server:WINDOWS_SERVICE")) || ( (key+":"+value).equals("EventLog_server:EVENTLOG")) ) {
                                if ( (newfileTreeMapClone.containsValue("SYSTEM_EVENTLOG")) || (newfileTreeMapClone.containsValue("SECURITY_EVENTLOG")) || (newfileTreeMapClone.containsValue("APP_EVENTLOG")) ) {
                                    continue;
                                }
                            }//equals("EventLog_server:WINDOWS_SERVICE")
                            // The missing component is written at the level it has in the upgrade
                            // copy.
                            inifileOld.setValue("COMPONENT_LAYER_TABLE",key+":"+value,indexStr);

                            // shift the following entries one level down
                            int updateIndex;
                            // Each entry from the inserted level up to size-2 is written one level
                            // higher, reading from the clone. For example, with a clone of 5
                            // entries and index 2, the entries at levels 2 and 3 are rewritten at
                            // 3 and 4.
                            for (updateIndex=index ; updateIndex <= newfileTreeMapClone.size()-2; updateIndex++) {
                                int ind = updateIndex;
                                String tempValue = (String)newfileTreeMapClone.get(new Integer(updateIndex));
                                ind++;
                                indexStr = new Integer(ind).toString();

                                inifileOld.setValue("COMPONENT_LAYER_TABLE",key+":"+tempValue,indexStr);

                                // The live map is updated so the next clone sees the shifted
                                // levels.
                                newfileTreeMap.put(new Integer(ind),tempValue);
                            }//loop
                        }//containsValue
                    }//it_oldfile1
                }
                else {
                    //processing logical indices
                    while (it_oldfile1.hasNext()) {
                        index = ((Integer)it_oldfile1.next()).intValue();
                        indexStr = new Integer(index).toString();
                        value = (String)oldfileTreeMap.get(new Integer(index));
                        inifileOld.setValue("COMPONENT_LAYER_TABLE",key+":"+value,indexStr);
                    }
                }//key found
            }
            //End of Update Code
            inifileOld.saveFile();
            return true;
        }
        catch(Exception exception) {
            exception.printStackTrace();
            System.out.println("Unable to upgrade eg_tables.ini");
            System.err.println("Unable to upgrade eg_tables.ini");
            return false;
        }
    }


    /**
     * Updates the eg_format.ini for  New DDDTests config details added
     */
    public boolean UpdateFormatDDDTests() {
        try {
            inifileOld = new IniFile(installDir + "/manager/config/eg_format.ini",true);
            String strtemp;
            String local_var1;
            String subject = "eg_format_DDD_TESTS";
            String []arr_local_vars = inifileUpgrade.getVariables(subject);
            String section = "DDTests_DDD_udmeasure";
            // With no DDD test entries to add, this returns true without saving the file.
            if( arr_local_vars == null ) {
                return true;
            }

            for(int j=0;j < arr_local_vars.length;j++){
                local_var1 = arr_local_vars[j];
                strtemp = inifileOld.getValue(section, local_var1);
                // Only missing or empty values are filled in. Values already set in the installed
                // file are kept.
                if( strtemp == null || strtemp.equals("") ) {
                    String strtemp1 = inifileUpgrade.getValue("eg_format_DDD_TESTS",local_var1);
                    inifileOld.setValue(section,local_var1,strtemp1);
                }
            }
            inifileOld.saveFile();
            return true;
        } catch (Exception e){
            // b_flag is static, so once set to false it stays false for every later use of this
            // class in the process.
            b_flag = false;
            System.err.println("problem in upgrading config file eg_Format.ini during insertion of new DDDtests : "+e);
            e.printStackTrace();
            return false;
        }
    }

    private boolean changeEndUserFile() {
        try {
                    inifileOld = new IniFile(installDir + "/manager/config/eg_endUserDetails.ini",true);
                    ArrayList toCheck=new ArrayList();
                        // Each entry is "key=value". The key is the part before the first "=", and
                        // the value may be empty.
                        toCheck.add("XenApp7:COMM:LHS:Test=CtxXcXDUserTest");
                        toCheck.add("XenApp7:COMM:LHS:Where=Session_key");
                        toCheck.add("XenApp7:COMM:RHS:Test=CtxXcXASessionTest");
                        toCheck.add("XenApp7:COMM:RHS:Where=Session_key");
                        toCheck.add("XenApp7:INN:DDTest=CtxXcXASessionTest");
                        toCheck.add("XenApp7:INN:DDMeasure=Session_key");
                        toCheck.add("XenApp7:INN:Where:Info=Username");
                        toCheck.add("XenApp7:INN:Where:Measure=Active_sessions");

                    String valFromFile=null;

                    for(int i=0;i<toCheck.size();i++)
                    {
                                String toCompare=(String)toCheck.get(i);
                                if(toCompare!=null && toCompare.length()>0)
                                {
                                           // Every entry in toCheck contains "=", so index is
                                           // never -1 here.
                                           int index=toCompare.indexOf("=");
                                           String keyStr=toCompare.substring(0,index);
                                           String valueStr=toCompare.substring(index+1);

                                     valFromFile=inifileOld.getValue("USER_LOGON_DONUT",keyStr);
                                           // A missing key is added with the expected value.
                                           if(valFromFile==null)
                                           {
                                                      inifileOld.setValue("USER_LOGON_DONUT",keyStr,valueStr);
                                                       continue;
                                           }
                                           else
                                           {
                                                      // An existing key with an empty value is left as it
                                                      // is. Only a non-empty value that differs from the
                                                      // expected one is overwritten.
                                                      if(valFromFile !=null && valFromFile.length()>0)
                                                      {
                                                                 if(!valFromFile.equals(valueStr))
                                                                 {
                                                                            inifileOld.setValue("USER_LOGON_DONUT",keyStr,valueStr);
                                                                            continue;
                                                                 }
                                                      }
                                           }
                                           //End of else case
                                }//End of string length checking for toCompare
                    }//End of loop
                    // The file is saved even if nothing changed. An exception before this point
                    // leaves the file unwritten and returns false.
                    inifileOld.saveFile();
                    return true;
        }
        catch(Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }
}
