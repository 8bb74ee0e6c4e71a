/**
 * Prints "true" to standard output when the Java specification version parses to a number of at
 * least 1.6, otherwise "false" to standard error; an unset or empty property prints nothing.
 */
public class CheckJavaVersion{

		public static void main(String args[]){
			String javaVersion=System.getProperty("java.specification.version");
			if(javaVersion==null || javaVersion.equals(""))
				return;
			try{
				double ver=Double.parseDouble(javaVersion);
				if(ver>=1.6)
					System.out.println("true");
				else
					System.err.println("false");
			}catch(Exception e){
				System.err.println("false");
			}
		}
	
	}
