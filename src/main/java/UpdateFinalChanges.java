import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 This class extracts the "finalUpdate" entries of eg_upgrade.jar into the
 install directory given as the first argument. <br>
 		i.e., java UpdateFinalChanges C:/Egurkhaplus/Egurkha &lt;arg&gt;
 */
class UpdateFinalChanges{
	
    private File agentPackage = null;
    private String egInstallDir = null;
	private boolean deletePackage = true;
	
	
	private String fileSeparator = System.getProperty("file.separator");
		
	public static void main(String[] args){
		
		
		UpdateFinalChanges upd = new UpdateFinalChanges();
		System.out.println("Hello World!");
		// Both arguments are required. args[1] is unused, but a missing one throws.
		upd.extractAllFiles(args[0],args[1]);  //args[0]: Egurkha  
		
	}// end of method
	
	
	/**
	 * Extracts the finalUpdate/ entries of eg_upgrade.jar from the working directory into the
	 * install directory, with the finalUpdate/ prefix removed.
	 * @return true if successful installation of package(s); false otherwise.
	 */
	
	  private boolean extractAllFiles(String fileName, String dummy){
		
		egInstallDir = fileName;
		
		// The package is resolved relative to the current working directory, not the install
		// directory.
		agentPackage = new File("eg_upgrade.jar");
			
		System.out.println("agentPackage ---------->" + agentPackage);		
		String tempName = agentPackage.getName();
		System.out.println("packagae name ---------->" + tempName); 
		
		  // The archive is read through once to check it before anything is written, so a corrupt
		  // archive leaves the install untouched.
		  if(isPackageCorrupted()){

			System.out.println("isPackageCorrupted ----------false   >" );
			return false;
		}
		 
		try{

			FileInputStream fis = new FileInputStream(agentPackage);
			
			ZipInputStream zis = new ZipInputStream(fis);

			ZipEntry ze = null;

			while ((ze = zis.getNextEntry()) != null){
								
				String name = recreateFileName(ze.getName());
				
				String fileName1 = egInstallDir + fileSeparator + name;
				
				 // The check also matches "finalUpdate" anywhere in the name, not only as a
				 // prefix. The bare directory entry itself is skipped.
				 if(name.indexOf("finalUpdate") != -1  &&!name.equals("finalUpdate/") ) {      
					 // Removal ignores case and removes every occurrence of "finalUpdate/" in the
					 // full path.
					 if (fileName1.indexOf("finalUpdate") > -1)
				    	 fileName1 = replace(fileName1, "finalUpdate/", "");     
					 
				try{
					System.out.println("---------58-----------" + fileName1);
					// Canonical paths catch entries such as "../x" that would otherwise be written
					// outside egInstallDir.
					if (!isInsideInstallDir(fileName1)) {
						System.out.println("Skipping entry outside the install directory: " + ze.getName());
						continue;
					}
					//See if the package contains directory. If so, create it.
					createDirIfNeeded(fileName1);
					File extractedFile = new File(fileName1);

					// A plain file is created first, so a directory entry that does not exist yet
					// becomes an empty file and is not skipped.
					if(!extractedFile.exists())
						extractedFile.createNewFile();

					if(extractedFile.isDirectory())
						continue;
					BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(extractedFile));
					
					int size = 0; 
					byte[] buffer = new byte[1024];
									
					while ((size = zis.read(buffer, 0, buffer.length)) != -1){
						bos.write(buffer, 0, size);
					}
					zis.closeEntry();
					bos.flush();
					bos.close();
					
					System.out.println(fileName1 + " has been copied");   
					// Deletes the compiled Tomcat work copies of a replaced JSP so that it is
					// recompiled. The name is the path after the first "final".
					if (fileName1 != null && fileName1.endsWith(".jsp")) {
						String jspName = fileName1.substring(0,
								fileName1.indexOf(".jsp"));
						String jspFileName = jspName.substring(jspName
								.indexOf("final")
								+ "final".length());
						deleteDir(egInstallDir +fileSeparator+ "manager/tomcat/work/Catalina/localhost/final/org/apache/jsp"
								+ jspFileName + "_jsp" + ".java");
						deleteDir(egInstallDir +fileSeparator+ "manager/tomcat/work/Catalina/localhost/final/org/apache/jsp"
								+ jspFileName + "_jsp" + ".class");

					}
				}catch(java.io.FileNotFoundException e){
									
					e.printStackTrace();
					System.out.println("Catching the Exception here");
					// An error on one entry is logged and the loop goes on to the remaining
					// entries.
					deletePackage = false;
					
					System.out.println(e.toString());
				}catch(IOException e){
					deletePackage = false;
					System.out.println(e.toString());
					e.printStackTrace();
				}
				}
			}
			
			fis.close();
			zis.close();
			
			System.out.println("Installed the package");

		}catch(java.io.FileNotFoundException e){
			
			System.out.println(e.toString());
			return false;
		}catch(IOException e){
			System.out.println(e.toString());
			e.printStackTrace();
			return false;
		}
		return true;
	}// end of methodextractAllFiles
	

	/**
	 * Checks whether the given path resolves to a location inside the
	 * install directory.
	 * 
	 * @param path The path to be checked.
	 * 
	 * @return true if the path lies within the install directory; else false.
	 */
	private boolean isInsideInstallDir(String path) throws IOException {
		String base = new File(egInstallDir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		// A separator is added so that "/opt/eg2" does not count as inside "/opt/eg".
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}

	  /**
	 * This method deletes the given file or empty directory.
	 * 
	 * @param strDir The path to be deleted.
	 * 
	 * @return true if the path does not exist or was deleted; else false;
	 */
	public  boolean deleteDir(String strDir) {
		System.out.println("strDir ___________" + strDir);
		File fl = new File(strDir);
		try {
			if (!fl.exists())
				return true;
			else
				return fl.delete();
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * Checks whether the package is corrupted or not. It will try to open the
	 * package and read the contents. If it could read, then package is not
	 * corrupted.
	 * 
	 * @return true if package is corrupted; false otherwise
	 */
	private  boolean isPackageCorrupted()
	{
		System.out.println("Checking the downloaded package");
		// An empty or missing file (length 0) counts as corrupt.
		if(agentPackage.length() == 0){
			System.out.println("Package size is 0 bytes. Can't install");
			return true;
		}
		FileInputStream fis = null;
		try{
			fis = new FileInputStream(agentPackage);
			ZipInputStream zis = new ZipInputStream(fis);
			while(zis.getNextEntry() != null);
	
			zis.closeEntry();
			zis.close();
			fis.close();
			System.out.println("Package is not corrupt");
			return false;
		}catch(IOException ioe){
			System.out.println(ioe.toString());
			return true;
		}
	}	
	
	/**
	 * This method will take the zip file name and re-create the name which ever
	 * platform it is extracted into.
	 * @param fileName The archive file name.
	 * @return file name with appropriate platform separator
	 */
	private String recreateFileName(String fileName)
	{
		// Splits only on backslashes, so a name made up of nothing but backslashes makes nextToken
		// throw.
		StringTokenizer st = new StringTokenizer(fileName, "\\");
		StringBuffer sb = new StringBuffer();
		sb.append(st.nextToken());
		while(st.hasMoreTokens())
		{
			sb.append(fileSeparator);
			sb.append(st.nextToken());
		}
		return sb.toString();
	}// end of method recreateFileName
	
	/**
	 * This method creates the parent directory of the given path, including
	 * any missing ancestors, if it does not exist yet.
	 * @param mainFilename The file path
	 * @return true if the directory exists or was created; false
	 * otherwise.
	 */
	private boolean createDirIfNeeded(String mainFilename) 
	{		
		// Splits on '/' only. A path without '/' throws StringIndexOutOfBoundsException.
		String dirName = mainFilename.substring(0,mainFilename.lastIndexOf("/"));
		System.out.println("---dirName-----------" + dirName);
		File f = new File(dirName);		
		if (!f.exists())			
			return f.mkdirs();
		return true;
	}// end of method createDirIfNeeded
	
	/**
	 * This method will execute the command specified in the parameter and will
	 * return the result as <code>BufferedReader</code> object.
	 * @param strProgName The name of the command need to executed.
	 * @return The result of the command execution.
	 */
	private static BufferedReader executeProgram(String strProgName)
	{
		Runtime rt = Runtime.getRuntime();
		Process pr = null;
		try
		{
			pr = rt.exec(strProgName);
			if (pr == null)
				return null;
			return new BufferedReader(new InputStreamReader(pr.getInputStream()));
		}
		catch (Exception ie)
		{			
			return null;
		}
	}// end of private method executeProgram 
	
	/**
	 * Replace all occurrences of 's2' inside the string
	 * 's1' with the string 's3' and return the outcome.
	 * The search ignores case.
	 *
	 * @param s1 The string to be changed.
	 * @param s2 The string to find in s1
	 * @param s3 The string used to replace s2 in s1.
	 *
	 * @return String The changed string.
	 */
	private String replace(String s1,String s2,String s3)
	{
		try
		{
			int index=-1;
			StringBuffer s = new StringBuffer();
			// s2 is trimmed as well as upper-cased. s1Upper is trimmed but s1 is not, so leading
			// spaces in s1 would shift the indexes.
			s2 = s2.toUpperCase().trim();
			String s1Upper= s1.toUpperCase().trim();
			while(s1Upper.indexOf(s2) > -1)
			{
				index = s1Upper.indexOf(s2);
				s.append(s1.substring(0,index) + s3 );
				s1 = s1.substring(index + s2.length(),s1.length());
				s1Upper = s1Upper.substring(index + s2.length(),s1Upper.length());
			}
			if(s1.length() > 0 )
				s.append(s1);
			return s.toString();
		}
		catch(Exception e)
		{
			System.out.println("Exception caught in replace.... s1 "+s1);
			System.err.println("Problem in replacing string : " + e);
            e.printStackTrace();
			return null;
		}
	}// end of method replace	
	
	      
}// end of class
