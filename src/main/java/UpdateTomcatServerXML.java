/*
 * Rewrites a Windows install's manager batch files and Tomcat server.xml, line by line, to move
 * them from tomcat9.exe to tomcat10.exe settings. main first calls updateBatchFiles with the
 * command-line arguments. That method reads each of six lib batch files through readFile, edits
 * lines according to the file's name, and writes every file back with store. startUpdate then does
 * the same for server.xml, under the directory reported by EgInstallInfo. Most edits first check
 * whether their result is already present, so a second run leaves those lines alone; blank lines
 * never survive a round trip because readFile drops them.
 */
import com.eg.EgInstallInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

class UpdateTomcatServerXML {

	/**
	 * Set from args[0] by updateBatchFiles and used to build the batch-file paths and the java.exe
	 * path in the debug-mode commands; startUpdate does not read it.
	 */
	public String eGInstallDir = null;
	public String sourceFile = null;
	public static boolean flag = false;
	public boolean isPrevTomcatVersion6 = false;
	String backupdir = "";
	public String separator = System.getProperty("file.separator");

	public static void main(String[] args) {
		// Any non-empty argument list runs both steps; updateBatchFiles reads args[0] as the
		// install directory and args[1] as the backup directory.
		if (args != null && args.length > 0) {
			UpdateTomcatServerXML usx = new UpdateTomcatServerXML();
			usx.updateBatchFiles(args);
			// Runs whether or not the batch-file step succeeded, since main discards the boolean
			// that updateBatchFiles returns.
			usx.startUpdate();
		} else {
			System.out
					.println("Usage : java UpdateTomcatServerXML <eG_install_DIR> <Backup dir>");
		}
	}

	/**
	 * Returns true once all six files have been processed, or false if an exception escapes the
	 * loop. A missing or unreadable file is skipped and does not change the result, because
	 * readFile then returns null or an empty list. Every line, changed or not, is copied to
	 * newContent in its original order.
	 */
	public boolean updateBatchFiles(String args[]) {

		boolean flag = false;

		int contentIndex = 0;
		eGInstallDir = args[0];
		backupdir = args[1];
		try {
			// Batch files under the lib folder of the eG install directory
			ArrayList batchFiles = new ArrayList();
			batchFiles.add(eGInstallDir + "/lib/mgr_output_off.bat");
			batchFiles.add(eGInstallDir + "/lib/mgr_output_on.bat");
			batchFiles.add(eGInstallDir + "/lib/removemanager.bat");
			batchFiles.add(eGInstallDir + "/lib/service.bat");
			batchFiles.add(eGInstallDir + "/lib/setEnv.bat");
			batchFiles.add(eGInstallDir + "/lib/start_manager.bat");

			for (int index = 0; index < batchFiles.size(); index++) {

				String file = (String) batchFiles.get(index);
				System.out.println("Going to update " + file);
				ArrayList content = readFile(file);

				ArrayList newContent = new ArrayList();
				if (content != null && content.size() > 0) {

					for (contentIndex = 0; contentIndex < content.size(); contentIndex++) {
						String line = (String) content.get(contentIndex);

						// Applies to every file in the list, before the edits chosen by file name
						// below.
						if (line != null && line.indexOf("tomcat9.exe") > -1) {
							line = line.replaceAll("tomcat9.exe", "tomcat10.exe");
						}
						if (file != null && file.endsWith("service.bat")) {
							// The whole string is searched for in the line before inserting, so a
							// line that already carries these options is not extended again.
							String tomcat10JvmOptions = " --JvmOptions9 "
									+ "\"--add-opens=java.base/java.lang=ALL-UNNAMED#"
									+ "--add-opens=java.base/java.io=ALL-UNNAMED#"
									+ "--add-opens=java.base/java.util=ALL-UNNAMED#"
									+ "--add-opens=java.base/java.util.concurrent=ALL-UNNAMED#"
									+ "--add-opens=java.rmi/sun.rmi.transport=ALL-UNNAMED#"
									+ "--add-opens=java.base/sun.security.action=ALL-UNNAMED#"
									+ "--add-opens=java.base/sun.util.calendar=ALL-UNNAMED\"";
							String logPathOffset = "--LogPath " + "\"%CATALINA_BASE%\\logs\"";
							// The insertion point is just past the
							// management.properties;%JAVA_OPTS% marker plus one more character,
							// which stays in the head. For example, with ...%JAVA_OPTS%" --Startup
							// auto the head ends with that quote, the JVM options come next, then
							// " --Startup auto".
							if (line != null && line.indexOf("-Dcom.sun.management.config.file=%EG_HOME%\\manager\\management.properties;%JAVA_OPTS%") > -1
									&& line.indexOf(tomcat10JvmOptions) == -1) {
								String optionsHead = line.substring(0, line.indexOf("-Dcom.sun.management.config.file=%EG_HOME%\\manager\\management.properties;%JAVA_OPTS%")
										+ ("-Dcom.sun.management.config.file=%EG_HOME%\\manager\\management.properties;%JAVA_OPTS%").length() + 1);
								String tail = line.substring(line.indexOf("-Dcom.sun.management.config.file=%EG_HOME%\\manager\\management.properties;%JAVA_OPTS%")
										+ ("-Dcom.sun.management.config.file=%EG_HOME%\\manager\\management.properties;%JAVA_OPTS%").length() + 1);
								line = optionsHead + tomcat10JvmOptions + tail;
							}
							// Runs on the line as already extended above, so one line can receive
							// both insertions. For example, --Startup auto --X becomes --Startup
							// auto --LogPath "%CATALINA_BASE%\logs" --X.
							if (line != null && line.indexOf("--Startup auto") > -1 && line.indexOf(logPathOffset) == -1) {
								String startupHead = line.substring(0, line.indexOf("--Startup auto") + ("--Startup auto").length());
								String tail = line.substring(line.indexOf("--Startup auto") + ("--Startup auto").length());
								line = startupHead + " " + logPathOffset + tail;
							}
						} else if (file != null && file.endsWith("setEnv.bat")) {
							// Replaces any non-empty JAVA_OPTS assignment with a fixed option
							// list; a bare "@set JAVA_OPTS=" line is left as it is.
							if (line != null && line.startsWith("@set JAVA_OPTS=") && !line.trim().equalsIgnoreCase("@set JAVA_OPTS=")) {
								String rmiHostname = "127.0.0.1";
								if (line.indexOf("-Djava.rmi.server.hostname=") > -1) {
									// Everything from the end of the property to the end of the
									// line is taken as the hostname. An existing value is
									// therefore carried into the rebuilt line, and because the
									// rebuilt line ends with this property, a rerun reproduces it
									// unchanged.
									rmiHostname = line.substring(line.indexOf("-Djava.rmi.server.hostname=") + "-Djava.rmi.server.hostname=".length());
								}
								line = "@set JAVA_OPTS=" + "%FileEncoder%" + "-Djsse.enableCBCProtection=false;" + "-Djdk.tls.server.enableStatusRequestExtension=true;"
										+ "-Doracle.jdbc.timezoneAsRegion=false;" + "-XX:+UseCodeCacheFlushing;" + "-XX:ReservedCodeCacheSize=%CODECACHESIZE%m;"
										+ "-XX:NewSize=%NEWSIZE%m;" + "-XX:MaxNewSize=%NEWSIZE%m;" + "-XX:MetaspaceSize=%PERMSIZE%m;" + "-XX:MaxMetaspaceSize=%PERMSIZE%m;"
										+ "-XX:+DisableExplicitGC;" + "-XX:MaxGCPauseMillis=600;" + "-XX:+UseG1GC;" + "-XX:+UnlockDiagnosticVMOptions;" + "-XX:+UseTLAB;"
										+ "-XX:InitiatingHeapOccupancyPercent=30;" + "-XX:ConcGCThreads=20;" + "-XX:ParallelGCThreads=20;" + "-XX:-ResizePLAB;"
										+ "-XX:+ParallelRefProcEnabled;" + "-XX:G1SummarizeRSetStatsPeriod=1;" + "-Xss2m;" + "-XX:+UnlockExperimentalVMOptions;"
										+ "-Djava.rmi.server.hostname=" + rmiHostname;
							}
							// Replaced wholesale, so entries on the old line that are not in this
							// list are dropped.
							if (line != null && line.startsWith("@set COMMON_CLASSPATH=")) {
								line = "@set COMMON_CLASSPATH=" + "%EG_LIB%\\jtds.jar;" + "%EG_LIB%\\mssql-jdbc.jar;" + "%EG_LIB%\\classes12.zip;" + "%EG_LIB%\\pop3.jar;"
										+ "%EG_LIB%\\mail.jar;" + "%EG_LIB%\\parser.jar;" + "%JAVA_HOME%\\jre\\lib\\i18n.jar;" + "%EG_LIB%\\eg_util.jar;" + "%EG_LIB%\\jsse.jar;"
										+ "%EG_LIB%\\jnet.jar;" + "%EG_LIB%\\jcert.jar;" + "%EG_LIB%\\NCSO.jar;" + "%EG_LIB%\\java-ssh.jar;" + "%EG_LIB%\\dnsjava.jar;"
										+ "%EG_LIB%\\ldapjdk.jar;" + "%EG_LIB%\\ireasoningsnmp.jar";
							}
							if (line != null && line.startsWith("@set MGR_CLASSPATH=")) {
								line = "@set MGR_CLASSPATH=" + "%EGURKHA_INSTALL_DIR%\\manager\\lib\\jconn4.jar;" + "%EGURKHA_INSTALL_DIR%\\manager\\lib\\json-lib-2.2.3.jar;" + "%EG_LIB%\\eg_manager.jar;"
										+ "%CLASSES_HOME%;" + "%EG_LIB%\\GSMEngine.jar;" + "%EG_LIB%\\eg_troubleticket.jar;" + "%EG_LIB%\\eg_subscribermanagement.jar;"
										+ "%EG_LIB%\\chart.jar;" + "%EG_LIB%\\chart.ext.jar;" + "%EG_LIB%\\chartServer.jar;" + "%EG_HOME%\\manager\\pja\\pja.jar;"
										+ "%EG_HOME%\\manager\\pja\\rtgraphics.jar;" + "%EG_LIB%\\eg_ttclient.jar;" + "%EG_LIB%\\commons-logging.jar;" + "%EG_LIB%\\Notes.jar;"
										+ "%EG_LIB%\\font.jar;" + "%EG_LIB%\\jakarta-regexp-1.2.jar;" + "%EG_LIB%\\fcexporter.jar;" + "%EG_LIB%\\eg_supermanager.jar;" + "%EG_LIB%\\jdom.jar;"
										+ "%EG_LIB%\\jaxen-jdom.jar;" + "%EG_LIB%\\pd4ml.jar;" + "%EG_LIB%\\pdfbox-app.jar;" + "%EG_LIB%\\ss_css2.jar;" + "%EG_LIB%\\vijava.jar;"
										+ "%EG_LIB%\\jaxb-api.jar;" + "%EG_LIB%\\jaxb-impl.jar;" + "%EG_LIB%\\dom4j.jar;" + "%EG_LIB%\\spark.jar;" + "%EG_LIB%\\eg_jvmdemo.jar;"
										+ "%EG_LIB%\\OpenForecast-0.4.0.jar;" + "%EG_LIB%\\commons-codec.jar;" + "%EG_LIB%\\httpclient.jar;" + "%EG_LIB%\\commons-httpclient.jar;"
										+ "%EG_LIB%\\aws-java-sdk.jar;" + "%EG_LIB%\\Acme.jar;" + "%EG_LIB%\\eg_logback.xml;" + "%EG_LIB%\\httpcore.jar;"
										+ "%EG_LIB%\\vcloud-java-sdk.jar;" + "%EG_LIB%\\rest-api-schemas.jar;" + "%EG_LIB%\\xmlrpc-common.jar;" + "%EG_LIB%\\xmlrpc-client.jar;"
										+ "%EG_LIB%\\XenSourceAPI.jar;" + "%EG_LIB%\\ws-commons-util.jar;" + "%EG_LIB%\\jackson-core.jar;" + "%EG_LIB%\\commons-configuration.jar;"
										+ "%EG_LIB%\\guava.jar;" + "%EG_LIB%\\jackson-annotations.jar;" + "%EG_LIB%\\jackson-databind.jar;" + "%EG_LIB%\\maxmind-db.jar;"
										+ "%JAVA_CLASSPATH%;" + "%CATALINA_CLASSPATH%;" + "%COMMON_CLASSPATH%;" + "%EGURKHA_INSTALL_DIR%\\manager\\lib\\json-simple-1.1.1.jar;"
										+ "%EG_LIB%\\commons-dbutils.jar;";
							}
						} else if (file != null && file.endsWith("start_manager.bat")) {
							// The line is emptied rather than removed; store writes it as a blank
							// line, which the next readFile discards.
							if (line != null && line.trim().equalsIgnoreCase("@del %EG_HOME%\\manager\\tomcat\\webapps\\final\\WEB-INF\\lib\\eg_manager.jar")) {
								line = "";
							}
							if (line != null && line.trim().equalsIgnoreCase("@copy %EG_HOME%\\lib\\eg_manager.jar %EG_HOME%\\manager\\tomcat\\webapps\\final\\WEB-INF\\lib")) {
								line = "";
							}
						} else if (file != null && (file.endsWith("mgr_output_off.bat") || file.endsWith("mgr_output_on.bat"))) {
							// Presence is tested with ArrayList.contains, which compares whole
							// lines with String.equals, so a copy with different spacing or case
							// does not count as present.
							String setEnvCall = "call setEnv.bat manager";
							String debugModeCommand = eGInstallDir + "\\java\\jdk\\bin\\java.exe com.eg.UpdateDebugMode managerDebug off";
							if (file.endsWith("mgr_output_on.bat")) {
								debugModeCommand = eGInstallDir + "\\java\\jdk\\bin\\java.exe com.eg.UpdateDebugMode managerDebug on";
							}
							// The call is appended to the same list element after an embedded
							// newline, so store writes it as its own line after the --StdOutput
							// line.
							if (line.indexOf("--StdOutput") > -1) {
								if (!content.contains(setEnvCall)) {
									line += "\n" + setEnvCall;
								}
							}
							// The command goes before the exit line so it runs before the script
							// ends. contains checks the file as read, not newContent, so every
							// line containing "exit" gets the command when the file lacked it.
							if (line.indexOf("exit") > -1) {
								if (!content.contains(debugModeCommand)) {
									line = debugModeCommand + "\n" + line;
								}
							}
						}

						newContent.add(line);

					} // for

					// newContent is non-empty whenever content was, so each existing file is
					// rewritten even when no line changed.
					if (newContent != null && newContent.size() > 0) {
						store(file, newContent);
					}
				}
			}
			// Reached after all six files; only the catch sets false.
			flag = true;
		} catch (Exception exception) {
			exception.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Works in two passes. The first only records which attributes and the error valve already
	 * appear anywhere in the file; the second copies lines into newContent while rewriting them.
	 * server.xml is written only if fileUpdated is set. Any exception is swallowed before store
	 * runs, leaving the file as it was.
	 */
	public void startUpdate() {
		try {
			// The path comes from EgInstallInfo, not from the eGInstallDir argument.
			String serverxmlPath = EgInstallInfo.getInstallDir() + "/manager/tomcat/conf/server.xml";
			ArrayList content = readFile(serverxmlPath);
			ArrayList newContent = new ArrayList();
			boolean fileUpdated = false;
			if (content != null && content.size() > 0) {
				boolean noValve = false;
				boolean maxPostSize = false;
				boolean maxKeepAliveRequests = false;
				boolean maxConnections = false;
				boolean opensslCache = false;
				boolean socketProcessorCache = false;

				// first pass: find out which settings are already present
				for (int i = 0; i < content.size(); i++) {
					String line = (String) content.get(i);
					// These flags cover the whole file: one match anywhere suppresses the matching
					// addition on every later line.
					if (line != null && line.indexOf("<Valve className=\"org.apache.catalina.valves.ErrorReportValve\" showServerInfo=\"false\"/>") > -1) {
						noValve = true;
					}
					if (line != null && line.indexOf("maxPostSize=") > -1) {
						maxPostSize = true;
					}
					if (line != null && line.indexOf("maxKeepAliveRequests=") > -1) {
						maxKeepAliveRequests = true;
					}
					if (line != null && line.indexOf("maxConnections=") > -1) {
						maxConnections = true;
					}
					// A line containing socket.processorCache= also contains processorCache=, so
					// it sets both flags and neither attribute is added.
					if (line != null && line.indexOf("processorCache=") > -1) {
						opensslCache = true;
					}
					if (line != null && line.indexOf("socket.processorCache=") > -1) {
						socketProcessorCache = true;
					}
				}

				for (int i = 0; i < content.size(); i++) {
					String line = (String) content.get(i);
					// maxThreads is looked for only on the line straight after the one naming
					// tomcatThreadPool. That next line is consumed here by advancing i, then still
					// passes through the checks below and is added at the end of the loop. If the
					// pool name is on the last line, get(i) throws and nothing is written.
					if (line != null && line.indexOf("name=\"tomcatThreadPool\"") > -1) {
						newContent.add(line);
						i++;
						line = (String) content.get(i);

						if (line != null && line.indexOf("maxThreads=") > -1 && line.indexOf("maxThreads=\"1536\"") == -1) {

							// Example: for maxThreads="150" minSpareThreads="4", first_value ends
							// at maxThreads= and begin_value starts with "150". The closing quote
							// is the next occurrence of begin_value's first character, so
							// second_value is "150" and third_value is  minSpareThreads="4".
							int lastIndex = line.indexOf("maxThreads=");
							String begin_value = line.substring(lastIndex + "maxThreads=".length());
							String first_value = line.substring(0, lastIndex + "maxThreads=".length());

							// The value runs to its closing quote, which may end the line or the tag.
							String second_value = begin_value.substring(0, begin_value.indexOf(begin_value.charAt(0), 1) + 1);
							// Only a value above 1536 is kept. A smaller value, or one
							// Integer.parseInt rejects such as a ${...} placeholder, is
							// overwritten with 1536.
							boolean isValueModify = true;
							try {

								if (second_value != null && second_value.trim().length() > 0) {
									second_value = second_value.trim();
									String minValue = second_value.substring(1, second_value.length() - 1);
									if (Integer.parseInt(minValue) > 1536) {
										isValueModify = false;
									}
								}
							} catch (Exception e) {
							}
							String third_value = begin_value.substring(begin_value.indexOf(begin_value.charAt(0), 1) + 1);
							if (isValueModify) {
								line = first_value + "\"1536\"" + third_value;
								fileUpdated = true;
							}
						}
					}

					// if it contains AcceptCount
					if (line != null && line.indexOf("acceptCount=") > -1) {
						// to change the AcceptCount to 12000
						if (line != null && line.indexOf("acceptCount=\"12000\"") == -1) {

							// to find index of acceptCount
							int lastIndex = line.indexOf("acceptCount=");
							// to parse beginning value from acceptcount
							String begin_value = line.substring(lastIndex + "acceptCount=".length());
							// to parse the line up to and including acceptCount=
							String first_value = line.substring(0, lastIndex + "acceptCount=".length());
							// to parse second value from above begin_value, up to its closing quote
							String second_value = begin_value.substring(0, begin_value.indexOf(begin_value.charAt(0), 1) + 1);

							// Same parsing as maxThreads, but applied to any line with 12000 as
							// the bound. acceptCount="100" becomes acceptCount="12000",
							// acceptCount="20000" stays, and an unparsable value is replaced.
							boolean isValueModify = true;
							try {
								if (second_value != null && second_value.trim().length() > 0) {
									second_value = second_value.trim();
									// to strip the quotes from the value
									String minValue = second_value.substring(1, second_value.length() - 1).trim();
									if (Integer.parseInt(minValue) > 12000) {
										isValueModify = false;
									}
								}
							} catch (Exception e) {
							}

							String third_value = begin_value.substring(begin_value.indexOf(begin_value.charAt(0), 1) + 1);
							if (isValueModify) {
								line = first_value + "\"12000\"" + third_value;
								fileUpdated = true;
							}

						} // if line

					} // end of if to check acceptcount available or not
					// The character right after tcpNoDelay= is taken as the opening quote, and its
					// next occurrence as the closing one. So tcpNoDelay="false" /> becomes
					// tcpNoDelay="true" />, and single quotes are handled the same way.
					if (line != null && line.indexOf("tcpNoDelay=") > -1) {
						if (line != null && line.indexOf("tcpNoDelay=\"true\"") == -1) {
							// to find index of tcpNoDelay
							int lastIndex = line.indexOf("tcpNoDelay=");
							// to parse the line up to and including tcpNoDelay=
							String first_value = line.substring(0, lastIndex + "tcpNoDelay=".length());
							// parsing the last values after the closing quote of tcpNoDelay's value
							String last_value = line.substring(line.indexOf(line.charAt(first_value.length()), first_value.length() + 1) + 1);
							line = first_value + "\"true\"" + last_value;
							fileUpdated = true;
						}
					}

					// The missing attributes are spliced in at the first space after
					// maxHttpHeaderSize=, which is just after its value when that value has no
					// spaces. For example, maxHttpHeaderSize="8192" URIEncoding=... splits into
					// ..."8192" and " URIEncoding=...". When there is no such space, the whole
					// line is first_value and one space is appended. When nothing is missing, the
					// line is rebuilt unchanged apart from that possible space.
					if (line != null && line.indexOf("maxHttpHeaderSize=") > -1) {
						String first_value = "";
						String last_value = " ";
						int lastIndex = line.indexOf("maxHttpHeaderSize=");
						if (line.indexOf(" ", lastIndex) > -1) {
							first_value = line.substring(0, line.indexOf(" ", lastIndex));
							last_value = line.substring(line.indexOf(" ", lastIndex));
						} else {
							first_value = line;
						}
						String final_value = "";
						if (!maxPostSize) {
							final_value += " maxPostSize=\"-1\" ";
							fileUpdated = true;
						}
						if (!maxKeepAliveRequests) {
							final_value += " maxKeepAliveRequests=\"1\" ";
							fileUpdated = true;
						}
						if (!maxConnections) {
							final_value += " maxConnections=\"1536\" ";
							fileUpdated = true;
						}
						if (!opensslCache) {
							final_value += " processorCache=\"10000\" ";
							fileUpdated = true;
						}
						if (!socketProcessorCache) {
							final_value += " socket.processorCache=\"10000\" ";
							fileUpdated = true;
						}
						line = first_value + final_value + last_value;
					}
					// The valve is added as its own line just before the line holding </Host>,
					// placing it inside that element. Each such line gets one, because noValve is
					// not reset.
					if (line != null && line.indexOf("</Host>") > -1) {
						if (!noValve) {
							newContent.add("\t\t<Valve className=\"org.apache.catalina.valves.ErrorReportValve\" showServerInfo=\"false\"/>");
							fileUpdated = true;
						}
					}

					newContent.add(line);
				}
				// Unlike the batch files, server.xml is rewritten only when some edit actually
				// happened.
				if (fileUpdated) {
					store(serverxmlPath, newContent);
				}
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Reads with the platform default charset, whereas store writes UTF-8. On success it returns
	 * the file's lines minus empty ones; whitespace-only lines are kept.
	 */
	public ArrayList readFile(String fileName) {
		ArrayList data = new ArrayList();
		InputStreamReader input = null;
		try {

			File file = new File(fileName);
			// A missing file yields null, while an I/O failure yields an empty list from the
			// catch; both callers skip the file in either case.
			if (!file.exists()) {
				return null;
			}
			input = new InputStreamReader(new FileInputStream(fileName));
			BufferedReader BR = new BufferedReader(input);
			String line = "";
			line = BR.readLine();

			while (line != null) {
				if (!line.equals("") && line.length() > 0) {
					data.add(line);

				}
				line = BR.readLine();
			}

			if (BR != null) {
				BR.close();
			}
			if (input != null) {
				input.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			return new ArrayList();
		}
		return data;
	}

	/**
	 * Overwrites fileName with one line per element, each followed by the platform line separator
	 * and encoded as UTF-8. An element holding an embedded newline is written as is and so spans
	 * two lines. Returns false without touching the file when contents is null or empty, and false
	 * after printing the stack trace if writing fails; neither caller checks the result.
	 */
	public boolean store(String fileName, ArrayList contents) {
		boolean isSuccess = true;

		try {

			if (contents == null || contents.size() == 0) {
				return false;
			}

			OutputStreamWriter opw = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8");
			BufferedWriter bw = new BufferedWriter(opw);

			for (int index = 0; index < contents.size(); index++) {
				String line = (String) contents.get(index);
				bw.write(line, 0, line.length());
				bw.newLine();
			}

			if (bw != null) {
				bw.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}
}
