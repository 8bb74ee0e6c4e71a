/*
 * Rewrites the server.xml under the install directory's manager/tomcat/conf in place, so that its
 * thread pool, connector and host carry fixed tuning values. startUpdate reads the file through
 * readFile and makes a first pass to record which target attributes and the error-report valve are
 * already present. A second pass then edits or extends lines into a new list. The file is written
 * back through store only when that second pass changed something, so a file that already holds
 * every target value is left untouched.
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

class UpdateTomcatServerXml {

	/**
	 * Prints a greeting, then runs the update once against the installed server.xml.
	 */
	public static void main(String args[]) {
		System.out.println("Hello World!");
		new UpdateTomcatServerXml().startUpdate();
	}

	public void startUpdate() {
		String serverXmlPath = EgInstallInfo.getInstallDir() + "/manager/tomcat/conf/server.xml";
		ArrayList lines = readFile(serverXmlPath);
		ArrayList newLines = new ArrayList();
		// Set to 1 by any edit in the second pass; it alone decides whether the file is rewritten.
		int isUpdated = 0;
		// Presence flags are filled by the first pass over the whole file, so the second pass
		// knows which attributes to add wherever in the file they already appear.
		int isErrorValvePresent = 0;
		int isMaxPostSizePresent = 0;
		int isMaxKeepAliveRequests = 0;
		int isMaxConnections = 0;
		int isProcessorCache = 0;
		int isSocketProcessor = 0;
		// A missing file gives null and a read failure gives an empty list, so neither case
		// reaches store.
		if (lines != null && lines.size() > 0) {		
			for (int i = 0; i < lines.size(); i++) {
				String line = (String) lines.get(i);
				if(line != null && line.indexOf("<Valve className=\"org.apache.catalina.valves.ErrorReportValve\" showServerInfo=\"false\"/>") > -1){
					isErrorValvePresent = 1;
				}
				if(line != null && line.indexOf("maxPostSize=\"-1\"") > -1){
					isMaxPostSizePresent = 1;
				}
				if(line != null && line.indexOf("maxKeepAliveRequests=\"1\"") > -1){
					isMaxKeepAliveRequests = 1;
				}
				if(line != null && line.indexOf("maxConnections=\"1536\"") > -1){
					isMaxConnections = 1;
				}
				if(line != null && line.indexOf("processorCache=\"10000\"") > -1){
					isProcessorCache = 1;
				}
				if(line != null && line.indexOf("socket.processorCache=\"10000\"") > -1){
					isSocketProcessor = 1;
				}
			}
			for (int i = 0; i < lines.size(); i++) {
				String currentLine = (String) lines.get(i);
				// maxThreads is only looked for on the line directly after the one naming the
				// thread pool. The pool line is kept as is, and the index moves onto the next line
				// so it is not read twice.
				if(currentLine != null && currentLine.indexOf("name=\"tomcatThreadPool\"") > -1){
					newLines.add(currentLine);
					i++;
					currentLine = (String) lines.get(i);
					// The advanced line still falls through the checks below and is added at the
					// end of this iteration.
					if(currentLine != null && currentLine.indexOf("maxThreads=") > -1){
						if(currentLine.indexOf("maxThreads=\"1536\"") == -1){
							int maxThreadsIndex = currentLine.indexOf("maxThreads=");
							// head ends at the equals sign, so the character right after it is the
							// opening quote, and searching for that same character from one place
							// later finds the closing quote. maxThreads="150" minSpareThreads="4"
							// becomes maxThreads="1536" minSpareThreads="4".
							String head 	= currentLine.substring(0, maxThreadsIndex + "maxThreads=".length());
							// Everything after the closing quote of the old value is kept, so
							// the attribute may also end its line or its tag.
							String tail 		= currentLine.substring(currentLine.indexOf(currentLine.charAt(head.length()), head.length() + 1) + 1);
							currentLine = head + "\"1536\"" + tail;
							isUpdated = 1;
						}
					}
				}
				// Uses the same quote-to-quote splice on any line to set acceptCount to 12000.
				if(currentLine != null && currentLine.indexOf("acceptCount=") > -1){
					if(currentLine != null && currentLine.indexOf("acceptCount=\"12000\"") == -1){
						int acceptCountIndex = currentLine.indexOf("acceptCount=");
						String head 	= currentLine.substring(0, acceptCountIndex + "acceptCount=".length());
						String tail 		= currentLine.substring(currentLine.indexOf(currentLine.charAt(head.length()), head.length() + 1) + 1);
						currentLine = head + "\"12000\"" + tail;
						isUpdated = 1;
					}
				}
				// Forces tcpNoDelay to true with the same quote-to-quote splice.
				if(currentLine != null && currentLine.indexOf("tcpNoDelay=") > -1){
					if(currentLine.indexOf("tcpNoDelay=\"true\"") == -1){
						int tcpNoDelayIndex = currentLine.indexOf("tcpNoDelay=");
						String head 	= currentLine.substring(0, tcpNoDelayIndex + "tcpNoDelay=".length());
						String tail 		= currentLine.substring(currentLine.indexOf(currentLine.charAt(head.length()), head.length() + 1) + 1);
						currentLine = head + "\"true\"" + tail;
						isUpdated = 1;
					}
				}
				// Missing attributes are inserted right after this value. head runs to the first
				// space after the attribute name and tail keeps the rest, so for
				// maxHttpHeaderSize="8192" protocol="HTTP/1.1" they land between the two. With no
				// later space, the whole line is head and a single space becomes tail.
				if(currentLine != null && currentLine.indexOf("maxHttpHeaderSize=") > -1){
					int maxHttpHeaderSizeIndex 	= currentLine.indexOf("maxHttpHeaderSize=");
					String head 		= "";
					String tail 			= " ";
					if(currentLine.indexOf(" ", maxHttpHeaderSizeIndex) > -1){
						head = currentLine.substring(0, currentLine.indexOf(" ", maxHttpHeaderSizeIndex));
						tail = currentLine.substring(currentLine.indexOf(" ", maxHttpHeaderSizeIndex));
					}else{
						head = currentLine;
					}
					String toAdd = "";
					if(isMaxPostSizePresent == 0){
						toAdd += " maxPostSize=\"-1\" ";
						isUpdated = 1;
					}
					if(isMaxKeepAliveRequests == 0){
						toAdd += " maxKeepAliveRequests=\"1\" ";
						isUpdated = 1;
					}
					if(isMaxConnections == 0){
						toAdd += " maxConnections=\"1536\" ";
						isUpdated = 1;
					}
					if(isProcessorCache == 0){
						toAdd += " processorCache=\"10000\" ";
						isUpdated = 1;
					}
					if(isSocketProcessor == 0){
						toAdd += " socket.processorCache=\"10000\" ";
						isUpdated = 1;
					}
					// With every flag set, toAdd is empty and the line comes back unchanged apart
					// from a trailing space in the no-space case, without marking an update.
					currentLine = head + toAdd + tail;
				}

				// The valve is added before the closing Host line is appended, so it ends up as
				// the Host element's last child.
				if(currentLine != null && currentLine.indexOf("</Host>") > -1){
					if(isErrorValvePresent == 0){
						newLines.add("\t\t<Valve className=\"org.apache.catalina.valves.ErrorReportValve\" showServerInfo=\"false\"/>");
						isUpdated = 1;
					}
				}
				newLines.add(currentLine);
			}
			if (isUpdated != 0){
				store(serverXmlPath, newLines);
			}
		}
	}

	/**
	 * Returns the file's non-empty lines in order, decoded with the platform default charset, so
	 * blank lines are dropped when the file is written back.
	 */
	public ArrayList readFile(String path) {
		ArrayList mainList = new ArrayList();
		try {
			File tmp = new File(path);
			if(!tmp.exists()) return null;

			InputStreamReader isr = new InputStreamReader(new FileInputStream(path));
			BufferedReader bufferedReader = new BufferedReader(isr);
			String str = bufferedReader.readLine();
			while (str != null) {
				if (!str.equals("") && str.length() > 0)
					mainList.add(str);
				str = bufferedReader.readLine();
			}
			if (bufferedReader != null)
				bufferedReader.close();
			if (isr != null)
				isr.close();
			return mainList;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return new ArrayList();
	}

	/**
	 * Overwrites path with one entry per line, each ended by the platform line separator. A null
	 * or empty list writes nothing and returns false, and any I/O failure is printed and also
	 * gives false.
	 */
	public boolean store(String path, ArrayList addList) {
		try {
			if (addList == null || addList.size() == 0)
				return false;
			OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(path));
			BufferedWriter bufferedWriter = new BufferedWriter(osw);
			for (int i = 0; i < addList.size(); i++) {
				String line = (String) addList.get(i);
				bufferedWriter.write(line, 0, line.length());
				bufferedWriter.newLine();
			}
			if (bufferedWriter != null)
				bufferedWriter.close();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
}
