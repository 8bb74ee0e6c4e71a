/*
 * Upgrades the Windows batch scripts of an existing installation in place, given the install
 * directory as the only command-line argument. main builds the object, and its installDir field is
 * the root from which every file path is built; startUpgrade then runs a fixed sequence of rewrite
 * steps, one per script or script group. Most steps follow one pattern: test for a file under lib
 * or bin, load its lines with readFile, edit matching lines by plain string search, and write the
 * list back with store or writeFilePath. Some steps take their source lines from the matching
 * template under upgrade/lib instead of the current file. Most edits either check before changing
 * or produce text that no longer matches, so a second run leaves those lines unchanged.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class UpgradeBatchFiles{
	
	/**
	 * Root of the installation; paths are formed by appending subpaths such as /lib/, /bin/ or
	 * /upgrade/lib/, so a trailing separator in the argument yields a doubled slash in every path.
	 */
	String installDir = "";

	/**
	 * Keeps only the first argument; main makes sure at least one exists, and any further
	 * arguments are ignored.
	 */
	UpgradeBatchFiles(String args[]){
		installDir = args[0];
	}
	

	/**
	 * Each step returns a boolean that is discarded here, so a step that fails, for example one
	 * that catches an exception and returns false, does not stop the steps after it. No step reads
	 * a file that another step writes.
	 */
	private void startUpgrade() {
		
		copyBatchFiles();
		start_ManagerFile();
		remove_nickbat();
		set_nickbat();
		removemanagerBat();
		mgr_output_offBat();
		mgr_output_onBat();
		set_manager_DefaultBat();
	}
	
	

	/**
	 * Lines that begin exactly with the java launch prefix are replaced in full by a fixed command
	 * that runs java.exe with the process-kill class and the manager argument; all other lines
	 * pass through. A line with leading blanks fails startsWith and stays as it is. A missing file
	 * is a no-op that returns true, and an exception is printed and returns false.
	 */
	private boolean start_ManagerFile() {
		try {
			
			
			String filename = "KillExecProcesses.bat";
			if(new File(installDir + "/lib/"+filename).exists()){
				String filepath = "";
				// filename is the constant set just above, so this branch is always taken when the
				// file exists.
				if(filename != null && filename.equalsIgnoreCase("KillExecProcesses.bat")){
					filepath = installDir + "/lib/KillExecProcesses.bat";
					// file read 
					ArrayList linesLst = readFile(filepath);
					if(linesLst != null && linesLst.size() > 0){
						ArrayList newLinesLst = new ArrayList();
						
						String str_line = "";
						String str_spVal = "";
						for (int i = 0; i < linesLst.size(); i++) {
							str_line = (String) linesLst.get(i);
							// A rewritten line starts with java.exe, which no longer matches this
							// prefix, so running the upgrade again leaves the file unchanged.
							if(str_line != null && str_line.startsWith("java com.egurkha")){
								 str_spVal = "java.exe com.egurkha.util.EgProcessKill manager";
								 str_line = str_spVal;
							}
							newLinesLst.add(str_line);
						}
						// file write code. 
						store(filepath, newLinesLst);
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	

	/**
	 * Rewrites lib/remove_nick.bat in place, turning a bare java launch into java.exe while
	 * keeping the indentation before it and the class and arguments after it. Without the file it
	 * does nothing and returns true.
	 */
	private boolean remove_nickbat() {
		if(new File(installDir + "/lib/remove_nick.bat").exists()){
			ArrayList newLinesLst = new ArrayList();
			ArrayList linesLst = readFile(installDir + "/lib/remove_nick.bat");
			if(linesLst != null && linesLst.size() > 0){
				String str_line = "";
				String str_spVal = "";
				for (int i = 0; i < linesLst.size(); i++) {
					str_line = (String) linesLst.get(i);
					// Worked case: "  java com.egX a" keeps "  " before the first "java", inserts
					// the java.exe plus package text, and appends everything after the first
					// package prefix, giving "  java.exe com.egX a". The result no longer contains
					// "java com", so a second pass skips it.
					if(str_line != null && str_line.indexOf("java com") > -1){
						str_spVal = str_line.substring(0,str_line.indexOf("java"));
						String str_tmp = "java.exe com.eg";
						String str_tmp1 = str_line.substring(str_line.indexOf("com.eg") + "com.eg".length());
						str_line = str_spVal+str_tmp+str_tmp1;
					}
					newLinesLst.add(str_line);
				}
				store(installDir + "/lib/remove_nick.bat", newLinesLst);
			}
		}
		return true;
		
	}
	
	
	/**
	 * Applies the same java to java.exe rewrite as remove_nickbat, here to lib/set_nick.bat.
	 */
	private boolean set_nickbat() {
		if(new File(installDir + "/lib/set_nick.bat").exists()){
			ArrayList newLinesLst = new ArrayList();
			ArrayList linesLst = readFile(installDir + "/lib/set_nick.bat");
			if(linesLst != null && linesLst.size() > 0){
				String str_line = "";
				String str_spVal = "";
				for (int i = 0; i < linesLst.size(); i++) {
					str_line = (String) linesLst.get(i);
					if(str_line != null && str_line.indexOf("java com") > -1){
						str_spVal = str_line.substring(0,str_line.indexOf("java"));
						String str_tmp = "java.exe com.eg";
						String str_tmp1 = str_line.substring(str_line.indexOf("com.eg") + "com.eg".length());
						str_line = str_spVal+str_tmp+str_tmp1;
					}
					newLinesLst.add(str_line);
				}
				store(installDir + "/lib/set_nick.bat", newLinesLst);
			}
		}
		return true;
		
	}
	
	/**
	 * In lib/removemanager.bat, each line that contains ".exe" keeps its text up to the first
	 * ".exe", and everything after it is replaced by a fixed //DS// service argument.
	 */
	private boolean removemanagerBat() {
		if(new File(installDir + "/lib/removemanager.bat").exists()){
			ArrayList newLinesLst = new ArrayList();
			ArrayList linesLst = readFile(installDir + "/lib/removemanager.bat");
			if(linesLst != null && linesLst.size() > 0){
				String str_line = "";
				String str_spVal = "";
				for (int i = 0; i < linesLst.size(); i++) {
					str_line = (String) linesLst.get(i);
					// Example: "svc.exe //DS//Old extra" becomes "svc.exe //DS//" followed by the
					// fixed service name, and "extra" is dropped. Applying this again gives the
					// same line.
					if(str_line != null && str_line.indexOf(".exe") > -1){
						str_spVal = str_line.substring(0,str_line.indexOf(".exe"));
						String str_tmp = ".exe //DS//eGurkhaTomcat";
						str_line = str_spVal+str_tmp;
					}
					newLinesLst.add(str_line);
				}
				store(installDir + "/lib/removemanager.bat", newLinesLst);
			}
		}
		return true;
	}
	
	
	/**
	 * The existence test is on lib/mgr_output_off.bat, but the lines come from the template under
	 * upgrade/lib. They are written to the lib path with the default C: install folder replaced by
	 * installDir. If the template cannot be read, readFile returns an empty list and nothing is
	 * written.
	 */
	private boolean mgr_output_offBat() {
		if(new File(installDir + "/lib/mgr_output_off.bat").exists()){
			ArrayList newLinesLst = new ArrayList();
			ArrayList linesLst = readFile(installDir + "/upgrade/lib/mgr_output_off.bat");
			String strinstallPath = installDir;
			if(linesLst != null && linesLst.size() > 0){
				String str_line = "";
				String str_spVal = "";
				String str_path = "";
				
				for (int i = 0; i < linesLst.size(); i++) {
					str_line = (String) linesLst.get(i);
					// The capitalised spelling of the default folder is tried first; only a line
					// lacking it falls back to the all-lowercase spelling.
					str_path = "C:\\eGurkha";
					if(str_line != null && str_line.indexOf(str_path) == -1){
						str_path = "C:\\egurkha";
					}
					if(str_line.indexOf(str_path) > -1){
						// Only the first occurrence on a line is replaced. With installDir
						// "D:\mon", a line "cd <default>\bin" becomes "cd D:\mon\bin".
						str_spVal = str_line.substring(0,str_line.indexOf(str_path));
						String str_tmp = str_line.substring(str_line.indexOf(str_path) + str_path.length());
						
						str_line = str_spVal+strinstallPath+str_tmp;
					}
					
					newLinesLst.add(str_line);
				}
				store(installDir + "/lib/mgr_output_off.bat", newLinesLst);
			}
		}
		return true;
	}
	
	/**
	 * Same template-based rewrite as mgr_output_offBat, for mgr_output_on.bat.
	 */
	private boolean mgr_output_onBat() {
		if(new File(installDir + "/lib/mgr_output_on.bat").exists()){
			ArrayList newLinesLst = new ArrayList();
			ArrayList linesLst = readFile(installDir + "/upgrade/lib/mgr_output_on.bat");
			String strinstallPath = installDir;
			if(linesLst != null && linesLst.size() > 0){
				String str_line = "";
				String str_spVal = "";
				String str_path = "";
				for (int i = 0; i < linesLst.size(); i++) {
					str_line = (String) linesLst.get(i);
					str_path = "C:\\eGurkha";
					if(str_line != null && str_line.indexOf(str_path) == -1){
						str_path = "C:\\egurkha";
					}
					if(str_line.indexOf(str_path) > -1){
						str_spVal = str_line.substring(0,str_line.indexOf(str_path));
						String str_tmp = str_line.substring(str_line.indexOf(str_path) + str_path.length());
						
						str_line = str_spVal+strinstallPath+str_tmp;
					}
					newLinesLst.add(str_line);
				}
				store(installDir + "/lib/mgr_output_on.bat", newLinesLst);
			}
		}
		return true;
	}
	
	
	/**
	 * Only the word "java" that names the program is changed; "java.exe", a "java" folder of a
	 * path and "-Djava." options are left alone, so running this twice is harmless.
	 */
	private boolean set_manager_DefaultBat() {
		// Trace: "@java -cp x Main" becomes "@java.exe -cp x Main" because the character after
		// "java" is a blank. "javapath" fails the second word boundary, and the match is
		// case-sensitive, so "JAVA_HOME" is untouched.
		if(new File(installDir + "/bin/set_manager_default.bat").exists()){
			ArrayList newLinesLst = new ArrayList();
			ArrayList linesLst = readFile(installDir + "/bin/set_manager_default.bat");
			if(linesLst != null && linesLst.size() > 0){
				String str_line = "";
				for (int i = 0; i < linesLst.size(); i++) {
					str_line = (String) linesLst.get(i);
					// The indexOf test only spares lines without "java" from the regex call;
					// replaceAll alone would give the same text.
					if(str_line != null && str_line.indexOf("java") > -1){
						str_line = str_line.replaceAll("\\bjava\\b(?![.\\\\])", "java.exe");
					}
					newLinesLst.add(str_line);
				}
				store(installDir + "/bin/set_manager_default.bat", newLinesLst);
			}
		}
		return true;
	}
	

	/**
	 * Overwrites filepath with the lines encoded as UTF-8, each followed by the platform line
	 * separator from newLine. Returns false on any exception after printing it.
	 */
	public boolean store(String filepath, ArrayList linesLst) {
		try {
			// A null or empty list returns before the file is opened, so an empty read never
			// truncates an existing script through this method.
			if(linesLst == null || linesLst.size() == 0){
				return false;
			}
			BufferedWriter out = null;
			out = new BufferedWriter (new OutputStreamWriter(new FileOutputStream (filepath), "UTF-8"));
			for (int i = 0; i < linesLst.size(); i++) {
				String tmpLine = (String) linesLst.get(i);
				out.write (tmpLine, 0, tmpLine.length() );
				out.newLine();
			}
			if(out != null){
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Processes five scripts by name. If the lib copy exists, it is edited in place: setEnv.bat
	 * and setup_cluster.bat get missing entries merged into chosen lines, and the other three get
	 * the default folder replaced. Otherwise the lines come from the upgrade/lib template with
	 * only the folder replacement. Any exception stops the remaining files and returns false.
	 */
	private boolean copyBatchFiles() {
		try {
			ArrayList filesLst = new ArrayList();
			filesLst.add("EmptyStandbyList.bat");
			filesLst.add("setEnv.bat");
			filesLst.add("setup_cluster.bat");
			filesLst.add("ManagerPermission.bat");
			filesLst.add("ChangeServicesTimeout.bat");
			for (int i = 0; i < filesLst.size(); i++) {
				String str_fileName = (String)filesLst.get(i);
				ArrayList newLinesLst = new ArrayList();
				ArrayList linesLst = new ArrayList();
				String installPath = installDir;
				if(new File(installDir + "/lib/"+str_fileName).exists()){
					linesLst = readFile(installDir + "/lib/"+str_fileName);
					if(linesLst != null && linesLst.size() > 0){
						String str_Line = "";
						String str_PreLine = "";
						String str_spVal = "";
						String str_prevPath ="";
						for (int j = 0; j < linesLst.size(); j++) {
							str_Line = (String) linesLst.get(j);
							if(str_fileName != null && str_fileName.equals("setEnv.bat")){
								// Three kinds of lines are merged: the COMMON_CLASSPATH line, the
								// MGR_CLASSPATH line, and a JAVA_OPTS line whose previous output
								// line is the ":javaOpts" label (compared ignoring case). A
								// JAVA_OPTS line elsewhere is kept as is.
								if(str_Line != null && (str_Line.startsWith("@set COMMON_CLASSPATH=") || str_Line.startsWith("@set MGR_CLASSPATH=") || (str_Line.startsWith("@set JAVA_OPTS=") && str_PreLine != null && str_PreLine.equalsIgnoreCase(":javaOpts")))) {
										
										// The initial value is the required JVM option list, used
										// for the JAVA_OPTS case; the two branches below swap in
										// the required jar list for the two classpath lines.
										String strCommon_classpath = "%FileEncoder%-Djsse.enableCBCProtection=false;-Djdk.tls.server.enableStatusRequestExtension=true;-Doracle.jdbc.timezoneAsRegion=false;-XX:+UseCodeCacheFlushing;-XX:ReservedCodeCacheSize=%CODECACHESIZE%m;-XX:NewSize=%NEWSIZE%m;-XX:MaxNewSize=%NEWSIZE%m;-XX:MetaspaceSize=%PERMSIZE%m;-XX:MaxMetaspaceSize=%PERMSIZE%m;-XX:+DisableExplicitGC;-XX:MaxGCPauseMillis=600;-XX:+UseG1GC;-XX:+UnlockDiagnosticVMOptions;-XX:+UseTLAB;-XX:InitiatingHeapOccupancyPercent=30;-XX:ConcGCThreads=20;-XX:ParallelGCThreads=20;-XX:-ResizePLAB;-XX:+ParallelRefProcEnabled;-XX:G1SummarizeRSetStatsPeriod=1;-Xss2m;-XX:+UnlockExperimentalVMOptions;-Djava.rmi.server.hostname=127.0.0.1";
										if(str_Line.startsWith("@set COMMON_CLASSPATH=")){
											strCommon_classpath = "%EG_LIB%\\jtds.jar;%EG_LIB%\\mssql-jdbc.jar;%EG_LIB%\\classes12.zip;%EG_LIB%\\pop3.jar;%EG_LIB%\\mail.jar;%EG_LIB%\\parser.jar;%JAVA_HOME%\\jre\\lib\\i18n.jar;%EG_LIB%\\eg_util.jar;%EG_LIB%\\jsse.jar;%EG_LIB%\\jnet.jar;%EG_LIB%\\jcert.jar;%EG_LIB%\\NCSO.jar;%EG_LIB%\\java-ssh.jar;%EG_LIB%\\dnsjava.jar;%EG_LIB%\\ldapjdk.jar;%EG_LIB%\\ireasoningsnmp.jar";
										}else if(str_Line.startsWith("@set MGR_CLASSPATH=")){
											strCommon_classpath = "%EGURKHA_INSTALL_DIR%\\manager\\lib\\jconn4.jar;%EGURKHA_INSTALL_DIR%\\manager\\lib\\json-lib-2.2.3.jar;%EG_LIB%\\eg_manager.jar;%CLASSES_HOME%;%EG_LIB%\\GSMEngine.jar;%EG_LIB%\\eg_troubleticket.jar;%EG_LIB%\\eg_subscribermanagement.jar;%EG_LIB%\\chart.jar;%EG_LIB%\\chart.ext.jar;%EG_LIB%\\chartServer.jar;%EG_HOME%\\manager\\pja\\pja.jar;%EG_HOME%\\manager\\pja\\rtgraphics.jar;%EG_LIB%\\eg_ttclient.jar;%EG_LIB%\\commons-logging.jar;%EG_LIB%\\Notes.jar;%EG_LIB%\\font.jar;%EG_LIB%\\jakarta-regexp-1.2.jar;%EG_LIB%\\fcexporter.jar;%EG_LIB%\\eg_supermanager.jar;%EG_LIB%\\jdom.jar;%EG_LIB%\\jaxen-jdom.jar;%EG_LIB%\\pd4ml.jar;%EG_LIB%\\pdfbox-app.jar;%EG_LIB%\\ss_css2.jar;%EG_LIB%\\vijava.jar;%EG_LIB%\\jaxb-api.jar;%EG_LIB%\\jaxb-impl.jar;%EG_LIB%\\dom4j.jar;%EG_LIB%\\spark.jar;%EG_LIB%\\eg_jvmdemo.jar;%EG_LIB%\\OpenForecast-0.4.0.jar;%EG_LIB%\\commons-codec.jar;%EG_LIB%\\httpclient.jar;%EG_LIB%\\commons-httpclient.jar;%EG_LIB%\\aws-java-sdk.jar;%EG_LIB%\\Acme.jar;%EG_LIB%\\eg_logback.xml;%EG_LIB%\\httpcore.jar;%EG_LIB%\\vcloud-java-sdk.jar;%EG_LIB%\\rest-api-schemas.jar;%EG_LIB%\\xmlrpc-common.jar;%EG_LIB%\\xmlrpc-client.jar;%EG_LIB%\\XenSourceAPI.jar;%EG_LIB%\\ws-commons-util.jar;%EG_LIB%\\jackson-core.jar;%EG_LIB%\\commons-configuration.jar;%EG_LIB%\\guava.jar;%EG_LIB%\\jackson-annotations.jar;%EG_LIB%\\jackson-databind.jar;%EG_LIB%\\maxmind-db.jar;%JAVA_CLASSPATH%;%CATALINA_CLASSPATH%;%COMMON_CLASSPATH%;%EGURKHA_INSTALL_DIR%\\manager\\lib\\json-simple-1.1.1.jar;%EG_LIB%\\commons-dbutils.jar;";
										}
										
										// str_property keeps "@set NAME", and only the text after
										// the first "=" is split into entries, so the name is not
										// compared as an entry.
										String str_property =str_Line.substring(0,str_Line.indexOf("="));
										str_Line = str_Line.substring(str_Line.indexOf("=")+1);
										
										ArrayList linesLst1 = DomainConfigForUpgrade.egTokenizer(str_Line, ";");
										ArrayList linesLst2 = DomainConfigForUpgrade.egTokenizer(strCommon_classpath, ";");
										
										if(linesLst2 != null){
											for (int k = 0; k < linesLst2.size(); k++) {
												String str_path_tmp = (String) linesLst2.get(k);
												// A required entry missing from the line is inserted
												// at its own index k, so required entries end up in
												// their listed order at the front and extra existing
												// entries follow. Example: existing "A;X" with
												// required "A;B" gives "A;B;X". An entry already
												// present is never added twice.
												if(str_path_tmp != null && !linesLst1.contains(str_path_tmp)){
													linesLst1.add(k, str_path_tmp);		
												}
											}
											
											System.out.println("oldLinesLst ___ "+linesLst1);
											
											if(linesLst1 != null && linesLst1.size() > 0){
												str_Line = "";
												for (int k = 0; k < linesLst1.size(); k++) {
													String tmpStr = (String) linesLst1.get(k);
													// Entries holding either of these two collector
													// flags or the log4j jar text are dropped while the
													// line is rebuilt.
													if(tmpStr != null && (tmpStr.indexOf("-XX:+UseCMSInitiatingOccupancyOnly") > -1 || tmpStr.indexOf("-XX:+UseAdaptiveGCBoundary") > -1 || tmpStr.indexOf(";%EG_LIB%\\log4j.jar;") > -1)){
														continue;
													}
													// The "@set NAME=" prefix is written before the
													// element at index 0, and every element is followed
													// by ";".
													if(k == 0){
														str_Line = str_Line + str_property+"="+tmpStr+";";
													}else{
														str_Line = str_Line + tmpStr+";";
													}
												}
												str_Line = str_Line.trim();
											}
											// Removes the single ";" left after the last element.
											if(str_Line.endsWith(";")){
												str_Line = str_Line.substring(0,str_Line.length()-1);
												}	
											}
									}
							}else if(str_fileName != null && str_fileName.equals("setup_cluster.bat")){
								
								String str_path ="set path=%EGURKHA_PATH%;C:\\Program Files\\Common Files\\Microsoft Shared\\Microsoft Online Services;C:\\Program Files (x86)\\Common Files\\Microsoft Shared\\Microsoft Online Services;C:\\Program Files (x86)\\Common Files\\Oracle\\Java\\javapath;%SystemRoot%\\system32;%SystemRoot%;%SystemRoot%\\System32\\Wbem;%SYSTEMROOT%\\System32\\WindowsPowerShell\\v1.0\\;C:\\Program Files\\Citrix\\System32\\;C:\\Program Files\\Citrix\\ICAService\\;C:\\Program Files\\TortoiseSVN\\bin;C:\\Program Files\\PuTTY\\;%EGVmAgent_PATH%;C:\\egurkha\\bin;C:\\egurkha\\lib;C:\\egurkha\\JAVA\\JDK\\bin;";
								
										// Here the whole line is split, so the first token of both
										// lists carries "set path="; inserting the required first
										// token at index 0 keeps the rebuilt line starting with
										// that keyword. Merge order follows the same insert-at-k
										// rule as in setEnv.bat.
										if(str_Line != null && str_Line.startsWith("set path=")){

										ArrayList linesLst1 = DomainConfigForUpgrade.egTokenizer(str_Line, ";");
										ArrayList linesLst2 = DomainConfigForUpgrade.egTokenizer(str_path, ";");
										
										if(linesLst2 != null){
											for (int k = 0; k < linesLst2.size(); k++) {
												String str_path_tmp = (String) linesLst2.get(k);
												if(str_path_tmp != null && !linesLst1.contains(str_path_tmp)){
													linesLst1.add(k, str_path_tmp);		
												}
											}
										}
											
										if(linesLst1 != null && linesLst1.size() > 0){
											str_Line = "";
											for (int k = 0; k < linesLst1.size(); k++) {
												String tmpStr = (String) linesLst1.get(k);
												str_Line = str_Line + tmpStr+";";
											}
											str_Line = str_Line.trim();
										}
										if(str_Line.endsWith(";")){
											str_Line = str_Line.substring(0,str_Line.length()-1);
										}	
									}
								
							}else{
								// For the other three files, String.replace swaps every occurrence
								// on the line, unlike mgr_output_offBat, which replaces only the
								// first. The capitalised spelling is preferred per line, as there.
								str_spVal = str_Line;
								str_prevPath = "C:\\eGurkha";
								if(str_Line != null && str_Line.indexOf(str_prevPath) == -1){
									str_prevPath = "C:\\egurkha";
								}
								// No replacement is made when installDir is the default folder in
								// any letter case, since the text already names it.
								if(str_Line != null && str_Line.indexOf(str_prevPath) > -1 && !installPath.equalsIgnoreCase("C:\\egurkha")){
									str_spVal = str_spVal.replace(str_prevPath, installPath);
								}
								str_Line = str_spVal;
							}
							newLinesLst.add(str_Line);
							// Records the line as written, so the next line can be tested against
							// the ":javaOpts" label.
							str_PreLine = str_Line;
						}	
					}
				}else{
					// The lib copy is missing, so it is recreated from the upgrade/lib template.
					// If the template is missing too, the list stays empty and writeFilePath below
					// leaves an empty file at the lib path.
					linesLst = readFile(installDir + "/upgrade/lib/"+str_fileName);
					if(linesLst != null && linesLst.size() > 0){
						String str_Line = "";
						String str_spVal = "";
						String str_prevPath ="";
						for (int j = 0; j < linesLst.size(); j++) {
							str_Line = (String) linesLst.get(j);
							str_spVal = str_Line;
							str_prevPath = "C:\\eGurkha";
							if(str_Line != null && str_Line.indexOf(str_prevPath) == -1){
								str_prevPath = "C:\\egurkha";
							}
							if(str_Line != null && str_Line.indexOf(str_prevPath) > -1 && !installPath.equalsIgnoreCase("C:\\egurkha")){
								str_spVal = str_spVal.replace(str_prevPath, installPath);
							}
							str_Line = str_spVal;
							newLinesLst.add(str_Line);
						}	
					}
				}
				// writeFilePath, unlike store, writes even an empty list and uses the platform
				// default encoding.
				writeFilePath(installDir + "/lib/"+str_fileName, newLinesLst);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Adds four Jasper and session properties to Tomcat's catalina.properties. The joined block is
	 * appended to the text of the line containing STRICT_QUOTE_ESCAPING, and the file is rewritten
	 * only if that happened.
	 */
	private boolean catalina_properties() {

		String filename = installDir + "/manager/tomcat/conf/catalina.properties";
		ArrayList linesLst = readFile(filename);
		boolean flag = false;
		ArrayList newLinesLst = new ArrayList();
		File file = new File(filename);

		StringBuffer finalStr = new StringBuffer();

		// A missing file only prints a message; readFile then returns an empty list, the loop does
		// not run, and nothing is written.
		if (!file.exists()) {
			System.out.println("Directory does not exist.");
			}

			
			ArrayList newFileLinesLst = new ArrayList();
			newFileLinesLst.add("org.apache.jasper.runtime.JspFactoryImpl.USE_POOL=false");
			newFileLinesLst.add("org.apache.jasper.runtime.JspFactoryImpl.POOL_SIZE=0");
			newFileLinesLst.add("org.apache.jasper.runtime.BodyContentImpl.LIMIT_BUFFER=true");
			newFileLinesLst.add("org.apache.catalina.session.StandardSession.ACTIVITY_CHECK=true");
			
			
			for (int i = 0; i < newFileLinesLst.size(); i++) {
				String dirLine = (String) newFileLinesLst.get(i);
				finalStr.append(dirLine + "\\n");
			}

			String str_contain = "";
			// flag reflects the last relevant line: a line containing USE_POOL clears it, and a
			// STRICT_QUOTE_ESCAPING line sets it.
			for (int i = 0; i < linesLst.size(); i++) {
				String str_tmp = "";
				str_contain = (String) linesLst.get(i);
				// checking file is upgraded or not.
				if (str_contain.indexOf("USE_POOL") > -1) {
					System.out.println("catalina properties already upgraded to 6.3.1 version. ");
					flag = false;
				} else if (str_contain.indexOf("STRICT_QUOTE_ESCAPING") > -1) {
					str_tmp = str_contain;
					str_contain = str_tmp + "\\n" + finalStr.toString();
					flag = true;
					newLinesLst.add(str_contain);
				} else {
					newLinesLst.add(str_contain);
				}
			}

			if (flag != false) {
				writeFilePath(filename, newLinesLst);
				System.out.println("catalina properties upgraded to 6.1.2 version. ");
			}
		
		return true;
	}
	
	private boolean lib_setEnv_jdk() {
		
		String filename = installDir + "/lib/setEnv.bat";
		String upgradeFileName = installDir + "/upgrade/lib/setEnv.bat";
		boolean flag = false;
		try {
			
			ArrayList linesLst = readFile(filename);
			ArrayList upgradeLinesLst = readFile(upgradeFileName);
			
			ArrayList newLinesLst = new ArrayList();
			File upgradedfile = new File(upgradeFileName);
			File currentfile = new File(filename);

			StringBuffer finalStr = new StringBuffer();
			String dircurrent = "";
			
			String strToupgrade = ";-XX:+UseG1GC;-XX:+UnlockDiagnosticVMOptions"+
			";-XX:+G1SummarizeConcMark;-XX:+UseTLAB;-XX:NewRatio=3;-XX:+UseCMSInitiatingOccupancyOnly;-XX:InitiatingHeapOccupancyPercent=30"+
			";-XX:ConcGCThreads=5;-XX:ParallelGCThreads=20;-XX:+UseFastAccessorMethods;-XX:+UseAdaptiveGCBoundary;-XX:+UseStringCache"+
			";-XX:+AggressiveOpts";
			String chk_upgstr = "UseG1GC";

			if (!upgradedfile.exists() || !currentfile.exists()) {
				System.out.println("Directory does not exist.");
			}
			
			for (int i = 0; i < linesLst.size(); i++) {
				dircurrent = (String) linesLst.get(i);
				// checking file is upgraded or not.
				if (dircurrent.indexOf(chk_upgstr) > -1) {
					System.out.println("setEnv.bat jdk1.7 is already upgraded to 6.1.2 !!!!");
					flag = false;
				} else if(dircurrent != null && dircurrent.startsWith("@set JAVA_OPTS=%FileEncoder%")){
					// On runtimes below 1.7 the options line is copied unchanged, so flag stays
					// false for it.
					if(checkjavaVersion() >= 1.7){
					String str_newVal = "";
					// If the options line lacks ";-XX:+UseConcMarkSweepGC", indexOf gives -1 and
					// substring throws; the catch then prints the exception and returns false
					// without writing.
					String str_preVal = dircurrent.substring(0,dircurrent.indexOf(";-XX:+UseConcMarkSweepGC"));
					str_newVal = str_preVal+strToupgrade;
					finalStr.append(str_newVal + "\\n");
					newLinesLst.add(str_newVal);
					flag = true;	
					}else{
						finalStr.append(dircurrent + "\\n");
						newLinesLst.add(dircurrent);
					}
				}else {
					finalStr.append(dircurrent + "\\n");
					newLinesLst.add(dircurrent);
				}
				
			}
			if (flag != false && newLinesLst != null && newLinesLst.size() > -1) {
				writeFilePath(filename, newLinesLst);
				System.out.println("setEnv.bat jdk1.7 is upgraded to 6.1.2 !!!!");
				}
			
		} catch (Exception e) {
			System.out.println("Exception.........." + e);
			return false;
		}
		return true;
	}
	
	private boolean lib_setEnv() {
		
		String filename = installDir + "/lib/setEnv.bat";
		String upgradeFileName = installDir + "/upgrade/lib/setEnv.bat";
		boolean flag = false;
		boolean flag1 = false;
		try {
			ArrayList linesLst = readFile(filename);
			ArrayList upgradeLinesLst = readFile(upgradeFileName);
			
			ArrayList newLinesLst = new ArrayList();
			File upgradedfile = new File(upgradeFileName);
			File currentfile = new File(filename);

			StringBuffer finalStr = new StringBuffer();
			String dircurrent = "";
			
			String chk_upgstr = ";%EG_LIB%\\\\httpclient.jar";

			if (!upgradedfile.exists() || !currentfile.exists()) {
				System.out.println("Directory does not exist.");
			}
			
			for (int i = 0; i < linesLst.size(); i++) {
				String str_tmp = "";
				dircurrent = (String) linesLst.get(i);
				// The PERMSIZE line is added as is, and dircurrent becomes the new "@set
				// CODECACHESIZE=128" line. That line matches none of the tests below, so the final
				// else adds it right after.
				if(dircurrent != null && dircurrent.startsWith("@set PERMSIZE") && dircurrent.indexOf("@set CODECACHESIZE=128") == -1){
					newLinesLst.add(dircurrent);
					dircurrent = "@set CODECACHESIZE=128";
					flag1 = true;
				}
					// checking file is upgraded or not.
					if (dircurrent.indexOf(chk_upgstr) > -1) {
						System.out.println("setEnv.bat http is already upgraded to 7.1.4 !!!!");
						flag = true;
						if(flag1){
							newLinesLst.add(dircurrent);	
						}
					} else if(dircurrent != null && dircurrent.startsWith("@set MGR_CLASSPATH")){
						str_tmp = dircurrent+chk_upgstr;
						finalStr.append(str_tmp + "\\n");
						newLinesLst.add(str_tmp);
					}else if(dircurrent != null && dircurrent.startsWith("@set JAVA_OPTS=%FileEncoder%")){
						
						if(dircurrent.indexOf(";-XX:ReservedCodeCacheSize=%CODECACHESIZE%m") == -1){
						newLinesLst.add(dircurrent+";-XX:ReservedCodeCacheSize=%CODECACHESIZE%m");
						}
						
				}else {
					finalStr.append(dircurrent + "\\n");
					newLinesLst.add(dircurrent);
				}
				
			}
			
			// The file is written when no line already held the jar entry, or when a code cache
			// line was inserted.
			if (flag == false || flag1 ) {
				System.out.println("setEnv.bat  flag http >>>>>>> "+ flag);
				if (newLinesLst != null && newLinesLst.size() > -1) {
					writeFilePath(filename, newLinesLst);
					System.out.println("setEnv.bat http is upgraded to 7.1.4 !!!!");
					}	
			}
			
			
		} catch (Exception e) {
			System.out.println("Exception.........." + e);
			return false;
		}
		return true;
	}
	
	/**
	 * Parses the specification version as a double: "1.8" gives 1.8 and "11" gives 11.0, both at
	 * least the 1.7 threshold that lib_setEnv_jdk checks.
	 */
	private double checkjavaVersion() {
		double ver = Double.parseDouble(System.getProperty("java.specification.version"));
		System.out.println("java version = "+ ver);
		return ver;
	}


	/**
	 * Reads the file with the platform default charset into one list entry per line, without line
	 * terminators. On any failure it prints the error and returns the lines read so far, usually
	 * an empty list and never null. The reader is closed in finally.
	 */
	private ArrayList readFile(String filePath) {
		ArrayList linesLst = new ArrayList();
		try {
			BufferedReader file = null;
			String line = null;
			try {
				file = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
				while ((line = file.readLine()) != null) {
					linesLst.add(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("filepath _________ "+filePath);
			} finally {
				if (file != null)
					file.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.out.println("Unable to find the file"+e);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return linesLst;
	}
	
	/**
	 * Creates or truncates filePath and writes each line followed by newLine, using the platform
	 * default encoding. A null or empty list leaves an empty file. Errors are printed and return
	 * false.
	 */
	private boolean writeFilePath(String filePath, ArrayList linesLst) {
		BufferedWriter file = null;
		try {
			file = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath)));
			try {
				if (linesLst != null && linesLst.size() > 0) {
					for (int i = 0; i < linesLst.size(); i++) {
						file.write((String) linesLst.get(i));
						file.newLine();
					}
				}
			} finally {
				if (file != null) {
					file.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Cant able to write file...."+e);
			return false;
		}
		return true;
	}

	/**
	 * At least one argument, the install directory, is required; without it only the usage line is
	 * printed and no file is touched.
	 */
	public static void main(String[] arg) {
		if (arg != null && arg.length >= 1) {
			UpgradeBatchFiles obj = new UpgradeBatchFiles(arg);
			obj.startUpgrade();
		} else {
			System.out.println("Usage : java UpgradeBatchFiles <EGURKHA_INSTALL_DIR>");
		}
	}
	
}
