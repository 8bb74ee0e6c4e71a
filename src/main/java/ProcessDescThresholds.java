/*
 * Normalises the DESCRIPTOR_THRESHOLDS section of eg_thresholds.ini: in each key that contains
 * '#', the part after the first '#' is decoded and re-encoded with StringUtils. main lists the
 * section's keys through IniFile3, and doProcess reads each value through IniFile. doProcess
 * gathers the adjusted keys and their values into two parallel vectors held under the section name
 * in a Hashtable. It then obtains a shared instance from EgConfigFilesSync, deletes the section,
 * writes the pairs back, and always saves and releases that instance.
 */
import com.eg.EgConfigFilesSync;
import com.eg.EgInstallInfo;
import com.eg.IniFile3;
import com.egurkha.util.StringUtils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class ProcessDescThresholds {

	public void doProcess(String[] thresholds) {
		String sKey = "";
		String sValue = "";

		com.eg.IniFile iniFile = new com.eg.IniFile(EgInstallInfo.getInstallDir() + "/manager/config/eg_thresholds.ini");
		String section = "DESCRIPTOR_THRESHOLDS";
		Hashtable<String, Vector> table = new Hashtable<String, Vector>();
		for(int i=0; i < thresholds.length; i++){
			sKey = thresholds[i];
			// The value is read with the key as stored, before any re-encoding, so each value
			// moves to its key's new form.
			sValue = iniFile.getValue(section, sKey);
			// Keys without '#' are added to the table as they are, so they survive when the
			// section is deleted and rewritten below.
			if(sKey != null && sKey.indexOf("#") != -1){
				// For the key "P#x", prefix is "P" and restKey is "x"; only restKey goes through
				// decode and then encode, and the prefix and '#' are kept as they are.
				int pos = sKey.indexOf("#");
				String prefix = sKey.substring(0, sKey.indexOf("#"));
				String descrTokens = "";
				String restKey = sKey.substring(pos+1);
				descrTokens = StringUtils.decodeSecurityChar(restKey);
				descrTokens = StringUtils.encodeSecurityChar(descrTokens);
				sKey = prefix + "#" + descrTokens;
			}
            
	            // The table only ever holds this one section. Index 0 of its vector is the keys
	            // list and index 1 is the values list, kept in the same order so that the pairs
	            // stay aligned.
	            Vector vec = table.get(section);	
	            if( vec != null ){
	            	Vector keys = (Vector) vec.get(0);
	            	Vector paths = (Vector) vec.get(1);            	
	            	keys.add(sKey);
	            	paths.add(sValue);            	
	            }else{
	            	Vector keys = new Vector();
	            	Vector paths = new Vector();  
	            	keys.add(sKey);
	            	paths.add(sValue);
	            	
	            	vec = new Vector();
	            	vec.add(keys);
	            	vec.add(paths);
	            	table.put(section, vec);
	            }
		}
		
		if(!table.isEmpty()){
            com.eg.IniFile thresholdsIni = EgConfigFilesSync.getInstance(EgInstallInfo.getInstallDir() + "/manager/config/" + "eg_thresholds.ini");
            try{
            	// The section is removed first, then every key collected above is written back.
            	thresholdsIni.deleteSubject(section);
            	for(Iterator<Map.Entry<String, Vector> > iterator = table.entrySet().iterator();iterator.hasNext();){
        			Map.Entry<String, Vector> entry =  iterator.next();
        		    String subject = entry.getKey();	
                    Vector vec = entry.getValue();
                    thresholdsIni.setValues(subject, (Vector<String>) vec.get(0), (Vector<String>) vec.get(1), false);
        		}            
            }catch(Exception e){
            	// The finally block still runs after this return, so whatever was written before
            	// the exception is saved and the instance is released.
            	return;
            }finally{
            	thresholdsIni.saveFile();
            	EgConfigFilesSync.releaseInstance(thresholdsIni);
            }
		}        
		
	}
	
	
	public static void main(String[] args){
		IniFile3 iniFile = new IniFile3(EgInstallInfo.getInstallDir() + "/manager/config/eg_thresholds.ini");
		String[] variables = iniFile.getVariables("DESCRIPTOR_THRESHOLDS");

		if(variables == null || variables.length == 0 ){
			System.out.println("No descriptor thresholds found.");
			return;
		}
		ProcessDescThresholds obj = new ProcessDescThresholds();
		System.out.println("Processing descriptor thresholds...");
		obj.doProcess( variables );
		System.out.println("Finished processing descriptor thresholds...");
	}
}
