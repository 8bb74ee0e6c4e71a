/*
 * Prints true or false for whether the installed manager version is at least the version given as
 * the first argument; main also prints an error when it is not.
 */
import com.eg.EgInstallInfo;

public class UpgradeVersion{

	String strManagerVersion="";
	boolean flag=false;
	
	public UpgradeVersion(String[] args){
		// The dot-separated parts are compared as numbers from the left; a missing part counts
		// as 0, so 7.3 equals 7.3.0.
		String strManagerVersion=args[0];
		if(strManagerVersion!=null){
			this.strManagerVersion=strManagerVersion;
		}
		checkForManagerVersion(this.strManagerVersion);
		System.out.println(flag);
	}
	/**
	 * Example: installed 6.4 against minimum 6.3.1 differs at 4 versus 3, so flag is true; 6.2.9
	 * stops at 2 versus 3 and gives false. A non-numeric part throws NumberFormatException.
	 */
	public void checkForManagerVersion(String minVersion){
		String[] managerVersion = EgInstallInfo.getManagerVersion().split("\\.");
		String[] minParts = minVersion.split("\\.");
		for(int i=0;i<Math.max(managerVersion.length,minParts.length);i++){
			int part = i<managerVersion.length ? Integer.parseInt(managerVersion[i]) : 0;
			int minPart = i<minParts.length ? Integer.parseInt(minParts[i]) : 0;
			if(part!=minPart){
				flag = part > minPart;
				return;
			}
		}
		flag=true;
	}

	public static void main(String[] args){	

	if(args==null||args.length<=0){
		System.out.println("Usage " + "java UpgradeVersion %MANAGER_VERSION% ");
	}else{
		boolean b_validversion= new UpgradeVersion(args).flag;
		if(b_validversion==false){
			System.err.println("Cannot continue the upgrade process!. Minimum version to upgrade is 6.3.1. Please come to 6.3.1 and start the upgrade process");
		}
	}
	}
	
}
