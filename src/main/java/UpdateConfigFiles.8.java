import com.eg.EgSpecsInfo;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

public class UpdateConfigFiles {

    private IniFile inifileOld = null;
    private IniFile descFilePtr = null;
    private String installDir = new String();

    /**
     * Adds an isPassive field to each subject's format in eg_discover.ini, and a "no" value for it
     * to each of that subject's entries. Returns false, and saves nothing, if any step throws.
     */
    public boolean updateDiscoverIni() {
        descFilePtr = new IniFile(installDir + "/manager/config/eg_discover.ini", true);
        try {
            String subjects[] = null;
            subjects = descFilePtr.getSubjects();
            if ((subjects != null) && (subjects.length > 0)) {
                for (int i = 0; i < subjects.length; i++) {
                    String vars[] = null;
                    vars = descFilePtr.getVariables(subjects[i]);
                    if ((vars != null) && (vars.length > 0)) {
                        // Only the first variable of a subject is treated as its "Format" line; a
                        // subject whose first variable is not "Format" is left unchanged.
                        String var = vars[0];//"Format" should always be at the top.This will be a supported assumption.
                        if ((var != null) && (var.startsWith("Format"))) {
                            String value = descFilePtr.getValue(subjects[i], var);
                            if (subjects[i].equalsIgnoreCase("Oracle_cluster_service")) {
                                // Drops a trailing ",sid" from the Oracle cluster service format,
                                // so "a,b,sid" becomes "a,b".
                                if ((value != null) && (value.endsWith(",sid")) && (value.indexOf(",sid") > -1)) {
                                    value = value.substring(0, value.indexOf(",sid"));
                                    descFilePtr.setValue(subjects[i], var, value);
                                }
                            }
                            String newFormatValue = new String();
                            if (subjects[i].equalsIgnoreCase("Oracle_server")) {
                                // For Oracle servers "isPassive" goes before the last field, so
                                // "a,b,c" becomes "a,b,isPassive,c". A null value would throw
                                // here, which ends the whole update with failure.
                                if ((value == null) || ((value.indexOf("isPassive") < 0))) {
                                    String comma = "";
                                    String start = new String(value.substring(0, value.lastIndexOf(",")));
                                    newFormatValue = start + ",isPassive" + value.substring(value.lastIndexOf(","));
                                } else {
                                    // A format that already holds isPassive is treated as already
                                    // upgraded, so its entries are not given a second "no".
                                    continue;
                                }
                            } else {
                                // Other subjects get isPassive appended at the end, unless the
                                // format already ends with it.
                                if ((value == null) || !(value.endsWith("isPassive"))) {
                                    newFormatValue = value + ",isPassive";
                                } else {
                                    continue;
                                }
                            }
                            descFilePtr.setValue(subjects[i], var, newFormatValue);
                            // Every entry after the format line gets the value "no" for the new
                            // isPassive field, placed where the format put it.
                            for (int v = 1; v < vars.length; v++) {
                                var = vars[v];
                                String mappedInstances = descFilePtr.getValue(subjects[i], var);
                                // A null entry value would make the tokenizer throw, which ends
                                // the whole update with failure.
                                int tokens = new StringTokenizer(mappedInstances, ",").countTokens();
                                // MAXDB_server entries with more than 4 fields are left unchanged
                                if ((subjects[i].equalsIgnoreCase("MAXDB_server")) && (tokens > 4)) {
                                    continue;
                                }
                                if (subjects[i].equalsIgnoreCase("Oracle_server")) {
                                    // Entries whose name starts with "#New" have "no" appended at
                                    // the end, while other Oracle entries get it before their last
                                    // field, following the format.
                                    if ((var != null) && (var.startsWith("#New"))) {
                                        mappedInstances = mappedInstances + ",no";
                                    } else {
                                        String comma = "";
                                        String start = new String(mappedInstances.substring(0, mappedInstances.lastIndexOf(",")));
                                        mappedInstances = start + ",no" + mappedInstances.substring(mappedInstances.lastIndexOf(","));
                                    }
                                } else {
                                    mappedInstances = mappedInstances + ",no";
                                }
                                descFilePtr.setValue(subjects[i], var, mappedInstances);
                            }
                        }
                    }
                }
                // The file is written only when it has at least one subject, and only after every
                // subject has been processed.
                descFilePtr.saveFile();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Unable to upgrade eg_discover.ini");
            System.err.println("Unable to upgrade eg_discover.ini");
            return false;
        }
    }

    /**
     * Rebuilds descriptors and fills in missing display positions for the "multi" dashboards in
     * eg_customdashboard.ini, whose subjects are named "name_multi_userID". Returns false if any
     * step throws.
     */
    public boolean UpdateDashboardConfig() {
        try {
            inifileOld = new IniFile(installDir + "/manager/config/eg_customdashboard.ini", true);
            EgSpecsInfo egSpecsObj = new EgSpecsInfo("manager");

            String subjects[] = inifileOld.getSubjects();

            if ((subjects != null) && (subjects.length > 0)) {
                for (int i = 0; i < subjects.length; i++) {
                    String subject = subjects[i];
                    if ((subject != null) && (subject.length() > 0)) {
                        int pos = subject.indexOf("_");
                        // Finds the second underscore: with a subject "dash_multi_u1", the first
                        // is at 4 and the second at 5 + 5 = 10, so type is "multi" and the user ID
                        // is "u1".
                        pos = (pos + 1) + subject.substring((pos + 1)).indexOf("_");
                        String type = null;
                        // When there is no second underscore, indexOf returns -1 and pos falls
                        // back to the first underscore, so no type is taken and the subject is
                        // skipped.
                        if (pos > (subject.indexOf("_"))) {
                            type = subject.substring((subject.indexOf("_") + 1), pos);
                        }
                        if ((type != null) && (type.equalsIgnoreCase("multi"))) {
                            String vars[] = inifileOld.getVariables(subject);
                            String customDashboardName = subject.substring(0, subject.indexOf("_"));
                            String userID = subject.substring(pos + 1);
                            String noOfColumns = inifileOld.getValue("template_column", (userID + ":" + customDashboardName));
                            // A missing, blank or literal "null" column count falls back to three
                            // columns, and that default is written back so later readers see the
                            // same count.
                            if ((noOfColumns == null) || ((noOfColumns != null) && ((noOfColumns.trim().equals("")) || noOfColumns.equalsIgnoreCase("null")))) {
                                noOfColumns = "3";
                                inifileOld.setValue("template_column", (userID + ":" + customDashboardName), "3");
                            }

                            // A non-numeric column count throws here, and the whole update reports
                            // failure and saves nothing.
                            int columns = Integer.parseInt(noOfColumns);

                            if ((vars != null) && (vars.length > 0)) {
                                int currentColumnNum = 0;
                                HashMap displayPositionInstTab = new HashMap();
                                for (int v = 0; v < vars.length; v++) {
                                    String var = vars[v];
                                    // Each "<inst>_metrics" variable names an instance whose
                                    // "_components", "_descriptors" and "_DisplayPosition"
                                    // variables sit in the same subject.
                                    if ((var != null) && (var.indexOf("_") > 0) && (var.endsWith("_metrics"))) {
                                        String inst = var.substring(0, var.lastIndexOf("_"));
                                        String tests = inifileOld.getValue(subject, var);

                                        if ((tests != null) && (!tests.equals("")) && (!tests.equalsIgnoreCase("null"))) {
                                            String components = inifileOld.getValue(subject, inst + "_components");
                                            // Components of the instance, as serverType:serverName entries
                                            HashSet compData = new HashSet();
                                            if ((components != null) && (!components.equals("")) && (!components.equalsIgnoreCase("null"))) {
                                                StringTokenizer compToken = new StringTokenizer(components, ",");
                                                while (compToken.hasMoreTokens()) {
                                                    compData.add(compToken.nextToken());
                                                }
                                            }
                                            // Descriptors are rebuilt only for instances that list
                                            // at least one component; the display position is
                                            // filled in either way.
                                            if ((compData != null) && !(compData.isEmpty())) {
                                                StringTokenizer testNameKeysTok = new StringTokenizer(tests, ",");
                                                String desc = null;
                                                HashSet disabledTests = new HashSet();
                                                boolean skipDisabledTest = false;
                                                desc = inifileOld.getValue(subject, inst + "_descriptors");
                                                // A null descriptor value would make the tokenizer
                                                // throw, which ends the whole update with failure.
                                                StringTokenizer descToken = new StringTokenizer(desc, ",");
                                                while (descToken.hasMoreTokens()) {
                                                    String value = descToken.nextToken();
                                                    int indexDefault = value.indexOf("|");
                                                    String testsName = null;
                                                    // A descriptor of the form "prefix|test$flag" marks
                                                    // its test as disabled; only the text between the
                                                    // bar and the last dollar is kept, as the test key.
                                                    if (indexDefault > 0) {
                                                        testsName = value.substring(0, indexDefault);
                                                        testsName = value.substring(indexDefault + 1);
                                                        indexDefault = testsName.lastIndexOf("$");
                                                        if (indexDefault > 0) {
                                                            testsName = testsName.substring(0, indexDefault);
                                                            disabledTests.add(testsName);
                                                        }
                                                    }
                                                }
                                                if ((disabledTests != null) && !(disabledTests.isEmpty())) {
                                                    skipDisabledTest = true;
                                                }
                                                StringBuffer descValue = new StringBuffer();
                                                while (testNameKeysTok.hasMoreTokens()) {
                                                    String testNameKey = testNameKeysTok.nextToken();
                                                    // Tests listed among the existing descriptors are
                                                    // not rebuilt, and the rebuilt list replaces the old
                                                    // descriptor value.
                                                    if (skipDisabledTest && disabledTests.contains(testNameKey)) {
                                                        continue;
                                                    }
                                                    // A test key has the form
                                                    // "prefix$testName:formulaId"; a key without a colon
                                                    // throws here.
                                                    String testName = testNameKey.substring((testNameKey.indexOf("$") + 1), testNameKey.indexOf(":"));
                                                    String formulaId = testNameKey.substring(testNameKey.indexOf(":") + 1);
                                                    Iterator itr = compData.iterator();
                                                    while (itr.hasNext()) {
                                                        String data = (String) itr.next();//Tier_serverType:serverName
                                                        if ((data == null) || (data.equals(""))) {
                                                            continue;
                                                        }
                                                        int index = data.indexOf(":");
                                                        if (index < 0) {
                                                            continue;
                                                        }
                                                        String serType = data.substring(0, index);
                                                        if (egSpecsObj.isTestRelevantForServer(serType, testName)) {
                                                            String instance = null;
                                                            if ((serType != null) && (serType.equalsIgnoreCase("Oracle_server"))) {
                                                                // Oracle server names carry one more ":"-separated
                                                                // field at the end, which is cut off so only the
                                                                // instance part remains.
                                                                instance = data.substring(index + 1, data.lastIndexOf(":"));
                                                            } else {
                                                                instance = data.substring(index + 1);
                                                            }
                                                            // A server name stored as NULL:NULL is reduced to NULL
                                                            if ((instance != null) && (instance.endsWith(":NULL"))) {
                                                                instance = instance.substring(0, instance.indexOf(":NULL"));
                                                            }
                                                            // Each new descriptor has the form
                                                            // "serverType:serverName$instance|testKey$+", one
                                                            // for every component whose server type the test
                                                            // applies to.
                                                            String newDesc = data + "$" + instance + "|" + testNameKey + "$+";
                                                            descValue.append("," + newDesc);
                                                        }
                                                    }
                                                }
                                                if (descValue != null) {
                                                    String newDesc = descValue.toString();
                                                    if ((newDesc != null) && (!newDesc.equals("")) && (!newDesc.equalsIgnoreCase("null"))) {
                                                        // Drops the comma that the first append puts in
                                                        // front.
                                                        if (newDesc.indexOf(",") == 0) {
                                                            newDesc = newDesc.substring(1);
                                                        }
                                                        inifileOld.setValue(subject, inst + "_descriptors", newDesc);
                                                    }
                                                }
                                            }
                                        }
                                        //'DisplayPosition' holds the column of the inst and its position within that column
                                        String displayPosition = inifileOld.getValue(subject, inst + "_DisplayPosition");
                                        if ((displayPosition == null) || ((displayPosition != null) && ((displayPosition.trim().equals("")) || (displayPosition.equalsIgnoreCase("null"))))) {
                                            // The column number is the map key, and the stored
                                            // value is the last row handed out in that column, so
                                            // rows start at 0 and rise by one.
                                            String key = new String(currentColumnNum + "");
                                            if (displayPositionInstTab.containsKey(key)) {
                                                int count = ((Integer) displayPositionInstTab.get(key)).intValue();
                                                count++;
                                                displayPositionInstTab.put(key, new Integer(count));
                                                inifileOld.setValue(subject, inst + "_DisplayPosition", (key + "," + String.valueOf(count)));
                                            } else {
                                                displayPositionInstTab.put(key, new Integer(0));
                                                inifileOld.setValue(subject, inst + "_DisplayPosition", (key + ",0"));
                                            }
                                            // Instances without a position are dealt round-robin
                                            // over the columns: with 3 columns the numbers go 0,
                                            // 1, 2, 0, and the second instance given column 0 gets
                                            // row 1.
                                            currentColumnNum = (currentColumnNum < (columns - 1)) ? currentColumnNum + 1 : 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // All changes are written once at the end, only when the file has subjects.
                inifileOld.saveFile(true);
            }
            return true;
        } catch (Exception e) {
            System.out.println("Problem in updating the config file eg_customDashboard while modifying it for newUI ");
            System.err.println("Problem in updating the config file eg_customDashboard while modifying it for newUI ");
            e.printStackTrace();
            return false;
        }
    }

}
