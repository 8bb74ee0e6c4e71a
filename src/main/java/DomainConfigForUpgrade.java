/*
 * Fills in a missing NetBIOSName for each top-level domain section of eg_authenticate.ini by
 * asking a domain controller over LDAP or LDAPS. doProcess reads each section's settings and calls
 * getNetBiosName, which picks a reachable controller address with checkPort. It then binds with
 * the section's user and password and collects the NetBIOS names of crossRef entries. doProcess
 * writes any name it gets back into the section and saves the file once at the end. domAliasName
 * is shared state: doProcess sets it for a section before getNetBiosName, and the DNS lookup reads
 * it.
 */
import com.eg.EgConfigInfo;
import com.eg.EgCrypt;
import com.eg.EgInstallInfo;
import com.eg.HelperThread;
import com.eg.IniFile;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

public class DomainConfigForUpgrade{
	
	/**
	 * Set per domain by doProcess from the Domain_Alias section; when non-empty it replaces the
	 * domain name in DNS lookups.
	 */
	String domAliasName ="";
	
	/**
	 * Turns each dot-separated label into a DC component: "corp.example.com" gives
	 * "DC=corp,DC=example,DC=com". An empty name makes nextToken throw.
	 */
	public String getSearchBase(String domName){
		String searchBase="DC=";
		StringTokenizer st=new StringTokenizer(domName,".");
		String token=st.nextToken();
		searchBase+=token;
		while(st.hasMoreTokens()){
			token=st.nextToken();
			searchBase+=",DC="+token;
		}
		return searchBase;
	}	
	
	/**
	 * Tries the addresses in list order and returns the first one whose port answers within
	 * checkPort's wait. It returns null when none answers or the list is null or empty.
	 */
	public String getValidIP(ArrayList list,String port){
		String out=null;
		if( list != null && list.size() > 0 ){
			for(int i=0;i<list.size();i++){
				String strtoCheck=(String)list.get(i);
				boolean connected=checkPort(strtoCheck,port);
				if(connected){
					out=strtoCheck;
					break;
				}
			}
		}else{
			return out;
		}
		return out;
	}
	
	/**
	 * On a failed lookup, the exception is logged and an empty list is returned, which getValidIP
	 * turns into null.
	 */
	public ArrayList getIPAddressesByDomainName(String domainName){
		ArrayList ipAddresses = new ArrayList();
		try {
			 InetAddress[] addresses = null;
			 if(domAliasName != null && domAliasName.length() > 0)
				 addresses = InetAddress.getAllByName(domAliasName);
			 else
				 addresses = InetAddress.getAllByName(domainName);
			 for(int i=0;i<addresses.length;i++){
				 ipAddresses.add(addresses[i].getHostAddress());
			 }
		 }catch (Exception e) {
			 System.out.println("[DomainConfigForUpgrade][getIPAddressesByDomainName] ipAddresses : "+ipAddresses);
		 }
		return ipAddresses;
	}
	
	/**
	 * Polls hp.done and returns hp.status as soon as it is set. Otherwise it gives up after 1000
	 * ms, calling interrupt on the helper and returning false.
	 */
	public boolean checkPort(String ipAddress,String port){
		int waitTime = 1000;
		HelperThread hp = new HelperThread(ipAddress, port, waitTime);
		
		long timeElapsed = 0;
		long startInterval = 5;  // milliseconds initially
		long sleepInterval = startInterval;

		do {
		    // Check if connected with result
			suspendForPeriod(sleepInterval);
			if(hp.done){
				return hp.status; // connection attempt finished
			}
			
			// Compute time elapsed
			timeElapsed += sleepInterval;

			// Check if timeout has elapsed?
			if (timeElapsed >= waitTime) {
		    	hp.interrupt();
		    	// Wait (yield CPU) for thread to terminate
		    	Thread.currentThread().yield();
		    	hp = null;
		    	return false;
		    }

		    // Never sleep past the remaining wait time
		    long remainingWait = waitTime-timeElapsed;
		    // The remaining wait is always a multiple of 5 above zero, so the step stays 5 ms. The
		    // timeout branch is hit after 200 polls totalling 1000 ms.
		    sleepInterval = sleepInterval < remainingWait ?
		    sleepInterval : remainingWait;

		} while (sleepInterval > 0);
		
		hp.interrupt();
		// Wait (yield CPU) for thread to terminate
		Thread.currentThread().yield();
		hp = null;
		return false; //timed out so return false
	}
	
	/**
	 * Sleeps until the computed wake-up time, even when Thread.sleep ends early. Any exception is
	 * ignored and the remaining time is recomputed.
	 */
	public void suspendForPeriod(long interval) {
			// Set wakeup time
		long wakeuptime = System.currentTimeMillis() + interval;

		// Wait for timeout or notification
		while (interval > 0) {

			try {
				Thread.sleep(interval);
	    	} catch (Exception ie) {
	    		// Ignore it
	    	}
		    // Compute remaining time to sleep
		    interval = wakeuptime - System.currentTimeMillis();
		}
	}
	/**
	 * This method will tokenize the input string with the specified delimiters and returns an arraylist.
	 */
	public static ArrayList egTokenizer (String input, String delimiter) {
		// Null or empty input returns null rather than an empty list.
		if (input == null || input.length() == 0) {
			return null;
		}
		
		// to store the tokens from the input string
		ArrayList optList  		= new ArrayList ();
		String pair			= null;
		
		// current position in the string
		int pos = 0;
		
		// length of the prefixing delimiter
		int prefixLength = delimiter.length();
		
		// start position
		int start = 0;
		
		// found the first delimiter
		pos = input.indexOf (delimiter);
		
		// Unlike StringTokenizer, adjacent delimiters yield empty tokens and the trailing piece is
		// always added. "a,,b," splits into "a", "", "b" and "". Tokens are not trimmed.
		while (pos >= 0) {
			// get the token
			pair = input.substring (start, pos);
			
			optList.add (pair);
			
			// move the start position
			start = pos + prefixLength;
			
			// find the next instance of the prefixing delimiter
			pos = input.indexOf (delimiter, start);
		}
		
		// add the last substring
		optList.add (input.substring (start));
		
		return optList;
	}
	
	public void doProcess(){
		
		IniFile fHandleAuth = new IniFile(EgConfigInfo.egMgrConfigDir+"eg_authenticate.ini", true);
		String[] subList1 = fHandleAuth.getSubjects();
		for (int edx=0; edx<subList1.length; edx++) {
			// Domain_Alias holds aliases keyed by domain name, not a domain entry, so it is
			// skipped.
			if (subList1[edx] != null && subList1[edx].equals ("Domain_Alias")) {
				continue;
			}
			String user="",password="",domainIp="",portNo="",netBIOSName="";
			String domain = fHandleAuth.getValue (subList1[edx], "domain_name");
			
			netBIOSName = fHandleAuth.getValue(subList1[edx],"NetBIOSName");
			
			// Sections that already have a NetBIOSName are left alone, so a repeat run queries
			// only those still missing one.
			if(netBIOSName != null && netBIOSName.length() > 0)
			continue;
			
			String parentDom = fHandleAuth.getValue (subList1[edx], "parent_domain_name");
			// A missing parent counts as "None"; only domains whose parent is None are queried.
			parentDom 	= (parentDom == null)?"None":parentDom;
			if(parentDom != null && parentDom.equalsIgnoreCase("None")){
				user=fHandleAuth.getValue (subList1[edx], "user");
				// The bind principal takes the form user@domain.
				user=user+"@"+domain;
				password=EgCrypt.decrypt (fHandleAuth.getValue (subList1[edx], "password"));
				domainIp=fHandleAuth.getValue (subList1[edx], "domain_ip");
				portNo=fHandleAuth.getValue (subList1[edx], "port_no");
			
				String discoveredDCL = fHandleAuth.getValue (subList1[edx], "AutoDiscover");
			
				String encrypttype = fHandleAuth.getValue (subList1[edx], "isSSL");
				String dcIpValue   = fHandleAuth.getValue (subList1[edx], "DCIPAddress");
				// An empty DCIPAddress means "All", which switches address discovery to a DNS
				// lookup of the domain or its alias.
				dcIpValue = (dcIpValue == null || dcIpValue.length() == 0)?"All":dcIpValue;
				boolean ssl = false;
				if( encrypttype != null && (encrypttype.equalsIgnoreCase("yes") || encrypttype.equalsIgnoreCase("true")) )
					ssl = true;
				boolean discoveredDC = true;
				// AutoDiscover defaults to true; only "no" or "false" switches to the fixed
				// domain_ip and port_no.
				if(discoveredDCL != null && (discoveredDCL.equalsIgnoreCase("no") || discoveredDCL.equalsIgnoreCase("false")) ){
					discoveredDC = false;
				}
				
				// Looked up in the section named by domain_name rather than the current section;
				// it defaults to "No".
				String channelBinding = fHandleAuth.getValue (domain, "LdapEnforceChannelBinding");
				channelBinding = (channelBinding == null || channelBinding.length() == 0)?"No":channelBinding;
			
				domAliasName = fHandleAuth.getValue ("Domain_Alias", domain);
				netBIOSName = getNetBiosName(domain,user,password,dcIpValue,ssl,channelBinding,domainIp,portNo,discoveredDC);
				if( netBIOSName != null && netBIOSName.length() > 0 ){
					// Written only when a non-empty name came back, so failed lookups leave the
					// section unchanged.
					fHandleAuth.setValue (subList1[edx], "NetBIOSName",netBIOSName);
				}
			}
		}
		fHandleAuth.saveFile();
	}
	
	/**
	 * Returns the NetBIOS names found, joined by commas, or "" when no controller answers or
	 * nothing is found.
	 */
	public String getNetBiosName(String domain,String user,String pass,String dcIpVal,boolean ssl,String channelBinding,String domainIp,String portNo,boolean discoveredDC){
		StringBuffer crossRefs = new StringBuffer();
        try {
            String username = user;
			
            String password = pass;

			String filter = "";

			String portUsed = null;
			String IPaddress= null;
			
			final String FACTORY = "com.sun.jndi.ldap.LdapCtxFactory";
			Hashtable env = new Hashtable();
			String authentication = "simple";
			// With discovery on, the port is fixed at 389, or 636 for SSL, and port_no is not
			// used.
			if(discoveredDC){		
				String port 	= "389";
				if( ssl == true )
					port = "636";
					ArrayList ipAddresses = null;
					if(dcIpVal == null || dcIpVal.equalsIgnoreCase("all")){
						ipAddresses=getIPAddressesByDomainName(domain);
					}else{
						ipAddresses=egTokenizer(dcIpVal,",");
					}
					System.out.println("[DomainConfigForUpgrade][getNetBiosName] ipAddresses : "+ipAddresses);
					IPaddress=getValidIP(ipAddresses,port);
				if( IPaddress == null ){
					// A second pass over the same list gives controllers that were slow on the
					// first try another chance.
					IPaddress = getValidIP(ipAddresses,port);
				}
				if( IPaddress == null ){
					System.err.println("[DomainConfigForUpgrade] SocketException");
					return "";
				}
				portUsed = port;
			}else{
				// Without discovery, the configured domain_ip and port_no are used as given and
				// must answer checkPort.
				portUsed = portNo;
				boolean connected = checkPort(domainIp,portUsed);
				if(!connected){
					System.err.println("[DomainConfigForUpgrade][getNetBiosName] SocketException");
					return "";
				}
				IPaddress = domainIp;
			}
			System.out.println("[DomainConfigForUpgrade][getNetBiosName] connectedIP and port : "+IPaddress+":"+portUsed);
			String ldapUrl 	= "ldap://"+IPaddress+":"+portUsed;
			env.put(Context.INITIAL_CONTEXT_FACTORY, FACTORY);
			// For SSL, the URL switches to ldaps and the process-wide trust store is set to the
			// running JRE's cacerts. The tls-server-end-point channel binding type is added when
			// channelBinding is yes or true.
			if( ssl){
				ldapUrl 	= "ldaps://"+IPaddress+":"+portUsed;
				String jre_home = System.getProperty("java.home");
				System.setProperty("javax.net.ssl.trustStore", jre_home+"/lib/security/cacerts");
				env.put(javax.naming.Context.SECURITY_PROTOCOL, "ssl");
				if( channelBinding.equalsIgnoreCase("yes") ||  channelBinding.equalsIgnoreCase("true") ){
					final String ldap_tlsServerEndPoint_channelBinding = "tls-server-end-point";
					env.put("com.sun.jndi.ldap.tls.cbtype",ldap_tlsServerEndPoint_channelBinding);
				}
			}
			env.put(Context.SECURITY_AUTHENTICATION,authentication);
			env.put(Context.SECURITY_PRINCIPAL, username);
			env.put(Context.SECURITY_CREDENTIALS, password);
			env.put(Context.PROVIDER_URL, ldapUrl);
			LdapContext ldapContext 	= new InitialLdapContext(env, null);
	
			// Searches one level below the Partitions container for crossRef objects that have a
			// netbiosname. For corp.example.com, the base is
			// "CN=Partitions,CN=Configuration,DC=corp,DC=example,DC=com".
			String searchBase = "CN=Partitions,CN=Configuration,"+getSearchBase(domain);
			filter = "(&(objectcategory=Crossref)(netbiosname=*))";
			SearchControls searchControl 	= new SearchControls();
			searchControl.setSearchScope(SearchControls.ONELEVEL_SCOPE);
			NamingEnumeration results =ldapContext.search(searchBase, filter, searchControl);
			Attributes attrs = null;
			while(results.hasMore()) {
				SearchResult sr = (SearchResult)results.next();
				attrs = sr.getAttributes();
				// Appends the first NetBIOSName value of each result followed by a comma.
				// "CORP,CHILD," becomes "CORP,CHILD" after the trailing comma is removed below.
				crossRefs.append(attrs.get("NetBIOSName").get(0).toString());
				crossRefs.append(",");					
			}
		 ldapContext.close();
        } catch (Exception e) {
            // Names collected before an exception are still returned, so a failure midway can give
            // a partial list.
            System.err.println("[DomainConfigForUpgrade][getNetBiosName] Problem searching get NetBiosName : " + e);  
        }
		String net = "";
		if( crossRefs != null ){
			net = crossRefs.toString();
			if( net.endsWith(","))
				net = net.substring(0,net.length()-1);
		}
		return net;
	}
	
	public static void main(String args[]){
		// Opens the file under the install directory only to check that it has sections; doProcess
		// opens its own handle from the manager config directory.
		IniFile fHandleAuth = new IniFile(EgInstallInfo.getInstallDir()+"/manager/config/eg_authenticate.ini");
		String[] subList1 = fHandleAuth.getSubjects();
		if(subList1 != null && subList1.length > 0 ){
			DomainConfigForUpgrade obj = new DomainConfigForUpgrade();
			obj.doProcess();
		}
	}
}
