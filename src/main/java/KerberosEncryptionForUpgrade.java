/*
 * Upgrades Kerberos settings by rewriting each configured domain's egAD_<DOMAIN>.ini so that its
 * default_tkt_enctypes, default_tgs_enctypes and permitted_enctypes lines list only the AES256 and
 * AES128 types. main takes the section names of eg_authenticate.ini and hands them to doProcess,
 * which skips LDAP domains and domains whose per-domain file has no sections. For each remaining
 * domain, readFile loads the file's non-empty lines, the matching lines are replaced, and store
 * writes them back.
 */
import com.eg.EgInstallInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class KerberosEncryptionForUpgrade{
	
	public void doProcess(String[] domains){
		// read domain properties
		com.eg.IniFile iniFile = new com.eg.IniFile(EgInstallInfo.getInstallDir() + "/manager/config/eg_authenticate.ini");
		// This space-separated list becomes the whole value of each matched key. For example,
		// "permitted_enctypes = des" is rewritten as "permitted_enctypes=aes256-cts-hmac-sha1-96
		// aes128-cts-hmac-sha1-96".
		String encryptionType = "aes256-cts-hmac-sha1-96 aes128-cts-hmac-sha1-96";

		for(int i=0; i < domains.length; i++){
			// The section named Domain_Alias is not treated as a domain and is passed over.
			if( domains[i] != null && domains[i].equals("Domain_Alias") ) continue;
			String domainName = iniFile.getValue(domains[i] , "domain_name");
			// Domains using LDAP authentication are skipped
			String AuthenticationModeSec = iniFile.getValue(domains[i] , "AuthenticationMode");
			if(AuthenticationModeSec != null && AuthenticationModeSec.length() > 0
						&& AuthenticationModeSec.equalsIgnoreCase("Ldap")){
				continue;
			}
            
			// The per-domain file name uses the upper-cased domain name, so domain "corp" maps to
			// egAD_CORP.ini; the same path is rebuilt for readFile and store.
			com.eg.IniFile file  = new com.eg.IniFile(EgInstallInfo.getInstallDir() + "/manager/config/" + "egAD_" +     
		        		domainName.toUpperCase() +".ini");
		        
		    String[] sections = file.getSubjects();
		    // A per-domain file that has no sections is left untouched.
		    if(sections == null || sections.length == 0  ) continue;
		    
		    ArrayList contents = readFile(EgInstallInfo.getInstallDir() + "/manager/config/" + "egAD_" +    domainName.toUpperCase() + ".ini" );
            
		    ArrayList newContents = new ArrayList();
		    // readFile returns null for a missing file, and both that case and an empty list leave
		    // newContents empty.
		    if( contents != null && contents.size() > 0){
		    	for(int jj=0; jj < contents.size(); jj++ ){
		    		String data = (String) contents.get(jj);
		    		if( data == null || data.length() <=0) continue;
		    		// Matching is by prefix on the raw line, so a key with leading spaces keeps
		    		// its old value. A matched line loses its original spacing around "=".
		    		if(data.startsWith("default_tkt_enctypes")){
		    			data = "default_tkt_enctypes" + "=" + encryptionType;
		    		}
		    		if( data.startsWith("default_tgs_enctypes")){
		    			data = "default_tgs_enctypes" + "=" + encryptionType;
		    		}
		    		if( data.startsWith("permitted_enctypes")){
		    			data = "permitted_enctypes" + "=" + encryptionType;
		    		}
		    		newContents.add(data);
		    	}
		    }
		    
		   // When newContents is empty, store returns false without opening the file, so the
		   // existing file is not truncated.
		   store(EgInstallInfo.getInstallDir() + "/manager/config/" + "egAD_" +    domainName.toUpperCase() + ".ini", newContents);
		}// end of for
	}
	
	
	public static void main(String[] args){
		com.eg.IniFile iniFile = new com.eg.IniFile(EgInstallInfo.getInstallDir() + "/manager/config/eg_authenticate.ini");
		String[] subjects = iniFile.getSubjects();

		if(subjects == null || subjects.length == 0 ){
			System.out.println("    !!!!! INFO !!!!!    ");
			System.out.println("");
			System.out.println("[KerberosEncryptionForUpgrade.java] Domain not configured");
			return;
		}
		KerberosEncryptionForUpgrade obj = new KerberosEncryptionForUpgrade();
		obj.doProcess( subjects );
	}
	
	/**
	 * This method reads the specified file and returns the contents in
	 * array list format
	 * @param iniFile the file name
	 */
	public ArrayList readFile(String iniFile){
		ArrayList al = new ArrayList();
		String strline = "";
		InputStreamReader isr;
		FileInputStream stream;
		BufferedReader bfr ;
		try{
			File file = new  File(iniFile);
			// A missing file yields null, while a read error yields an empty list.
			if(!file.exists()) return null;
			stream = new FileInputStream(iniFile);
			isr = new InputStreamReader(stream);
			bfr = new BufferedReader(isr);
			strline = bfr.readLine();
			while(strline != null){
				if(!strline.equals("") && strline.length() > 0 ){
					al.add(strline);
				}
				strline = bfr.readLine();
			}
			if(bfr != null) bfr.close();
			if(isr != null) isr.close();
	  	}catch(Exception e)	{
			e.printStackTrace();
			return new ArrayList();	
	  	}	
	  	return al;
	}
	
	/**
	 * This method writes the contents in <code>ArrayList</code> to the
	 * given file.
	 * 
	 * @param file: File name. Full path has to be given.
	 * @param arrlist: List of contents to be written in the file
	 * 
	 * @return true if ini file is created; false otherwise. 
	 */
	public boolean store(String file, ArrayList arrlist){
		try{
			// An empty list writes nothing and leaves any existing file as it is.
			if( arrlist == null || arrlist.size() == 0 ) return false;
			OutputStreamWriter out = null;
			BufferedWriter bfr = null;			
			out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			bfr = new BufferedWriter(out);
			for(int I=0 ; I < arrlist.size() ; I++){
				String data = (String) arrlist.get(I);
				// A blank line goes before every section header except the first, so the lines
				// "[a]", "x=1", "[b]" are written as "[a]", "x=1", "", "[b]". This restores the
				// separation that readFile dropped.
				if( I != 0 ){
					if( data.startsWith("[") && data.endsWith("]")){
						bfr.newLine();
					}
				}//end of if
				bfr.write(data,0,data.length());
				bfr.newLine();
			}// end of for
			if(bfr != null) bfr.close();			
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
}
