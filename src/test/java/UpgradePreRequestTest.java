/*
 * Drives UpgradePreRequest against a file-based H2 database whose catalog tables come from a stubs
 * script, the Oracle one or the MS SQL one as msSql selects. database creates the user tables,
 * records each one's size in the catalog, runs any extra statements and writes eg_db.ini, which
 * the program reads to connect. From 500 GB total the program is expected to write two rebuild
 * files in bin for large tables with pending lines in the upgradeIndex script; below that it only
 * prints two steps. lines reads those files back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eg.EgCrypt;

/** UpgradePreRequest against H2 with the Oracle catalog of stubs/oracle-catalog.sql, or the MS SQL one. */
public class UpgradePreRequestTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set to the temporary root before each test.
	 */
	private File install;
	/** Oracle unless a test sets it; the catalog, the adapter and the table of sizes follow from it. */
	private boolean msSql;

	/**
	 * The two header lines that each rebuild file begins with.
	 */
	static final String NOTE1 = "/* Execute the below indexes using SQL client. While doing so, execute a set of queries that belong to one table at a time*/";
	static final String NOTE2 = "/* Executing a set of queries for a table may approximately take around 1 to 1.5 hours. The estimated time will depend upon the size of the table.*/";

	@Before
	public void layOut() throws Exception {
		install = tmp.getRoot();
	}

	/** Creates each table with a size in GB, then the given statements; eg_db.ini gets the password. */
	private void database(String password, Object[] tablesAndGb, String... statements) throws Exception {
		// H2 runs the INIT script on every connection it opens, so the program's own connection
		// through the same URL sees the catalog tables too.
		String url = "jdbc:h2:" + new File(install, "db").getPath() + ";INIT=RUNSCRIPT FROM '"
				+ new File(msSql ? "stubs/mssql-catalog.sql" : "stubs/oracle-catalog.sql").getAbsolutePath() + "'";
		// The database is always created as sa/secret; eg_db.ini gets the password argument, so
		// "wrong" makes the program's login fail.
		try (Connection c = DriverManager.getConnection(url, "sa", "secret"); Statement st = c.createStatement();
				PreparedStatement seg = c.prepareStatement(msSql ? "INSERT INTO SYS.DM_DB_PARTITION_STATS VALUES(?, ?)"
						: "INSERT INTO DBA_SEGMENTS VALUES('SA', ?, 'TABLE', ?)")) {
			// tablesAndGb alternates table name and Integer size, so it needs an even length.
			for (int i = 0; i < tablesAndGb.length; i += 2) {
				st.execute("CREATE TABLE " + tablesAndGb[i] + "(ID INT, V INT)");
				seg.setString(1, (String) tablesAndGb[i]);
				// MS SQL counts used 8 KB pages, Oracle bytes
				seg.setLong(2, (Integer) tablesAndGb[i + 1] * (msSql ? 1024L * 1024 / 8 : 1024L * 1024 * 1024));
				seg.execute();
			}
			for (String s : statements)
				st.execute(s);
		}
		// The password is stored encrypted with EgCrypt, as the program decrypts it.
		Programs.write(install, "manager/config/eg_db.ini", "[DB_PROPERTIES]\nDB_Server_Type=" + (msSql ? "EgMsSqlAdapter" : "EgOracleAdapter") + "\nsql.driver=org.h2.Driver\n"
				+ "sql.url=" + url + "\nsql.user=sa\nsql.password=" + EgCrypt.encrypt(password) + "\n");
	}

	private List<String> lines(String name) throws Exception {
		return Arrays.asList(Programs.read(new File(install, "bin/" + name)).split(System.lineSeparator()));
	}

	@Test
	public void underFiveHundredGbPrintsTheTwoReindexSteps() throws Exception {
		// 100 GB is below 500, so only the two steps are expected and no rebuild file.
		database("secret", new Object[] { "BIG_T", 100 });
		Programs.write(install, "bin/upgradeIndex_oracle.sql", "CREATE INDEX NEW_IDX ON BIG_T(ID);\n");

		String out = Programs.runIn(install, "UpgradePreRequest");

		assertTrue(out, out.contains("Total size of the database is : 100.0 GB"));
		assertTrue(out, out.contains("1) Run the script <EG_HOME>/bin/ExecuteIndexes.sh offline to reindex the database."));
		assertTrue(out, out.contains("2) Run the script <EG_HOME>/bin/UpgradeIndex.sh to create new indexes"));
		assertFalse(new File(install, "bin/QueryManualExecuteRebuildIndex_OFFLINE.sql").exists());
		assertFalse(new File(install, "bin/QueryManualExecuteRebuildIndex_ONLINE.sql").exists());
	}

	@Test
	public void atFiveHundredGbWritesTheRebuildFilesForLargeTablesWithPendingIndexes() throws Exception {
		// 480 + 15 + 5 = 500 GB reaches the limit. SMALL_T, at 5 GB, is left out even though an
		// index on it is pending, and OTHER_T has no pending line.
		database("secret", new Object[] { "BIG_T", 480, "OTHER_T", 15, "SMALL_T", 5 });
		Programs.write(install, "bin/upgradeIndex_oracle.sql",
				"CREATE INDEX NEW_IDX ON BIG_T(ID);\nCREATE INDEX SMALL_IDX ON SMALL_T(ID);\n");

		String out = Programs.runIn(install, "UpgradePreRequest");

		assertTrue(out, out.contains("perform database indexing in 2 phases"));
		assertEquals(Arrays.asList(NOTE1, NOTE2, "ALTER TABLE BIG_T MOVE UPDATE INDEXES;"), lines("QueryManualExecuteRebuildIndex_OFFLINE.sql"));
		assertEquals(Arrays.asList(NOTE1, NOTE2, "ALTER TABLE BIG_T MOVE ONLINE UPDATE INDEXES;"), lines("QueryManualExecuteRebuildIndex_ONLINE.sql"));
	}

	@Test
	public void msSqlAtFiveHundredGbWritesTheRebuildFilesForLargeTablesWithPendingIndexes() throws Exception {
		msSql = true;
		database("secret", new Object[] { "BIG_T", 480, "OTHER_T", 15, "SMALL_T", 5 });
		Programs.write(install, "bin/upgradeIndex_mssql.sql",
				"CREATE NONCLUSTERED INDEX NEW_IDX ON BIG_T(ID);\nCREATE INDEX SMALL_IDX ON SMALL_T(ID);\n");

		String out = Programs.runIn(install, "UpgradePreRequest");

		// The total comes from the page counts: 480 + 15 + 5 GB gives 500.0 GB.
		assertTrue(out, out.contains("Total size of the database is : 500.0 GB"));
		assertEquals(Arrays.asList(NOTE1, NOTE2, "ALTER INDEX ALL ON BIG_T REBUILD WITH (ONLINE = OFF);"), lines("QueryManualExecuteRebuildIndex_OFFLINE.sql"));
		assertEquals(Arrays.asList(NOTE1, NOTE2, "ALTER INDEX ALL ON BIG_T REBUILD WITH (ONLINE = ON);"), lines("QueryManualExecuteRebuildIndex_ONLINE.sql"));
	}

	@Test
	public void aWrongPasswordIsAConnectionError() throws Exception {
		// The encrypted "wrong" password does not match the sa/secret login, so no size is read.
		database("wrong", new Object[] { "BIG_T", 1 });

		String out = Programs.runIn(install, "UpgradePreRequest");

		assertTrue(out, out.contains("Error in establishing the database connection"));
		assertFalse(out, out.contains("Total size"));
	}

	@Test
	public void pendingLinesOfTheUpgradeIndexScript() throws Exception {
		// Five tables at 100 GB each make 500 GB, enough for the rebuild files to be written.
		database("secret", new Object[] { "T_CREATE", 100, "T_DONE", 100, "T_REDO", 100, "T_PK", 100, "T_DROP", 100 },
				"CREATE INDEX DONE_IDX ON T_DONE(ID)", "CREATE INDEX REDO_IDX ON T_REDO(ID)", "CREATE INDEX DROP_IDX ON T_DROP(ID)");
		Programs.write(install, "bin/upgradeIndex_oracle.sql", "CREATE INDEX NEW_IDX ON T_CREATE(ID);\n"
				+ "CREATE INDEX DONE_IDX ON T_DONE(ID);\n" // the index is there: nothing to do
				+ "DROP INDEX REDO_IDX;\nCREATE INDEX REDO_IDX ON T_REDO(V);\n" // dropped first, then made again
				+ "ALTER TABLE T_PK ADD CONSTRAINT PK_T PRIMARY KEY (ID);\n"
				+ "DROP INDEX DROP_IDX;\n" // an Oracle drop names no table
				+ "CREATE INDEX GONE_IDX ON T_MISSING(ID);\n");

		Programs.runIn(install, "UpgradePreRequest");

		// The tables come out sorted by name, not in script order. T_DONE is left out because its
		// index already exists, and T_MISSING because the database has no such table.
		assertEquals(Arrays.asList(NOTE1, NOTE2, "ALTER TABLE T_CREATE MOVE UPDATE INDEXES;", "ALTER TABLE T_PK MOVE UPDATE INDEXES;",
				"ALTER TABLE T_REDO MOVE UPDATE INDEXES;"), lines("QueryManualExecuteRebuildIndex_OFFLINE.sql"));
	}
}
