/*
 * Records an upgrade by rebuilding the MANAGER_DETAILS section of eg_dbase.ini from scratch. The
 * section gets the manager OS name, manager version, an upgrade flag, the patch ID passed as the
 * first argument, the current time in milliseconds, and two fixed settings. getOSName maps os.name
 * to a short label by substring checks.
 */
import com.eg.EgInstallInfo;

import java.util.ArrayList;
import java.util.Arrays;

/** This class will take the patch id as an argument and write it to the
 *	MANAGER_DETAILS section of eg_dbase.ini to indicate that the patch is upgraded
 */
class UpdatePatchInfo{
	
	public static void main(String args[]){

		if((args == null) || (args.length <= 0)){

			System.out.println("Usage : UpdatePatchInfo <Patch ID>");
		} else {
		
			String fileName = "eg_dbase.ini";
			String mgrDtlSection = "MANAGER_DETAILS";
			String installDir = EgInstallInfo.getInstallDir();
			
			com.eg.IniFile iniFile = new com.eg.IniFile(installDir + "/manager/config/" + fileName, true);
			String[] sections = iniFile.getSubjects();
			java.util.List sectionList = new ArrayList(Arrays.asList(sections));
			// Deleting the section before writing means that any key not set below is dropped.
			if(sectionList != null && sectionList.contains(mgrDtlSection)){
				iniFile.deleteSubject(mgrDtlSection);		
			}
			iniFile.setValue(mgrDtlSection,"ManagerOS", getOSName());
			iniFile.setValue(mgrDtlSection,"ManagerVersion", com.eg.EgInstallInfo.getManagerVersion());	
			iniFile.setValue(mgrDtlSection,"IsUpgradeManager","true");
			iniFile.setValue(mgrDtlSection,"LastUpgradedPackageID", args[0]);
			iniFile.setValue(mgrDtlSection,"LastUpgradedTime",""+System.currentTimeMillis());
			iniFile.setValue(mgrDtlSection,"UpgradedInfoPeriod", "604800000");
			iniFile.setValue(mgrDtlSection,"NeedUpgradedInfo", "Yes");			
			iniFile.saveFile(true);
		}
	}
	/**
	 * Return manager O.S name. Here returning short name only. 
	 * 
	 * @return Operating system name.
	 */
	public static String getOSName(){
		// The checks run in order and the first match wins. "windows 2000" gives Windows2000 and
		// "windows 7" matches the "7" test. Any name containing a 7 becomes Windows2008 unless an
		// earlier check matches. "windows 10" matches nothing and falls through to Windows2003.
		String osName = System.getProperty("os.name").toLowerCase();
		if(osName.indexOf("2000") >= 0){
			return "Windows2000";
		}
		
		if(osName.indexOf("nt") >= 0){
			return "WindowsNT";
		}
		
		if(osName.indexOf("xp") >= 0 || osName.indexOf("2003") >= 0){
			return "Windows2003";
		}
		
		if(osName.indexOf("vista") >= 0 || osName.indexOf("2008") >= 0 ||
				osName.indexOf(" 7") >=0 || osName.indexOf("7") >=0){
			return "Windows2008";
		}
		
		if(osName.indexOf("2012") >= 0){
			return "Windows2012";
		}
		
		if(osName.indexOf("2016") >= 0){
			return "Windows2016";
		}
		
		if(osName.indexOf("2019") >= 0){
			return "Windows2019";
		}
		
		if(osName.indexOf("sunos") >= 0){
			return "Solaris";
		}
		
		if(osName.indexOf("linux") >= 0){
			return "Linux";
		}
		// default.
		return "Windows2003";
	}
}
