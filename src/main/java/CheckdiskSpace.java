/*
 * Checks that the drive holding the install directory has at least 2 GB free. It runs
 * upgrade/temp/eg_diskspace.vbs through cscript and reads the script's output lines. It takes the
 * free-space field from the line for the install drive and prints "true" with the value to
 * standard output, or "false" with the value to standard error. Any lines in the second result
 * list are echoed to standard output. An exception prints a stack trace and "false".
 */
import com.egurkha.util.EgUtilities;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class CheckdiskSpace{
	public static void main(String[] args) {

        try {
            String basedir = com.eg.EgInstallInfo.getInstallDir();

            EgUtilities util = EgUtilities.createInstance();
            String key = System.getProperty("file.separator");
            // The result is used as a pair: element 0 is read as the output lines and element 1 as
            // the error lines.
            ArrayList output = util.getExecOutputLines("cscript "+basedir+key+"upgrade"+key+"temp"+key+"eg_diskspace.vbs");
            // Keeps everything up to and including the first colon, so "C:\eGurkha" gives "C:". A
            // path without a colon gives an empty prefix, and every line then passes the
            // startsWith check.
            String driveLetter = basedir.substring(0, basedir.indexOf(":")+1);
            ArrayList outList = null, errorList = null;
            double freeSpaceInGb = 0.0d;
            if (output != null && output.size() > 0) {
                outList = (ArrayList) output.get(0);
                errorList = (ArrayList) output.get(1);
                if (outList != null && outList.size() > 0) {
                    String eachLine = null;
                    
                    for (int i = 0; i < outList.size(); i++) {

                        eachLine = (String)outList.get(i);
                        if (eachLine == null || eachLine.equals("")) continue;
                        if(!eachLine.startsWith(driveLetter)) continue;
                        StringTokenizer diskSet   = new StringTokenizer(eachLine,":");
                        // Only lines splitting into exactly five colon-separated fields are used.
                        // The first field is the drive letter without its colon and the third is
                        // the free space, so "C:NTFS:51200.5:a:b" yields "51200.5".
                        if(diskSet.countTokens() !=5 ) continue;
                        
                        // Each pass takes all five tokens, so this loop runs once per accepted
                        // line.
                        while(diskSet.hasMoreTokens()){
                            String driveString = diskSet.nextToken();
                            String filesystem  = diskSet.nextToken();
                            String freeSpace   = diskSet.nextToken();
                            // The fractional part is cut at the first "." or ",", covering either
                            // decimal separator: "51200.5" becomes "51200". Dividing by 1024 then
                            // gives 50.0.
                            if(freeSpace.indexOf(".") >= 0)
                              freeSpace = freeSpace.substring(0,freeSpace.indexOf("."));                            
                            if(freeSpace.indexOf(",") >= 0)
                                freeSpace = freeSpace.substring(0,freeSpace.indexOf(","));                                                          
                            // Each accepted line overwrites the figure, so when several lines
                            // match, the last one decides the result.
                            freeSpaceInGb = (Double.parseDouble(freeSpace))/(1024); 
                            String netCount = diskSet.nextToken();
                            String netCountStr = diskSet.nextToken();
                        }
                    }
                    
                    // If no line matched, the figure stays 0.0 and "false" is printed.
                    if (freeSpaceInGb >= 2.0d) {			//All value are in Gb. Hence checking the size with 2.0 (gb)
                        System.out.println("true. &  FreeSpaceInGb=>" + freeSpaceInGb );
                    } else {
                        System.err.println("false & FreeSpaceInGb=>" + freeSpaceInGb );
                    }
                }
                if (errorList != null && errorList.size() > 0) {
                    System.out.println("ErrorList =>" + errorList);
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in checking disk space >>>>");
            e.printStackTrace();
            System.err.println("false");
        }
    }
    
}
