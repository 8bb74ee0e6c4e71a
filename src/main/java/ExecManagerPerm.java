/*
 * Rewrites and runs upgrade/lib/ManagerPermission.bat under the install directory passed as the
 * first argument. update reads the non-empty lines with readFile. It puts the actual install
 * directory in place of the hard-coded default path in each line that lacks it. It overwrites the
 * file through store, then runs it with cmd.exe via getCommandOutputLines and prints the captured
 * standard output.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class ExecManagerPerm {

	public void update(String args[] ){ // update eg rights

		String eGInsDir 	= args[0];
		String batFileName 	= eGInsDir+"/upgrade/lib/ManagerPermission.bat";
		
		File f = new File(batFileName);
		if(f.exists()){
			ArrayList l		= readFile(batFileName);
			ArrayList cList	= new ArrayList();
			if(l!= null && l.size() > 0){
				String ins		= eGInsDir;
				// A trailing backslash is dropped so the text after the replaced path keeps a
				// single separator. With "D:\eG\" as the install directory, "C:\eGurkha\lib"
				// becomes "D:\eG\lib".
				if(eGInsDir != null && eGInsDir.endsWith("\\"))
					ins=eGInsDir.substring(0,eGInsDir.length()-1);
				for(int a=0;a<l.size();a++){
					String line = (String)l.get(a);
					if(line != null && line.length() > 0){
						// Lines that already contain the install directory are kept as they are.
						// Any other line must contain the default path literal; otherwise indexOf
						// returns -1, substring throws, and update stops before anything is
						// stored.
						if(line.indexOf(eGInsDir) == -1){
							String s=line.substring(0,line.indexOf("C:\\eGurkha"));
							String e=line.substring(line.indexOf("C:\\eGurkha")+"C:\\eGurkha".length());
							line=s+ins+e;

						}
						cList.add(line);
					}
				}
			}
			// When the script has no non-empty lines, store writes nothing and returns false, but
			// the command still runs.
			store(eGInsDir+"/upgrade/lib/ManagerPermission.bat",cList);
			// Runtime.exec(String) splits the command on whitespace, so the install path must not
			// contain spaces.
			ArrayList readCon		= getCommandOutputLines("cmd.exe /c "+eGInsDir+"/upgrade/lib/ManagerPermission.bat");
			System.out.println("readCon ---->> "+readCon);
		}
	}

	/**
	 * Collects only the process's standard output, reading until the stream ends. Exceptions are
	 * swallowed, so the caller gets whatever lines were read, possibly none.
	 */
	public ArrayList getCommandOutputLines (String cmd) {
        BufferedReader in		= null;
        ArrayList outputLines	= new ArrayList();
        Process process			= null;
        Runtime rtm				= null;

        try {
            rtm		= Runtime.getRuntime();
            process = rtm.exec(cmd);
            in	   	= new BufferedReader (new InputStreamReader(process.getInputStream()));

            String line = null;

            while ((line = in.readLine()) != null) {
                outputLines.add(line);
            }

            in.close();
        } catch (IOException ioe) {
            ioe.toString ( );
        } catch (Exception e) {
            e.toString ( );
        } finally {
        	try {
        		if(in != null) {
					in.close();
				}
				if(rtm != null) {
					rtm = null;
				}
				if(process != null) {
					process = null;
				}
        	} catch(Exception ex) {

        	}

		}
        return outputLines;
    }
	
	/**
	 * Returns null when the file does not exist, an empty list when reading throws, and otherwise
	 * the lines in order with zero-length lines dropped.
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
	
	/**
	 * Overwrites the file as UTF-8, writing one line per entry, each ended by the platform line
	 * separator. Returns false for a null or empty list or on any exception.
	 */
	public boolean store(String str, ArrayList arr){
		try{
			// arraylist should not be empty
			if( arr == null || arr.size() == 0 )
				return false;
			// The file is overwritten with the given lines
			OutputStreamWriter oConf		= new OutputStreamWriter(new FileOutputStream(str),"UTF-8");
			BufferedWriter bwConfFile		= new BufferedWriter(oConf);
			for( int i=0; i< arr.size(); i++ ) {
				String line = (String)arr.get(i);
				bwConfFile.write(line, 0, line.length());
				bwConfFile.newLine();
			}
			if(bwConfFile != null)
				bwConfFile.close();
		} catch( Exception e ) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * The install directory is required as the first argument; without it only the usage line is
	 * printed.
	 */
	public static void main(String args[]){
		if( args != null && args.length > 0 ){
			ExecManagerPerm obj = new ExecManagerPerm();
			obj.update(args);
		}
		else
			System.err.println("usage java ExecManagerPerm %EGURKHA_INSTALL_DIR%");
	}

}
