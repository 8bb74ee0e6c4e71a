import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class UpdateConfigFiles
{

	private File file = null;

	private IniFile inifileUpgrade = null;

	private IniFile inifileNew = null;

	private IniFile inifileOld = null;

	private String installDir = new String();

	public boolean UpdateThresh()
	{
		try
		{
			inifileOld = new IniFile(installDir + "/manager/config/eg_thresholds.ini", true);
			inifileNew = new IniFile((installDir) + "/upgrade/manager/config/eg_thresholds.ini");

			String strSectionDefaultThresholds = "DEFAULT_THRESHOLDS";
			String strSectionCheckvalues = "eg_thresholds_CHECK_VALUES";

			Vector NewList = new Vector();
			Vector OldList = new Vector();
			Hashtable oldHash = new Hashtable();
			Hashtable NewHash = new Hashtable();

			// inifileUpgrade is never assigned in this class, so this call relies on it having
			// been set elsewhere before UpdateThresh runs.
			String[] cekvaluesKeysOld = inifileUpgrade.getVariables(strSectionCheckvalues);
			for (int i = 0; i < cekvaluesKeysOld.length; i++)
			{
				String cekvalueKey = cekvaluesKeysOld[i];
				String cekvalDefValueInUpgrade = inifileUpgrade.getValue(
					strSectionCheckvalues,
					cekvalueKey);
				// Both default values are tokenized or searched below without null checks. A
				// check-value key missing from either file's DEFAULT_THRESHOLDS fails the whole
				// update through the outer catch.
				String cekvalDefValueInOld = inifileOld
					.getValue(strSectionDefaultThresholds, cekvalueKey);
				String cekvalDefValueInNew = inifileNew
					.getValue(strSectionDefaultThresholds, cekvalueKey);

				// Create local Hashtables to fill the OLD and NEW values
				Hashtable localOldHash = new Hashtable();
				Hashtable localNewHash = new Hashtable();
				Vector localNewList = new Vector();
				Vector localOldList = new Vector();

				StringTokenizer localStTok = new StringTokenizer(
					cekvalDefValueInNew, ",");
				// Remove duplicates, if any...
				while (localStTok.hasMoreTokens())
				{
					String token = localStTok.nextToken();
					// Every token in the new default must contain ":". A token without one makes
					// indexOf return -1 and substring throw.
					String name = token.substring(0, token.indexOf(":"));
					String value = token.substring(token.indexOf(":") + 1);
					// Only the first occurrence of a name is kept. A later duplicate in the new
					// default is dropped, value and all.
					if (localNewList != null && !localNewList.contains(name))
					{
						localNewList.add(name);
						localNewHash.put(name, value);
					}
				}

				// The result keeps the order of names in the new default. Names that exist only in
				// the old value are not carried over.
				String finalCekVal = "";
				for (int j = 0; j < localNewList.size(); j++)
				{
					String currCekValName = (String) localNewList.get(j);
					String currCekValue = (String) localNewHash
						.get(currCekValName);
					// Names are found by plain substring search, so a name that is a prefix or
					// suffix of another name can match the wrong entry. The value read back runs
					// from just past "name:" up to the next comma.
					if (cekvalDefValueInOld.indexOf(currCekValName) >= 0)
					{
						String currCekValInOld = "";
						// For example, if old is "A:1,B:2" and the name is "B", the start index is
						// 4+1+1=6 and there is no later comma, so the value read is "2".
						int startIndexCurr = cekvalDefValueInOld
							.indexOf(currCekValName)
							+ currCekValName.length() + 1;
						int endIndexCurr = cekvalDefValueInOld.indexOf(",",
							startIndexCurr);
						if (endIndexCurr == -1)
							currCekValInOld = cekvalDefValueInOld
								.substring(startIndexCurr);
						else
							currCekValInOld = cekvalDefValueInOld.substring(
								startIndexCurr, endIndexCurr);

						// The old value differs from the new default: compare it
						// with the value in the upgrade check values...
						if (!currCekValue.equals(currCekValInOld))
						{
							String currCekValInUpgrade = "";
							// This also assumes the name is present in the upgrade check value. If
							// it is absent, indexOf gives -1 and the start index becomes name
							// length, which reads an unrelated slice.
							startIndexCurr = cekvalDefValueInUpgrade
								.indexOf(currCekValName)
								+ currCekValName.length() + 1;
							endIndexCurr = cekvalDefValueInUpgrade.indexOf(",",
								startIndexCurr);
							if (endIndexCurr == -1)
								currCekValInUpgrade = cekvalDefValueInUpgrade
									.substring(startIndexCurr);
							else
								currCekValInUpgrade = cekvalDefValueInUpgrade
									.substring(startIndexCurr, endIndexCurr);
							
							// Use the new value...as this default has not been modified by user.
							if (currCekValInOld.equals(currCekValInUpgrade))
							{

								if (finalCekVal == null
									|| finalCekVal.equals(""))
									finalCekVal = currCekValName + ":"
										+ currCekValue;
								else
									finalCekVal += "," + currCekValName + ":"
										+ currCekValue;

							}
							else
							{
								// The default has been modified by the user, keep the old value.
								if (finalCekVal == null
									|| finalCekVal.equals(""))
									finalCekVal = currCekValName + ":"
										+ currCekValInOld;
								else
									finalCekVal += "," + currCekValName + ":"
										+ currCekValInOld;
							}
						}
						else
						{
							if (finalCekVal == null
								|| finalCekVal.equals(""))
								finalCekVal = currCekValName + ":"
									+ currCekValue;
							else
								finalCekVal += "," + currCekValName + ":"
									+ currCekValue;
						}
					}
					else
					{
						// Add the values of this cek value name to the old
						// profile...
						// No modification done and no need to revert!!!
						if (finalCekVal == null
							|| finalCekVal.equals(""))
							finalCekVal = currCekValName + ":"
								+ currCekValue;
						else
							finalCekVal += "," + currCekValName + ":"
								+ currCekValue;
					}
				}

				// Trailing commas are stripped first. An empty result leaves the old entry
				// untouched, so an entry is never blanked.
				if (finalCekVal != null && finalCekVal.endsWith(","))
					finalCekVal = finalCekVal.substring(0, finalCekVal
						.length() - 1);
				if (!((finalCekVal == null || finalCekVal.equals(""))))
				{
					inifileOld.setValue(strSectionDefaultThresholds,
						cekvalueKey, finalCekVal);
				}
			}
			// Merged check values are saved before the second pass re-reads DEFAULT_THRESHOLDS
			// from inifileOld. That pass therefore sees the merged text.
			inifileOld.saveFile();

			String strSection = "DEFAULT_THRESHOLDS";
			String[] strKeysOld = inifileOld.getVariables(strSection);
			String[] strKeysNew = inifileNew.getVariables(strSection);
			String strValueOld = "";
			String strValueNew = "";
			Vector strVectorDiff = null;
			if ((strKeysOld != null) && (strKeysOld.length > 0) &&
					(strKeysNew != null) && (strKeysNew.length > 0))
			{
				for (int a = 0; a < strKeysOld.length; a++)
				{
					String strKey = strKeysOld[a];
					strValueOld = inifileOld.getValue(strSection, strKey);
					strValueNew = inifileNew.getValue(strSection, strKey);
					// Hashalble to store the name and value of the tokens
					Hashtable strHashOld = new Hashtable();
					Hashtable strHashNew = new Hashtable();
					// vector to capture list of distinct attributes
					Vector strListOld = new Vector();
					Vector strListNew = new Vector();

					if ((strValueOld != null) && (strValueOld.length() > 0))
					{
						StringTokenizer st = new StringTokenizer(strValueOld, ",");

						while (st.hasMoreTokens())
						{
							String str = st.nextToken();
							if (str.indexOf(":") == -1)
								continue;
							String strAttrribute = str.substring(0, str
								.indexOf(":"));
							// The threshold keeps its leading ":", so later concatenation is name
							// + threshold with no separator added.
							String strThreshold = str.substring(str
								.indexOf(":"));
							// For this test the old file spelled these attributes with a capital
							// second word. Renaming them here lets them match the new names, so
							// they are not appended again as missing.
							if ((strKey != null)
									&& (strKey
										.equalsIgnoreCase("MsSqlErrorLogTest"))
									&& (strAttrribute != null)
									&& (strAttrribute.equals("File_Size")))
								strAttrribute = "File_size";
							if ((strKey != null)
									&& (strKey
										.equalsIgnoreCase("MsSqlErrorLogTest"))
									&& (strAttrribute != null)
									&& (strAttrribute.equals("Growth_Rate")))
								strAttrribute = "Growth_rate";

							if (strListOld != null)
							{
								if (!strListOld.contains(strAttrribute))
								{
									// For _cf keys other than the two license keys, "Installed" is
									// cut from the old value and treated as a new attribute. This
									// pushes it to the end when the value is rebuilt below.
									if (strKey.endsWith("_cf")
											&& strAttrribute
												.equalsIgnoreCase("Installed") &&
											!strKey
												.equalsIgnoreCase("VNXeLicense_cf") &&
											!strKey
												.equalsIgnoreCase("UnityLicense_cf"))
									{
										if (strValueOld.indexOf("Installed:") > -1)
										{
											// The cut starts one character before "Installed:" to
											// drop the preceding comma. If "Installed:" starts the
											// value, i-1 is -1 and substring throws.
											int i = strValueOld.indexOf("Installed:");
											strValueOld = strValueOld.substring(0,
												i - 1);
											strListNew.add(strAttrribute);
											strHashNew
												.put(strAttrribute, strThreshold);
										}
										continue;
									}
									strListOld.add(strAttrribute);
									strHashOld.put(strAttrribute, strThreshold);
								}
							}
						}
					}
					StringTokenizer st = new StringTokenizer(strValueNew, ",");

					while (st.hasMoreTokens())
					{
						String str = st.nextToken();
						// Unlike the old-value loop, tokens without ":" are not skipped here, so
						// they throw. A key missing from the new file gives a null value, and the
						// tokenizer fails on it.
						String strAttrribute = str.substring(0, str.indexOf(":"));
						String strThreshold = str.substring(str.indexOf(":"));
						if (strListNew != null)
						{
							if (!strListNew.contains(strAttrribute))
							{
								strListNew.add(strAttrribute);
								strHashNew.put(strAttrribute, strThreshold);
							}
						}
					}
					String strHashValue = "";
					//check in new default vector for thresholds which are present in new but absent in old, to add this threshold to old profiles
					strVectorDiff = diffVector(strListNew, strListOld);

					// for _cf keys, move Installed to the end of the list
					if (strKey.endsWith("_cf") && strVectorDiff != null 
							&& strVectorDiff.size() > 0 && strVectorDiff
							.contains("Installed")) 
					{
						boolean bln = strVectorDiff.removeElement("Installed");
						if (bln)
							strVectorDiff.add("Installed");
					}

					if ((strVectorDiff != null) && (strVectorDiff.size() > 0))
					{

						// Missing attributes are appended after the untouched old text. Existing
						// old thresholds are never overwritten here.
						strHashValue = strValueOld + ",";
						String strOld = strValueOld.toUpperCase();
						for (int q = 0; q < strVectorDiff.size(); q++)
						{
							String strAttr = (String) strVectorDiff.get(q);
							// This compares the whole old value with a single attribute name, so
							// it only skips when the old value is exactly that name.
							if (strOld != null && strAttr != null &&
									strOld.equalsIgnoreCase(strAttr.toUpperCase()))
								continue;
							String strTh = (String) strHashNew.get(strAttr);
							// For example, old "A:1" with missing B whose threshold is ":5"
							// becomes "A:1,B:5".
							strHashValue = strHashValue + strAttr + strTh + ",";
						}
					}
					if ((strHashValue != null) && (strHashValue.endsWith(",")))
						strHashValue = strHashValue.substring(0,
							strHashValue.length() - 1);
					if ((strHashValue != null) && (!strHashValue.equals("")))
					{
						inifileOld.setValue(strSection, strKey, strHashValue);
					}
				}//End of a loop
			}//End of strKeys null loop
			inifileOld.saveFile();
			// update the DESCRIPTOR_DEFAULT_THRESHOLDS during upgrade 
			strSection = "DESCRIPTOR_DEFAULT_THRESHOLDS";
			
			strKeysOld = inifileOld.getVariables(strSection);
			strKeysNew = inifileNew.getVariables(strSection);
			strValueOld = "";
			strValueNew = "";
			if ((strKeysOld != null) && (strKeysOld.length > 0) &&
					(strKeysNew != null) && (strKeysNew.length > 0))
			{
				for (int a = 0; a < strKeysOld.length; a++)
				{
					String strKey = strKeysOld[a];
					strValueOld = inifileOld.getValue(strSection, strKey);
					strValueNew = inifileNew.getValue(strSection, strKey);
					//Hashalble to store the name and value of the tokens
					Hashtable strHashOld = new Hashtable();
					Hashtable strHashNew = new Hashtable();
					//vector to capture list of distinct attributes
					Vector strListOld = new Vector();
					Vector strListNew = new Vector();
					if ((strValueOld != null) && (strValueOld.length() > 0))
					{
						StringTokenizer st = new StringTokenizer(strValueOld, ",");
						while (st.hasMoreTokens())
						{
							String str = st.nextToken();
							String strAttrribute = str.substring(0, str.indexOf(":"));
							String strThreshold = str.substring(str.indexOf(":"));							
							
							if ((strKey != null)	&& (strKey.equalsIgnoreCase("MsSqlErrorLogTest"))
									&& (strAttrribute != null) && (strAttrribute.equals("File_Size")))
								strAttrribute = "File_size";
							
							if (strListOld != null)
							{
								if (!strListOld.contains(strAttrribute))
								{
									strListOld.add(strAttrribute);
									strHashOld.put(strAttrribute, strThreshold);
								}
							}
						}
					}
					StringTokenizer st = new StringTokenizer(strValueNew, ",");
					while (st.hasMoreTokens())
					{
						String str = st.nextToken();
						String strAttrribute = str.substring(0, str.indexOf(":"));
						String strThreshold = str.substring(str.indexOf(":"));
						if (strListNew != null)
						{
							if (!strListNew.contains(strAttrribute))
							{
								strListNew.add(strAttrribute);
								strHashNew.put(strAttrribute, strThreshold);
							}
						}
					}
					String strHashValue = "";
					//check in new vector for entries which are not present in old vector
					strVectorDiff = diffVector(strListNew, strListOld);
					if ((strVectorDiff != null) && (strVectorDiff.size() > 0))
					{
						strHashValue = strValueOld + ",";
						for (int q = 0; q < strVectorDiff.size(); q++)
						{
							String strAttr = (String) strVectorDiff.get(q);
							String strTh = (String) strHashNew.get(strAttr);
							strHashValue = strHashValue + strAttr + strTh + ",";
						}
					}					
					if ((strHashValue != null) && (strHashValue.endsWith(",")))
						strHashValue = strHashValue.substring(0,strHashValue.length() - 1);
					
					if ((strHashValue != null) && (!strHashValue.equals("")))
					{
						// For this key, any added attribute causes the whole value to be replaced
						// by the fixed list below, discarding the old text.
						if((strKey!= null) && (strKey.equalsIgnoreCase("CtxXpUserTest:Total")))
							strHashValue= "No_of_sessions:mix:-1:-1:longterm:HML,Latency_last:mix:-1:-1:immediate:HML,Latency_avg:mix:-1:-1:intermediate:HML,Latency_devn:mix:-1:-1:longterm:HML,Mem_util:mix:-1:-1:shortterm:HML,Cpu_util:mix:-1:-1:shortterm:HML,Input_bandwidth:mix:-1:-1:longterm:HML,Output_bandwidth:mix:-1:-1:longterm:HML,Input_line_speed:mix:-1:-1:longterm:HML,Output_line_speed:mix:-1:-1:longterm:HML,Input_compression:mix:-1:-1:longterm:HML,Output_compression:mix:-1:-1:longterm:HML,IO_reads:mix:-1:-1:longterm:HML,IO_writes:mix:-1:-1:longterm:HML,Page_faults:mix:-1:-1:longterm:HML,Virtual_memory:mix:-1:-1:longterm:HML,Handles:mix:-1:-1:longterm:HML,Input_audio_bandwidth:mix:-1:-1:longterm:HML,Output_audio_bandwidth:mix:-1:-1:longterm:HML,Input_com_bandwidth:mix:-1:-1:longterm:HML,Output_com_bandwidth:mix:-1:-1:longterm:HML,Input_drive_bandwidth:mix:-1:-1:longterm:HML,Output_drive_bandwidth:mix:-1:-1:longterm:HML,Input_hdx_bandwidth:mix:-1:-1:longterm:HML,Output_hdx_bandwidth:mix:-1:-1:longterm:HML,Input_printer_bandwidth:mix:-1:-1:longterm:HML,Output_printer_bandwidth:mix:-1:-1:longterm:HML,Input_speedscreen_data_bandwidth:mix:-1:-1:longterm:HML,Output_speedscreen_data_bandwidth:none:-1:-1:longterm:HML,Input_speedscreen_multi_bandwidth:mix:-1:-1:longterm:HML,Output_speedscreen_multi_bandwidth:mix:-1:-1:longterm:HML,Input_usb_bandwidth:mix:-1:-1:longterm:HML,Output_usb_bandwidth:mix:-1:-1:longterm:HML,Cpu_util_time:mix:-1:90/80/70:shortterm:HML,Bandwidth_usage:mix:-1:90/80/70:shortterm:HML,Input_thinwire_bandwidth:mix:-1:-1:longterm:HML,Output_thinwire_bandwidth:mix:-1:-1:longterm:HML,Input_seamless_bandwidth:mix:-1:-1:longterm:HML,Output_seamless_bandwidth:mix:-1:-1:longterm:HML,Resource_shares:mix:-1:-1:longterm:HML";
						inifileOld.setValue(strSection, strKey, strHashValue);
					}
				}//End of a loop
			}//End of strKeys null loop
			inifileOld.saveFile();
			// maintain the same number of tokens as in DEFAULT_THRESHOLDS for USER_THRESHOLDS during upgrade.
		
			strSection = "DEFAULT_THRESHOLDS";
			// This result is overwritten on the next assignment and never used.
			strKeysOld = inifileOld.getVariables(strSection);
			
			strSection = "USER_THRESHOLDS";
			strKeysOld = inifileOld.getVariables(strSection);
			ArrayList tokenVector = null;
			String strTokenhash = "";
			
			if ((strKeysOld != null) && (strKeysOld.length > 0))
			{
				for (int a = 0; a < strKeysOld.length; a++)
				{
					String strKey = strKeysOld[a];
					strValueOld = inifileOld.getValue(strSection, strKey);
					strTokenhash = "";
					// Only "policy:name" style keys are padded. The part before ":" selects the
					// DEFAULT_THRESHOLDS entry used as the template.
					int index = strKey.indexOf(":");
					if( index >= 0 )
					{
						String strPolKey = strKey.substring(0, index);	
						StringTokenizer st = new StringTokenizer(strValueOld, ",");
						tokenVector = new ArrayList();
						while( st.hasMoreTokens() )
						{							
							tokenVector.add(st.nextToken().trim());
						}
						// This reads the already merged defaults from inifileOld, not the new
						// file. It must run after the saves above. A missing default gives null
						// and fails the tokenizer.
						String strDefThreshold = inifileOld.getValue("DEFAULT_THRESHOLDS",strPolKey);
						ArrayList  vec= new ArrayList();
						st = new StringTokenizer(strDefThreshold, ",");
						while( st.hasMoreTokens() )
						{							
							vec.add(st.nextToken().trim());
						}
						// Padding is positional. For example, user "a,b" against default "a,b,c,d"
						// becomes "a,b,c,d". Values that are longer or of equal length are left as
						// they are.
						if( tokenVector.size() < vec.size() )
						{							
							for(int i = tokenVector.size() ; i< vec.size() ; i++)
							{
								tokenVector.add((String)vec.get(i));
							}
							strTokenhash = "";
							for( int i = 0 ; i < tokenVector.size(); i++ )
								strTokenhash +=  (String)tokenVector.get(i) + ",";
							if(strTokenhash.length() > 0)
								strTokenhash = strTokenhash.substring(0, strTokenhash.length()-1);
							inifileOld.setValue(strSection, strKey, strTokenhash);							
						}
					}	
				}
				inifileOld.saveFile();
			}
			
			// thresholds under DESCRIPTOR_THRESHOLDS keep the same number of tokens as DEFAULT_THRESHOLDS.
			strSection = "DESCRIPTOR_THRESHOLDS";			
			strKeysOld = inifileOld.getVariables(strSection);
			strValueNew = "";
			strTokenhash = "";
			
			if ((strKeysOld != null) && (strKeysOld.length > 0))
			{
				for (int a = 0; a < strKeysOld.length; a++)
				{
					String strKey = strKeysOld[a];
					strValueOld = inifileOld.getValue(strSection, strKey);
					strTokenhash = "";
					int index = strKey.indexOf(":");
					if( index >= 0 )
					{
						String strPolKey = strKey.substring(0, index);	
						StringTokenizer st = new StringTokenizer(strValueOld, ",");
						tokenVector = new ArrayList();
						while( st.hasMoreTokens() )
						{							
							tokenVector.add(st.nextToken().trim());
						}
						String strDefThreshold = inifileOld.getValue("DEFAULT_THRESHOLDS",strPolKey);
						ArrayList  vec= new ArrayList();
						st = new StringTokenizer(strDefThreshold, ",");
						while( st.hasMoreTokens() )
						{							
							vec.add(st.nextToken().trim());
						}
						if( tokenVector.size() < vec.size() )
						{							
							for(int i = tokenVector.size() ; i< vec.size() ; i++)
							{
								tokenVector.add((String)vec.get(i));
							}
							strTokenhash = "";
							for( int i = 0 ; i < tokenVector.size(); i++ )
								strTokenhash +=  (String)tokenVector.get(i) + ",";
							if(strTokenhash.length() > 0)
								strTokenhash = strTokenhash.substring(0, strTokenhash.length()-1);
							inifileOld.setValue(strSection, strKey, strTokenhash);							
						}
					}	
				}
				inifileOld.saveFile();
			}
			
			// thresholds under DESCRIPTOR_DEFAULT_THRESHOLDS keep the same number of tokens as DEFAULT_THRESHOLDS.
			strSection = "DESCRIPTOR_DEFAULT_THRESHOLDS";			
			strKeysOld = inifileOld.getVariables(strSection);
			strValueNew = "";
			strTokenhash = "";
			
			if ((strKeysOld != null) && (strKeysOld.length > 0))
			{
				for (int a = 0; a < strKeysOld.length; a++)
				{
					String strKey = strKeysOld[a];
					strValueOld = inifileOld.getValue(strSection, strKey);
					strTokenhash = "";
					int index = strKey.indexOf(":");
					if( index >= 0 )
					{
						String strPolKey = strKey.substring(0, index);	
						StringTokenizer st = new StringTokenizer(strValueOld, ",");
						tokenVector = new ArrayList();
						while( st.hasMoreTokens() )
						{							
							tokenVector.add(st.nextToken().trim());
						}
						String strDefThreshold = inifileOld.getValue("DEFAULT_THRESHOLDS",strPolKey);
						ArrayList  vec= new ArrayList();
						st = new StringTokenizer(strDefThreshold, ",");
						while( st.hasMoreTokens() )
						{							
							vec.add(st.nextToken().trim());
						}
						if( tokenVector.size() < vec.size() )
						{							
							for(int i = tokenVector.size() ; i< vec.size() ; i++)
							{
								tokenVector.add((String)vec.get(i));
							}
							strTokenhash = "";
							for( int i = 0 ; i < tokenVector.size(); i++ )
								strTokenhash +=  (String)tokenVector.get(i) + ",";
							if(strTokenhash.length() > 0)
								strTokenhash = strTokenhash.substring(0, strTokenhash.length()-1);
							inifileOld.setValue(strSection, strKey, strTokenhash);							
						}
					}	
				}
				inifileOld.saveFile();
			}

			// threshold policies in eg_infogroup.ini keep the same number of tokens as DEFAULT_THRESHOLDS.
			String strSectionCriteriaDefaultThresholds = "THRESHOLDPOLICIES";
			String strSectionThresholdsDefaultThresholds = "DEFAULT_THRESHOLDS";
			
			// This file is saved only when THRESHOLDPOLICIES has keys, and only through this
			// separate IniFile.
			IniFile infogrpFile = new IniFile(installDir + "/manager/config/eg_infogroup.ini", true);
			String[] criteriaKeysOld = infogrpFile.getVariables(strSectionCriteriaDefaultThresholds);
			if ((criteriaKeysOld != null) && (criteriaKeysOld.length > 0))
			{
				for (int i = 0; i < criteriaKeysOld.length; i++)
				{
					String crtKey = criteriaKeysOld[i];
					String crtValueOld = infogrpFile.getValue(strSectionCriteriaDefaultThresholds, crtKey);			
					String tmpcrtValue = "";
					int idx = crtKey.indexOf(":");
					if(idx >=0)
					{
						String tmpCrtKey = crtKey.substring(0,idx);					
						
						StringTokenizer st = new StringTokenizer(crtValueOld, ",");
						tokenVector = new ArrayList();
						while( st.hasMoreTokens() )
						{							
							tokenVector.add(st.nextToken().trim());
						}					
						String thrsValue = inifileOld.getValue(strSectionThresholdsDefaultThresholds,tmpCrtKey);			
						st = new StringTokenizer(thrsValue, ",");
						ArrayList  tmpVector= new ArrayList();
						while( st.hasMoreTokens() )
						{							
							tmpVector.add(st.nextToken().trim());
						}
						// tokenVector.size() can be greater than tmpVector.size()
						if( tokenVector.size() < tmpVector.size() )
						{							
						    for(int k = tokenVector.size() ; k< tmpVector.size() ; k++)
						    {
							tokenVector.add((String)tmpVector.get(k));
						    }
								tmpcrtValue = "";
								for( int k = 0 ; k < tokenVector.size(); k++ )
									tmpcrtValue +=  (String)tokenVector.get(k) + ",";
								if(tmpcrtValue.length() > 0)
								    tmpcrtValue = tmpcrtValue.substring(0, tmpcrtValue.length()-1);							 					
								infogrpFile.setValue(strSectionCriteriaDefaultThresholds, crtKey, tmpcrtValue);								    
						}
					}
				}
				infogrpFile.saveFile();
			}
			

			// Any exception in any step returns false. Sections saved before the failure stay
			// written, so a failed run can leave the files partly upgraded.
			return true;
		}
		catch (Exception e)
		{
		    System.out.println("Problem in updating the config file eg_thresholds "
			    + "during the operation "
			    + "Modify Values ");
		    System.err.println("Problem in updating the config file eg_thresholds "
			    + "during the operation "
			    + "Modify Values ");
		    e.printStackTrace();
		    return false;
		}
	}

}
