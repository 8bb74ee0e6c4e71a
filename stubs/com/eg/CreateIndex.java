/*
 * Does all its work in the constructor. Any mode other than "online", in any case, gives the
 * offline form, and a failure is only printed to standard error, so a partly written script can be
 * left behind.
 */
package com.eg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Stand-in for the manager's com.eg.CreateIndex: writes the index rebuild script of the database
 * that manager/config/eg_db.ini names, one statement per table in the "offline" or "online" form,
 * to bin/database/indexCreation.sql (Oracle) or bin/database/mssql/indexCreation.sql (MS SQL).
 */
public class CreateIndex {

	public CreateIndex(String mode) {
		IniFile ini = new IniFile(EgInstallInfo.getInstallDir() + "/manager/config/eg_db.ini");
		boolean msSql = "EgMsSqlAdapter".equalsIgnoreCase(ini.getValue("DB_PROPERTIES", "DB_Server_Type"));
		File script = new File(EgInstallInfo.getInstallDir() + "/bin/database/" + (msSql ? "mssql/" : "") + "indexCreation.sql");
		String online = "online".equalsIgnoreCase(mode) ? "ON" : "OFF";
		try {
			Class.forName(ini.getValue("DB_PROPERTIES", "sql.driver"));
			script.getParentFile().mkdirs();
			try (Connection conn = DriverManager.getConnection(ini.getValue("DB_PROPERTIES", "sql.url"),
					ini.getValue("DB_PROPERTIES", "sql.user"), EgCrypt.decrypt(ini.getValue("DB_PROPERTIES", "sql.password")));
					Statement st = conn.createStatement();
					ResultSet rs = st.executeQuery(msSql ? "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_TYPE = 'BASE TABLE'"
							: "SELECT TABLE_NAME FROM USER_TABLES");
					Writer out = new OutputStreamWriter(new FileOutputStream(script), StandardCharsets.UTF_8)) {
				while (rs.next()) {
					String table = rs.getString(1).trim();
					if (msSql)
						out.write("ALTER INDEX ALL ON " + table + " REBUILD WITH (ONLINE = " + online + ");" + System.lineSeparator());
					else
						out.write("ALTER TABLE " + table + " MOVE" + (online.equals("ON") ? " ONLINE" : "") + " UPDATE INDEXES;" + System.lineSeparator());
				}
			}
		} catch (Exception e) {
			System.err.println("Problem in creating the index script " + script + " : " + e);
		}
	}
}
