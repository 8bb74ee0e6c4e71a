/*
 * Checks a database before an upgrade and prints the reindexing steps the operator must follow.
 * startProcess reads connection settings from eg_db.ini and connects through setConnection. It
 * then loads the live table and index names, parses the upgrade index script into per-table query
 * lists (tablewithIndex) and sums table sizes in GB (tableAndSize). If the total reaches 500 GB,
 * it writes rebuild queries for tables of at least 10 GB into an offline and an online SQL file;
 * otherwise it only prints steps. conn, stmt, query and both maps are shared fields, so
 * getAllTables and getAllIndex must run before getAllIndexCreationTable, which checks script lines
 * against their lists.
 */
import com.eg.CreateIndex;
import com.eg.EgCrypt;
import com.eg.EgInstallInfo;
import com.eg.IniFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

public class UpgradePreRequest{
		/**
		 * Shared by the query helpers; each helper replaces stmt with a new Statement, and
		 * releaseConnection closes whatever is left at the end.
		 */
		private Connection conn  = null;
		private Statement stmt = null;
		private ResultSet rs = null;
		private String dbType=null;
		private String db_driver = null;
		private String conn_string=null;
		private String db_user =null;
		private String db_password=null;
		/**
		 * Static, and cleared only when setConnection fails; startProcess reports failure from it
		 * at the end.
		 */
		private static boolean  b_flag = true;
		private boolean isOracle = false;
		private boolean isMsSql = false;
		private boolean isDoubleByteEnabled = false;
		private String query=null;
 		/**
 		 * Root for the ini file, the SQL scripts that are read and the two files that are written.
 		 */
 		String installDir = EgInstallInfo.getInstallDir();
		private String SQLFilePath = new String();
		private String upgradeFilePath = new String();
		/**
		 * Upper-cased, trimmed names from the live schema, filled by getAllTables and getAllIndex;
		 * either list is null if its query failed.
		 */
		private ArrayList a_allTables = new ArrayList();
		private ArrayList a_allIndexNames = new ArrayList();
		private String fileSeparator = System.getProperty("file.separator");
		String Indexmssql = null;
		String IndexOrcle = null;
		String strntlmv2="false";
		private String dbVersionName=null;
		private String dbuser1="";
		String OperationType="";
		/**
		 * Upper-case table name mapped to its size in GB, stored as a string, filled by getDBSize.
		 */
		HashMap tableAndSize = new HashMap();
		/**
		 * Upper-case table name (or, for an Oracle DROP INDEX line, the index name) mapped to the
		 * script lines that touch it, filled by getAllIndexCreationTable.
		 */
		HashMap tablewithIndex = new HashMap();

	public static void main(String args[]){		
		new UpgradePreRequest().startProcess();		
	}


	/**
	 * Returns false if the connection cannot be made or b_flag was cleared, and true otherwise,
	 * even when scripts could not be read or written, since those errors are only printed.
	 */
	public boolean  startProcess(){
		
		/*********************** Start : Database Connection ******************************/
        // Turn off the JSSE CBC protection for the database connection
		System.setProperty("jsse.enableCBCProtection", "false");
		String	iniPath = installDir +"/manager/config/eg_db.ini";
		String strOS_Name = System.getProperty("os.name");
		int linux_flag = 0;
		if(strOS_Name != null && strOS_Name.toLowerCase().indexOf("linux") >=0){
			linux_flag = 1;
		}
		IniFile file= new IniFile(iniPath);
		dbType=file.getValue("DB_PROPERTIES","DB_Server_Type");
		db_driver=file.getValue("DB_PROPERTIES","sql.driver");
		conn_string=file.getValue("DB_PROPERTIES","sql.url");
		db_user=file.getValue("DB_PROPERTIES","sql.user");
		// The stored password is decrypted and trimmed before it is used in setConnection.
		db_password=EgCrypt.decrypt(file.getValue("DB_PROPERTIES","sql.password"));
		db_password = db_password.trim();
		strntlmv2= file.getValue("DB_PROPERTIES","sql.ntlmv2");	
		String DoubleByteEnabled = file.getValue("DB_PROPERTIES","DoubleByteEnabled");
		// Only TRUE or YES, in any case, set the flag.
		if(DoubleByteEnabled != null && !DoubleByteEnabled.equals("") && (DoubleByteEnabled.equalsIgnoreCase("TRUE") || DoubleByteEnabled.equalsIgnoreCase("YES")))isDoubleByteEnabled=true;
		if (!setConnection()){

			System.err.println("Error in establishing the database connection");
			return false;
		}
			


		/*********************** Start : Database Type ******************************/

		if(dbType.equalsIgnoreCase("EgOracleAdapter")){
			isOracle=true;
			isMsSql = false;
		}else if(dbType.equalsIgnoreCase("EgMsSqlAdapter")){
			isOracle=false;
			isMsSql = true;
		}
		
		// These two lists must be loaded before getAllIndexCreationTable runs, because it filters
		// script lines against them.
		a_allTables = getAllTables();

		a_allIndexNames = getAllIndex();

		// Sorted, distinct table names whose index changes are still needed; tablewithIndex is
		// filled as a side effect of this call.
		ArrayList a_TableName = getAllIndexCreationTable();

		double dbsize=getDBSize();
		
		
		// Both limits are in GB, the unit that getDBSize produces.
		double dbsizeLimit=500; //dbSize in GB
		double tablesizeLimit=10; //Table Size in GB
			
		ArrayList a_tableWithIndex = new ArrayList();

		
		String Table_Insert_offline_Index=installDir + "/bin/QueryManualExecuteRebuildIndex_OFFLINE.sql";
		String Table_Insert_online_Index=installDir + "/bin/QueryManualExecuteRebuildIndex_ONLINE.sql";

		ArrayList a_IndexCreationFromFile_offline = new ArrayList();
		ArrayList a_IndexCreationFromFile_online = new ArrayList();
		
		ArrayList a_offline=new ArrayList();
		ArrayList a_Online=new ArrayList();
		
		int offlne_count=0;
		// Example: a 612.4 GB database takes this branch, while a 480 GB one gets the plain
		// instructions in the else part.
		if(dbsize>=dbsizeLimit){
			// The CreateIndex instance is not kept; it is constructed with the mode before that
			// pass reads indexCreation.sql.
			new CreateIndex("offline");
			
			if(isMsSql==true){
				a_IndexCreationFromFile_offline.addAll(readFile(installDir+ "/bin/database/mssql/indexCreation.sql"));
			}else {
				a_IndexCreationFromFile_offline.addAll(readFile(installDir+ "/bin/database/indexCreation.sql"));
			}
			int step_offline = -1;
			if(a_IndexCreationFromFile_offline!=null)
			step_offline = a_IndexCreationFromFile_offline.size();
			// Tables are visited in the alphabetical order of the TreeSet, not by size.
			if(a_TableName!=null&&a_TableName.size()>0)
			for (int iCnt = 0;iCnt<a_TableName.size();iCnt++){
				String index_table=(String)a_TableName.get(iCnt);
			
				index_table=index_table.toUpperCase();
				
				// A table missing from tableAndSize yields null, which fails to parse and leaves
				// the size at 0, so the table is skipped.
				String size=(String)tableAndSize.get(index_table);
				
				double tablesize=0.0;
				try{
					tablesize=Double.parseDouble(size);
				} catch (Exception e){}
				

				// The cap is checked only before each table, so every matching line of the table
				// that crosses 10 is kept; with 4, 4 and 5 matches, the list ends at 13.
				if(offlne_count>=10)
					break;
				if(tablesize>0&&tablesize>=tablesizeLimit){
					ArrayList indexCreatnQueries = (ArrayList)tablewithIndex.get(index_table);		
					if(indexCreatnQueries!=null && indexCreatnQueries.size()>0){
						a_tableWithIndex.addAll(indexCreatnQueries);
					}
					for (int i = 0;i<step_offline;i++){
						String query = (String)a_IndexCreationFromFile_offline.get(i);
						String query_temp=query;
						query=query.toUpperCase();
						
						
						// A line belongs to the table if the upper-cased line holds the name
						// between spaces or in brackets; for SALES, 'CREATE INDEX IX1 ON SALES
						// (ID)' matches but 'ON SALES_OLD (ID)' does not. The line is stored in
						// its original casing.
						if(query != null && (query.indexOf(" " + index_table.toUpperCase() +" ")>-1 || query.indexOf("["+index_table.toUpperCase()+"]")>-1) ){
	
							a_offline.add(query_temp);
							offlne_count++;
						}
	                }
				}
			}
			
			
			new CreateIndex("online");
			
			if(isMsSql==true){
				a_IndexCreationFromFile_online.addAll(readFile(installDir+ "/bin/database/mssql/indexCreation.sql"));
			}else {
				a_IndexCreationFromFile_online.addAll(readFile(installDir+ "/bin/database/indexCreation.sql"));
			}
	
	
			// The online pass repeats the offline one with its own counter, on the script read
			// after CreateIndex ran in online mode.
			step_offline = -1;
			if(a_IndexCreationFromFile_online!=null)
			step_offline = a_IndexCreationFromFile_online.size();
			int online_count=0;
			if(a_TableName!=null&&a_TableName.size()>0)
			for (int iCnt = 0;iCnt<a_TableName.size();iCnt++){
				String index_table=(String)a_TableName.get(iCnt);
					
				index_table=index_table.toUpperCase();
				String size=(String)tableAndSize.get(index_table);
				
				double tablesize=0.0;
				try{
					tablesize=Double.parseDouble(size);
				} catch (Exception e){}
				
				if(online_count>=10)
					break;
				if(tablesize>0&&tablesize>=tablesizeLimit){
					ArrayList indexCreatnQueries = (ArrayList)tablewithIndex.get(index_table);		
	
					if(indexCreatnQueries!=null && indexCreatnQueries.size()>0){
						a_tableWithIndex.addAll(indexCreatnQueries);
					}
				
					for (int i = 0;i<step_offline;i++){
						String query = (String)a_IndexCreationFromFile_online.get(i);
						String query_temp=query;
						query=query.toUpperCase();
	
						if(query != null && (query.indexOf(" " + index_table.toUpperCase() +" ")>-1 || query.indexOf("["+index_table.toUpperCase()+"]")>-1) ){
			
							a_Online.add(query_temp);
							online_count++;
						}
			        }
				}
			}
		
			// The two guidance lines go on top only when there is something to run; store replaces
			// any existing file.
			if(a_offline!=null && a_offline.size()>0){
				a_offline.add(0,"/* Execute the below indexes using SQL client. While doing so, execute a set of queries that belong to one table at a time*/");
				a_offline.add(1, "/* Executing a set of queries for a table may approximately take around 1 to 1.5 hours. The estimated time will depend upon the size of the table.*/");
				 try{
					 store(a_offline, Table_Insert_offline_Index);
				 }
				 catch(Exception e){ e.printStackTrace();
				} 
		
			}
			if(a_Online!=null && a_Online.size()>0){
				a_Online.add(0,"/* Execute the below indexes using SQL client. While doing so, execute a set of queries that belong to one table at a time*/");
				a_Online.add(1, "/* Executing a set of queries for a table may approximately take around 1 to 1.5 hours. The estimated time will depend upon the size of the table.*/");
				 try{
					 store(a_Online, Table_Insert_online_Index);
				 }
				 catch(Exception e){ e.printStackTrace();
				} 
				
			}
			
			System.out.println("The size of the eG backend database is > 500 GB. Therefore, we recommend that you "+
			"perform database indexing in 2 phases");
		
		    System.out.println(" ");
			
		    System.out.println(" ");
			
			System.out.println(" Phase 1: For good performance of the eG manager, you must reindex "+
			"the eG database. "+
			"To do this in online mode open the file <EG_HOME>/bin/QueryManualExecuteRebuildIndex_ONLINE"+
			".sql and execute "+
						"all the queries in this file manually, one by one. These queries, when executed, "+
			"reindex the top "+
						"tables (in terms of size). To reindex in offline mode (more time consume but efficient)"+
			", execute all the queries in the file <EG_HOME>/bin/QueryManualExecuteRebuildIndex_OFFLINE.sql.");
			
			
		    System.out.println(" ");
			
		    System.out.println(" ");
			
			// linux_flag picks the .sh or .bat script names in both branches.
			if(linux_flag!=0){
		    System.out.println( " Phase 2: Please execute the file <EG_HOME>/bin/UpgradeIndex.sh to create new "+
			"indexes in the database that are required to complete the upgrade.");
			}
			else{
			System.out.println( " Phase 2: Please execute the file <EG_HOME>/bin/UpgradeIndex.bat to create new "+
			"indexes in the database that are required to complete the upgrade.");	
			}
		
		}else{
			System.out.println("To complete the upgrade process, you will need to reindex the database backend "+
			"and add new indexes for faster access. Note that this activity may take up to 4 hours (the actual value "+
			"could vary depending on the size of the database and the current fragmentation level).");
			
		    System.out.println(" ");
			
		    System.out.println(" ");
			
		if(linux_flag!=0)	
			{
			System.out.println("1) Run the script <EG_HOME>/bin/ExecuteIndexes.sh offline to reindex the database. ");
			System.out.println("2) Run the script <EG_HOME>/bin/UpgradeIndex.sh to create new indexes in the database that are required to complete the upgrade.");
			}
		else
			{
			System.out.println("1) Run the script <EG_HOME>/bin/ExecuteIndexes.bat offline to reindex the database. ");
			System.out.println("2) Run the script <EG_HOME>/bin/UpgradeIndex.bat to create new indexes in the database that are required to complete the upgrade.");		
			}
		}

		// The connection is closed on both branches before the result is chosen.
		releaseConnection();
		if(!b_flag){
			System.err.println("Upgrade Failed");
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Loads the driver class and opens conn plus a shared stmt. A user written as DOMAIN\name or
	 * DOMAIN/name is split at the first separator, with the backslash checked first, and sent as
	 * user, password and domain properties. useNTLMv2 is true only when sql.ntlmv2 reads True in
	 * any case and spacing. Example: 'CORP\dbadmin' gives domain CORP and user dbadmin. Any
	 * failure clears b_flag and returns false.
	 */
	private boolean setConnection(){

		try{
			Class.forName(db_driver);
			int index=(db_user.indexOf("\\"));
			if(index<0){
				int index1=(db_user.indexOf("/"));
				if (index1<0) {
					conn = DriverManager.getConnection(conn_string,db_user, db_password);
				} else {
					String domain = db_user.substring(0, index1);
					// db_user is overwritten with the bare name, so the later Oracle owner filter
					// in getDBSize uses it without the domain.
					db_user = db_user.substring(index1 + 1);
					Properties properties = new Properties();
					properties.put("user", db_user);
					properties.put("password", db_password);
					properties.put ("domain", domain);
					String ntlmv2;
					if(strntlmv2!=null && strntlmv2.trim().equalsIgnoreCase("True")){
						ntlmv2="true";	
					}else{
						ntlmv2="false";	
					}
					properties.put ("useNTLMv2",ntlmv2);
					conn = DriverManager.getConnection(conn_string,properties);
				}

			} else{
				String domain = db_user.substring(0, index);
				db_user = db_user.substring(index + 1);
				Properties properties = new Properties();
				properties.put("user", db_user);
				properties.put("password", db_password);
				properties.put("domain", domain);
				String ntlmv2;
				if(strntlmv2!=null && strntlmv2.trim().equalsIgnoreCase("True")){
					ntlmv2="true";	
				}else{
					ntlmv2="false";	
				}
				properties.put ("useNTLMv2",ntlmv2);
				conn = DriverManager.getConnection(conn_string,properties);
			}
			stmt = conn.createStatement();
		}catch(Exception e){
			b_flag = false;
			System.out.println("Problem In DB Connection : " + e);
			System.err.println("Problem In DB Connection : " + e);
			e.printStackTrace();
			return false;
		}
		return true;
	}
	/**
	 * Errors while closing are swallowed, and the references are set to null instead.
	 */
	private void releaseConnection(){
		try{
			if(stmt != null){
				stmt.close();
			}
			if(conn != null){
				conn.close();
			}
		}catch(Exception e){
			if(stmt!=null)stmt=null;
			if(conn != null)conn=null;
		}
	}

	/**
	 * Ignores null and close errors; setting the parameter to null does not clear the caller's
	 * variable, so callers reset their own.
	 */
	private void closeRs(ResultSet rs){
		try{
			if (rs ==null){
				return;
			}
			rs.close();
			rs =null;
		}catch(Exception e){
		}
	}
	
	private void closeSt(Statement st){
		try{
			if(st == null){
				return;
			}
			st.close();
			st =null;
		}catch(Exception e){
		}
	}

	/**
	 * Scans the dialect's upgrade index script and returns the tables that still need work,
	 * grouping the matching lines per table in tablewithIndex. CREATE, NONCLUSTERED and ALTER
	 * TABLE lines count only for existing tables whose index is absent; DROP INDEX lines count
	 * only when the index exists now.
	 */
	private ArrayList getAllIndexCreationTable(){
		TreeSet set=new TreeSet();
		
		try{
			ArrayList a_indexcreation=new ArrayList();
			
			// With neither flag set, the list stays empty and the result is empty.
			if(isMsSql==true){
				a_indexcreation.addAll(readFile(installDir+ "/bin/upgradeIndex_mssql.sql"));
			}else if(isOracle==true){
				a_indexcreation.addAll(readFile(installDir+ "/bin/upgradeIndex_oracle.sql"));
			}
			// Holds the upper-case names of existing indexes whose DROP INDEX line has already
			// been read; a later CREATE for such a name is kept even though the index exists now,
			// because it is dropped first.
			ArrayList a_Drop=new ArrayList();
		

       		for (Iterator i = a_indexcreation.iterator(); i.hasNext();) {
				String query = (String) i.next();
				String query_temp1=query;
				query=query.toUpperCase();
				String index_table="";
				String upper_index="";
				String index_name="";

	 			if(query!=null && query.indexOf("CREATE INDEX")>-1 || query!=null && query.indexOf(" NONCLUSTERED ")>-1){
					
					// Example: 'CREATE INDEX IX_A ON T1 (C1)' leaves ' IX_A ON T1 (C1)', from
					// which the table T1 (between ' ON' and '(') and the index name IX_A are cut.
					String indexCreationQuery=query.substring(query.indexOf("INDEX")+5, query.length());
					
					index_table=indexCreationQuery.substring(indexCreationQuery.indexOf(" ON")+3, indexCreationQuery.indexOf("(")).trim();
					
					index_name=indexCreationQuery.substring(0,indexCreationQuery.indexOf(" ON")).trim();
					
					upper_index=index_table.toUpperCase();
					
					// Script lines for tables that are not in the schema are ignored.
					if(a_allTables!=null &&a_allTables.contains(index_table.toUpperCase())){
						
					
					if(a_allIndexNames!=null && !a_allIndexNames.contains(index_name.toUpperCase()) ){
						
						set.add(index_table);
						
						ArrayList indexCreatnQueries = (ArrayList)tablewithIndex.get(upper_index);
						if(indexCreatnQueries!=null){
							indexCreatnQueries.add(query_temp1);
						}else{
							indexCreatnQueries=new ArrayList();
							indexCreatnQueries.add(query_temp1);
							tablewithIndex.put(upper_index,indexCreatnQueries);
						}
					
					}else if(a_Drop!=null&& a_Drop.contains(index_name.toUpperCase())){
				
						set.add(index_table);
						ArrayList indexCreatnQueries = (ArrayList)tablewithIndex.get(upper_index);

						if(indexCreatnQueries!=null){
							indexCreatnQueries.add(query_temp1);
						}else{
							indexCreatnQueries=new ArrayList();
							indexCreatnQueries.add(query_temp1);
							tablewithIndex.put(upper_index,indexCreatnQueries);
						}
						
					}
					}
					
 				}else if(query!=null && query.indexOf("ALTER TABLE")>-1){
					// Example: 'ALTER TABLE T1 ADD CONSTRAINT PK_T1 PRIMARY KEY (C1)' gives table
					// T1 and constraint PK_T1. A line without ' ADD ' or ' PRIMARY KEY' makes
					// substring throw, and the catch below ends the whole scan, keeping what was
					// gathered so far.
					String indexCreationQuery=query.substring(query.indexOf("TABLE")+5, query.length());
					
					index_table=indexCreationQuery.substring(0,indexCreationQuery.indexOf(" ADD ")).trim();
					
					index_name=indexCreationQuery.substring(indexCreationQuery.indexOf(" ADD CONSTRAINT ")+(" ADD CONSTRAINT ").length(), indexCreationQuery.indexOf(" PRIMARY KEY")).trim();

					upper_index=index_table.toUpperCase();
					
					if(a_allTables!=null && a_allTables.contains(index_table.toUpperCase())){
					
					if(a_allIndexNames!=null && !a_allIndexNames.contains(index_name.toUpperCase()) ){
						set.add(index_table);

						ArrayList indexCreatnQueries = (ArrayList)tablewithIndex.get(upper_index);

						if(indexCreatnQueries!=null){
							indexCreatnQueries.add(query_temp1);
						}else{
							indexCreatnQueries=new ArrayList();
							indexCreatnQueries.add(query_temp1);
							tablewithIndex.put(upper_index,indexCreatnQueries);
						}
					
					}
					}	
				}
				
				// This check runs for every line, not as another else branch.
				if(query!=null && query.indexOf("DROP INDEX")>-1){
					
					if(isOracle==true){
						// 'DROP INDEX IX_A;' gives IX_A, because the last character, such as the
						// semicolon, is cut off. The table is unknown, so the entry is keyed by
						// the index name and an empty table name enters the set.
						index_name=query.substring(query.indexOf("INDEX")+5, query.length()-1).trim();
						index_table="";
						upper_index=index_name;	
					}
					if(isMsSql==true){
					// 'DROP INDEX T1.IX_A;' gives table T1 and index IX_A, again dropping the
					// final character.
					String indexCreationQuery=query.substring(query.indexOf("INDEX")+5, query.length());
					index_table=indexCreationQuery.substring(0,indexCreationQuery.indexOf(".")).trim();
					index_name=indexCreationQuery.substring(indexCreationQuery.indexOf(".")+1,indexCreationQuery.length()-1 ).trim();
					upper_index=index_table.toUpperCase();					
					}
					if(a_allIndexNames!=null && a_allIndexNames.contains(index_name.toUpperCase())){
				

						a_Drop.add(index_name.toUpperCase());
						set.add(index_table);

						ArrayList indexCreatnQueries = (ArrayList)tablewithIndex.get(upper_index);
						if(indexCreatnQueries!=null){
							indexCreatnQueries.add(query_temp1);
						}else{
							indexCreatnQueries=new ArrayList();
							indexCreatnQueries.add(query_temp1);
							tablewithIndex.put(upper_index,indexCreatnQueries);
						}
					}
 				}
			}
			
			
		}catch(Exception e){
			e.printStackTrace();
		}
		// The TreeSet gives alphabetical, duplicate-free names, but names differing only in case
		// stay separate.
		ArrayList a_tableName=new ArrayList();
		if(set!=null&&set.size()>0){
			
			a_tableName.addAll(set);
		}
		return a_tableName;
	}

	public String databaseVersionName() {
			String VersionName = null;
		try {	
	    	
			stmt = conn.createStatement();
			rs = stmt.executeQuery("select @@version");
			if (rs != null && rs.next()) {
				VersionName = rs.getString(1);
			}
		}
		catch (Exception sql) {
			System.err.println("Exception" + sql);
		}
		return VersionName;
	}

	/**
	 * Returns the upper-cased, trimmed index names from Oracle user_indexes or the SQL Server
	 * catalog views, skipping null names; returns null on any error, so callers null-check.
	 */
	private ArrayList getAllIndex(){
		try{
			
			ArrayList <String>a_list_tempAllIndex=new ArrayList <String>();
			if(isOracle==true){
				query="select index_name from user_indexes";			
			}else if(isMsSql==true){
				dbVersionName=databaseVersionName();
			// Azure gets a catalog query grouped by table and index; only its first column, the
			// index name, is read.
			if(dbVersionName != null && dbVersionName.startsWith("Microsoft SQL Azure")){
				query = "SELECT i.name as index_name,o.name as object_name,col1 = MIN (CASE ik.index_column_id WHEN 1 THEN c.name END),col2 = MIN (CASE ik.index_column_id WHEN 2 THEN c.name END),col3 = MIN "+
				"(CASE ik.index_column_id WHEN 3 THEN c.name END),col4 = MIN (CASE ik.index_column_id WHEN 4 THEN c.name END),col5 = MIN (CASE ik.index_column_id WHEN 5 THEN c.name END) FROM sys.objects "+
						"o JOIN sys.indexes i ON i.object_id = o.object_id JOIN sys.index_columns ik ON ik.object_id = i.object_id AND ik.index_id = i.index_id JOIN sys.columns c ON c.object_id = "+
						"ik.object_id AND c.column_id = ik.column_id WHERE i.index_id BETWEEN 1 AND 254 AND indexproperty(o.object_id, i.name, 'IsStatistics') = 0 AND indexproperty(o.object_id, i.name, "+
	"'IsHypothetical') = 0 GROUP BY o.name, i.name ORDER BY o.name, i.name";
			}else{
				query="select i.name index_name,object_name(t.object_id) ,t.type from sys.indexes i, sys.tables t where i.object_id=t.object_id";
				}
			}
			stmt = conn.createStatement();
			rs = stmt.executeQuery(query);
			while(rs.next()){
				if(rs.getString(1)!=null){
					a_list_tempAllIndex.add(rs.getString(1).toUpperCase().trim());	
					}	
			}
			closeRs(rs);
			closeSt(stmt);rs = null;
			return a_list_tempAllIndex;
			}catch(Exception e){
			e.printStackTrace();
			closeSt(stmt);
			System.err.println("Error"+e);
			return null;
		}
	}


/**
 * Returns the file's non-empty lines in order, read with the platform default charset; lines of
 * only spaces are kept. Any read error yields an empty list, so callers can addAll the result
 * without a null check.
 */
public ArrayList readFile(String path) {
	ArrayList lines=new ArrayList();
	try{
		InputStreamReader  instream = new InputStreamReader(new FileInputStream(path));
		BufferedReader reader = new BufferedReader(instream);
		String line= reader.readLine();

		while (line!=null) {
 			if(line.equals("")==false && line.length()>0){
				lines.add(line);
			}
			line = reader.readLine();
		}
		if (reader != null) {
				reader.close();
				reader = null;
		}
		if (instream != null) {
			instream.close();
			instream = null;
		}				
	}catch (Exception e) {
			e.printStackTrace();
			return new ArrayList();
		}
	return lines;
}

		/**
		 * Returns upper-cased base table names, or null on error; the rs declared below shadows
		 * the field.
		 */
		private ArrayList getAllTables(){
			try{
				ArrayList <String>a_list_tempAllTable = new ArrayList<String>();

				if(isOracle==true){
					query="SELECT table_name FROM user_tables";			
				}else if(isMsSql==true){
					query="SELECT TABLE_NAME from INFORMATION_SCHEMA.TABLES where TABLE_TYPE = 'BASE TABLE'";
				}
				stmt = conn.createStatement();
				ResultSet rs=stmt.executeQuery(query);
				while(rs.next()){
					a_list_tempAllTable.add(rs.getString(1).toUpperCase().trim());  
				}
				closeRs(rs);
				closeSt(stmt);rs = null;
				return a_list_tempAllTable;
			}catch(Exception e){
            	e.printStackTrace();
				closeSt(stmt);
				System.err.println("Error"+e);
				return null;
            }
		}



		
		/**
		 * Sums table sizes in GB and fills tableAndSize. Both queries return kilobytes: Oracle
		 * divides bytes by 1024, and SQL Server multiplies used 8 KB pages by 8. Dividing by
		 * 1024*1024 then gives GB; for example, 15728640 KB becomes 15.0 GB.
		 */
		private double getDBSize(){
			double dbsize=0.00;

			double kb=1024;
			double per_times=(kb*kb);
			String db_user1= db_user;
			if(isOracle==true){

				// A quoted Oracle user is unquoted so that its upper-case form can match the
				// dba_segments owner.
				if(db_user1.startsWith("\"") && db_user1.endsWith("\"")){
					db_user1=db_user1.substring(1,db_user1.length()-1);
				}


				query="select segment_name as TABLE_NAME,sum(bytes)/1024 as TABLE_SIZE from dba_segments where segment_type='TABLE'"+			
				" and upper(owner)='"+db_user1.toUpperCase()+"' group by segment_name order by 2 desc";			
			}else{
				query="select OBJECT_NAME(a.object_id) as TABLE_NAME, "+
				"sum(used_page_count)*8 as TABLE_SIZE from sys.dm_db_partition_stats a join sys.tables "+
				"b on a.object_id=b.object_id group by a.object_id order by 2 desc";
			}
			try{
				stmt = conn.createStatement();
				ResultSet rs=stmt.executeQuery(query);
				while(rs.next()){
					String tabname = rs.getString("TABLE_NAME");
					String tablesize = rs.getString("TABLE_SIZE");
					
					tabname = tabname.toUpperCase();
					// Rows come largest first, so when two names collide after upper-casing, only
					// the larger one is counted.
					if(tableAndSize.get(tabname)==null){
						// A parse error or a null name aborts the loop, and the sizes summed so
						// far are returned.
						double ksize=Double.parseDouble(tablesize)/per_times;
						dbsize=dbsize+ksize;
						tableAndSize.put(tabname,ksize+"");
					}
				}

			}catch(Exception e){
				e.printStackTrace();
			} 
			closeRs(rs);
			closeSt(stmt);rs = null;

			// Rounded to two places for display only: 512.3456 prints as 512.35.
			System.out.println("Total size of the database is : "+Math.round(dbsize * 100.0) / 100.0+" GB");
			System.out.println(" ");
			return dbsize;
		}


		/**
		 * Writes each string as a UTF-8 line, replacing any existing file. Returns false without
		 * creating the file for a null or empty list, and false on write errors.
		 */
		public boolean  store(ArrayList a_list, String fileName){

			File file =  new File(fileName);
			try {
				if(a_list == null || a_list.size() == 0 ){
					return false;
				}
				OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");		
				BufferedWriter writer_status = new BufferedWriter(out);
				for (int i=0;i<a_list.size();i++){
					String temp = (String)a_list.get(i);
					writer_status.write(temp, 0, temp.length());
					writer_status.newLine();
					
				}
				if(writer_status!= null){
					writer_status.close();
					writer_status = null;
				}
			}catch(Exception e){
				e.printStackTrace();
				return false;
			}
			return true;
		
	}
}
