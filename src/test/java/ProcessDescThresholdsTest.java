import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eg.IniFile;

public class ProcessDescThresholdsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void bringsEachDescriptorKeyToOneEncodedFormAndKeepsItsValue() throws Exception {
		File install = tmp.getRoot();
		File ini = Programs.write(install, "manager/config/eg_thresholds.ini", "[DESCRIPTOR_THRESHOLDS]\n"
				+ "Processes#java:main=80\nCpuTest=70\nDisk#C%3A=90\n[OTHER]\nx=1\n");

		String out = Programs.runIn(install, "ProcessDescThresholds");

		assertTrue(out, out.contains("Finished processing descriptor thresholds..."));
		IniFile after = new IniFile(ini.getPath());
		assertArrayEquals(new String[] { "Processes#java%3Amain", "CpuTest", "Disk#C%3A" }, after.getVariables("DESCRIPTOR_THRESHOLDS"));
		assertEquals("80", after.getValue("DESCRIPTOR_THRESHOLDS", "Processes#java%3Amain"));
		assertEquals("70", after.getValue("DESCRIPTOR_THRESHOLDS", "CpuTest"));
		assertEquals("90", after.getValue("DESCRIPTOR_THRESHOLDS", "Disk#C%3A"));
		assertEquals("1", after.getValue("OTHER", "x"));
	}

	@Test
	public void saysSoWhenThereAreNoDescriptorThresholds() throws Exception {
		File install = tmp.getRoot();
		Programs.write(install, "manager/config/eg_thresholds.ini", "[OTHER]\nx=1\n");
		assertEquals("No descriptor thresholds found.", Programs.runIn(install, "ProcessDescThresholds").trim());
	}
}
