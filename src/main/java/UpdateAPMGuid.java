/*
 * Ensures that every NodeJS server known to the discovery info has a GUID in the
 * APM_GUID_MAPPING_WITH_NICK section of eg_apmGuid.ini. Each key has the form type^ip^nick^port.
 * Existing mappings are kept, and a new GUID is generated only when a key has no value. The
 * install directory comes from the first argument, and the file is saved once after the loop.
 */
import com.eg.EgApmGuidInfo;
import com.eg.EgDiscInfo;
import com.eg.EgSpecsInfo;
import com.eg.EgUuidInfo;
import com.eg.IniFile;

import java.util.List;
import java.util.UUID;

public class UpdateAPMGuid{
	
	public void updateAPMGuidMethod(String[] args){
		
		String egInstallDir = args[0];	
		try{

		   EgDiscInfo eginfo= new EgDiscInfo("manager");
		   EgSpecsInfo spi= new EgSpecsInfo("manager");
		   String servers[] = eginfo.getAllServersOfType("NodeJS");
		   
		   
		   if( servers != null && servers.length > 0){
			   
			   EgApmGuidInfo egapm= new EgApmGuidInfo("manager");
			   IniFile iniFile = new IniFile(egInstallDir + "/manager/config/" + "eg_apmGuid.ini", true);
			   
			   for( int i=0; i < servers.length ; i++){
				   String server = servers[i];
				   if( server == null || server.length() == 0 ) continue;
				   // Server entries have the form "type:nick[:port]". For "NodeJS:app1:8080",
				   // compType is "NodeJS" and nickName is "app1:8080"; the IP lookup uses that
				   // full nick. The split then gives the key "NodeJS^<ip>^app1^8080". Without a
				   // port, the key ends in "^".
				   String compType = server.substring(0,server.indexOf(":"));
				   String nickName = server.substring(server.indexOf(":")+1);
				   
				   String portNo = ""; 
				   String ipAddress=eginfo.getComponentIP(compType, nickName);
				   if( nickName != null && nickName.indexOf(":" ) > -1 ){
					   portNo = nickName.substring(nickName.indexOf(":")+1);
					   nickName = nickName.substring(0,nickName.indexOf(":"));
				   }
				   String compName = compType + "^" + ipAddress + "^" +nickName + "^" + portNo;
				   // The manager model read here is passed to the organisation lookup in
				   // generateOffloadGUID.
				   IniFile tmpIniFile = new IniFile(egInstallDir + "/manager/config/eg_services.ini");
				   String eGSecMgmtModel=tmpIniFile.getValue("MISC_ARGS", "eGMgrModel");
	
					if( compName != null && compName.length() > 0 ){
						String prop = iniFile.getValue("APM_GUID_MAPPING_WITH_NICK", compName);
						if( prop == null || prop.length() == 0 ){
							String guid= generateOffloadGUID(new EgUuidInfo(), eGSecMgmtModel); 
							if( guid != null && guid.length() > 0 ){
								iniFile.setValue("APM_GUID_MAPPING_WITH_NICK", compName, guid);
							}
						}	
		
					}	   
				   
			   }
			   iniFile.saveFile();
			   System.out.println("Enter into updateAPMGuid_method_end of the method");
		   }
				
		} catch(Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Builds the GUID as base ":" random UUID. The base is the UUID of the first organisation name
	 * returned for the manager mode, or a fixed string when there is none. If an exception occurs,
	 * the result stays "", and the caller then stores nothing.
	 */
	private    String generateOffloadGUID(EgUuidInfo uuidInfo, String managerMode)  {
		String guid = "";
		try {
			String baseGuid = null;
			if (uuidInfo != null) {
				List orgNames = uuidInfo.getOrgNames(managerMode);
				if (orgNames != null && orgNames.size() > 0) {

					String strOrgName = orgNames.get(0).toString();
					UUID uuid = uuidInfo.getUuidForOrgName(strOrgName);
					baseGuid = uuid.toString();
				}
			}

			if (baseGuid == null) {
				baseGuid = "ecozxmw5q4yh5typqkioh3wn6apmguid";
			}
			String nodeGUID = java.util.UUID.randomUUID().toString();

			guid = baseGuid + ":" + nodeGUID;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return guid;
	}
		
	public static void main(String[] args){
		
		UpdateAPMGuid upConfig= new UpdateAPMGuid();
		if( args != null && args.length > 0 ){
			upConfig.updateAPMGuidMethod(args);
		}else{
			System.out.println("you must give %Egurkha_install_dir%");
		}
	}	
	
}// end of class
