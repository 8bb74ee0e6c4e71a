/*
 * Clears unwanted web applications under manager/tomcat/webapps of the install directory passed as
 * the first argument. It then prints whether the recursive pass finished without an exception.
 */
import java.io.File;

public class DeleteFilesInFinal{
	
	private String installDir = "";
	boolean flag = false;
	
	public DeleteFilesInFinal(String[] args){
		installDir = args[0];
		flag = deleteAllFiles(new File(installDir+"/manager/tomcat/webapps"));
		if(flag)
			System.out.println("All unwanted folders under webapps/final path is deleted");
		else{
			System.out.println("Error in deleting the unwanted folders under webapps/final path");
			System.err.println("Error in deleting the unwanted folders under webapps/final path");
		}
	}
	
	/**
	 * Walks the children of parent and empties each directory by recursion before deleting it,
	 * because File.delete removes only empty directories. Returns true whenever no exception is
	 * thrown, so true does not mean every delete succeeded.
	 */
	public boolean deleteAllFiles(File parent){
		try{
		File[] children = null;
		children=parent.listFiles();
	    if(children!=null){
	       for(int i=0; i<children.length; i++){
	          String c=children[i].getCanonicalPath();
			  // Plain files and META-INF are kept only when the parent path ends in "webapps",
			  // which protects the top level.
			  if( 
		       ( children[i].isFile() && parent.toString().endsWith("webapps") ) ||
			   ( children[i].isDirectory() && children[i].getName().equals("META-INF") && parent.toString().endsWith("webapps") )
			  ) continue;
		       if(children[i].isDirectory()){
		       		// These names are matched at every depth, so a nested folder called ROOT or
		       		// final is also kept along with its contents.
		       		if( children[i] != null && ( children[i].getName().equals("final") || children[i].getName().equals("CheckForUpdate")  || children[i].getName().equals("ROOT") || children[i].getName().equals("rumcollector")) ) continue;
		              deleteAllFiles(new File(c));
		       }
		       File toDelete=children[i];
		       toDelete.delete();
		      }
	     }
		 return true;
	    }catch(Exception e){
			e.printStackTrace();
	   }
	   return false;
	}
	
	public static void main(String args[]){
		if( args != null && args.length > 0 )
		new DeleteFilesInFinal(args);
	}	
}
