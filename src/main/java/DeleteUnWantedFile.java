/*
 * Deletes a fixed set of library files under the install directory given as the first argument.
 * The constructor clears the list in manager/lib and prints the outcome; main then removes two
 * jars from manager/lib/jersey. Files that do not exist are skipped.
 */
import java.io.File;
import java.util.ArrayList;

public class DeleteUnWantedFile{
	
	private String installDir = "";
	boolean flag = false;
	
	public DeleteUnWantedFile(String[] args){
		installDir = args[0];
		flag = deleteAllFiles(new File(installDir+"/manager/lib"));
		if(flag)
			System.out.println("All unwanted egurkha/lib jar Files is deleted successfully");
		else{
			System.out.println("Error in deleting the unwanted folders under webapps/final path");
			System.err.println("Error in deleting the unwanted folders under webapps/final path");
		}
	}
	
	public boolean deleteAllFiles(File parent){
		// The path is built from installDir, which the constructor assigns before calling this, so
		// the field must be set first.
		String libPath = installDir+"/manager/lib";
		try{
			ArrayList fileList = new ArrayList();
			fileList.add("batik-all-1.7.jar");
			fileList.add("com.mysql.jdbc_5.1.5.jar");
			fileList.add("commons-beanutils-1.8.3.jar");
			fileList.add("itext_mergePdf.jar");
			fileList.add("poi-3.10-FINAL.jar");
			fileList.add("poi-excelant-3.10.jar");
			fileList.add("poi-ooxml-3.10.jar");
			fileList.add("poi-ooxml-schemas.jar");
			fileList.add("xmlbeans-2.3.0.jar");
			fileList.add("GeoLite2-City.mmdb");
		
			File handle= null;
			String fileName="";
			for(int i=0; i< fileList.size(); i++){
				 fileName = (String)fileList.get(i);
				 handle = new File(libPath + "/" +fileName);
				 // The result of delete is not checked. true means only that the loop finished
				 // without an exception.
				 if( handle != null && handle.exists() ) handle.delete();
			}
		 return true;
	    }catch(Exception e){
			e.printStackTrace();
	   }
	   return false;
	}
	
	/**
	 * Relies on installDir having been set by the constructor; main calls it only after
	 * construction.
	 */
	public boolean deleteManagerLibF(){
		String libPathF = installDir+"/manager/lib/jersey";
		try{
			ArrayList fileList = new ArrayList();
			fileList.add("jaxrs-ri.jar");
			fileList.add("jersey-guava.jar");
				
			File handle= null;
			String fileName="";
			for(int i=0; i< fileList.size(); i++){
				 fileName = (String)fileList.get(i);
				 handle = new File(libPathF + "/" +fileName);
				 if( handle != null && handle.exists() ) handle.delete();
			}
		 return true;
	    }catch(Exception e){
			e.printStackTrace();
	   }
	   return false;
	}
	public static void main(String args[]){
		if( args != null && args.length > 0 ){
			DeleteUnWantedFile obj = new DeleteUnWantedFile(args);
			obj.deleteManagerLibF();
		}
	}	
}
