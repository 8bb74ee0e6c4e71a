import com.eg.EgDiscInfo;
import com.eg.EgSpecsInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class UpdateConfigFiles {

    private IniFile inifileUpgrade = null;
    private IniFile inifileOld = null;
    private String sep = "~&~*";
    private String installDir = new String();

    private boolean updateAgentsFile() {
        try {

            ArrayList testsSupportedIn434 = new ArrayList();
            testsSupportedIn434.add("CtxCdAppTest");
            testsSupportedIn434.add("CtxCdBrokerTest");
            testsSupportedIn434.add("CtxCdBrSvcTest");
            testsSupportedIn434.add("CtxCdCatalogTest");
            testsSupportedIn434.add("CtxCdDGTest");
            testsSupportedIn434.add("CtxCdHypTest");
            testsSupportedIn434.add("CtxCdLoadIdxTest");
            testsSupportedIn434.add("CtxCdLoginTest");
            testsSupportedIn434.add("CtxCdSiteTest");
            testsSupportedIn434.add("CtxCdSessionTest");
            testsSupportedIn434.add("CtxCdZoneTest");
            testsSupportedIn434.add("CtxCdXDConTest");
            testsSupportedIn434.add("CtxCdSessionsTest");
            testsSupportedIn434.add("CtxCdDesktopsTest");
            testsSupportedIn434.add("CtxCdServersTest");
            testsSupportedIn434.add("CtxCdUserTest");
            testsSupportedIn434.add("CtxCdConnTest");
            testsSupportedIn434.add("CtxCdFConnTest");
            testsSupportedIn434.add("CtxCdFMachTest");
            testsSupportedIn434.add("CtxCdLogonTest");
            testsSupportedIn434.add("CtxCdTagUsageTest");
            testsSupportedIn434.add("CtxCdAppGroupTest");
            testsSupportedIn434.add("CtxCdServiceTest");
            testsSupportedIn434.add("CtxCdOpenTicketTest");
            testsSupportedIn434.add("CtxCdSrvStatusTest");
            testsSupportedIn434.add("CtxCdLicenseTest");

            String key = new String(), param = new String(), lineParam = new String(), val = new String();
            String complexParamCase1 = "XDCtrlGroupTest-maintenance_mode_disabled_DD false~&~*-ddFreq";
            String complexParamCase2 = "DirTest=-Minimum_file_size_in_kb none~&~*~&~*-rptName";

            int agentsUpdated = 0, agentsNotUpdated = 0;

            // This discovery-parameters file is opened but never read in this method.
            IniFile inifileDiscParams = new IniFile(installDir + "/manager/config/eg_discoveryParams.ini", true);

            String insertLines[] = inifileUpgrade.getLinesUnderSubject("eg_agents_INSERT");

            // With no insert rules, the agents file is left untouched, including the port and
            // mCount rewrites below.
            if (insertLines == null || insertLines.length == 0) {
                return true;
            }

            String mCountReplaceLines[] = inifileUpgrade.getLinesUnderSubject("eg_agents_mCount_VALUE_REPLACE");

            String valueReplaceLines[] = inifileUpgrade.getLinesUnderSubject("eg_agents_VALUE_REPLACE");

            inifileOld = new IniFile(installDir + "/manager/config/eg_agents.ini", true);

            EgDiscInfo egDiscInfo = new EgDiscInfo("manager");
            EgSpecsInfo specsInfo = new EgSpecsInfo("manager");

            String[] subjectsOld = inifileOld.getSubjects();

            if (subjectsOld == null || subjectsOld.length == 0) {
                return true;
            }

            // This is called before any rewrite. Its effect is not visible from this method.
            getAgentIniInMap();

            String port = "";

            ArrayList servicesToBeUpgraded = new ArrayList();
            servicesToBeUpgraded.add("Internet_Domain");
            servicesToBeUpgraded.add("Citrix_XcXenApp_server");

            for (int i = 0; i < servicesToBeUpgraded.size(); i++) {
                String service = (String) servicesToBeUpgraded.get(i);
                String[] servers = egDiscInfo.getAllServersOfType(service);

                if (servers != null && servers.length > 0) {
                    for (int j = 0; j < servers.length; j++) {
                        String server = servers[j];

                        // Discovery lines starting with "#" are treated as commented out. The host
                        // part is everything after "<service>:".
                        if (server != null && server.length() > 0 && !server.startsWith("#") && server.indexOf(service + ":") > -1) {
                            String hostName = server.substring(server.indexOf(service + ":") + (service + ":").length());

                            if (service != null && service.equals("Internet_Domain")) {
                                String partialNick = hostName;
                                if (hostName != null && hostName.indexOf(":") > -1) {
                                    // For domains, a trailing ":port" on the host is cut off to
                                    // get the nick used for the port lookup and the new key.
                                    partialNick = partialNick.substring(0, partialNick.indexOf(":"));
                                }

                                port = egDiscInfo.getPortForHost(partialNick, service);

                                // Each searchAndInsert call is given a key to look for, the new
                                // key and the old key. Domain tests end up keyed by nick and port.
                                searchAndInsert("DomainExpiryTest::" + hostName, "DomainExpiryTest::" + partialNick + ":" + port, "DomainExpiryTest::" + hostName);
                            } else {
                                searchAndInsert("CtxXcXASessionTest::" + hostName, "CtxXcXASessionTest:" + service + ":" + hostName, "CtxXcXASessionTest::" + hostName);
                            }
                        }
                    }
                }
            }

            // This save comes before the main pass, so the key renames above are on disk even if
            // the later rewrite fails.
            inifileOld.saveFile();

            for (int i = 0; i < subjectsOld.length; i++) {
                String[] lines = inifileOld.getLinesUnderSubject(subjectsOld[i]);

                if (lines != null) {
                    for (int j = 0; j < lines.length; j++) {
                        if (lines[j] == null || lines[j].trim().length() == 0) {
                            continue;
                        }

                        // Each non-blank line must contain "=". A line without it throws and ends
                        // the update.
                        key = lines[j].substring(0, lines[j].indexOf("="));
                        lineParam = lines[j].substring(lines[j].indexOf("=") + 1);

                        //Drop the -port part from NS test entries whose key still carries a port
                        if (key.startsWith("NSAPPFWTest:") || key.startsWith("NSUsersTest:") || key.startsWith("NSSSLLogsTest:")) {
                            val = inifileOld.getValue(subjectsOld[i], key);
                            
                            // Only a key with exactly three colon-separated parts is rewritten, so
                            // an entry already reduced to two parts is left alone and running the
                            // upgrade twice changes nothing more.
                            if (val != null && val.indexOf("port") > -1 && (new StringTokenizer(key, ":").countTokens() == 3)) {
                                inifileOld.deleteValue(subjectsOld[i], key);

                                // The text from "-port" up to the next "-log" is cut out. Example:
                                // "-host h -port 80 -log x" becomes "-host h -log x". A value with
                                // "port" but no "-port", or no "-log" after it, throws here and
                                // aborts the whole update.
                                String left = val.substring(0, val.indexOf("-port"));
                                String right = val.substring(val.indexOf("-port"));
                                right = right.substring(right.indexOf("-log"));

                                lineParam = left + right;

                                // The last ":" segment of the key is dropped and the value is
                                // stored under that shorter key, replacing the entry deleted
                                // above.
                                key = key.substring(0, key.lastIndexOf(":"));
                                inifileOld.setValue(subjectsOld[i], key, lineParam);
                            }
                        }

                        //Insert new parameters for the tests listed in the upgrade file
                        for (int k = 0; k < insertLines.length; k++) {
                            // The trimmed line is written back into the shared array, so every
                            // later agent line sees the trimmed and possibly rewritten entry.
                            insertLines[k] = insertLines[k].trim();
                            if (insertLines[k].equals("") || insertLines[k].startsWith(";")) {
                                continue;
                            }

                            // Upgrade lines matching these two literal forms are replaced by fixed
                            // text before parsing. The second form collapses a doubled separator
                            // so that a single "~&~*" splits the parameter from the unchanged
                            // tail.
                            if (insertLines[k].indexOf(complexParamCase1) > -1) {
                                insertLines[k] = "XDCtrlGroupTest=-maintenance_mode_disabled_DD false~&~*-ddFreq";
                            }

                            if (insertLines[k].indexOf(complexParamCase2) > -1) {
                                insertLines[k] = "DirTest=-Minimum_file_size_in_kb none~&~*-rptName";
                            }

                            String testName = insertLines[k].substring(0, insertLines[k].indexOf("="));

                            // An insert line applies only to keys that start with its test name
                            // followed by ":". Keys containing "_ex:" are always skipped.
                            if (!lines[j].startsWith(testName + ":") || key.indexOf("_ex:") != -1) {
                                continue;
                            }

                            boolean isHostTest = false;

                            if (testName.equalsIgnoreCase("OraAlertTest") || testName.equalsIgnoreCase("OraAsmDiskSpaceTest") || testName.equalsIgnoreCase("MsSqlErrorLogTest") || testName.equalsIgnoreCase("MsSqlMemoryTest") || testName.equalsIgnoreCase("OraListenerLgTest")) {
                                isHostTest = true;
                            }

                            String paramVal = insertLines[k].substring(insertLines[k].indexOf("=") + 1);

                            // Each insert value must contain the "~&~*" separator. The part before
                            // it is the new parameter, and the part after it marks where in the
                            // existing value the new parameter is placed. A value without the
                            // separator throws.
                            param = paramVal.substring(0, paramVal.indexOf(sep));
                            String nochangeparam = paramVal.substring(paramVal.indexOf(sep) + sep.length());

                            if (param.equalsIgnoreCase("-Region_endpoint US") && param != null && testsSupportedIn434.contains(testName)) {
                                param = "-Region_endpoint api-us.cloud.com";
                            }

                            if (testName.indexOf("VMViewEventsTest") > -1 && param.equalsIgnoreCase("-Using_Horizon_API true") && param != null) {
                                param = "-Using_Horizon_API false";
                            }

                            // Nothing is inserted unless the anchor text appears in the current
                            // value. The new parameter goes just before the first occurrence of
                            // the anchor.
                            if (lineParam != null && lineParam.indexOf(nochangeparam) > -1) {
                                String left = lineParam.substring(0, lineParam.indexOf(nochangeparam));
                                String right = lineParam.substring(lineParam.indexOf(nochangeparam));

                                // The parameter name is the text up to the first space. A
                                // parameter with no space throws.
                                String paramName = param.substring(0, param.indexOf(" "));

                                // A placeholder "$isPassive" is resolved from discovery data. For
                                // a "Type::nick" key, the first server type of the nick that the
                                // specs consider relevant to the test's type is looked up.
                                // Otherwise the key is read as "Test:type:nick".
                                if (paramName != null && (param.equalsIgnoreCase("-isPassive $isPassive") || param.indexOf("$isPassive") > -1)) {
                                    if (key != null && key.indexOf("::") > -1) {
                                        String nickName = key.substring(key.indexOf("::") + 2);
                                        String myServerType = key.substring(0, key.indexOf("::"));

                                        List sTypes = egDiscInfo.getServerTypesForNick(nickName);

                                        String sType = "";
                                        // When no server type matches, sType stays empty and the
                                        // passive lookup is made with an empty type.
                                        for (int ist = 0; ist < sTypes.size(); ist++) {
                                            String serType = (String) sTypes.get(ist);
                                            if (specsInfo.isTestRelevantForServer(serType, myServerType)) {
                                                sType = serType;
                                                break;
                                            }
                                        }

                                        if (egDiscInfo.isPassiveEnabled(sType, nickName)) {
                                            param = "-isPassive true";
                                        } else {
                                            param = "-isPassive false";
                                        }
                                    } else {
                                        String nick = key.substring(key.indexOf(":") + 1);
                                        if (egDiscInfo.isPassiveEnabled(nick.substring(0, nick.indexOf(":")), nick.substring(nick.indexOf(":") + 1))) {
                                            param = "-isPassive true";
                                        } else {
                                            param = "-isPassive false";
                                        }
                                    }
                                } else if (param != null && param.indexOf("$hostIp:$portNo") > -1) {
                                    String modParamHead = param.substring(0, param.indexOf(" "));
                                    String modParamTail = param.substring(param.indexOf(" ") + 1);

                                    String hostName = "", portNo = "";

                                    if (lineParam != null && lineParam.length() > 0 && lineParam.indexOf("-host") > -1 && lineParam.indexOf("-port") > -1) {
                                        // The host and port are read from the words after "-host"
                                        // and "-port" up to the next " -". If nothing follows
                                        // them, indexOf returns -1 and substring throws.
                                        hostName = lineParam.substring(lineParam.indexOf("-host") + "-host".length(), lineParam.indexOf(" -", (lineParam.indexOf("-host") + "-host".length()))).trim();
                                        portNo = lineParam.substring(lineParam.indexOf("-port") + "-port".length(), lineParam.indexOf(" -", (lineParam.indexOf("-port") + "-port".length()))).trim();

                                        modParamTail = replace(modParamTail, "$hostIp:$portNo", hostName + ":" + portNo);
                                    }

                                    param = modParamHead + " " + modParamTail;
                                } else if (param != null && param.indexOf("$serverType") > -1 && testName.indexOf(":") == -1) {
                                    if (key != null && key.indexOf("::") > -1) {
                                        String modParamHead = param.substring(0, param.indexOf(" $serverType"));

                                        String nickName = key.substring(key.indexOf("::") + 2);
                                        String myServerType = key.substring(0, key.indexOf("::"));

                                        String sType = "";

                                        if (nickName != null && nickName.length() > 0) {
                                            List sTypes = egDiscInfo.getServerTypesForComponent(nickName);

                                            for (int ist = 0; ist < sTypes.size(); ist++) {
                                                String serType = (String) sTypes.get(ist);

                                                if (specsInfo.isTestRelevantForServer(serType, myServerType)) {
                                                    sType = serType;
                                                    break;
                                                }
                                            }
                                        }

                                        if (sType != null && !sType.equals("")) {
                                            param = modParamHead + " " + sType;
                                        }
                                    }
                                } else if (param != null && param.indexOf("$unconfigured") > -1) {
                                    if (param.indexOf("Application_server") > -1) {
                                        // This resolves "$unconfigured" only when the parameter
                                        // mentions Application_server. The current value must then
                                        // contain "-host" followed by another " -" option.
                                        param = replace(param, "$unconfigured", lineParam.substring(lineParam.indexOf("-host") + "-host".length(), lineParam.indexOf(" -", (lineParam.indexOf("-host") + "-host".length()))).trim());
                                    }
                                } else if (param != null && param.equalsIgnoreCase("-port $portNo")) {
                                    param = replace(param, "$portNo", lineParam.substring(lineParam.indexOf("-port") + "-port".length(), lineParam.indexOf(" -", (lineParam.indexOf("-port") + "-port".length()))).trim());
                                } else if (param != null && param.indexOf("$hostName") > -1 && lineParam.indexOf("-host") > -1) {
                                    
                                    param = replace(param, "$hostName", lineParam.substring(lineParam.indexOf("-host") + "-host".length(), lineParam.indexOf(" -", (lineParam.indexOf("-host") + "-host".length()))).trim());
                                }

                                //Updating specific credentials for host tests from service tests
                                if (lineParam != null && lineParam.indexOf(paramName) == -1) {
                                    // For the listed host tests, the -user, -password and -domain
                                    // values are copied from the matching service test in the same
                                    // section. The key suffix after "Test" is kept, so
                                    // "MsSqlMemoryTest:x:y" reads "MsSqlSpaceTest:x:y".
                                    if (isHostTest && (paramName.equals("-user") || paramName.equals("-password") || paramName.equals("-domain"))) {
                                        String serviceTestName = "";

                                        if (testName.equalsIgnoreCase("MsSqlErrorLogTest") || testName.equalsIgnoreCase("MsSqlMemoryTest") || testName.equalsIgnoreCase("MsSqlAccessTest") || testName.equalsIgnoreCase("MsSqlCacheTest") || testName.equalsIgnoreCase("MsSqlLockTest") || testName.equalsIgnoreCase("MsSqlLatchTest") || testName.equalsIgnoreCase("MsSqlDatabaseTest") || testName.equalsIgnoreCase("MsSqlBufferMgtTest") || testName.equalsIgnoreCase("MsSqlSessionTest") || testName.equalsIgnoreCase("MsSqlWaitTest") || testName.equalsIgnoreCase("MsSqlTransTest")) {
                                            serviceTestName = "MsSqlSpaceTest" + key.substring(key.indexOf("Test") + 4);
                                        } else if (testName.equalsIgnoreCase("OraListenerLgTest")) {
                                            serviceTestName = "OraSessionTest" + key.substring(key.indexOf("Test") + 4);
                                        }

                                        // Host tests with no mapped service test get no new
                                        // credential parameter at all.
                                        if (serviceTestName != null && serviceTestName.length() > 0) {
                                            String serviceTestValue = inifileOld.getValue(subjectsOld[i], serviceTestName);

                                            if (serviceTestValue != null && serviceTestValue.length() > 0) {
                                                StringTokenizer sttestVal = new StringTokenizer(serviceTestValue);

                                                String compline = new String();

                                                String tempParam = null;

                                                while (sttestVal.hasMoreTokens()) {
                                                    String p = sttestVal.nextToken().trim();

                                                    if (p.equalsIgnoreCase(paramName)) {
                                                        // The token after the matching name is taken as its
                                                        // value. If the name is the last token, nextToken
                                                        // throws. The last match wins.
                                                        compline = paramName + " " + sttestVal.nextToken().trim();
                                                        tempParam = compline;
                                                    }
                                                }

                                                if (tempParam != null && tempParam.length() > 0) {
                                                    param = tempParam;
                                                }

                                                lineParam = left + param + " " + right;
                                            } else {
                                                lineParam = left + param + " " + right;
                                            }
                                        }
                                    } else if (param != null && nochangeparam != null && nochangeparam.indexOf("-rptName") > -1) {
                                        String rptName = "";

                                        int indNoCh = -1;

                                        String rightTemp = right;

                                        indNoCh = rightTemp.lastIndexOf(", ");

                                        if (indNoCh == -1) {
                                            indNoCh = rightTemp.lastIndexOf(",");
                                        }

                                        // Without any comma in the right part, indNoCh is -1 and
                                        // this substring throws.
                                        rightTemp = rightTemp.substring(0, indNoCh);

                                        // Because of the +1, this is at least 1 even when the
                                        // anchor is missing from rightTemp, so the check below is
                                        // always true.
                                        int indRptName = rightTemp.indexOf(nochangeparam) + nochangeparam.length() + 1;

                                        if (indRptName > 0) {
                                            if (rightTemp.indexOf(" ", indRptName) > -1) {
                                                rptName = rightTemp.substring(indRptName, rightTemp.indexOf(" ", indRptName)).trim();
                                            } else {
                                                rptName = rightTemp.substring(indRptName, rightTemp.length()).trim();
                                            }
                                        }

                                        // The report name is cut from the right part at its first
                                        // occurrence. An empty report name leaves the right part
                                        // unchanged apart from trimming.
                                        right = right.substring(right.indexOf(rptName) + rptName.length()).trim();

                                        if (right != null && right.length() > 0) {
                                            if (right.startsWith(",")) {
                                                // No space is added before a leading comma, so
                                                // "-rptName R" followed by ", x" stays as "-rptName
                                                // R -P v, x".
                                                lineParam = left + nochangeparam + " " + rptName + " " + param + right;
                                            } else {
                                                lineParam = left + nochangeparam + " " + rptName + " " + param + " " + right;
                                            }
                                        } else {
                                            lineParam = left + nochangeparam + " " + rptName + " " + param + " " + right;
                                        }

                                        if (lineParam.startsWith("-auto") && param.indexOf("-Report_by_domain_name") > -1) {
                                            int ind = lineParam.indexOf("-auto");
                                            if (ind > -1) {
                                                boolean isEgKWFound = isEgKeywordFound(lineParam);
                                                if (!isEgKWFound) {
                                                    // Changing "-auto" to "-manual" keeps a test that
                                                    // was edited here from being overwritten by
                                                    // automatic configuration, unless isEgKeywordFound
                                                    // says the value still needs it. The "ind + 5" skips
                                                    // exactly the five characters of "-auto".
                                                    lineParam = "-manual" + lineParam.substring(ind + 5);
                                                }
                                            }
                                        } else {
                                            int ind = lineParam.indexOf("-auto");
                                            if (ind > -1) {
                                                boolean isEgKWFound = isEgKeywordFound(lineParam);
                                                if (!isEgKWFound) {
                                                    lineParam = "-manual" + lineParam.substring(ind + 5);
                                                }
                                            }
                                        }
                                    } else {
                                        lineParam = left + param + " " + right;

                                        if (lineParam.startsWith("-auto")) {
                                            int ind = lineParam.indexOf("-auto");
                                            if (ind > -1) {
                                                boolean isEgKWFound = isEgKeywordFound(lineParam);
                                                if (!isEgKWFound) {
                                                    lineParam = "-manual" + lineParam.substring(ind + 5);
                                                }
                                            }
                                        }
                                        // For these tests, the auto-to-manual check repeats the
                                        // one above. Since lineParam has already been switched, it
                                        // normally does nothing.
                                        if (testName.equalsIgnoreCase("PVSFarmTest") || testName.equalsIgnoreCase("PVSSitesTest") || testName.equalsIgnoreCase("PVSDeviceTest") || testName.equalsIgnoreCase("PVSvDiskPoolTest") || testName.equalsIgnoreCase("PVSServersTest") || param.indexOf("-Segments_sent_min") > -1 || param.indexOf("-Report_by_domain_name") > -1) {
                                            if (lineParam.startsWith("-auto")) {
                                                int ind = lineParam.indexOf("-auto");
                                                if (ind > -1) {
                                                    boolean isEgKWFound = isEgKeywordFound(lineParam);
                                                    if (!isEgKWFound) {
                                                        lineParam = "-manual" + lineParam.substring(ind + 5);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    inifileOld.setValue(subjectsOld[i], key, lineParam);
                                }
                            }
                        }

                        // The "$hostIp" placeholder in Monitoring_hosts is filled per SAP_BOBI
                        // component. The text between "-host" and "-port" in that component's own
                        // entry, under a section named after the component, is used.
                        if (lineParam != null && lineParam.indexOf("-Monitoring_hosts $hostIp") > -1) {
                            String hostTestName = key;

                            String SAPBOBIServers[] = egDiscInfo.getAllServersOfType("SAP_BOBI");

                            if (SAPBOBIServers != null && SAPBOBIServers.length > 0) {
                                for (int ist = 0; ist < SAPBOBIServers.length; ist++) {
                                    String bobi = SAPBOBIServers[ist];
                                    if (bobi != null && bobi.indexOf("SAP_BOBI:") > -1) {
                                        bobi = bobi.substring(bobi.indexOf("SAP_BOBI:") + "SAP_BOBI:".length());
                                        // This expects "SAP_BOBI:<nick>:<port>". Without a second
                                        // ":", substring throws.
                                        bobi = bobi.substring(0, bobi.indexOf(":"));

                                        String hostBOSIVal = inifileOld.getValue(bobi, hostTestName);

                                        if (hostBOSIVal != null && hostBOSIVal.indexOf("-host") > -1) {
                                            // This throws if "-port" is missing or appears before
                                            // "-host".
                                            String hostBOBIIP = hostBOSIVal.substring(hostBOSIVal.indexOf("-host") + 5, hostBOSIVal.indexOf("-port")).trim();

                                            hostBOSIVal = replace(hostBOSIVal, "$hostIp", hostBOBIIP);

                                            inifileOld.deleteValue(bobi, hostTestName);

                                            if (hostBOSIVal.startsWith("-auto") && hostBOSIVal.indexOf("$") < 0) {
                                                int ind = hostBOSIVal.indexOf("-auto");
                                                if (ind > -1) {
                                                    // The keyword check runs on the outer lineParam, not
                                                    // on hostBOSIVal.
                                                    boolean isEgKWFound = isEgKeywordFound(lineParam);
                                                    if (!isEgKWFound) {
                                                        hostBOSIVal = "-manual" + hostBOSIVal.substring(ind + 5);
                                                    }
                                                }
                                            }

                                            inifileOld.setValue(bobi, hostTestName, hostBOSIVal);
                                        }
                                    }
                                }
                            }
                        }

                        // The mCount rules apply after the inserts above, so they work on the
                        // value that already has the inserted parameters. lineParam is updated so
                        // that later rules build on the new value.
                        if (mCountReplaceLines != null && mCountReplaceLines.length > 0) {
                            for (int l = 0; l < mCountReplaceLines.length; l++) {
                                String rep = mCountReplaceLines[l];
                                // Unlike the insert lines, these are not trimmed, so an indented
                                // ";" comment is parsed as a rule.
                                if (rep.equals("") || rep.startsWith(";")) {
                                    continue;
                                }

                                String upgradewiseTestName = rep.substring(0, rep.indexOf("="));

                                if (!lines[j].startsWith(upgradewiseTestName + ":")) {
                                    continue;
                                }

                                String oldval = rep.substring(rep.indexOf("=") + 1, rep.indexOf(sep)).trim();
                                String newval = rep.substring(rep.indexOf(sep) + sep.length(), rep.length()).trim();

                                String newVal1 = "";

                                // A rule only fires when "-mCount <old>" appears in the value. A
                                // line without the separator or "=" throws.
                                if (lineParam.indexOf("-mCount " + oldval) > -1) {
                                    newVal1 = replaceAgentMcount(lineParam, "-mCount " + oldval, "-mCount " + newval);
                                } else {
                                    continue;
                                }

                                if (newVal1.startsWith("-auto") && newVal1.indexOf("$") < 0) {
                                    int ind = newVal1.indexOf("-auto");
                                    if (ind > -1) {
                                        boolean isEgKWFound = isEgKeywordFound(lineParam);
                                        if (!isEgKWFound) {
                                            newVal1 = "-manual" + newVal1.substring(ind + 5);
                                        }
                                    }
                                }

                                lineParam = newVal1;
                                inifileOld.setValue(subjectsOld[i], key, newVal1);
                            }
                        }

                        if (valueReplaceLines != null && valueReplaceLines.length > 0) {
                            for (int p = 0; p < valueReplaceLines.length; p++) {
                                String rep = valueReplaceLines[p];

                                // Value-replace rules match any key that merely starts with the
                                // rule's name, with no ":" required, so a rule also hits longer
                                // test names that share the prefix.
                                if (rep == null || rep.startsWith(";")) {
                                    continue;
                                }

                                String paramToBeReplaced = rep.substring(0, rep.indexOf("="));
                                if (lines[j] == null || !lines[j].startsWith(paramToBeReplaced)) {
                                    continue;
                                }

                                String oldval = rep.substring(rep.indexOf("=") + 1, rep.indexOf(sep));
                                String newval = rep.substring(rep.indexOf(sep) + sep.length(), rep.length());

                                String newVal1 = "";

                                if (lineParam != null && lineParam.indexOf(oldval) > -1) {
                                    // Here lineParam itself is not updated. When several rules
                                    // match, each is applied to the same starting value and only
                                    // the last write survives.
                                    newVal1 = replace(lineParam, oldval, newval);
                                } else {
                                    continue;
                                }
                                // This writes to the in-memory ini. Nothing reaches disk until the
                                // final saveFile.
                                inifileOld.setValue(subjectsOld[i], key, newVal1);
                            }
                        }
                    }
                }
            }

            inifileOld.saveFile();

            return true;
        } catch (Exception e) {
            // Any runtime failure while parsing, such as a missing "=" or separator, aborts the
            // whole pass. Changes made after the first save are then not written, and false is
            // returned.
            e.printStackTrace();
            System.err.println("problem in update : " + e);
            return false;
        }
    }
}
