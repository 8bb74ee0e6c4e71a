import com.eg.EgInstallInfo;

/**
 * Prints true when the installed manager version is at least the version given as the first
 * argument.
 */
public class UpgradeVersion{

	String strManagerVersion="";
	boolean flag=false;
	
	public UpgradeVersion(String[] args){
		// Dots are removed and the digits are compared as one integer. For example, 6.3.1 becomes
		// 631. Versions with different digit counts compare wrongly, such as 6.3.10 (6310) against
		// 7.0 (70).
		String strManagerVersion=args[0];
		if(strManagerVersion!=null && strManagerVersion.indexOf(".")>-1){
			this.strManagerVersion=strManagerVersion.replace(".","");
		}else if(strManagerVersion!=null){
			this.strManagerVersion=strManagerVersion;
		}
		checkForManagerVersion(Integer.parseInt(this.strManagerVersion));
		System.out.println(flag);
	}
	public void checkForManagerVersion(int minVersion){
		String strManagerVersion = EgInstallInfo.getManagerVersion();
		if(strManagerVersion!=null && strManagerVersion.indexOf(".")>-1){
			strManagerVersion=strManagerVersion.replace(".","");
		}
		int managerVersion = Integer.parseInt(strManagerVersion);
		if(managerVersion >= minVersion)
		{
			flag=true;
		}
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
