/*
 * Warns when the manager runs over HTTPS with TLSv1 configured. check reads ManagerUrl from the
 * DB_PROPERTIES section of manager/config/eg_db.ini under the install directory. Only when that
 * URL starts with "https:" does it scan the non-empty lines of the Tomcat server.xml that readFile
 * returns. It prints the warning to both standard error and standard output once for each matching
 * line.
 */
import com.eg.EgInstallInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

class CheckTomcatSSLProtocol{

	public static void main(String[] args) {
		new CheckTomcatSSLProtocol().check();
	}

	public void check(){
		String serverxmlFile		=EgInstallInfo.getInstallDir()+"/manager/tomcat/conf/server.xml";
		// checks if manager is running in ssl, if so reports when TLSv1 is configured

		com.eg.IniFile iniHandle 	= new com.eg.IniFile( EgInstallInfo.getInstallDir()+"/manager/config/eg_db.ini");
		String manurl 				= iniHandle.getValue("DB_PROPERTIES","ManagerUrl");
		manurl 						= manurl == null?manurl:manurl.length() > 0?manurl.trim().toLowerCase():manurl;
		if(manurl != null && manurl.startsWith("https:")){
			// read the server.xml file and check if the 8443 connector uses tlsv1
			ArrayList line			= readFile(serverxmlFile);
			if(line != null && line.size() > 0){
				boolean port8443Found=false;
				for(int a=0;a< line.size();a++){
					String str=(String)line.get(a);
					// Once the 8443 connector marker is seen, the flag is never reset. Any
					// protocols="TLSv1" line later in the file then triggers the warning.
					if(str != null && str.indexOf("Define a SSL Coyote HTTP/1.1 Connector on port 8443") > -1)
						port8443Found=true;
					// The quoted value must be exactly TLSv1. protocols="TLSv1.2" does not match,
					// because the closing quote has to follow "TLSv1" directly.
					if(port8443Found && str != null && str.indexOf("protocols=") > -1 &&
						str.indexOf("protocols=\"TLSv1\"") > -1){
						System.err.println("eG manager being upgraded is using TLSv1. eG Enterprise v7.2.4 does not support this protocol. Please configure your eG manager with TLSv1.2, and then start the upgrade process.");
						System.out.println("eG manager being upgraded is using TLSv1. eG Enterprise v7.2.4 does not support this protocol. Please configure your eG manager with TLSv1.2, and then start the upgrade process.");
					}
				}
			}
		}
	}

	/**
	 * Returns null when the file does not exist, an empty list when reading throws, and otherwise
	 * the lines in file order. Zero-length lines are dropped; lines holding only whitespace are
	 * kept.
	 */
	public ArrayList readFile(String fileName){
		ArrayList out=new ArrayList();
		try{
			File f=new File(fileName);
			if(!f.exists())
				return null;
			InputStreamReader ir=new InputStreamReader(new FileInputStream(fileName));
			BufferedReader r=new BufferedReader(ir);
			String line=r.readLine();
			while(line!=null){
				if(!line.equals("") && line.length()>0)
					out.add(line);
				line=r.readLine();
			}
			if(r!=null)
				r.close();
			if(ir!=null)
				ir.close();
		}catch(Exception e){
			e.printStackTrace();
			return new ArrayList();
		}
		return out;
	}
}
